/*
 * Scan outcome callback; onSuccess must be implemented, while onCancel does nothing unless
 * overridden.
 */
package com.ixrolix.beehive.ui.charge;

public abstract class ScanResult {

    public abstract void onSuccess(String msg);

    public void onCancel(){}
}
