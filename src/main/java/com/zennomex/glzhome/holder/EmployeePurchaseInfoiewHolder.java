/*
 * Binds the signed-in employee's name, staff number and avatar once, at construction. The data
 * comes from the GlzUserInfo stored under the config key "glz_userinfo". The unbind and rule
 * buttons are only looked up here and get no listeners.
 */
package com.zennomex.glzhome.holder;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.baselibrary.widget.circle.CircleImageView;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.R;

public class EmployeePurchaseInfoiewHolder extends RecyclerView.ViewHolder {
    //头像
    public CircleImageView cv_avartar;
    //员工名称
    public FontTextView fv_employee_name;
    //员工编号
    public FontTextView fv_employee_num;
    //解绑
    public Button bt_unBind;
    //活动规则
    public Button bt_rule;
    public EmployeePurchaseInfoiewHolder(@Nullable View itemView) {
        super(itemView);
        cv_avartar = itemView.findViewById(R.id.iv_avatar);
        fv_employee_name = itemView.findViewById(R.id.tv_employee_name);
        fv_employee_num = itemView.findViewById(R.id.tv_employee_num);
        bt_unBind = itemView.findViewById(R.id.bt_unBind);
        bt_rule = itemView.findViewById(R.id.bt_rule);
        // The cast requires the config entry to hold a GlzUserInfo object.
        GlzUserInfo glzUserInfo = (GlzUserInfo) Hippius.getConfig("glz_userinfo");
        // An empty name shows "-" instead of a blank field.
        if (StringUtils.isEmpty(glzUserInfo.getEmployeeName())) {
            fv_employee_name.setText("-");
        } else {
            fv_employee_name.setText(glzUserInfo.getEmployeeName());
        }
        // The staff number is shown after a fixed label. When it is empty, the label is followed
        // by "-".
        if (StringUtils.isEmpty(glzUserInfo.getEmployeeNum())) {
            fv_employee_num.setText("员工工号：-");
        } else {
            fv_employee_num.setText(String.format("员工工号：%s", glzUserInfo.getEmployeeNum()));
        }
        // Without an avatar URL the default mipmap is shown. Otherwise the formatted URL is loaded
        // with GIF support, and the same mipmap serves as fallback.
        if (StringUtils.isEmpty(glzUserInfo.getUserMediaUrl())) {
            cv_avartar.setImageDrawable(Utils.getDrawable(com.zennomex.glz.category.R.mipmap.glz_icon_mine_default_avatar));
        }else{
            GlzUtils.loadImageContainGif(cv_avartar,GlzUtils.formatUrl(glzUserInfo.getUserMediaUrl()),com.zennomex.glz.category.R.mipmap.glz_icon_mine_default_avatar);
        }
    }
}
