/*
 * Issue policy hooks that do no policy work in this module: one always returns null and one only
 * logs.
 */
package kd.imc.bdm.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.imc.bdm.common.openapi.BizControlVo;

/**
 * 开票策略
 */
public class IssuePolicyHelper {

    private static final Log LOGGER = LogFactory.getLog(IssuePolicyHelper.class);

    /**
     * 发票的业务控制扩展信息；本模块未启用开票策略，无扩展信息
     */
    public static BizControlVo getBizControlVo(DynamicObject invoice) {
        // Always returns null, so callers must handle a null BizControlVo.
        return null;
    }

    /**
     * 开票失败时释放开票策略占用的额度；本模块未启用开票策略，无占用记录
     */
    public static void deleteUseAmountLog(DynamicObject invoice) {
        // Only logs the primary key; invoice must be non-null because getPkValue is called on it.
        LOGGER.info("deleteUseAmountLog " + invoice.getPkValue());
    }
}
