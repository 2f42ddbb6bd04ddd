/*
 * Declares an ARouter service, found through IProvider, for the platform's applications. init
 * loads the cached applications, and two getters read an application by id or by page code. Three
 * more getters look up maintenance info, ads and the owning organization by menu id.
 */
package com.zennomex.baselibrary.communication;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zennomex.baselibrary.bean.AppAdsInfo2;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.Organization;

/** Service (ARouter provider) of the platform's applications and their notices. */
public interface IAppsProvider extends IProvider {

    /** Loads the cached applications. */
    void init();

    void refresh();

    Application getApplicationFromCacheById(String applicationId);

    Application getApplicationFromCacheByCode(String pageCode);

    AppMaintenanceList.MaintenanceInfo getMaintenanceInfoByMenuId(String menuId);

    AppAdsInfo2 getAppAdsInfo2(String menuId);

    Organization getTenantInfoByMenuId(String menuId);
}
