// Stand-in for the card-payment SDK: no card entry screen opens, and every handled result says cancelled
// unless a test set one with setResultForTest (it stays until the test sets another, or null).
package sqip;

import android.app.Activity;
import android.content.Intent;

public final class CardEntry {
    private static CardEntryActivityResult resultForTest;

    private CardEntry() {
    }

    public static void setResultForTest(CardEntryActivityResult result) {
        resultForTest = result;
    }

    public static void startCardEntryActivity(Activity activity) {
    }

    public static void startGiftCardEntryActivity(Activity activity) {
    }

    /**
     * The intent is ignored; the real SDK reads the entry's result from it.
     */
    public static void handleActivityResult(Intent data, Callback<CardEntryActivityResult> callback) {
        callback.onResult(resultForTest != null ? resultForTest : new CardEntryActivityResult(null));
    }
}
