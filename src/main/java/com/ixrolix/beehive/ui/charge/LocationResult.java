/*
 * Callback that receives a single pair of coordinates.
 */
package com.ixrolix.beehive.ui.charge;

public abstract class LocationResult {
    public abstract void onResult(double latitude, double longitude);
}
