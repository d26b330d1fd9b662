/*
 * Summarized bill relations: a list of relation records and a list of target bill primary keys,
 * both filled and read through plain accessors.
 */
package kd.imc.bdm.common.dto;

import java.util.List;

/**
 * 汇总后的单据关系
 */
public class Relations {

    private List<BillRelationDTO> relationDTOS;

    private List<Long> tBillPks;

    public List<BillRelationDTO> getRelationDTOS() {
        return relationDTOS;
    }

    public void setRelationDTOS(List<BillRelationDTO> relationDTOS) {
        this.relationDTOS = relationDTOS;
    }

    /**
     * Accessor names keep the lowercase t from tBillPks; the list is null until settBillPks runs.
     */
    public List<Long> gettBillPks() {
        return tBillPks;
    }

    public void settBillPks(List<Long> tBillPks) {
        this.tBillPks = tBillPks;
    }
}
