/*
 * Serialisable row type of the deductions entry, with no fields of its own.
 */
package kd.imc.bdm.common.dto;

import java.io.Serializable;

/**
 * 差额扣除明细（分录 deductions）
 */
public class BillDeductionItemVo implements Serializable {

    private static final long serialVersionUID = 1L;
}
