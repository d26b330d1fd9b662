// Part of the Cosmic stand-in: the host runner, the program's start. It plays the host's part for one scenario (JSON): fills the
// in-memory database and the settings, starts the outside stand-ins, runs the steps (schedule tasks, service calls) and prints
// what each did, the outside calls received, and the rows of the entities the scenario names.
package kd.bos.host;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.DateTimeProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.orm.impl.MemoryStore;
import kd.bos.orm.impl.Query;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

public class Runner {
    private final PrintStream out;
    private final OutsideServer outside;
    private final JSONObject scenario;
    /** the form the form steps act in */
    private FormView view;
    /** the rows and JSON objects handed to the step's call, printed after it (the call may change them without saving) */
    private final List<Object> handedOver = new ArrayList<>();
    private MailServer mail;

    public Runner(JSONObject scenario, PrintStream out) throws Exception {
        this.scenario = scenario;
        this.out = out;
        this.outside = new OutsideServer();
        FormView.setOut(out);
    }

    public static void main(String[] args) throws Exception {
        String text = new String(Files.readAllBytes(new File(args[0]).toPath()), StandardCharsets.UTF_8);
        Runner runner = new Runner(JSON.parseObject(text), System.out);
        int status = 0;
        try {
            runner.run();
        } catch (Throwable e) { // a scenario that fails outside its steps (its data, its settings): the error, and a failed exit
            System.out.println("   failed: " + e);
            e.printStackTrace();
            status = 1;
        } finally {
            runner.outside.stop();
            if (runner.mail != null) {
                runner.mail.stop();
            }
            System.exit(status);
        }
    }

    public OutsideServer outside() {
        return outside;
    }

    public MailServer mail() {
        return mail;
    }

    /** runs the whole scenario */
    public void run() throws Exception {
        setUp();
        JSONArray steps = scenario.getJSONArray("steps");
        for (int i = 0; steps != null && i < steps.size(); i++) {
            step(steps.getJSONObject(i));
        }
        report();
    }

    /** fills the database and the settings, and tells the outside stand-ins the run's replies */
    public void setUp() throws Exception {
        MemoryStore.clear();
        kd.bos.cache.CacheFactory.getCommonCacheFactory().clear();
        kd.bos.servicehelper.parameter.SystemParamServiceHelper.PARAMS.clear();
        if (scenario.getJSONObject("smtp") != null) {
            mail = new MailServer(scenario.getJSONObject("smtp"));
        }
        outside.configure(scenario.containsKey("outside") ? JSON.parseObject(expand(scenario.getString("outside"))) : null);
        if (scenario.getJSONObject("appparams") != null) { // application parameters: "appId/orgId/name" (or "appId/name", "name") to value
            kd.bos.servicehelper.parameter.SystemParamServiceHelper.PARAMS.putAll(scenario.getJSONObject("appparams"));
        }
        JSONObject files = scenario.getJSONObject("files"); // the file service's files: path to text, or "@file" (a file of the checkout)
        for (String path : files == null ? new java.util.HashSet<String>() : files.keySet()) {
            String text = files.getString(path);
            File file = new File(text.substring(1));
            byte[] bytes = !text.startsWith("@") ? text.getBytes(StandardCharsets.UTF_8)
                    : Files.readAllBytes((file.exists() ? file : new File("..", text.substring(1))).toPath());
            kd.bos.fileservice.FileServiceFactory.getAttachmentFileService().upload(
                    new kd.bos.fileservice.FileItem(new File(path).getName(), path, new java.io.ByteArrayInputStream(bytes)));
        }
        JSONObject settings = scenario.getJSONObject("settings");
        if (settings != null) {
            for (String group : settings.keySet()) {
                JSONObject values = settings.getJSONObject(group);
                for (String key : values.keySet()) {
                    DynamicObject row = BusinessDataServiceHelper.newDynamicObject("invsm_param_configuration");
                    row.set("config_type", group);
                    row.set("config_key", key);
                    row.set("config_value", expand(values.getString(key)));
                    SaveServiceHelper.save(new DynamicObject[] {row});
                }
            }
        }
        JSONObject data = scenario.getJSONObject("data");
        if (data != null) {
            for (String entity : data.keySet()) {
                for (Object row : data.getJSONArray(entity)) {
                    DynamicObject obj = BusinessDataServiceHelper.newDynamicObject(entity);
                    fill(obj, (JSONObject) row);
                    SaveServiceHelper.save(new DynamicObject[] {obj});
                }
            }
        }
    }

