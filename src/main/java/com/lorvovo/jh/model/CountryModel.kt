/*
 * Realm-persisted country whose primary key is the id read from the JSON key id_country.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CountryModel(
        @field:PrimaryKey
        @SerializedName("id_country") var id: Int? = 0,
        @SerializedName("printable_name") var name: String? = null
): RealmObject() {

    override fun toString(): String {
        // Throws NullPointerException when name is null, so name must be set before printing.
        return name!!
    }
}
