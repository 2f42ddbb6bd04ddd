/*
 * Holds the app's custom push message permission names as string constants.
 */
package com.zennomex.hippius;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.miterio.mall.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.miterio.mall.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.miterio.mall.hihonor.permission.PROCESS_PUSH_MSG";
  }
}
