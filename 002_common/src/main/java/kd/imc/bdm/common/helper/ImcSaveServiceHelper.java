package kd.imc.bdm.common.helper;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * 保存服务封装
 */
public class ImcSaveServiceHelper {

    /**
     * Saves one object through the batch API and returns the first result, or the input object
     * itself when the result is null or empty.
     */
    public static Object save(DynamicObject obj) {
        Object[] result = SaveServiceHelper.save(new DynamicObject[]{obj});
        return result != null && result.length > 0 ? result[0] : obj;
    }

    public static Object[] save(DynamicObject[] objs) {
        return SaveServiceHelper.save(objs);
    }

    /**
     * Converts the list to an array and delegates to the array overload; a null list throws.
     */
    public static Object[] save(List<DynamicObject> objs) {
        return save(objs.toArray(new DynamicObject[0]));
    }

    public static void update(DynamicObject obj) {
        SaveServiceHelper.update(obj);
    }
}
