/*
 * Gift card message data that Gson maps to snake_case JSON keys; @Expose on every property keeps
 * all of them when Gson is set to exclude fields without that annotation.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable with a null default, so absent JSON keys stay null and Java
 * serialization can carry the object.
 */
data class GiftCardMessage(
	@Expose
	@SerializedName("id_gift_card_message")
	var idGiftCardMessage: Int? = null,

	@Expose
	@SerializedName("ship_first_name")
	var shipFirstName: String? = null,

	@Expose
	@SerializedName("ship_last_name")
	var shipLastName: String? = null,

	@Expose
	@SerializedName("email")
	var email: String? = null,

	@Expose
	@SerializedName("from_first_name")
	var fromFirstName: String? = null,

	@Expose
	@SerializedName("from_last_name")
	var fromLastName: String? = null,

	@Expose
	@SerializedName("message_gift")
	var messageGift: String? = null
) : Serializable
