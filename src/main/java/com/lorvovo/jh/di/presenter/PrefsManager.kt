/*
 * Stores session, cart, checkout-card and push values in SharedPreferences. A write starts with
 * open(), which creates an editor. The add, set and save methods chain on that editor, and close()
 * applies it asynchronously. Reads go straight to sharedPreferences, so pending writes show up
 * only after close(). Unset values read as null for the token strings, 0 for most ints and false
 * for the flags.
 */
package com.lorvovo.jh.di.presenter

import android.content.SharedPreferences

import com.lorvovo.jh.model.CreditCardFromList
import com.google.gson.Gson

import javax.inject.Inject

class PrefsManager @Inject constructor(private val sharedPreferences: SharedPreferences) {

    /**
     * Null until open(). A single editor is kept until the next open(), so every chained write
     * joins one batch.
     */
    private var editor: SharedPreferences.Editor? = null

    // Property forms of the getters below, for the callers that read them as properties.
    val token: String? @JvmName("tokenProperty") get() = getToken()
    val userId: Int @JvmName("userIdProperty") get() = getUserId()
    val cartCount: Int @JvmName("cartCountProperty") get() = getCartCount()
    val messageCount: Int @JvmName("messageCountProperty") get() = getMessageCount()
    val firebaseTokenId: Int? @JvmName("firebaseTokenIdProperty") get() = getFirebaseTokenId()
    val isPayPalLinked: Boolean @JvmName("isPayPalLinkedProperty") get() = isPayPalLinked()
    val isPayPalBillingAgreementNotNull: Boolean
        @JvmName("isPayPalBillingAgreementNotNullProperty") get() = isPayPalBillingAgreementNotNull()
    val isMarketingPushesShowed: Boolean @JvmName("isMarketingPushesShowedProperty") get() = isMarketingPushesShowed()

    fun open(): PrefsManager {
        editor = sharedPreferences.edit()
        return this
    }

    fun close() {
        // Throws if open() was never called. apply() does not report whether the write reached
        // disk.
        editor!!.apply()
    }

    fun clear(): PrefsManager {
        // SharedPreferences runs clear() before the puts when the batch is applied, so
        // open().clear().addToken(t).close() keeps the new token.
        editor!!.clear()
        return this
    }

    private fun addString(key: String, value: String): PrefsManager {
        editor!!.putString(key, value)
        return this
    }

    private fun addBoolean(key: String, value: Boolean): PrefsManager {
        // Unlike the string and int writers, this one does nothing instead of throwing when open()
        // has not been called.
        editor?.putBoolean(key, value)
        return this
    }

    private fun addInt(key: String, value: Int): PrefsManager {
        editor!!.putInt(key, value)
        return this
    }

    fun addToken(token: String): PrefsManager {
        return addString("token", token)
    }

    fun getToken(): String? {
        return sharedPreferences.getString("token", null)
    }

    fun addRefreshToken(token: String?): PrefsManager {
        // A null token throws here instead of being stored.
        return addString("refresh_token", token!!)
    }

    fun getRefreshToken(): String {
        // The elvis turns a missing value into "", so callers never get null.
        return sharedPreferences.getString("refresh_token", "") ?: ""
    }

    fun addUserId(id: Int): PrefsManager {
        return addInt("user_id", id)
    }

    fun getUserId(): Int {
        return sharedPreferences.getInt("user_id", 0)
    }

    fun setStateId(id: Int): PrefsManager {
        return addInt("state_id", id)
    }

    fun getStateId(): Int? {
        // Returns 0 when nothing has been saved, never null.
        return sharedPreferences.getInt("state_id", 0)
    }

    fun setCartCount(count: Int): PrefsManager {
        return addInt("cart_count", count)
    }

    fun getCartCount(): Int {
        return sharedPreferences.getInt("cart_count", 0)
    }

    fun setMessageCount(count: Int): PrefsManager {
        return addInt("message_count", count)
    }

    fun getMessageCount(): Int {
        return sharedPreferences.getInt("message_count", 0)
    }

    fun saveCheckoutCard(card: String): PrefsManager {
        return addString("checkout_card", card)
    }

    fun getCheckoutCard(): CreditCardFromList? {
        // A missing or empty string gives null. Otherwise the stored JSON is parsed with Gson into
        // CreditCardFromList.
        return if (sharedPreferences.getString("checkout_card", "").isNullOrEmpty()) null
        else Gson().fromJson(sharedPreferences.getString("checkout_card", ""), CreditCardFromList::class.java)
    }

    fun saveFirebaseToken(token: String): PrefsManager {
        return addString("firebase token", token)
    }

    fun getFirebaseToken(): String? {
        return sharedPreferences.getString("firebase token", null)
    }

    fun saveFirebaseTokenId(id: Int): PrefsManager {
        return addInt("id token firebase", id)
    }

    fun getFirebaseTokenId(): Int? {
        // Returns -2 when no id has been saved.
        return sharedPreferences.getInt("id token firebase", -2)
    }

    fun setPayPalLinked(linked: Boolean): PrefsManager {
        return addBoolean("PayPal linked", linked)
    }

    fun isPayPalLinked(): Boolean {
        return sharedPreferences.getBoolean("PayPal linked", false)
    }

    fun setPayPalBillingAgreementId(notNull: Boolean): PrefsManager {
        return addBoolean("PayPal agreement id",  notNull)
    }

    fun isPayPalBillingAgreementNotNull(): Boolean {
        return sharedPreferences.getBoolean("PayPal agreement id", false)
    }

    fun setMarketingPushesShowed(isShowed: Boolean): PrefsManager {
        return addBoolean("marketing_pushes", isShowed)
    }

    fun isMarketingPushesShowed(): Boolean {
        return sharedPreferences.getBoolean("marketing_pushes", false)
    }
}
