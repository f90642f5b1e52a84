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

    /** Without the payment service there is no nonce to exchange, so an error says only that. */
    public Error getErrorValue() {
        return successValue == null ? new Error("Google Pay nonce unavailable") : null;
    }

    /**
     * Message only; the real error also carries a code.
     */
    public static class Error {
        private final String message;

        Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
