/*
 * Holds an item's sale, gift card, line spool and price attributes as Gson reads them from JSON,
 * with annotations mapping snake_case keys to the properties.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.util.TreeMap
import java.io.Serializable

/**
 * Line spools keep their JSON order in a LinkedHashMap, while gift card messages stay sorted by
 * their Int key in a TreeMap.
 */
data class ItemAttributes(

	@field:SerializedName("is_need_line_spool")
	var isNeedLineSpool: Boolean,

	@SerializedName("line_spools")
	var lineSpoolsMap: LinkedHashMap<Int, InsideObject>? = null,

	@field:SerializedName("is_gift_card")
	var isGiftCard: Boolean,

	@field:SerializedName("is_sale")
	var isSale: Boolean,

	@field:SerializedName("url_variant")
	var urlVariant: String,

	@field:SerializedName("gift_card_message")
	var giftCard: TreeMap<Int,GiftCardMessage?>? = null,

	@field:SerializedName("color_state")
	var colorState: String,

	@SerializedName("amount_sale")
	var amountSale: AmountSale? = null,

	@field:SerializedName("price_final")
	val priceFinal: Float = 0.0f,

	var bxFxSale: BxFxSale? = null,

	var bxGxSale: BxGxSale? = null
) : Serializable
