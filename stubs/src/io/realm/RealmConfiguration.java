// Stand-in for Realm's io.realm.RealmConfiguration (Realm's native core runs only on Android): names the store,
// in the app's files directory as set by Realm.init.
package io.realm;

public class RealmConfiguration {
    final String path;

    RealmConfiguration(String path) {
        this.path = path;
    }

    public static class Builder {
        public Builder() {
            if (Realm.directory == null) throw new IllegalStateException("Call Realm.init(Context) first");
        }

        /** The stand-in has no schema versions, so there is nothing to migrate. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(Realm.directory + "/default.realm");
        }
    }
}
