/*
 * Component request timeout: the configured component_read_time when set, otherwise the 180000 ms
 * default.
 */
package kd.imc.bdm.common.helper;

import kd.bos.dataentity.utils.StringUtils;
import kd.imc.bdm.common.util.ImcConfigUtil;

/**
 * 数电组件服务参数
 */
public class ComponentServiceHelper {

    /**
     * 默认连接及读取超时时间（毫秒）
     */
    private static final int READ_TIMEOUT = 180000;

    /**
     * 组件请求超时时间，参数配置 component_read_time 优先
     */
    public static int getReadTime() {
        String value = ImcConfigUtil.getValue("component_read_time", "component_read_time");
        // Trims before parsing, so " 60000 " gives 60000; a non-numeric value throws
        // NumberFormatException rather than falling back to the default.
        return StringUtils.isNotBlank(value) ? Integer.parseInt(value.trim()) : READ_TIMEOUT;
    }
}
