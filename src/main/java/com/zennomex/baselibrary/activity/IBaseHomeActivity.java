package com.zennomex.baselibrary.activity;

/**
 * Home screen contract; pages register an OnTenantChangeListener to hear when the current tenant
 * changes.
 */
public interface IBaseHomeActivity {

    interface OnTenantChangeListener {
        void onTenantChange(String tenantId, String tenantName);
    }
}
