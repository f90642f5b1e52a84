// Stand-in for Realm's io.realm.RealmList (Realm's native core runs only on Android): a plain mutable list
// (no-arg constructor, so Gson can fill it).
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
