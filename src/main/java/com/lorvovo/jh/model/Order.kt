/*
 * Models a customer order that Gson fills from JSON, mapping snake_case keys through
 * @SerializedName onto Kotlin properties. Order nests ShippingAddress, BillingInfo and
 * CheckoutInfo, and every class here implements Serializable, so the whole object graph can be
 * serialized as one unit.
 */
package com.lorvovo.jh.model

import com.lorvovo.jh.utils.Utils
import com.google.gson.annotations.SerializedName
import io.realm.annotations.Ignore
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

data class Order(

    var id: Int,
    @SerializedName("date_created_order")
    var dateCreatedOrder: Long,
    var total: Float,
    @SerializedName("estimate_delivery_date")
    var estimateDeliveryDate: Long,
    @SerializedName("delivery_date")
    var deliveryDate: Long,
    @SerializedName("order_status")
    var orderStatus: String,
    @SerializedName("shipping_info")
    var shippingInfo: String,
    @SerializedName("new_comments_count")
    var newCommentsCount: Int,
    @SerializedName("pick_up_store_date")
    var pickUpStoreDate: Long? = null,
    @SerializedName("comments")
    var comment: ArrayList<Comment>? = null,

    @Ignore
    var packages: List<Package>,
    @SerializedName("shipping_address")
    var shippingAddress: ShippingAddress?,

    var billingInfo: BillingInfo,

    @SerializedName("checkout_info")
    var checkoutInfo: CheckoutInfo

) : Serializable {


    /**
     * Formats pickUpStoreDate with the "MMMM dd, yyyy" pattern in the device's default locale; the
     * !! throws NullPointerException when no pickup date is set, so check it first.
     */
    fun pickUpStoreInfo(): CharSequence? {
        return Utils!!.getDateTime(
            pickUpStoreDate!!,
            SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
        )
    }

    data class ShippingAddress(
        @SerializedName("first_name")
        var firstName: String ="",
        @SerializedName("last_name")
        var lastName: String ="",
        var address1: String ="",
        var city: String ="",
        var code: String ="",
        @SerializedName("zip_code")
        var zipCode: String ="",
        @SerializedName("state_name")
        var stateName: String ="",
        @SerializedName("printable_name")
        var printableName: String ="",
        var company: String ="",
        @SerializedName("phone_number")
        var phoneNumber: String =""
    ) : Serializable {
        /**
         * Builds three lines (name and company, city/code/zip, printable name) without address1;
         * replace then strips every occurrence of the text "null", including inside real values.
         */
        fun toOrderAddress() = "$firstName $lastName, $company\n$city, $code $zipCode\n$printableName".replace("null", "")

        /**
         * Unlike toOrderAddress, includes address1 and omits company, with the same "null"
         * stripping.
         */
        fun infoDetails() = "${firstName} ${lastName}\n${address1}\n${city}, ${code} ${zipCode}\n${printableName}".replace("null", "")
    }

    /**
     * cardNumberMask is read from the JSON key "card_number".
     */
    data class BillingInfo(
        @SerializedName("card_type")
        var cardType: String,
        @SerializedName("card_number")
        var cardNumberMask: String
    ) : Serializable

    /**
     * Monetary breakdown amounts, all stored as Float.
     */
    data class CheckoutInfo(
        var shipping: Float,
        var tax: Float,
        var subtotal: Float,
        @SerializedName("total_before_tax")
        var totalBeforeTax: Float,
        var total: Float,
        @SerializedName("discount_by_gift_cards")
        var discountByGiftCards: Float,
        @SerializedName("discount_by_coupon")
        var discountByCoupon: Float
    ) : Serializable
}
