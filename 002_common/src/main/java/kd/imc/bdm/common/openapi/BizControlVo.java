/*
 * Serializable type with no fields of its own, only a fixed serialVersionUID.
 */
package kd.imc.bdm.common.openapi;

import java.io.Serializable;

/**
 * 回调报文的业务控制扩展信息
 */
public class BizControlVo implements Serializable {
    private static final long serialVersionUID = 1L;
}
