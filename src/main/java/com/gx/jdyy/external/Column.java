/*
 * Runtime-retained annotation that gives a protocol field its column name; it is allowed only on
 * fields.
 */
package com.gx.jdyy.external;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 协议字段对应的列名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	String name();
}
