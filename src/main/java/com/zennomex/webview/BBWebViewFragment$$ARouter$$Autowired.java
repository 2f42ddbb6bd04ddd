/*
 * Fills the fragment's appsProvider and qrCodeProvider fields by looking up each interface through
 * the ARouter singleton when inject runs. The target passed in must be a BBWebViewFragment because
 * of the cast. The SerializationService it fetches is kept in a field.
 */
package com.zennomex.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.communication.IQRCodeProvider;

public class BBWebViewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BBWebViewFragment substitute = (BBWebViewFragment)target;
    substitute.appsProvider = ARouter.getInstance().navigation(IAppsProvider.class);
    substitute.qrCodeProvider = ARouter.getInstance().navigation(IQRCodeProvider.class);
  }
}
