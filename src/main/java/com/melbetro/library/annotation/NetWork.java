/*
 * Marks a method as a network-change subscriber and is kept at runtime so NetEventBus finds it by
 * reflection. netType selects the posted type received, and AUTO receives all types.
 */
package com.melbetro.library.annotation;

import com.melbetro.library.enums.NetType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface NetWork {
    NetType netType() default NetType.AUTO;
}
