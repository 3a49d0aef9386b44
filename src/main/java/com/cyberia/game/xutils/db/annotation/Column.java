/*
 * Runtime field annotation naming a column; isId marks the primary key, and autoGen, on by
 * default, requests database-generated values for int or long ids.
 */
package com.cyberia.game.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注实体字段对应的列。isId 为主键列，autoGen 时主键由数据库自增生成。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name();

    boolean isId() default false;

    boolean autoGen() default true;
}
