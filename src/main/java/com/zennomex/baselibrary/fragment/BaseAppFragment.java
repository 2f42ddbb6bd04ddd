/*
 * Opens a sub-application from a fragment. A maintenance entry for its menu id shows a dialog and
 * stops; otherwise an online application is launched in WebActivity for a result, and any other
 * type is only logged. Subclasses supply the maintenance lookup.
 */
package com.zennomex.baselibrary.fragment;

import androidx.fragment.app.Fragment;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.imagedialog.Image3Dialog;
import com.zennomex.webview.WebActivity;

/**
 * Fragment that can open sub-applications, like BaseAppActivity: an application under
 * maintenance only shows the maintenance dialog; an online one opens in WebActivity. Packaged
 * applications are installed and opened by the home activity, not from a fragment.
 */
public abstract class BaseAppFragment<P extends BasePresenter<V>, V extends IBaseFragment> extends BaseFragment<P, V> {
    private static final String TAG = "BaseAppFragment";

    /**
     * Returns null when the menu is not under maintenance; any non-null value blocks the launch.
     */
    protected abstract AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId);

    protected void openApplication(Application application, boolean showFloat) {
        // Uses request code 1 and this fragment as the receiver of the result.
        openApplicationForResult(application, 1, this, showFloat);
    }

    protected void openApplicationForResult(Application application, int requestCode, Fragment fragment, boolean showFloat) {
        AppMaintenanceList.MaintenanceInfo info = getMaintenanceInfo(application.getMenuId());
        if (info != null) {
            new Image3Dialog.Builder()
                    .setMainImgRes(R.drawable.base_submenu_maintenance)
                    .setMainTitle(Utils.getString(R.string.base_system_maintenance))
                    .setContent(info.getMaintenanceDescribe())
                    .build(getActivity())
                    .show();
            // Returning here leaves the push, banner-splash and args extras set on the
            // application.
            return;
        }
        // equalsIgnoreCase also accepts Online or ONLINE; a null menu type gives false and falls
        // to the log branch.
        if ("online".equalsIgnoreCase(application.getMenuType())) {
            int screenOrientation = getResources().getConfiguration().orientation;
            WebActivity.startActivityForResult(fragment, application.getMenuResource(), application, screenOrientation, requestCode);
        } else {
            LogUtils.e(TAG, "not an online application: " + application.getMenuType());
        }
        // The three extras are cleared after a launch or a log, so a later open of the same object
        // starts without them.
        application.setPushExtra(null);
        application.setBannerSplashExtra(null);
        application.setArgsExtra(null);
    }
}