    private void fill(DynamicObject obj, JSONObject row) throws Exception {
        for (String key : row.keySet()) {
            IDataEntityProperty p = obj.getDynamicObjectType().getProperty(key);
            Object v = row.get(key);
            if (p instanceof EntryProp) {
                DynamicObjectCollection rows = obj.getDynamicObjectCollection(key);
                for (Object r : (JSONArray) v) {
                    fill(rows.addNew(), (JSONObject) r);
                }
            } else if (p instanceof DateTimeProp && v instanceof String) {
                obj.set(key, date(expand((String) v)));
            } else {
                obj.set(key, v instanceof String ? expand((String) v) : v);
            }
        }
    }

    /** ${stub} is the outside stand-ins' address; ${smtp.host} and ${smtp.port} the SMTP server's; ${now}, ${now-3d}, ${now+2d} a date; ${yyyyMM} (any date pattern) today in it;
     *  other names are left for the outside stand-in (a reply's ${field} is the request's field) */
    public String expand(String text) {
        Matcher m = Pattern.compile("\\$\\{([^}]+)}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String name = m.group(1);
            String value;
            if ("stub".equals(name)) {
                value = outside.url();
            } else if (name.startsWith("smtp.") && mail != null) {
                value = name.endsWith("port") ? String.valueOf(mail.port()) : "127.0.0.1";
            } else if (name.startsWith("now")) {
                value = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(shift(name.substring(3)));
            } else {
                try {
                    value = new SimpleDateFormat(name).format(new Date());
                } catch (IllegalArgumentException e) {
                    value = m.group(); // not a date pattern: left as it is (a field the outside stand-in fills from the request)
                }
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static Date shift(String offset) {
        Calendar c = Calendar.getInstance();
        if (!offset.isEmpty()) {
            c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(offset.replace("+", "").replace("d", "")));
        }
        return c.getTime();
    }

    static Date date(String text) throws Exception {
        return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text);
    }

    /** runs one step and prints what it did */
    public Object step(JSONObject step) throws Exception {
        Object result = null;
        try {
            if (step.containsKey("task")) {
                out.println("== task " + step.getString("task"));
                AbstractTask task = (AbstractTask) Class.forName(step.getString("task")).newInstance();
                JSONObject params = step.getJSONObject("params");
                task.execute(RequestContext.get(), params == null ? new JSONObject() : params);
                out.println("   done");
            } else if (step.containsKey("sql")) {
                for (Object sql : step.getJSONArray("sql")) {
                    out.println("== sql " + sql);
                    kd.bos.db.DB.execute(kd.bos.db.DBRoute.meta, (String) sql);
                }
            } else if (step.containsKey("call")) {
                out.println("== call " + step.getString("call") + " " + JSON.toJSONString(step.get("args")));
                handedOver.clear();
                result = call(step.getString("call"), step.getJSONArray("args"));
                out.println("   returned: " + show(result));
                for (Object obj : handedOver) {
                    out.println("   argument after: " + show(obj));
                }
                handedOver.clear();
            } else {
                formStep(step);
            }
        } catch (Throwable e) {
            Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
            out.println("   threw: " + cause);
        }
        awaitBackground();
        return result;
    }

    /**
     * A form step: {"open": form, "pk": id, "params": {...}, "caption": text}, {"set": {field: value}, "row": n}, {"select": [list pks]} or
     * {"select": {entry or tree: [rows or node ids]}}, {"click": control}, {"item": item, "toolbar": key}, {"op": operation},
     * {"search": {control: text}}, {"upload": {image control: [file urls]}}, {"dialog": [steps]} (in the dialog the form opened last).
     */
    private void formStep(JSONObject step) throws Exception {
        String kind = java.util.stream.Stream.of("open", "set", "select", "click", "item", "op", "search", "upload", "dialog")
                .filter(step::containsKey).findFirst().orElse(step.keySet().iterator().next());
        out.println("== " + kind + " " + JSON.toJSONString(step.get(kind)));
        if ("open".equals(kind)) {
            kd.bos.form.FormShowParameter p = new kd.bos.form.FormShowParameter();
            p.setFormId(step.getString("open"));
            p.setCaption(step.getString("caption"));
            p.setPkId(step.get("pk"));
            if (step.containsKey("params")) {
                p.setCustomParams(new java.util.HashMap<>(step.getJSONObject("params")));
            }
            view = FormView.open(p, null);
        } else if ("set".equals(kind)) {
            JSONObject values = step.getJSONObject("set");
            for (String key : values.keySet()) {
                Object v = values.get(key);
                if (v instanceof String) {
                    v = view.model().getProperty(key) instanceof DateTimeProp ? date(expand((String) v)) : expand((String) v);
                }
                if (step.containsKey("row")) {
                    view.getModel().setValue(key, v, step.getIntValue("row"));
                } else {
                    view.getModel().setValue(key, v);
                }
            }
        } else if ("select".equals(kind) && step.get("select") instanceof JSONArray) {
            kd.bos.list.BillList list = view.getControl("billlistap");
            list.clearSelection();
            list.getSelected().addAll(step.getJSONArray("select"));
        } else if ("select".equals(kind)) {
            JSONObject select = step.getJSONObject("select");
            for (String key : select.keySet()) {
                Object c = view.getControl(key);
                JSONArray rows = select.getJSONArray(key);
                if (c instanceof kd.bos.form.control.TreeView) {
                    List<String> ids = ((kd.bos.form.control.TreeView) c).getTreeState().getSelectedNodeId();
                    ids.clear();
                    ids.addAll(rows.toJavaList(String.class));
                } else {
                    int[] indexes = rows.stream().mapToInt(r -> (Integer) r).toArray();
                    ((kd.bos.form.control.EntryGrid) c).selectRows(indexes, indexes.length == 0 ? 0 : indexes[0]);
                }
            }
        } else if ("click".equals(kind)) {
            view.click(step.getString("click"));
        } else if ("item".equals(kind)) {
            view.clickItem(step.getString("item"), step.getString("toolbar"));
        } else if ("op".equals(kind)) {
            view.invokeOperation(step.getString("op"));
        } else if ("search".equals(kind)) {
            JSONObject search = step.getJSONObject("search");
            for (String key : search.keySet()) {
                ((kd.bos.form.control.Search) view.getControl(key)).enter(search.getString(key));
            }
        } else if ("upload".equals(kind)) {
            JSONObject upload = step.getJSONObject("upload");
            for (String key : upload.keySet()) {
                ((kd.bos.form.control.Image) view.getControl(key)).upload(upload.getJSONArray(key).toArray());
            }
        } else if ("dialog".equals(kind)) {
            FormView owner = view;
            view = owner.getDialog();
            try {
                for (Object s : step.getJSONArray("dialog")) {
                    step((JSONObject) s);
                }
            } finally {
                view = owner;
            }
        }
    }

    /** the form the form steps act in (tests look at it) */
    public FormView view() {
        return view;
    }

    /** calls Class#method with the JSON arguments; an instance method gets a new instance */
    public Object call(String target, JSONArray args) throws Exception {
        String[] parts = target.split("#");
        Class<?> clazz = Class.forName(parts[0]);
        int count = args == null ? 0 : args.size();
        for (Method method : clazz.getMethods()) {
            if (!method.getName().equals(parts[1]) || method.getParameterCount() != count) {
                continue;
            }
            Object[] values = new Object[count];
            Type[] types = method.getGenericParameterTypes();
            try {
                for (int i = 0; i < count; i++) {
                    values[i] = argument(args.get(i), method.getParameterTypes()[i], types[i]);
                }
            } catch (RuntimeException e) {
                continue; // an overload whose parameters don't take these arguments
            }
            Object instance = Modifier.isStatic(method.getModifiers()) ? null : instance(clazz);
            return method.invoke(instance, values);
        }
        throw new NoSuchMethodException(target + " with " + count + " arguments");
    }

    /** a new instance: by the class's public static factory without arguments (newInstance()), else by its constructor */
    private static Object instance(Class<?> clazz) throws Exception {
        for (Method m : clazz.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 0 && m.getReturnType() == clazz) {
                return m.invoke(null);
            }
        }
        return clazz.newInstance();
    }

