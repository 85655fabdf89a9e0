package com.alibaba.alimei.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the table a row class is stored in; its fields marked with Column are the table's columns.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {

    String name();

    /**
     * A column of the table: its name, its place in the table, whether it is the (autoincrement)
     * primary key, and the indexes it belongs to.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface Column {

        String name();

        int columnOrder() default 0;

        boolean isPrimaryKey() default false;

        boolean isAutoincrement() default false;

        String[] indexGroups() default {};
    }
}
