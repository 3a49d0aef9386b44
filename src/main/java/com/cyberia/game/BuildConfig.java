package com.cyberia.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "seven_gameNew_xty005";
  public static final int VERSION_CODE = 171;
  public static final String VERSION_NAME = "";
}
