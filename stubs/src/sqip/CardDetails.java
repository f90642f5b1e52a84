// Stand-in for the card-payment SDK: the nonce and card of a successful card entry or Google Pay exchange.
package sqip;

public class CardDetails {
    private final String nonce;
    private final Card card;

    public CardDetails(String nonce, Card card) {
        this.nonce = nonce;
        this.card = card;
    }

    public String getNonce() {
        return nonce;
    }

    public Card getCard() {
        return card;
    }
}
