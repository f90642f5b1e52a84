// Stand-in for the card-payment SDK's Google Pay helper: builds the payment data request from the transaction,
// and a nonce request answers with an error unless a test set a result with setNonceResultForTest.
package sqip;

import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.TransactionInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class GooglePay {
    private static GooglePayNonceResult nonceResultForTest;

    private GooglePay() {
    }

    public static void setNonceResultForTest(GooglePayNonceResult result) {
        nonceResultForTest = result;
    }

    public static PaymentDataRequest createPaymentDataRequest(String locationId, TransactionInfo transactionInfo) {
        try {
            return PaymentDataRequest.fromJson(new JSONObject()
                    .put("locationId", locationId)
                    .put("transactionInfo", new JSONObject()
                            .put("totalPriceStatus", transactionInfo.getTotalPriceStatus())
                            .put("totalPrice", transactionInfo.getTotalPrice())
                            .put("currencyCode", transactionInfo.getCurrencyCode()))
                    .toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Call<GooglePayNonceResult> requestGooglePayNonce(PaymentData paymentData) {
        // paymentData is ignored; the real SDK exchanges its token for a nonce over the network.
        return new Call<>(nonceResultForTest != null ? nonceResultForTest : new GooglePayNonceResult(null));
    }
}
