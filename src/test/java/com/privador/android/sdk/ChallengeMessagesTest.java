/*
 * Tests the message exchange with the ACS without any UI. Transmitter.sendRequest reports to a
 * Recorder callback, ParsedMessage.parse turns the body and content type into a typed message, and
 * validate checks that message against a TransactionContext. Real contexts come from
 * Authentication.authenticate against a ThreeDsServer scenario. Hand-built contexts use fixed IDs,
 * with a URL or key chosen so that a given step fails. The tests cover a text challenge round
 * trip, an ACS error, validation failures, unreadable or unknown messages, and each callback kind.
 */
package com.privador.android.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nimbusds.jose.jwk.gen.RSAKeyGenerator;

import java.net.ServerSocket;
import java.util.Collections;

import org.garmeza.threeds.core.DirectoryServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import challenge.Authentication;
import challenge.DsConfig;
import threeds.stub.ThreeDsServer;
import transaction.TransactionStatus;

@RunWith(RobolectricTestRunner.class)
public class ChallengeMessagesTest {

    private final ThreeDsServer server = ThreeDsServer.start();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Records which callback fired and its argument. kind stays null until a callback fires, and
     * that is the condition send polls for.
     */
    static class Recorder implements Transmitter.Callback {
        String kind, contentType;
        Object value;

        public void onSuccess(SecureString body, String type) {
            kind = "success";
            value = body;
            contentType = type;
        }

        public void onFailure(Exception e) {
            kind = "failure";
            value = e;
        }

        public void onSendError(Exception e) {
            kind = "sendError";
            value = e;
        }
    }

