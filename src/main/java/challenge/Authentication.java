/*
 * Sends the authentication request (AReq) to the 3DS server and turns the ARes into a status plus,
 * when a challenge is needed, a TransactionContext. authenticate makes a fresh P-256 key pair and
 * transaction id, and reads or creates the per-install app id. It also gets the device data as a
 * JWE from encryptDeviceData. It posts the JSON over a shared OkHttp client and blocks. On
 * CHALLENGE_REQUIRED it derives a session key from the ACS's ephemeral key and packs it, with the
 * ARes ids, into the context.
 */
package challenge;

import android.content.Context;
import android.content.SharedPreferences;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEEncrypter;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.ECDHEncrypter;
import com.nimbusds.jose.crypto.RSAEncrypter;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.crypto.impl.ECDH;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.jwk.gen.ECKeyGenerator;
import com.privador.android.sdk.DeviceData;
import com.privador.android.sdk.TransactionContext;

import org.garmeza.threeds.core.ConfigParameters;
import org.garmeza.threeds.core.DirectoryServer;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import transaction.TransactionStatus;

/**
 * The authentication step: the AReq to the 3DS server and, when it asks for a challenge, the
 * context of that challenge.
 */
public final class Authentication {

    /**
     * A single client serves every call, so OkHttp can reuse its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private Authentication() {
    }

    /**
     * Sends the AReq and reads the ARes. Blocks; call it off the main thread.
     */
    public static AuthenticationResponse authenticate(ChallengeRequest request, Context context) throws Exception {
        // The key pair is new for each call. Its public half goes into the AReq as sdkEphemPubKey,
        // and its private half is used below to derive the session key.
        ECKey sdkKey = new ECKeyGenerator(Curve.P_256).generate();
        String sdkTransId = UUID.randomUUID().toString();
        String sdkAppId = sdkAppId(context);
        // get(0) encrypts to the first directory server only; with an empty list it throws
        // IndexOutOfBoundsException, which ChallengeLauncher reports as GENERIC_SDK_ERROR.
        JSONObject areq = new JSONObject()
                .put("messageType", "AReq")
                .put("messageVersion", "2.2.0")
                .put("sdkTransID", sdkTransId)
                .put("sdkAppID", sdkAppId)
                .put("sdkEphemPubKey", new JSONObject(sdkKey.toPublicJWK().toJSONString()))
                .put("sdkEncData", encryptDeviceData(request.getDsConfig().getDirectoryServers().get(0), context))
                .put("deviceRenderOptions", new JSONObject().put("sdkInterface", "03")
                        .put("sdkUiType", new JSONArray().put("01").put("02").put("03").put("04").put("05")));

        JSONObject ares;
        // The AReq is posted as JSON to the request's notification URL.
        Request httpRequest = new Request.Builder().url(request.getNotificationUrl())
                .post(RequestBody.create(areq.toString(), MediaType.get("application/json"))).build();
        try (Response response = CLIENT.newCall(httpRequest).execute()) {
            // A non-2xx answer becomes an IOException, just like a network failure from execute,
            // so ChallengeLauncher maps both to SYSTEM_CONNECTION_FAILURE.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from the 3DS server");
            }
            // The body is read inside the try so the response is closed afterwards; a body that is
            // not JSON throws JSONException, which is reported as a generic error.
            ares = new JSONObject(response.body().string());
        }

        TransactionStatus status = TransactionStatus.fromValue(ares.optString("transStatus"));
        // Any status other than CHALLENGE_REQUIRED returns without a context, which is why
        // getTransactionContext is null in that case.
        if (status != TransactionStatus.CHALLENGE_REQUIRED) {
            return new AuthenticationResponse(status, null);
        }
        // getJSONObject throws when acsEphemPubKey is missing, so a challenge answer must carry
        // the ACS key.
        ECKey acsKey = ECKey.parse(ares.getJSONObject("acsEphemPubKey").toString());
        // ECDH combines the ACS public key with the SDK private key. ConcatKDF over SHA-256 with
        // empty other info then stretches the shared secret to 256 bits, so the session key is 32
        // bytes.
        byte[] sessionKey = new ConcatKDF("SHA-256").deriveKey(
                ECDH.deriveSharedSecret(acsKey.toECPublicKey(), sdkKey.toECPrivateKey(), null), 256, new byte[0])
                .getEncoded();

        ConfigParameters parameters = request.getConfigParameters();
        // The secure window is on only when the parameter is exactly "true"; null parameters, a
        // missing value or "TRUE" all leave it off.
        boolean secureWindow = parameters != null && "true".equals(parameters.getParamValue(null, "secureWindow"));
        // The timeout is in minutes and is multiplied by 60_000 to get milliseconds, so 5 becomes
        // 300000; a timeout that was never set stays 0.
        TransactionContext transactionContext = new TransactionContext(request, sdkTransId,
                ares.getString("threeDSServerTransID"), ares.getString("acsTransID"), ares.getString("acsURL"),
                ares.getString("messageVersion"), sessionKey, request.getTimeout() * 60_000L, secureWindow);
        transactionContext.setSdkAppId(sdkAppId);
        transactionContext.setPlatform("Android");
        return new AuthenticationResponse(status, transactionContext);
    }

    // The device data as a JWE to the directory server's public key
    private static String encryptDeviceData(DirectoryServer directoryServer, Context context) throws Exception {
        // The key type picks the algorithm: an RSA key uses RSA-OAEP-256, and any other key is
        // cast to ECKey for ECDH-ES, so an unsupported type throws ClassCastException.
        JWK key = JWK.parse(directoryServer.getPublicKeyJwk());
        JWEAlgorithm algorithm;
        JWEEncrypter encrypter;
        if (key instanceof RSAKey) {
            algorithm = JWEAlgorithm.RSA_OAEP_256;
            encrypter = new RSAEncrypter((RSAKey) key);
        } else {
            algorithm = JWEAlgorithm.ECDH_ES;
            encrypter = new ECDHEncrypter((ECKey) key);
        }
        // The header carries the directory server's key id so the receiver can pick the matching
        // private key; the content is encrypted with A128CBC-HS256.
        JWEObject jwe = new JWEObject(new JWEHeader.Builder(algorithm, EncryptionMethod.A128CBC_HS256)
                .keyID(directoryServer.getPublicKeyId()).build(), new Payload(DeviceData.collect(context)));
        jwe.encrypt(encrypter);
        return jwe.serialize();
    }

    // One sdkAppID per installation
    private static String sdkAppId(Context context) {
        // The id is kept in private preferences, so it is created on first use and then reused.
        // apply writes to disk later but updates the in-memory value at once.
        SharedPreferences preferences = context.getSharedPreferences("threeds_sdk", Context.MODE_PRIVATE);
        String id = preferences.getString("sdkAppID", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("sdkAppID", id).apply();
        }
        return id;
    }
}
