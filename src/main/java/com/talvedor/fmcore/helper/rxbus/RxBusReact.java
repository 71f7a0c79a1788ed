/*
 * Declares the marker that RxBus.register looks for. RUNTIME retention is what lets reflection see
 * it, and clazz and tag are the two filters a posted event must pass.
 */
package com.talvedor.fmcore.helper.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a registered object as a receiver of RxBus events. The method takes the
 * event (of type clazz) and the tag it was posted under, and runs on the main thread for every
 * event posted with that tag whose type fits clazz.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RxBusReact {

    Class<?> clazz();

    String tag();
}
