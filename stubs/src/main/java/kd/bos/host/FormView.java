// Part of the Cosmic stand-in: the host's view of an open form or list (kd.bos.list.IListView). It reads the form's metadata
// (plug-ins in order, controls, operations with their op plug-ins; a list names its entity), binds the plug-ins, fires the
// platform's events, runs operations, opens dialogs and calls back their parent, and prints what the user would see.
package kd.bos.host;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.entity.property.EntryProp;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.ConfirmTypes;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IPageCache;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.control.Control;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.FilterGrid;
import kd.bos.form.control.Image;
import kd.bos.form.control.Search;
import kd.bos.form.control.TreeView;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.control.events.ItemClickEvent;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.field.FieldEdit;
import kd.bos.form.operate.FormOperate;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.form.plugin.IFormPlugin;
import kd.bos.list.BillList;
import kd.bos.list.IListView;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.orm.impl.Query;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

public class FormView implements IListView {
    private static PrintStream out = System.out;

    private final FormShowParameter parameter;
    private final FormView parent;
    private final Map<String, Object> source;
    private final String listEntity;
    private final FormModel model;
    private final Map<String, String> cache = new HashMap<>();
    private final IPageCache pageCache = new IPageCache() {
        @Override
        public void put(String key, String value) {
            if (value == null) {
                cache.remove(key);
            } else {
                cache.put(key, value);
            }
        }

        @Override
        public String get(String key) {
            return cache.get(key);
        }
    };
    private final List<AbstractFormPlugin> plugins = new ArrayList<>();
    private final Map<String, Control> controls = new HashMap<>();
    private final Map<String, List<IFormPlugin>> listeners = new HashMap<>();
    private Object returnData;
    private boolean closed;
    private FormView dialog;

    private FormView(FormShowParameter parameter, FormView parent) {
        this.parameter = parameter;
        this.parent = parent;
        MainEntityType type = EntityMetadataCache.getDataEntityType(parameter.getFormId());
        this.source = type.getSource();
        this.listEntity = (String) source.get("list");
        this.model = new FormModel(type);
    }

    public static void setOut(PrintStream stream) {
        out = stream;
    }

    public static void print(String line) {
        out.println("   " + line);
    }

    /** a value as printed: long texts cut */
    public static String show(Object value) {
        String text = value instanceof String || value instanceof DynamicObject ? String.valueOf(value)
                : JSON.toJSONString(value, SerializerFeature.WriteDateUseDateFormat);
        return text.length() > 3000 ? text.substring(0, 3000) + "...(" + text.length() + " chars)" : text;
    }

    /** opens the form (list) of parameter.getFormId(): binds its plug-ins, fires registerListener, then for a form afterCreateNewData (new data) or the load, and afterBindData */
    public static FormView open(FormShowParameter parameter, FormView parent) throws Exception {
        FormView view = new FormView(parameter, parent);
        print("opened " + parameter.getFormId() + (parameter.getCustomParams().isEmpty() ? "" : " " + show(parameter.getCustomParams())));
        for (Object name : view.array("plugins")) {
            AbstractFormPlugin plugin = (AbstractFormPlugin) Class.forName((String) name).newInstance();
            plugin.setView(view);
            view.plugins.add(plugin);
        }
        EventObject e = new EventObject(view);
        for (AbstractFormPlugin p : view.plugins) {
            p.registerListener(e);
        }
        if (view.listEntity != null) {
            view.showList();
            return view;
        }
        if (parameter.getPkId() != null) {
            view.model.load(parameter.getPkId());
        } else {
            view.model.createNewData();
            for (AbstractFormPlugin p : view.plugins) {
                p.afterCreateNewData(e);
            }
        }
        // Of the platform's opening events, only registerListener, afterCreateNewData and
        // afterBindData fire here. Cosmic also calls preOpenForm, beforeBindData and afterLoadData
        // on form plug-ins, but this stub never does, so plug-in code in those events does not
        // run.
        for (AbstractFormPlugin p : view.plugins) {
            p.afterBindData(e);
        }
        return view;
    }

    private JSONArray array(String key) {
        Object v = source.get(key);
        return v == null ? new JSONArray() : (JSONArray) v;
    }

    private JSONObject object(String key) {
        Object v = source.get(key);
        return v == null ? new JSONObject() : (JSONObject) v;
    }

    public String getFormId() {
        return parameter.getFormId();
    }

    /** the dialog this form opened last */
    public FormView getDialog() {
        return dialog;
    }

