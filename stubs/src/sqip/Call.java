// Stand-in for the card-payment SDK: a request whose result is handed to a Callback, at once.
package sqip;

public class Call<T> {
    private final T result;

    Call(T result) {
        this.result = result;
    }

    public void enqueue(Callback<T> callback) {
        callback.onResult(result);
    }
}
