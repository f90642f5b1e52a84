// Stand-in for Realm's io.realm.Realm (Realm's native core runs only on Android): an in-memory store, one per
// configuration, that keeps copies of the objects given to it, replaces them by their @PrimaryKey field, finds
// them by field values and deletes them by class. Fields marked @Ignore are not stored, as in Realm.
package io.realm;

import android.content.Context;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    static String directory;
    /**
     * Stores live only in memory, keyed by configuration path, and are lost when the process ends,
     * unlike Realm, which keeps a file at that path.
     */
    private static final Map<String, Map<Class<?>, Map<Object, Object>>> STORES = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().serializeNulls().serializeSpecialFloatingPointValues()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(Ignore.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            }).create();

    private final Map<Class<?>, Map<Object, Object>> tables;
    private boolean inTransaction;

    private Realm(Map<Class<?>, Map<Object, Object>> tables) {
        this.tables = tables;
    }

    public static synchronized void init(Context context) {
        directory = context.getFilesDir().getAbsolutePath();
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Map<Class<?>, Map<Object, Object>> tables = STORES.get(configuration.path);
        if (tables == null) STORES.put(configuration.path, tables = new HashMap<>());
        return new Realm(tables);
    }

    public void beginTransaction() {
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction");
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) throw new IllegalStateException("No write transaction to commit");
        inTransaction = false;
    }

    /**
     * Writes reach the shared table at once rather than at commit. The returned copy is detached,
     * whereas Realm returns a managed object whose later changes are stored.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite();
        E copy = copy(object);
        Field key = primaryKey(object.getClass());
        try {
            synchronized (tables) {
                // With no @PrimaryKey field, each call adds a new entry under a fresh key, where
                // Realm throws instead.
                table(object.getClass()).put(key == null ? new Object() : key.get(copy), copy);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) stored.add(copyToRealmOrUpdate(object));
        return stored;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        synchronized (tables) {
            table(clazz).clear();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** A detached copy: later changes to it do not reach the store. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return copy(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) copies.add(copy(object));
        return copies;
    }

    Map<Object, Object> table(Class<?> clazz) {
        synchronized (tables) {
            Map<Object, Object> table = tables.get(clazz);
            if (table == null) tables.put(clazz, table = new LinkedHashMap<>());
            return table;
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
    }

    private void checkWrite() {
        if (!inTransaction) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
    }
}