    /** a JSON argument as the parameter's type; {"$load": [entity, id]} is a row loaded by id, {"$date": text} a date,
     *  an array of those a DynamicObject[], {"$object": {field: value}} a row of no entity (a record the host hands over),
     *  {"$plugin": "form"} a plug-in of the open form, {"$view": "form"} the open form,
     *  {"$new": class, "value": {...}} an object of that class (a subclass of the parameter's type) */
    private Object argument(Object value, Class<?> type, Type generic) throws Exception {
        if (value instanceof JSONObject && ((JSONObject) value).containsKey("$load")) {
            JSONArray load = ((JSONObject) value).getJSONArray("$load");
            DynamicObject row = BusinessDataServiceHelper.loadSingle(load.get(1), load.getString(0));
            handedOver.add(row);
            return row;
        }
        if (value instanceof JSONArray && type.isAssignableFrom(ArrayList.class) && value.toString().contains("\"$load\"")) {
            List<Object> list = new ArrayList<>(); // a list of loaded rows
            for (Object item : (JSONArray) value) {
                list.add(argument(item, Object.class, Object.class));
            }
            return list;
        }
        if (value instanceof JSONObject && ((JSONObject) value).containsKey("$object")) {
            DynamicObject obj = new DynamicObject(DynamicObjectType.plain("object"));
            ((JSONObject) value).getJSONObject("$object").forEach(obj::set);
            handedOver.add(obj);
            return obj;
        }
        if (value instanceof JSONObject && ((JSONObject) value).containsKey("$view")) {
            return view;
        }
        if (value instanceof JSONObject && ((JSONObject) value).containsKey("$plugin")) {
            kd.bos.form.plugin.AbstractFormPlugin plugin = new kd.bos.form.plugin.AbstractFormPlugin() { };
            plugin.setView(view);
            return plugin;
        }
        if (value instanceof JSONObject && ((JSONObject) value).containsKey("$new")) {
            return JSON.parseObject(expand(((JSONObject) value).getString("value")), Class.forName(((JSONObject) value).getString("$new")));
        }
        if (value instanceof JSONObject && ((JSONObject) value).containsKey("$date")) {
            return date(expand(((JSONObject) value).getString("$date")));
        }
        if (value instanceof JSONArray && type.isArray() && type.getComponentType() == DynamicObject.class) {
            JSONArray rows = (JSONArray) value;
            DynamicObject[] array = new DynamicObject[rows.size()];
            for (int i = 0; i < array.length; i++) {
                array[i] = (DynamicObject) argument(rows.get(i), DynamicObject.class, DynamicObject.class);
            }
            return array;
        }
        if (value instanceof Integer && type == Object.class) { // a whole number for an Object is an id, and Cosmic's ids are Long
            return ((Integer) value).longValue();
        }
        Type element = generic instanceof java.lang.reflect.ParameterizedType ? ((java.lang.reflect.ParameterizedType) generic).getActualTypeArguments()[0] : type.getComponentType();
        if (value instanceof JSONArray && element == Object.class && (type.isArray() || java.util.Collection.class.isAssignableFrom(type))) {
            List<Object> items = new ArrayList<>(); // Object elements: each as an Object argument
            for (Object item : (JSONArray) value) {
                items.add(argument(item, Object.class, Object.class));
            }
            return type.isArray() ? items.toArray() : type.isAssignableFrom(ArrayList.class) ? items : new java.util.LinkedHashSet<>(items);
        }
        if (value instanceof String && type != Object.class) {
            value = expand((String) value);
        }
        if (value instanceof JSONObject && type.isInstance(value)) {
            handedOver.add(value);
        }
        if (value == null || type.isInstance(value) && !(generic instanceof java.lang.reflect.ParameterizedType)) {
            return value;
        }
        if (type == Date.class) {
            return date(expand(String.valueOf(value)));
        }
        return JSON.parseObject(expand(JSON.toJSONString(value)), generic);
    }

