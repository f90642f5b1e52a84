// Stand-in for the card-payment SDK: the result of a card entry; without card details it was cancelled.
package sqip;

public class CardEntryActivityResult {
    private final CardDetails successValue;

    /** @param successValue the entered card, or null for a cancelled entry */
    public CardEntryActivityResult(CardDetails successValue) {
        this.successValue = successValue;
    }

    public boolean isSuccess() {
        return successValue != null;
    }

    public CardDetails getSuccessValue() {
        return successValue;
    }
}
