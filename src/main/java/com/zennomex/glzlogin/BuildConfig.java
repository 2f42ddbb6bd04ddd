package com.zennomex.glzlogin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.zennomex.glzlogin";
  public static final String LIBRARY_PACKAGE_NAME = "com.zennomex.glzlogin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String DEV_AUTH_SECRET = "YOUR_DEV_AUTH_SECRET";
  public static final String pageHeadDisplay = "logo";
  public static final String REALEASE_AUTH_SECRET = "YOUR_RELEASE_AUTH_SECRET";
  public static final String ssoUrl = "null";
  public static final boolean NeedLogger = true;
  public static final String thirdPartLoginTitle = "null";
}
