/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.ixrolix.beehive;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.lorvetra.chuxing.permission.JPUSH_MESSAGE";
  }
}
