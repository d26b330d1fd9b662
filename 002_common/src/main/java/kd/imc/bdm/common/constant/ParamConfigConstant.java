/*
 * Holds "1", the yes value of the failed-issue callback parameter.
 */
package kd.imc.bdm.common.constant;

/**
 * 参数配置常量
 */
public class ParamConfigConstant {
    /**
     * 开票失败是否回调（botp_bill_need_error_callback）
     */
    public static class ErrorCallBack {
        public static final String YES = "1";
    }
}
