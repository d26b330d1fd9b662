// Stand-in for the Cosmic class kd.bos.servicehelper.DispatchServiceHelper: imc/bdm services run the project's classes (ServiceFactory); other products' services are outside programs: the call is recorded and answered from the run's "outside.dispatch" part ({"$each": [...]} answers in turn).
package kd.bos.servicehelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.exception.KDBizException;
import kd.bos.host.OutsideServer;

public class DispatchServiceHelper {

    public static Object invokeBizService(String cloudId, String appId, String serviceName, String methodName, Object... params) {
        return invoke(cloudId, appId, serviceName, methodName, params);
    }

    public static Object invokeService(String factoryQualifiedPrefix, String appId, String serviceName, String methodName, Object... params) {
        return invoke(factoryQualifiedPrefix, appId, serviceName, methodName, params);
    }

    private static Object invoke(String cloud, String app, String service, String method, Object[] params) {
        if (cloud.endsWith("imc") && "bdm".equals(app)) {
            return invokeOwn(service, method, params);
        }
        String key = cloud + "." + app + "." + service + "." + method;
        OutsideServer server = OutsideServer.current();
        if (server == null || !server.dispatch().containsKey(key)) {
            if (server != null) {
                server.record("Dispatch " + key + JSON.toJSONString(params) + " -> no such service");
            }
            throw new KDBizException("服务" + key + "不存在");
        }
        Object reply = server.dispatch().get(key);
        if (reply instanceof JSONObject && ((JSONObject) reply).containsKey("$each")) {
            JSONArray each = ((JSONObject) reply).getJSONArray("$each");
            reply = each.size() > 1 ? each.remove(0) : each.get(0);
        }
        server.record("Dispatch " + key + JSON.toJSONString(params) + " -> " + JSON.toJSONString(reply));
        return reply;
    }

    /** this product's services: kd.imc.bdm.lqpt.servicehelper.ServiceFactory gives the instance, the method is found by name and count */
    private static Object invokeOwn(String service, String method, Object[] params) {
        try {
            Object instance = Class.forName("kd.imc.bdm.lqpt.servicehelper.ServiceFactory").getMethod("getService", String.class)
                    .invoke(null, service);
            for (Method m : instance.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == params.length) {
                    return m.invoke(instance, params);
                }
            }
            throw new KDBizException("服务" + service + "没有方法" + method);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new KDBizException(e.getCause().toString());
        } catch (ReflectiveOperationException e) {
            throw new KDBizException(e.toString());
        }
    }
}
