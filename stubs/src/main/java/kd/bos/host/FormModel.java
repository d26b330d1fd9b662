// Part of the Cosmic stand-in: the host's data model of an open form (kd.bos.entity.datamodel.IDataModel): one row of the form's
// entity with its entries and sub-entries, a current row per entry, and each value the code sets printed.
package kd.bos.host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.property.EntryProp;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class FormModel implements IDataModel {
    private final MainEntityType type;
    /** field or entry key -> the entries it lies in, outermost first */
    private final Map<String, List<String>> paths = new HashMap<>();
    private final Map<String, Integer> currentRows = new HashMap<>();
    private DynamicObject data;

    public FormModel(MainEntityType type) {
        this.type = type;
        index(type, new ArrayList<>());
        data = new DynamicObject(type);
    }

    private void index(DynamicObjectType t, List<String> path) {
        for (IDataEntityProperty p : t.getProperties()) {
            paths.putIfAbsent(p.getName(), path);
            if (p instanceof EntryProp) {
                List<String> inner = new ArrayList<>(path);
                inner.add(p.getName());
                index(((EntryProp) p).getDynamicCollectionItemPropertyType(), inner);
            }
        }
    }

    public IDataEntityProperty getProperty(String key) {
        List<String> path = paths.get(key);
        if (path == null) {
            return null;
        }
        DynamicObjectType t = type;
        for (String entry : path) {
            t = ((EntryProp) t.getProperty(entry)).getDynamicCollectionItemPropertyType();
        }
        return t.getProperty(key);
    }

    public void createNewData() {
        data = BusinessDataServiceHelper.newDynamicObject(type.getName());
        currentRows.clear();
    }

    public void load(Object pk) {
        data = BusinessDataServiceHelper.loadSingle(pk, type.getName());
        currentRows.clear();
    }

    /** the rows of an entry under its parents' current rows (parentRow, if given, for the innermost parent) */
    private DynamicObjectCollection rows(String entryKey, Integer parentRow) {
        List<String> path = paths.get(entryKey);
        DynamicObject owner = data;
        for (int i = 0; i < path.size(); i++) {
            DynamicObjectCollection outer = owner.getDynamicObjectCollection(path.get(i));
            int row = i == path.size() - 1 && parentRow != null ? parentRow : getEntryCurrentRowIndex(path.get(i));
            if (row < 0 || row >= outer.size()) {
                return null;
            }
            owner = outer.get(row);
        }
        return owner.getDynamicObjectCollection(entryKey);
    }

    private DynamicObject row(String key, Integer row, Integer parentRow) {
        List<String> path = paths.get(key);
        if (path == null) {
            throw new IllegalArgumentException("表单" + type.getName() + "没有字段" + key);
        }
        if (path.isEmpty()) {
            return data;
        }
        String entry = path.get(path.size() - 1);
        DynamicObjectCollection rows = rows(entry, parentRow);
        int index = row == null ? getEntryCurrentRowIndex(entry) : row;
        return rows == null || index < 0 || index >= rows.size() ? null : rows.get(index);
    }

    @Override
    public Object getValue(String key) {
        DynamicObject r = row(key, null, null);
        return r == null ? null : r.get(key);
    }

    @Override
    public Object getValue(String key, int row) {
        DynamicObject r = row(key, row, null);
        return r == null ? null : r.get(key);
    }

    @Override
    public void setValue(String key, Object value) {
        set(key, value, null, null);
    }

    @Override
    public void setValue(String key, Object value, int row) {
        set(key, value, row, null);
    }

    @Override
    public void setValue(String key, Object value, int row, int parentRow) {
        set(key, value, row, parentRow);
    }

    private void set(String key, Object value, Integer row, Integer parentRow) {
        DynamicObject r = row(key, row, parentRow);
        if (r == null) {
            throw new IllegalArgumentException("分录行不存在: " + key + "[" + row + "]");
        }
        r.set(key, value);
        String where = paths.get(key).isEmpty() ? "" : "[" + (parentRow == null ? "" : parentRow + ",") + (row == null ? "" : row) + "]";
        // Unlike the Cosmic model, each value set here is also printed, with the rows for entry
        // fields. For example, a sub-entry field set with row 2 and parentRow 1 prints
        // entity.key[1,2] = value, and a header field prints with no brackets.
        FormView.print(type.getName() + "." + key + where + " = " + FormView.show(r.get(key)));
    }

    @Override
    public int[] batchCreateNewEntryRow(String entryKey, int count) {
        DynamicObjectCollection rows = rows(entryKey, null);
        int[] created = new int[count];
        for (int i = 0; i < count; i++) {
            rows.addNew();
            created[i] = rows.size() - 1;
        }
        return created;
    }

    @Override
    public void setEntryCurrentRowIndex(String entryKey, int row) {
        currentRows.put(entryKey, row);
    }

    @Override
    public int getEntryCurrentRowIndex(String entryKey) {
        return currentRows.getOrDefault(entryKey, 0);
    }

    @Override
    public DynamicObject getDataEntity() {
        return data;
    }

    @Override
    public DynamicObject getDataEntity(boolean includeEntry) {
        return data;
    }
}
