package com.evravan.jewelflowpro;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evravan.jewelflowpro.acmegold";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "acmegold";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "2022.3.2";
}
