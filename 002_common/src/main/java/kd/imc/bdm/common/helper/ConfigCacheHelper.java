/*
 * Reads one integer setting from the parameter configuration by its key, treating a missing or
 * blank setting as 0.
 */
package kd.imc.bdm.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 参数配置（invsm_param_configuration）取值
 */
public class ConfigCacheHelper {

    /**
     * 按配置项取整数值，未配置时返回0
     */
    public static int getIntegerValueByParamConfig(String configKey) {
        // Matches on config_key alone, so the config type plays no part in the lookup.
        DynamicObject config = QueryServiceHelper.queryOne("invsm_param_configuration", "config_value",
                new QFilter("config_key", "=", configKey).toArray());
        String value = config == null ? null : config.getString("config_value");
        // A missing row or a blank value gives 0; otherwise the trimmed text is parsed, so "5 "
        // gives 5 while "abc" throws NumberFormatException.
        return StringUtils.isBlank(value) ? 0 : Integer.parseInt(value.trim());
    }
}
