package com.talledex.heroesarenasonline;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talledex.heroesarenasonline";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "unity";
  public static final int VERSION_CODE = 364;
  public static final String VERSION_NAME = "1.8.1730";
}
