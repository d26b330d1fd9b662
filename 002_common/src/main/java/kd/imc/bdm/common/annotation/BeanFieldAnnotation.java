package kd.imc.bdm.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体字段与单据字段的映射
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BeanFieldAnnotation {

    /**
     * 单据字段（分录字段时为分录标识）
     */
    String dynamicFiled() default "";

    /**
     * 分录行对应的实体类型
     */
    Class<?> classType() default Object.class;

    /**
     * 小数位数，-1 表示不处理
     */
    int scale() default -1;
}
