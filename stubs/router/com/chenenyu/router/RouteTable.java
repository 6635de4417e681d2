// Stand-in for the chenenyu Router library, written for this build.
package com.chenenyu.router;

import java.util.Map;

/** A module's table of route path to activity class, loaded as com.chenenyu.router.<Module>RouteTable. */
public interface RouteTable {
    void handle(Map<String, Class<?>> map);
}
