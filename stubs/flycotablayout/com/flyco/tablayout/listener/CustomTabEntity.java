// Stand-in for the FlycoTabLayout library, written for this build.
package com.flyco.tablayout.listener;

/** One tab: title and the icon resources for its selected and unselected states. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
