/*
 * Lazily creates one process-wide database holder on the first getInstance call. That call opens
 * the database file and one DaoSession, which every caller then shares.
 */
package com.zennomex.baselibrary.greendao;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.greendao.gen.DaoMaster;
import com.zennomex.baselibrary.greendao.gen.DaoSession;

/** Opens the app database once and hands out its session. */
public final class GreenDaoManager {

    private static final String DB_NAME = "hippius.db";
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile GreenDaoManager sInstance;
    private final DaoSession mDaoSession;

    private GreenDaoManager() {
        // Needs the Hippius application context to exist before the first getInstance call.
        DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(Hippius.getApplicationContext(), DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static GreenDaoManager getInstance() {
        if (sInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (sInstance == null) {
                    sInstance = new GreenDaoManager();
                }
            }
        }
        return sInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
