// Stand-in for the Cosmic class kd.bos.entity.datamodel.IDataModel: the data of an open form: header fields, entries and sub-entries (kd.bos.host.FormModel is the host's).
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;

public interface IDataModel {
    Object getValue(String key);

    /** a field of the entry row (of the parent's current row for a sub-entry) */
    Object getValue(String key, int row);

    void setValue(String key, Object value);

    void setValue(String key, Object value, int row);

    /** a sub-entry field, in row of the sub-entry under parentRow of its parent entry */
    void setValue(String key, Object value, int row, int parentRow);

    int[] batchCreateNewEntryRow(String entryKey, int count);

    void setEntryCurrentRowIndex(String entryKey, int row);

    int getEntryCurrentRowIndex(String entryKey);

    DynamicObject getDataEntity();

    DynamicObject getDataEntity(boolean includeEntry);
}
