package com.zennomex.baselibrary.communication;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Service (ARouter provider) of the device management login. */
public interface IIntuneProvider extends IProvider {
}
