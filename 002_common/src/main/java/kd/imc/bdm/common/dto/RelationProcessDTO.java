/*
 * Carries the target and source bill id sets for a bill-invoice relation, both fixed by the
 * constructor.
 */
package kd.imc.bdm.common.dto;

import java.util.HashSet;

/**
 * 单据与发票关系的源单、目标单id集合
 */
public class RelationProcessDTO {

    private HashSet<Object> tBillIdSet;

    private HashSet<Object> sBillIdSet;

    /**
     * Takes the target set first and the source set second; both sets are stored as given.
     */
    public RelationProcessDTO(HashSet<Object> tBillIdSet, HashSet<Object> sBillIdSet) {
        this.tBillIdSet = tBillIdSet;
        this.sBillIdSet = sBillIdSet;
    }

    public HashSet<Object> getsBillIdSet() {
        return sBillIdSet;
    }
}
