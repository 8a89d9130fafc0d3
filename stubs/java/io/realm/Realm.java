// Stand-in for the Realm Java object store (io.realm.Realm): objects are kept in memory per class and
// the whole store is written as JSON to the app's files folder on every commit, and read back by init.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {

    private static final String FILE_NAME = "default.realm.json";
    private static File filesDir;
    private static Realm defaultInstance;

    private final File file;
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    private boolean inTransaction;

    private Realm(File file) {
        this.file = file;
    }

    /**
     * Opens the store kept in the context's files folder. A call for the folder already open keeps
     * the objects in memory; a call for another folder (a new app) reads that folder's file.
     */
    public static synchronized void init(Context context) {
        File dir = context.getFilesDir();
        if (dir.equals(filesDir) && defaultInstance != null) {
            return;
        }
        filesDir = dir;
        defaultInstance = new Realm(new File(dir, FILE_NAME));
        defaultInstance.load();
    }

    /** Every caller on the app gets the same store, so a transaction one screen opened is seen by all. */
    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        return defaultInstance;
    }

    public synchronized boolean isInTransaction() {
        return inTransaction;
    }

    public synchronized void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    /** Ends the transaction and saves the whole store, including changes made through setters. */
    public synchronized void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        save();
    }

    /** Ends the transaction and drops its changes: the store is read back as it was last saved. */
    public synchronized void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        tables.clear();
        load();
    }

    /** Every handle is the one shared store, which stays open for the other screens; commits have saved it. */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz, new ArrayList<Object[]>());
    }

    /** Returns a new object that is already stored; the caller fills it through its setters. */
    public synchronized <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        E object;
        try {
            object = clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        object.realm = this;
        table(clazz).add(object);
        return object;
    }

    public synchronized void deleteAll() {
        checkInTransaction();
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject row : rows) {
                row.realm = null;
            }
        }
        tables.clear();
    }

    synchronized void delete(RealmObject object) {
        checkInTransaction();
        List<RealmObject> rows = table(object.getClass());
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == object) {
                rows.remove(i);
                break;
            }
        }
        object.realm = null;
    }

    /** Runs the query on the current contents, in insertion order. */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> select(Class<E> clazz, List<Object[]> conditions) {
        List<E> result = new ArrayList<>();
        try {
            for (RealmObject row : table(clazz)) {
                boolean matches = true;
                for (Object[] condition : conditions) {
                    if (!Objects.equals(field(clazz, (String) condition[0]).get(row), condition[1])) {
                        matches = false;
                        break;
                    }
                }
                if (matches) {
                    result.add((E) row);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        return rows;
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                Class<?> clazz = Class.forName(entry.getKey());
                List<RealmObject> rows = table(clazz);
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    RealmObject row = (RealmObject) gson.fromJson(element, clazz);
                    row.realm = this;
                    rows.add(row);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private void save() {
        JsonObject root = new JsonObject();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (RealmObject row : entry.getValue()) {
                rows.add(gson.toJsonTree(row, entry.getKey()));
            }
            root.add(entry.getKey().getName(), rows);
        }
        File temp = new File(file.getPath() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(temp), "UTF-8")) {
            gson.toJson(root, writer);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        if (!temp.renameTo(file)) {
            throw new IllegalStateException("Cannot write " + file);
        }
    }
}
