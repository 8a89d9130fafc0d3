// Stand-in for Realm Java's io.realm.RealmQuery: equality conditions on model fields, named as the
// Java fields are, all of which must hold.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> conditions;

    RealmQuery(Realm realm, Class<E> clazz, List<Object[]> conditions) {
        this.realm = realm;
        this.clazz = clazz;
        this.conditions = conditions;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, value);
    }

    /** Conditions are joined with AND already. */
    public RealmQuery<E> and() {
        return this;
    }

    /** The results are live: they re-run the query whenever they are read. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, new ArrayList<>(conditions));
    }

    public E findFirst() {
        List<E> rows = realm.select(clazz, conditions);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private RealmQuery<E> add(String fieldName, Object value) {
        Realm.field(clazz, fieldName);
        conditions.add(new Object[]{fieldName, value});
        return this;
    }
}
