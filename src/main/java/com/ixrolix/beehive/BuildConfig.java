package com.ixrolix.beehive;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorvetra.chuxing";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 613;
  public static final String VERSION_NAME = "3.1";
  public static final String REST_ENDPOINT = "https://203.0.113.10:8082/joymove/";
  public static final boolean DEBUG_LOG_ENABLED = false;
  public static final String SERVICE_URL = "http://h5.carshare.example/service-center.html";
}
