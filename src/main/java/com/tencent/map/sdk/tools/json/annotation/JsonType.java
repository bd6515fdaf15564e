package com.tencent.map.sdk.tools.json.annotation;

import com.tencent.map.sdk.a.pn;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention keeps this annotation readable by reflection while the program runs; with a
 * shorter retention its naming style and prefix could not be read. It applies to types only.
 */
@Retention(value=RetentionPolicy.RUNTIME)
@Target(value=ElementType.TYPE)
public @interface JsonType {
    /**
     * JSON中字段命名类型
     */
    pn fieldNameStyle() default pn.HUMP;

    /**
     * JSON中字段名称前缀
     *
     * 例如：
     *
     * <pre>
     *     @JsonType(fieldNamePrefix = "prefix_")
     *     class JsonX {
     *         String fieldA;
     *     }
     * </pre>
     *
     * 对应的JSON格式为：
     *
     * <pre>
     * {
     *   "prefix_fieldA":""
     * }
     * </pre>
     */
    String fieldNamePrefix() default "";

}
