/*
 * Maps a JSON state record made of a code, a name and an id.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike its siblings here, it is not Serializable.
 */
data class State(

        @SerializedName("code")
        val code: String = "",

        @SerializedName("name")
        val name: String = "",

        @SerializedName("id")
        val id: Int = 0
)
