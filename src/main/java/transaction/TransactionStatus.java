package transaction;

/**
 * The statuses a 3DS transaction can end in: the transStatus values of an ARes or CRes, and the SDK's
 * own outcomes, which have no value on the wire.
 */
public enum TransactionStatus {
    SUCCESS("Y"),
    NOT_AUTHENTICATED("N"),
    AUTHENTICATION_NOT_PERFORMED("U"),
    ATTEMPTS_PROCESSING_PERFORMED("A"),
    CHALLENGE_REQUIRED("C"),
    DECOUPLED_AUTHENTICATION("D"),
    REJECTED("R"),
    INFORMATIONAL_ONLY("I"),
    CHALLENGE_SUPPRESSED("S"),
    CANCELLED(null),
    TIMEOUT(null),
    RUNTIME_ERROR(null),
    PROTOCOL_ERROR(null);

    private final String value;

    TransactionStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The status a transStatus value stands for, or null for an unknown value.
     */
    public static TransactionStatus fromValue(String value) {
        for (TransactionStatus status : values()) {
            if (status.value != null && status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }
}
