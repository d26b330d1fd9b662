/*
 * Serialisable row type of the freights entry, with no fields of its own.
 */
package kd.imc.bdm.common.dto;

import java.io.Serializable;

/**
 * 货物运输明细（分录 freights）
 */
public class BillFreightItemVo implements Serializable {

    private static final long serialVersionUID = 1L;
}
