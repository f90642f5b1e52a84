// Stand-in for Realm's io.realm.RealmResults (Realm's native core runs only on Android): the objects a query found.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * A fixed snapshot, unlike Realm's live, auto-updating results.
 */
public class RealmResults<E> extends ArrayList<E> {
    RealmResults(List<E> found) {
        super(found);
    }
}
