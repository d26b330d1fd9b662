package kd.imc.bdm.lqpt.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description 非空校验字段
 */

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NullValidate {
    /**
     * 排除字段，指定字段为null时，不校验字段非空。必须是当前校验字段的同级的Json字段名称
     */
    String[] exclude() default {};
}
