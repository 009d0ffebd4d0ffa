package com.quameno.tarotreading;

public final class BuildConfig {
  // Fields from build type: release
  public static final String APPLICATION_ID = "com.quameno.tarotreading";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 97;
  public static final String VERSION_NAME = "3.1.2.1.1";
}
