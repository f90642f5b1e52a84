// Stand-in for the card-payment SDK (sqip): receives the result of a card entry or a nonce request.
package sqip;

public interface Callback<T> {
    void onResult(T result);
}
