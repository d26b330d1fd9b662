// Stand-in for the Cosmic class kd.bos.servicehelper.parameter.SystemParamServiceHelper: reads application parameters from a static map a run fills.
package kd.bos.servicehelper.parameter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.entity.param.AppParam;

public class SystemParamServiceHelper {
    /**
     * The parameters. Looked up most specific first: "appId/orgId/name", then "appId/name", then "name".
     * A missing parameter reads as null.
     */
    public static final Map<String, Object> PARAMS = new ConcurrentHashMap<>();

    private SystemParamServiceHelper() {
    }

    public static Object loadAppParameterFromCache(AppParam appParam, String name) {
        String app = appParam == null ? null : appParam.getAppId();
        Long org = appParam == null ? null : appParam.getOrgId();
        if (app != null && org != null) {
            Object v = PARAMS.get(app + "/" + org + "/" + name);
            if (v != null) {
                return v;
            }
        }
        if (app != null) {
            Object v = PARAMS.get(app + "/" + name);
            if (v != null) {
                return v;
            }
        }
        return PARAMS.get(name);
    }
}
