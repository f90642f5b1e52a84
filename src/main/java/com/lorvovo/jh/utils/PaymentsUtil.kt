package com.lorvovo.jh.utils

import android.app.Activity
import android.util.Log
import android.view.View

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import sqip.GooglePay

@Suppress("KDocUnresolvedReference")
/**
 * Contains helper methods for interacting with the Google Pay API.
 */
object PaymentsUtil {
    /**
     * Unused here; the tokenization spec sends LOCATION_ID as the gateway merchant id instead.
     */
    val gatewayMerchantId = "YOUR_GATEWAY_MERCHANT_ID"
    val gateway = "square"
    val countryCode = "UA"
    val currencyCode = "USD"
    /**
     * Production environment; loadPaymentData uses real cards and charges them.
     */
    private val paymentsEnvironment = WalletConstants.ENVIRONMENT_PRODUCTION
    private val LOCATION_ID = "YOUR_SQUARE_LOCATION_ID"

    /**
     * Create a Google Pay API base request object with properties used in all requests.
     */
    private val baseRequest = JSONObject().apply {
        put("apiVersion", 2)
        put("apiVersionMinor", 0)
    }

    /**
     * Used only by the readiness check, which allows five networks while the payment request
     * allows only MASTERCARD and VISA.
     */
    private val SUPPORTED_METHODS = listOf(
            "PAN_ONLY",
            "CRYPTOGRAM_3DS"
    )

    private val SUPPORTED_NETWORKS = listOf(
            "AMEX",
            "DISCOVER",
            "JCB",
            "MASTERCARD",
            "VISA"
    )

