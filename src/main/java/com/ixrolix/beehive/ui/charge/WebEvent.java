/*
 * Native actions that a hosting screen offers to page script through NativeModule.
 */
package com.ixrolix.beehive.ui.charge;

public interface WebEvent{
    void scan(ScanResult result);

    void navigation(String s, double latitude, double longitude);

    void doNationBack();

    void getLocation(LocationResult locationResult);
}
