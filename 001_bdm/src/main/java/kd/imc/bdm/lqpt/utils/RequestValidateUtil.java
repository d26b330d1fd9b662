/*
 * Checks that every field marked with NullValidate on a request, including fields declared in its
 * superclasses, has a non-null value. Each value is read through a public getter found by
 * reflection. A null request, a missing getter or a failing getter all count as a failed check.
 */
package kd.imc.bdm.lqpt.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.imc.bdm.lqpt.annotation.NullValidate;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * <p>Title:请求参数验证工具类<／p>
 */
public class RequestValidateUtil {

    private static Log LOGGER = LogFactory.getLog(RequestValidateUtil.class);

    /**
     * 验证请求信息
     *
     * @param request 请求信息
     * @return 验证结果，true：成功，false：失败
     */
    public static boolean checkRequestParam(LqptRequest request) {
        if (request == null) {
            return false;
        }
        // Climbs from the concrete class up the hierarchy and stops before Object. The loop is
        // needed because getDeclaredFields returns only each class's own fields.
        Class clazz = request.getClass();
        do {
            Field[] fields = clazz.getDeclaredFields();
            //获取验证注解并进行验证
            for (Field f : fields) {
                NullValidate fieldAnnotation = f.getDeclaredAnnotation(NullValidate.class);
                if (null != fieldAnnotation) {
                    try {
                        // The getter name is "get" plus the field name passed through
                        // CommonUtil.toUpperFirstOne. getMethod also finds inherited public
                        // methods, so superclass fields are read through the concrete class.
                        Method method = request.getClass().getMethod("get" + CommonUtil.toUpperFirstOne(f.getName()));
                        Object invoke = method.invoke(request);
                        // The first null stops the check with false. Only null is rejected, so
                        // empty strings pass.
                        if (invoke == null) {
                            return false;
                        }
                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        LOGGER.info("checkRequest Exception: {}", e);
                        return false;
                    }
                }
            }
            clazz = clazz.getSuperclass();
        } while (clazz != Object.class);

        return true;
    }


}
