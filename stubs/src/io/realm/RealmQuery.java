// Stand-in for Realm's io.realm.RealmQuery (Realm's native core runs only on Android): filters one class's objects.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        conditions.add(new Object[]{Realm.field(clazz, fieldName), value});
        return this;
    }

    /**
     * Returns a snapshot taken now that later writes do not change, unlike Realm's results, which
     * update live.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (Object o : realm.table(clazz).values()) {
            if (matches(o)) found.add(clazz.cast(o));
        }
        return new RealmResults<>(found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private boolean matches(Object o) {
        try {
            for (Object[] c : conditions) {
                if (!Objects.equals(((java.lang.reflect.Field) c[0]).get(o), c[1])) return false;
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
