// Stand-in for Google Pay: no payment sheet. isReadyToPay answers false and loadPaymentData answers
// cancelled, unless a test set them with setReadyToPayForTest / setPaymentDataForTest.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static boolean readyToPayForTest;
    private static PaymentData paymentDataForTest;

    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    public static void setReadyToPayForTest(boolean ready) {
        readyToPayForTest = ready;
    }

    public static void setPaymentDataForTest(PaymentData paymentData) {
        paymentDataForTest = paymentData;
    }

    /**
     * Ignores the request and answers with the flag set by setReadyToPayForTest, false until set,
     * unlike Google Pay, which checks the device and account.
     */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPayForTest);
    }

    /**
     * Shows no sheet: this gives the test's PaymentData, or else a failed task carrying
     * RESULT_CANCELED.
     */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        if (paymentDataForTest != null) return Tasks.forResult(paymentDataForTest);
        return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
    }
}
