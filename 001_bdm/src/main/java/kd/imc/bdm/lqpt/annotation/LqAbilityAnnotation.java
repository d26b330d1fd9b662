package kd.imc.bdm.lqpt.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>乐企能力配置</p>
 * @description  标注类对应的乐企能力、接口及数据字段
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface LqAbilityAnnotation {
	
	/**
	 * 能力类型
	 */
    String ability() default "";

	/**
	 * 接口类型
	 */
    String service() default "";

    /**
     * 对应的类名
     */
    String className() default "";

    /**
     * 接口返回数据结构字段
     */
    String response() default "";

    /**
     * 单据本地存储JSON数据的字段名称
     */
    String dataField() default "";

}