    /** waits for the work the code handed to the platform's thread pools */
    private void awaitBackground() throws InterruptedException {
        kd.bos.threads.ThreadPools.awaitIdle();
    }

    public String show(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        if (value instanceof DynamicObject) {
            return value.toString();
        }
        if (value instanceof Object[]) {
            List<String> items = new ArrayList<>();
            for (Object item : (Object[]) value) {
                items.add(show(item));
            }
            return items.toString();
        }
        if (value instanceof Iterable && !(value instanceof Map)) {
            List<String> items = new ArrayList<>();
            for (Object item : (Iterable<?>) value) {
                items.add(show(item));
            }
            return items.toString();
        }
        return JSON.toJSONString(value, SerializerFeature.WriteDateUseDateFormat);
    }

    /** prints the outside calls and the rows of the entities the scenario names */
    public void report() throws Exception {
        out.println("== outside calls");
        for (String call : outside.calls()) {
            out.println("   " + call);
        }
        if (mail != null) {
            out.println("== mail received (SMTP)");
            for (String m : mail.received()) {
                out.println("   " + m);
            }
        }
        JSONArray print = scenario.getJSONArray("print");
        for (int i = 0; print != null && i < print.size(); i++) {
            String entity = print.getString(i);
            MainEntityType type = EntityMetadataCache.getDataEntityType(entity);
            List<DynamicObject> rows = Query.load(type.getName(), null, null, -1);
            out.println("== " + entity + " (" + rows.size() + " rows)");
            for (DynamicObject row : rows) {
                out.println("   " + row);
            }
        }
    }
}
