/*
 * Minimal callback contract for a homepage fragment: only the message count result, in the same
 * success flag, message and response shape.
 */
package com.zennomex.glzhome.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzbaselibrary.bean.MessageCount;

public interface IhomepageFragment extends IBaseFragment {
    void getMessageCount(boolean isSuccess, String msg, MessageCount response);
}
