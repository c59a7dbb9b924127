package challenge;

import com.privador.android.sdk.TransactionContext;

import transaction.TransactionStatus;

/**
 * The 3DS server's answer (ARes) to the authentication request, and, when a challenge is
 * required, the transaction context of that challenge.
 */
public class AuthenticationResponse {

    private final TransactionStatus transStatus;
    private final TransactionContext transactionContext;

    public AuthenticationResponse(TransactionStatus transStatus, TransactionContext transactionContext) {
        this.transStatus = transStatus;
        this.transactionContext = transactionContext;
    }

    public TransactionStatus getTransStatus() {
        return transStatus;
    }

    /** The context of the challenge; null unless transStatus is CHALLENGE_REQUIRED. */
    public TransactionContext getTransactionContext() {
        return transactionContext;
    }
}