    public FormModel model() {
        return model;
    }

    @Override
    public IDataModel getModel() {
        return model;
    }

    @Override
    public IPageCache getPageCache() {
        return pageCache;
    }

    /** a control declared in the metadata ("controls": key -> type or {"type", "items"}), else a field's edit or an entry's grid, else null */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Control> T getControl(String key) {
        Control c = controls.get(key);
        if (c == null) {
            Object def = object("controls").get(key);
            String kind = def instanceof JSONObject ? ((JSONObject) def).getString("type") : (String) def;
            IDataEntityProperty p = model.getProperty(key);
            if (kind != null) {
                c = "billlist".equals(kind) ? new BillList() : "treeview".equals(kind) ? new TreeView() : "search".equals(kind) ? new Search()
                        : "image".equals(kind) ? new Image() : "filtergrid".equals(kind) ? new FilterGrid() : new Control();
            } else if (p instanceof EntryProp) {
                c = new EntryGrid();
            } else if (p != null) {
                c = new FieldEdit();
                ((FieldEdit) c).setProperty(p);
            } else {
                return null;
            }
            c.setKey(key);
            c.setView(this);
            controls.put(key, c);
        }
        return (T) c;
    }

    @Override
    public void addListener(String kind, IFormPlugin plugin, String... keys) {
        for (String key : keys) {
            listeners.computeIfAbsent(kind + ":" + key, k -> new ArrayList<>()).add(plugin);
        }
    }

