package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a password recovery or reset.
 */
data class Message(
        @SerializedName("message")
        val message: String? = null
)
