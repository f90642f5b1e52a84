// Stand-in for the card-payment SDK: the result of exchanging Google Pay data for a nonce; without card
// details it is an error.
package sqip;

public class GooglePayNonceResult {
    private final CardDetails successValue;

    /** @param successValue the nonce and card, or null for an error */
    public GooglePayNonceResult(CardDetails successValue) {
        this.successValue = successValue;
    }

    public boolean isSuccess() {
        return successValue != null;
    }

    public boolean isError() {
        return successValue == null;
    }

    public CardDetails getSuccessValue() {
        return successValue;
    }
}
