package com.zennomex.loginbaselibrary;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Provider of a login through a host "micro" app, looked up by FragmentProvider through ARouter.
 * No module registers one in this app, so FragmentProvider hands out null.
 */
public interface IMicroLoginProvider extends IProvider {
}
