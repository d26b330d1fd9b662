// Stand-in for the Cosmic class kd.bos.entity.botp.runtime.BFRowId: one bill row (entity, bill id, entry row id) of a BOTP link.
package kd.bos.entity.botp.runtime;

import java.util.Objects;

public class BFRowId {
    private final String entityNumber;
    private final Long billId;
    private final Long entryId;

    public BFRowId(String entityNumber, Long billId, Long entryId) {
        this.entityNumber = entityNumber;
        this.billId = billId;
        this.entryId = entryId;
    }

    public String getEntityNumber() {
        return entityNumber;
    }

    public Long getBillId() {
        return billId;
    }

    public Long getEntryId() {
        return entryId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BFRowId && Objects.equals(entityNumber, ((BFRowId) o).entityNumber)
                && Objects.equals(billId, ((BFRowId) o).billId) && Objects.equals(entryId, ((BFRowId) o).entryId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(entityNumber, billId, entryId);
    }

    @Override
    public String toString() {
        return entityNumber + ":" + billId + "/" + entryId;
    }
}