    /**
     * Polls up to 1000 times, idling the main looper and sleeping 10 ms each time, so a callback
     * posted to the main thread is still delivered. On timeout the recorder comes back with kind
     * still null.
     */
    private Recorder send(ChallengeRequest request) throws Exception {
        Recorder recorder = new Recorder();
        Transmitter.sendRequest(request, recorder);
        for (int i = 0; i < 1000 && recorder.kind == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return recorder;
    }

    private ParsedMessage exchange(TransactionContext context, ChallengeRequest request) throws Exception {
        Recorder recorder = send(request);
        assertEquals("success", recorder.kind);
        return ParsedMessage.parse((SecureString) recorder.value, recorder.contentType, context);
    }

    private TransactionContext challenge(String scenario) throws Exception {
        // A 2048-bit RSA public key is generated on each call. No activity or listeners are
        // passed, because only the resulting transaction context is used.
        challenge.ChallengeRequest request = new challenge.ChallengeRequest(server.url(scenario), null, null, null,
                new DsConfig(Collections.singletonList(new DirectoryServer("ds",
                        new RSAKeyGenerator(2048).generate().toPublicJWK().toJSONString(), null))));
        return Authentication.authenticate(request, RuntimeEnvironment.getApplication()).getTransactionContext();
    }

    private static TransactionContext context(String acsUrl, byte[] key) {
        // Uses IDs sdk, server and acs and message version 2.2.0, together with the given ACS URL
        // and key.
        return new TransactionContext(null, "sdk", "server", "acs", acsUrl, "2.2.0", key, 60_000, false);
    }

    @Test
    public void challengeRoundTripWithTheAcs() throws Exception {
        TransactionContext context = challenge("text");
        // The first request carries no submission and returns the text screen with ACS counter 0.
        ChallengeResponse screen = (ChallengeResponse) exchange(context, ChallengeRequest.create(context));
        assertTrue(screen.validate(RuntimeEnvironment.getApplication(), context).isValid());
        assertEquals(UIType.TEXT, screen.getUiType());
        assertEquals(ChallengeCompletionIndicator.NOT_COMPLETED, screen.getCompletionIndicator());
        assertEquals("Purchase authentication", screen.getChallengeInfoHeader());
        assertNotNull(screen.getResendInformationLabel());
        assertEquals(0, screen.getAcsCounterAtoS());

        ChallengeRequest answer = ChallengeRequest.create(context);
        answer.setSubmission(new SecureString(server.lastCode()));
        ChallengeResponse end = (ChallengeResponse) exchange(context, answer);
        assertTrue(end.validate(RuntimeEnvironment.getApplication(), context).isValid());
        // The counter rises to 1 on the second response, which completes the challenge.
        assertEquals(1, end.getAcsCounterAtoS());
        assertEquals(ChallengeCompletionIndicator.COMPLETED, end.getCompletionIndicator());
        assertEquals(TransactionStatus.SUCCESS, end.getTransactionStatus());
    }

    @Test
    public void acsErrorParsesToAnErrorResponse() throws Exception {
        TransactionContext context = challenge("single");
        // Advancing the counter before the request is built puts the SDK out of step with the ACS.
        // The ACS replies with error 302, and that error message still passes validation.
        context.nextRequestCounter();
        ParsedMessage message = exchange(context, ChallengeRequest.create(context));
        assertEquals(MessageType.ERROR, message.getMessageType());
        assertEquals("302", ((ErrorResponse) message).getErrorCode());
        assertTrue(message.validate(RuntimeEnvironment.getApplication(), context).isValid());
    }

    @Test
    public void validationNamesUnknownIdsAndMissingFields() throws Exception {
        TransactionContext context = context("http://127.0.0.1:1/acs", new byte[32]);
        JSONObject json = new JSONObject().put("messageType", "CRes").put("messageVersion", "2.2.0")
                .put("threeDSServerTransID", "server").put("acsTransID", "other").put("sdkTransID", "sdk")
                .put("acsCounterAtoS", "000").put("challengeCompletionInd", "Y");
        // The acsTransID "other" does not match the context's "acs", and transStatus is absent.
        // The missing field is the one reported.
        ValidationResult result = new ChallengeResponse(json).validate(RuntimeEnvironment.getApplication(), context);
        assertEquals(Error.REQUIRED_DATA_ELEMENT_MISSING, result.getError());
        assertEquals(Collections.singletonList("transStatus"), result.getErrorComponents());

        // Once transStatus is added, the mismatched acsTransID is the error left.
        result = new ChallengeResponse(json.put("transStatus", "Y")).validate(RuntimeEnvironment.getApplication(), context);
        assertEquals(Error.TRANSACTION_ID_NOT_RECOGNISED, result.getError());
        assertEquals(Collections.singletonList("acsTransID"), result.getErrorComponents());
    }

    @Test
    public void unreadableAndUnknownMessagesAreRejected() throws Exception {
        TransactionContext context = context("http://127.0.0.1:1/acs", new byte[32]);
        try {
            // A JOSE content type, here with a charset parameter, whose body is not valid JOSE is
            // a format error. Readable JSON with the type ARes is instead reported as not
            // recognised.
            ParsedMessage.parse(new SecureString("not.a.jwe"), "application/jose; charset=UTF-8", context);
            fail();
        } catch (MessageFormatException expected) {
        }
        try {
            ParsedMessage.parse(new SecureString("{\"messageType\":\"ARes\"}"), "application/json", context);
            fail();
        } catch (MessageNotRecognisedException expected) {
        }
    }

    @Test
    public void failuresReachTheirCallbacksAndErrorMessagesTheAcs() throws Exception {
        int port;
        // Binding port 0 and then closing the socket gives a local port with nothing listening.
        // The connection is refused, and onFailure receives an IOException.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        TransactionContext refused = context("http://127.0.0.1:" + port + "/acs", new byte[32]);
        Recorder recorder = send(ChallengeRequest.create(refused));
        assertEquals("failure", recorder.kind);
        assertTrue(recorder.value instanceof java.io.IOException);

        // With a 5-byte key, the problem is reported through onSendError rather than onFailure.
        assertEquals("sendError", send(ChallengeRequest.create(context("http://127.0.0.1:1/acs", new byte[5]))).kind);

        TransactionContext context = challenge("oob");
        // The server records the posted error as JSON, which carries code 402 and the context's
        // ACS transaction ID.
        Transmitter.send(ErrorMessage.create(context, Error.TRANSACTION_TIMED_OUT, "late"));
        for (int i = 0; i < 1000 && server.errors().isEmpty(); i++) {
            Thread.sleep(10);
        }
        JSONObject error = new JSONObject(server.errors().get(0));
        assertEquals("402", error.getString("errorCode"));
        assertEquals(context.getAcsTransId(), error.getString("acsTransID"));
    }
}
