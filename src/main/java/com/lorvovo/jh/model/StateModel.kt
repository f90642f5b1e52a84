/*
 * Realm-stored state with a name and a code, keyed by the id that arrives under the JSON key
 * id_state.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class StateModel(
        @PrimaryKey
        @SerializedName("id_state")
        var id: Int? = 0,
        var name: String? = null,
        var code: String? = null
) : RealmObject() {
    override fun toString(): String {
        // A null name makes this throw a NullPointerException.
        return name!!
    }
}