    private List<IFormPlugin> listeners(String kind, String key) {
        List<IFormPlugin> list = new ArrayList<>(listeners.getOrDefault(kind + ":" + key, new ArrayList<>()));
        if ("item".equals(kind) && "toolbarap".equals(key) && listEntity != null) {
            for (AbstractFormPlugin p : plugins) {
                if (p instanceof AbstractListPlugin && !list.contains(p)) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    /** the user clicks a control */
    public void click(String key) {
        Control c = getControl(key);
        List<IFormPlugin> list = listeners("click", key);
        if (list.isEmpty()) {
            print("no plug-in hears the click of " + key);
        }
        for (IFormPlugin p : list) {
            ((AbstractFormPlugin) p).click(new EventObject(c == null ? key : c));
        }
    }

    /** the user clicks a toolbar item (its toolbar given, or the one whose "items" name it, or "toolbarap"); an operation of the same key then runs */
    public void clickItem(String item, String toolbar) {
        if (toolbar == null) {
            toolbar = "toolbarap";
            JSONObject defs = object("controls");
            for (String key : defs.keySet()) {
                Object def = defs.get(key);
                if (def instanceof JSONObject && ((JSONObject) def).getJSONArray("items") != null
                        && ((JSONObject) def).getJSONArray("items").contains(item)) {
                    toolbar = key;
                }
            }
        }
        Control bar = getControl(toolbar);
        List<IFormPlugin> list = listeners("item", toolbar);
        BeforeItemClickEvent before = new BeforeItemClickEvent(bar, item);
        for (IFormPlugin p : list) {
            ((AbstractFormPlugin) p).beforeItemClick(before);
        }
        if (before.isCancel()) {
            print("item " + item + " cancelled");
            return;
        }
        for (IFormPlugin p : list) {
            ((AbstractFormPlugin) p).itemClick(new ItemClickEvent(bar, item));
        }
        if (object("operations").containsKey(item)) {
            invokeOperation(item);
        }
    }

    /** beforeDoOperation (may cancel), the operation's own work and its op plug-ins, then afterDoOperation */
    @Override
    public void invokeOperation(String operateKey) {
        JSONObject op = object("operations").getJSONObject(operateKey);
        if (op == null) {
            throw new IllegalArgumentException("表单" + getFormId() + "没有操作" + operateKey);
        }
        FormOperate operate = new FormOperate(operateKey);
        BeforeDoOperationEventArgs before = new BeforeDoOperationEventArgs(operate);
        for (AbstractFormPlugin p : plugins) {
            p.beforeDoOperation(before);
        }
        if (before.isCancel()) {
            print("operation " + operateKey + " cancelled");
            return;
        }
        OperationResult result = new OperationResult();
        try {
            JSONArray opPlugins = op.getJSONArray("plugins");
            if (opPlugins != null && !opPlugins.isEmpty()) {
                DynamicObject[] rows = listEntity == null ? new DynamicObject[] {model.getDataEntity(true)}
                        : BusinessDataServiceHelper.load(getSelectedRows().getPrimaryKeyValues(), EntityMetadataCache.getDataEntityType(listEntity));
                // Each op plug-in gets only onPreparePropertys and beginOperationTransaction.
                // Cosmic's operation service also calls onAddValidators,
                // beforeExecuteOperationTransaction, endOperationTransaction and
                // afterExecuteOperationTransaction. None of those run in this stub, and no
                // validator can stop the operation.
                for (Object name : opPlugins) {
                    AbstractOperationServicePlugIn plugin = (AbstractOperationServicePlugIn) Class.forName((String) name).newInstance();
                    plugin.setOption(operate.getOption());
                    plugin.onPreparePropertys(new PreparePropertysEventArgs());
                    plugin.beginOperationTransaction(new BeginOperationTransactionArgs(operateKey, rows));
                }
            }
            String kind = op.getString("type");
            if ("save".equals(kind)) {
                SaveServiceHelper.save(new DynamicObject[] {model.getDataEntity(true)});
                result.getSuccessPkIds().add(model.getDataEntity().getPkValue());
            } else if ("refresh".equals(kind) && listEntity != null) {
                showList();
            } else if ("refresh".equals(kind) && !Long.valueOf(0L).equals(model.getDataEntity().getPkValue())) {
                model.load(model.getDataEntity().getPkValue());
                for (AbstractFormPlugin p : plugins) {
                    p.afterBindData(new EventObject(this));
                }
            }
        } catch (Exception e) {
            result.addErrorInfo(String.valueOf(e.getMessage()));
        }
        print("operation " + operateKey + (result.isSuccess() ? " done" : " failed: " + result.getMessage())
                + (result.getSuccessPkIds().isEmpty() ? "" : " " + result.getSuccessPkIds()));
        AfterDoOperationEventArgs after = new AfterDoOperationEventArgs(operate, operateKey, result);
        for (AbstractFormPlugin p : plugins) {
            p.afterDoOperation(after);
        }
    }

    /** prints the rows the list shows */
    public void showList() {
        // Every row of the entity is loaded, with no filter and no paging. A Cosmic list also
        // fires the list plug-ins' setFilter and applies their conditions, but this stub never
        // fires that event.
        List<DynamicObject> rows = Query.load(listEntity, null, null, -1);
        print("list " + listEntity + " (" + rows.size() + " rows)");
        for (DynamicObject row : rows) {
            print("  " + show(row));
        }
    }

    @Override
    public ListSelectedRowCollection getSelectedRows() {
        BillList list = getControl("billlistap");
        return new ListSelectedRowCollection(list.getSelected());
    }

    @Override
    public FormShowParameter getFormShowParameter() {
        return parameter;
    }

    @Override
    public void showTipNotification(String text) {
        print("tip: " + text);
    }

    @Override
    public void showSuccessNotification(String text) {
        print("success: " + text);
    }

    @Override
    public void showErrorNotification(String text) {
        print("error: " + text);
    }

    @Override
    public void showConfirm(String msg, String detail, MessageBoxOptions options, ConfirmTypes type, ConfirmCallBackListener listener,
            Map<Integer, String> btnNames) {
        // The stub only prints the message and the callback id. Cosmic shows a confirm box and,
        // once the user answers, calls confirmCallBack on the listener's plug-in. That callback
        // never happens here, so code in confirmCallBack is not reached.
        print("confirm (" + listener.getCallBackId() + "): " + msg);
    }

    @Override
    public void showForm(FormShowParameter p) {
        try {
            dialog = open(p, this);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void returnDataToParent(Object data) {
        returnData = data;
        print("returned to parent: " + show(data));
    }

    /** closes once: the close callback reaches the plug-in that opened it */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        print("closed " + getFormId());
        if (parent != null && parameter.getCloseCallBack() != null) {
            parameter.getCloseCallBack().getPlugin()
                    .closedCallBack(new ClosedCallBackEvent(parent, parameter.getCloseCallBack().getActionId(), returnData));
        }
    }

    @Override
    public void openUrl(String url) {
        print("opened url " + url);
    }

    @Override
    public void setFormTitle(LocaleString title) {
        print("title: " + title.getLocaleValue());
    }

    @Override
    public void setVisible(Boolean visible, String... keys) {
        // The stub only prints the keys. Cosmic shows or hides those controls on the page, but
        // this stub keeps no visibility state, so nothing can read it back.
        print((visible ? "shown " : "hidden ") + String.join(",", keys));
    }
}
