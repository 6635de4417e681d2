// Stand-in for the chenenyu Router library, written for this build.
package com.chenenyu.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field filled from an intent extra by the target's ParamInjector; key "" means the field name. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectParam {
    String key() default "";
}
