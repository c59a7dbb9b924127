/*
 * Holds three separate single-handler slots, for completion, error and the authentication
 * response, that ChallengeLauncher fires. A caller sets handlers only for the events it wants.
 */
package challenge;

import transaction.TransactionStatus;

/**
 * The handlers a caller sets to hear how a challenge went.
 */
public class ChallengeListeners {

    public interface Handler<T> {
        void handle(T event);
    }

    /**
     * Keeps at most one handler: setHandler replaces any earlier one, and null clears it.
     */
    public static class Listener<T> {
        private Handler<T> handler;

        public void setHandler(Handler<T> handler) {
            this.handler = handler;
        }

        public void fire(T event) {
            // Firing with no handler set does nothing, so an event nobody listens to is dropped.
            if (handler != null) {
                handler.handle(event);
            }
        }
    }

    public static class Completion {
        private final TransactionStatus outcome;

        public Completion(TransactionStatus outcome) {
            this.outcome = outcome;
        }

        public TransactionStatus getOutcome() {
            return outcome;
        }
    }

    /**
     * The code and description are passed on as received, from Error or from the broadcast extras,
     * and either may be null.
     */
    public static class ErrorEvent {
        private final String errorCode;
        private final String errorDescription;

        public ErrorEvent(String errorCode, String errorDescription) {
            this.errorCode = errorCode;
            this.errorDescription = errorDescription;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorDescription() {
            return errorDescription;
        }
    }

    /**
     * Each slot is created once per instance, and the accessors return that same object, so a
     * handler set on the returned listener is the one that fires.
     */
    private final Listener<Completion> completion = new Listener<>();
    private final Listener<ErrorEvent> error = new Listener<>();
    private final Listener<AuthenticationResponse> authenticationRequest = new Listener<>();

    public Listener<Completion> completion() {
        return completion;
    }

    public Listener<ErrorEvent> error() {
        return error;
    }

    public Listener<AuthenticationResponse> authenticationRequest() {
        return authenticationRequest;
    }
}
