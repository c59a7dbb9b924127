/*
 * Sends the SDK's messages to the transaction's ACS URL through one shared OkHttp client.
 * sendRequest encrypts a CReq as a compact JWE under the session key, posts it asynchronously and
 * brings every outcome back to the main thread through the Callback. send posts an error message
 * as plain JSON and ignores the result.
 */
package com.privador.android.sdk;

import android.os.Handler;
import android.os.Looper;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectEncrypter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends messages to the ACS of a transaction.
 */
public final class Transmitter {

    private static final String JOSE = "application/jose; charset=UTF-8";
    /**
     * Static, so all requests share one client and its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Answers on the main thread.
     */
    public interface Callback {
        void onSuccess(SecureString body, String contentType);

        /** An I/O or HTTP failure. */
        void onFailure(Exception e);

        /** The request could not be built or sent. */
        void onSendError(Exception e);
    }

    private Transmitter() {
    }

    /**
     * Encrypts the CReq with the session key and posts it on a worker thread.
     */
    public static void sendRequest(ChallengeRequest request, final Callback callback) {
        // Every callback goes through this handler, including a build failure that happens before
        // any network call, so callers are always answered on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        final Request httpRequest;
        try {
            TransactionContext tc = request.getTransactionContext();
            // The kid names the transaction whose key the ACS decrypts with
            JWEObject jwe = new JWEObject(new JWEHeader.Builder(JWEAlgorithm.DIR, EncryptionMethod.A128CBC_HS256)
                    .keyID(tc.getAcsTransId()).build(), new Payload(request.toJson().toString()));
            // Direct encryption uses the session key itself as the content key, so the key must
            // suit A128CBC_HS256 (32 bytes); otherwise encryption fails and onSendError is called.
            jwe.encrypt(new DirectEncrypter(tc.getSessionKey()));
            httpRequest = post(tc.getAcsUrl(), jwe.serialize(), JOSE);
        } catch (final Exception e) {
            main.post(() -> callback.onSendError(e));
            return;
        }
        CLIENT.newCall(httpRequest).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // A non-2xx status is turned into an IOException so that it reaches the caller
                    // through onFailure, like a network error.
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + " from the ACS");
                    }
                    // The body is read into memory before the try block closes the response,
                    // because the callback runs later on the main thread.
                    SecureString body = new SecureString(r.body().bytes());
                    // May be null, which ParsedMessage.parse treats as plain JSON.
                    String contentType = r.header("Content-Type");
                    main.post(() -> callback.onSuccess(body, contentType));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    /**
     * Posts the error message as plain JSON; the answer is not read.
     */
    public static void send(ErrorMessage errorMessage) {
        Request request = post(errorMessage.getTransactionContext().getAcsUrl(), errorMessage.toJson().toString(),
                "application/json");
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closed unread to give the connection back; failures are dropped.
                response.close();
            }
        });
    }

    private static Request post(String url, String body, String contentType) {
        return new Request.Builder().url(url).post(RequestBody.create(body, MediaType.get(contentType))).build();
    }
}
