// Stand-in for the FlycoTabLayout library, written for this build.
package com.flyco.tablayout.listener;

/** Told when a tab is clicked: a new tab, or the tab already selected. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
