/*
 * Models a gift card purchase with an id, a quantity and an amount, plus six lists of recipient
 * and sender details kept in step by index. All six setters share the pos field. With pos at -1,
 * each call appends. Otherwise, it overwrites the entry at pos. So pos must already be a valid
 * index in the list being set, or an IndexOutOfBoundsException is thrown.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * When built from Kotlin, the lists start empty, so the first append at pos -1 lands at index 0.
 */
class GiftCard(
    @SerializedName("id") var id: Int,
    @SerializedName("qty") var qty: Int,
    @SerializedName("gift_amount") var giftAmount: Float,

    @SerializedName("gift_card_to_name") var giftCardToName: ArrayList<String> = arrayListOf(),
    @SerializedName("gift_card_to_surname") var giftCardToSurname: ArrayList<String> = arrayListOf(),
    @SerializedName("gift_card_to_email") var giftCardToEmail: ArrayList<String> = arrayListOf(),
    @SerializedName("gift_card_from_name") var giftCardFromName: ArrayList<String> = arrayListOf(),
    @SerializedName("gift_card_from_surname") var giftCardFromSurname: ArrayList<String> = arrayListOf(),
    @SerializedName("gift_card_from_message") var giftCardFromMessage: ArrayList<String> = arrayListOf(),
    var pos: Int = -1
) : Serializable {
    // A pos of -1 appends a new entry; otherwise the entry at pos is replaced.
    fun setGiftCardToName(name: String) {
        // Example: with pos 2 and three names stored, the third name is replaced, while pos -1
        // grows the list to four.
        if (pos == -1) giftCardToName.add(name) else giftCardToName[pos] = name
    }

    fun setGiftCardToSurname(name: String) {
        if (pos == -1) giftCardToSurname.add(name) else giftCardToSurname[pos] = name
    }

    fun setGiftCardToEmail(name: String) {
        if (pos == -1) giftCardToEmail.add(name) else giftCardToEmail[pos] = name
    }

    fun setGiftCardFromName(name: String) {
        if (pos == -1) giftCardFromName.add(name) else giftCardFromName[pos] = name
    }

    fun setGiftCardFromSurname(name: String) {
        if (pos == -1) giftCardFromSurname.add(name) else giftCardFromSurname[pos] = name
    }

    fun setGiftCardFromMessage(name: String) {
        if (pos == -1) giftCardFromMessage.add(name) else giftCardFromMessage[pos] = name
    }
}
