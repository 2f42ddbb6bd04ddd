/*
 * Red packet list callbacks. Available packets arrive as a plain list, and unavailable ones come
 * wrapped in a UselessRedPacketResponse.
 */
package com.zennomex.glzmine.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzmine.bean.RedPacketInfo;
import com.zennomex.glzmine.dto.UselessRedPacketResponse;

import java.util.ArrayList;

/**
 * 红包列表
 */

public interface IglzRedPacketListFragment extends IBaseFragment {

    void onGetRedPacketAvailable(boolean result, String msg, ArrayList<RedPacketInfo> redPacketInfoList);

    void onGetRedPacketUnAvailable(boolean result, String msg, UselessRedPacketResponse uselessRedPacketResponse);
}
