package com.brarevex.ge;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.brarevex.ge";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 1072;
  public static final String VERSION_NAME = "1.0.72";
  public static final String API_BASE_URL_FINAL = "http://www.safety-app.example";
  public static final String YOU_MENG_KEY = "YOU_MENG_KEY_PLACEHOLDER";
}
