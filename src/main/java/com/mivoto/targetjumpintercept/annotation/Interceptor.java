/*
 * Method annotation kept at runtime that lists the Valid implementations to run for the annotated
 * method; the list is empty by default.
 */
package com.mivoto.targetjumpintercept.annotation;

import com.mivoto.targetjumpintercept.action.Valid;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注在方法上，指定要执行的校验类
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Interceptor {

    Class<? extends Valid>[] value() default {};
}
