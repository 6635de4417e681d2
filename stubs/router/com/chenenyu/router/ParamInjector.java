// Stand-in for the chenenyu Router library, written for this build.
package com.chenenyu.router;

/** Fills a target's fields from its intent extras; looked up as <TargetClass>$$Router$$ParamInjector. */
public interface ParamInjector {
    void inject(Object target);
}