    // Builds a fresh base request so that the payment data request does not share state.
    private fun createBaseRequest(): JSONObject = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)

    /**
     * Gateway Integration: Identify your gateway and your app's gateway merchant identifier.
     */
    private val gatewayTokenizationSpecification: JSONObject
        get() {
            return JSONObject().apply {
                put("type", "PAYMENT_GATEWAY")
                put("parameters", JSONObject().apply {
                    put("gateway", gateway)
                    // The Square location id doubles as the gateway merchant id.
                    put("gatewayMerchantId", LOCATION_ID)
                })
            }
        }


    /**
     * Card networks supported by your app and your gateway
     */
    private val allowedCardNetworks: JSONArray
        get() = JSONArray()
                .put("MASTERCARD")
                .put("VISA")

    /**
     * Allowed payment methods for your request
     *
     * For a credit card, these parameters are supported:
     * `PAN_ONLY` and `CRYPTOGRAM_3DS`
     */
    private val allowedCardAuthMethods: JSONArray
        get() = JSONArray()
                .put("PAN_ONLY")
                .put("CRYPTOGRAM_3DS")

    /**
     * Describe your app's support for the CARD payment method
     */
    private val baseCardPaymentMethod: JSONObject
        get() {
            return JSONObject().apply {

                // Specify card payment type
                put("type", "CARD")

                // Add card parameters
                put("parameters", JSONObject().apply {
                    put("allowedAuthMethods", allowedCardAuthMethods)
                    put("allowedCardNetworks", allowedCardNetworks)
                    // Requests a MIN billing address, while the readiness check asks for FULL.
                    put("billingAddressRequired", true)
                    val billingAddressParameters = JSONObject()
                    billingAddressParameters.put("format", "MIN")
                    put("billingAddressParameters", billingAddressParameters)
                })
            }
        }


    /**
     * Google Pay API for a Square payment method card payment method request
     */
    private val cardPaymentMethod: JSONObject
        get() {
            // The getter builds a new object each time, so adding the tokenization spec does not
            // alter later reads.
            val cardPaymentMethod = baseCardPaymentMethod
            cardPaymentMethod.put("tokenizationSpecification", gatewayTokenizationSpecification)

            return cardPaymentMethod
        }

    /**
     * Creates an instance of [PaymentsClient].
     *
     * @return a `PaymentsClient` instance.
     */
    fun createPaymentsClient(activity: Activity): PaymentsClient {
        Log.e("Pay", "createPaymentsClient - paymentsEnvironment == WalletConstants.ENVIRONMENT_PRODUCTION - ${paymentsEnvironment == WalletConstants.ENVIRONMENT_PRODUCTION}")
        return Wallet.getPaymentsClient(
                activity,
                Wallet.WalletOptions.Builder()
                        .setEnvironment(paymentsEnvironment)
                        .build()
        )
    }

    /**
     * Price must already be a dot-decimal string like "12.50"; it is sent as is.
     */
    private fun getTransactionInfo(price: String ): JSONObject {
        return JSONObject().apply {
            put("totalPrice", price)
            put("totalPriceStatus", "FINAL")
            put("currencyCode", currencyCode)
        }
    }

    /**
     * Provide Google Pay API with information about your app.
     */
    private val merchantInfo: JSONObject
        get() = JSONObject().put("merchantName", "Example Shop LLC")
               .put("merchantId", "YOUR_GOOGLE_PAY_MERCHANT_ID")

    /**
     * An object describing information requested in a Google Pay payment sheet
     */
    private fun getPaymentDataRequest(price: String): JSONObject? {
        try {
            return createBaseRequest().apply {
                put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod))
                put("transactionInfo", getTransactionInfo(price))
                put("merchantInfo", merchantInfo)
            }
        } catch (e: JSONException) {
           return null
        }

    }

    /**
     * Show Google Pay payment sheet when the payment button is clicked.
     */
    fun requestPayment(paymentsClient: PaymentsClient?, activity: Activity, price: Float) {

        // %.2f uses the default locale, so some locales give "12,50"; the replace below turns it
        // into "12.50".
        val priceString = String.format("%.2f", price)

        val paymentDataRequestJson =
                getPaymentDataRequest(priceString.replace(",", "."))
                        ?: return

        // The JSON is built fresh per call through createBaseRequest, so no earlier request leaks
        // in.
        val request = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())

        // Use the existing Payments Client.
        paymentsClient?.loadPaymentData(request)?.let {
            // 991 is the request code the activity must match in onActivityResult to read the
            // payment result.
            AutoResolveHelper.resolveTask(
                    it,
                    activity,
                    991
            )
        }
    }

    /**
     * Show Google Pay payment sheet when the payment button is clicked.
     */
    fun squarePayment(paymentsClient: PaymentsClient?, activity: Activity, price: Float) {

        // A null client makes the whole call a no-op with no callback.
        paymentsClient?.let{
            // Same rounding as requestPayment: 3.456f becomes "3.46", commas normalised to dots.
            val priceString = String.format("%.2f", price).replace(",", ".")
            val transactionId = LOCATION_ID

            val transactionInfo = TransactionInfo.newBuilder()
                    .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                    .setTotalPrice(priceString)
                    .setCurrencyCode(PaymentsUtil.currencyCode)
                    .build()

            // Square's helper builds the request, so the JSON request above is not used on this
            // path.
            val paymentDataRequest = GooglePay.createPaymentDataRequest(
                    transactionId, transactionInfo)

            // Use the existing Payments Client.
            paymentsClient.loadPaymentData(paymentDataRequest).let {
                AutoResolveHelper.resolveTask(
                        it,
                        activity,
                        991
                )
            }
        }
    }

    /**
     * Determine the viewer's ability to pay with a payment method supported by your app and display a
     * Google Pay payment button.
     */
    fun possiblyShowGooglePayButton(paymentsClient: PaymentsClient?, btnGooglePay: View) {

        // A JSONException while building yields null and the button simply stays as it is.
        val isReadyToPayJson = isReadyToPayRequest ?: return
        val request =
                IsReadyToPayRequest.fromJson(isReadyToPayJson.toString()) ?: return

        // The call to isReadyToPay is asynchronous and returns a Task. We need to provide an
        // OnCompleteListener to be triggered when the result of the call is known.
        val task = paymentsClient?.isReadyToPay(request) ?: return
        // The button is only ever made visible here, never hidden; its initial visibility must be
        // set by the caller.
        task.addOnCompleteListener { completedTask ->
            try {
                // A false or null result leaves the button unchanged.
                completedTask.getResult(ApiException::class.java)?.let { available ->
                    if (available) btnGooglePay.visibility = View.VISIBLE
                }
            } catch (exception: ApiException) {
                // The button is left unchanged.
            }
        }

    }


    /**
     * Each read adds allowedPaymentMethods to the shared baseRequest, replacing the previous value
     * under the same key.
     */
    private val isReadyToPayRequest: JSONObject?
        get() {
            return try {
                baseRequest.apply {
                    // Calls the function, not the property of the same name, so this uses the
                    // five-network list with FULL billing.
                    put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod()))
                }
            } catch (e: JSONException) {
                null
            }

        }

    private fun baseCardPaymentMethod(): JSONObject =
        JSONObject().apply {
            val parameters = JSONObject().apply {
                put("allowedAuthMethods", JSONArray(SUPPORTED_METHODS))
                put("allowedCardNetworks", JSONArray(SUPPORTED_NETWORKS))

                // Optionally, you can add billing address/phone number associated with a CARD payment method.
                put("billingAddressRequired", true)

                val billingAddressParameters = JSONObject()
                billingAddressParameters.put("format", "FULL")

                put("billingAddressParameters", billingAddressParameters)

            }

            put("type", "CARD")
            put("parameters", parameters)
        }

}
