/*
 * Builds answer entries for the consult detail screen from fixed values rather than from a
 * request: getAnswerDetail returns a new list of ten CommuneData items with identical nickname,
 * publish time and answer text on each call.
 */
package com.zennomex.glz.category.presenter;

import com.zennomex.glz.category.bean.CommuneData;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class GlzConsultDetailFragPresenter extends BaseGoodsDetailPresenter {

    public List<CommuneData> getAnswerDetail(){
        List<CommuneData> communeDataList=new ArrayList<>();
        for (int i=0;i<10;i++){
            CommuneData communeData=new CommuneData();
            communeData.setNickName("示例用户");
            communeData.setPublishTime("2021/10/31");
            communeData.setAnswerContent("我感觉还行，用了后水费并没有增加还减少了。而且漂洗的很干净，没有那种洗衣液残留黏糊");
            communeDataList.add(communeData);
        }
        return communeDataList;
    }
}
