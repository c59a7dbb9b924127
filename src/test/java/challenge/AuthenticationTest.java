/*
 * Robolectric tests for Authentication.authenticate against a stub server. JUnit makes a new test
 * instance for each test, so each test gets its own stub, which is stopped after that test. Each
 * test asks the stub for a scenario and then reads the last AReq it received. That shows how the
 * device data was encrypted and what the answer produced. The cases cover a challenge answer with
 * an RSA directory server key, a frictionless answer with an EC key, and a scenario the stub does
 * not know.
 */
package challenge;

import static org.junit.Assert.*;

import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.crypto.ECDHDecrypter;
import com.nimbusds.jose.crypto.RSADecrypter;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.jwk.gen.ECKeyGenerator;
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator;
import com.privador.android.sdk.TransactionContext;

import java.util.Collections;

import org.garmeza.threeds.core.ConfigParameters;
import org.garmeza.threeds.core.DirectoryServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import threeds.stub.ThreeDsServer;
import transaction.TransactionStatus;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    private final ThreeDsServer server = ThreeDsServer.start();

    @After
    public void stop() {
        server.stop();
    }

    private AuthenticationResponse authenticate(String scenario, JWK dsKey, ConfigParameters parameters) throws Exception {
        // The directory server entry carries only the public half of the generated key, so only
        // the test, which holds the private key, can decrypt the device data.
        ChallengeRequest request = new ChallengeRequest(server.url(scenario), null, null, parameters,
                new DsConfig(Collections.singletonList(new DirectoryServer("ds", dsKey.toPublicJWK().toJSONString(), null))));
        // The 300_000 duration checked below equals 5 × 60_000, so that assertion expects this 5
        // to be read as minutes and kept in milliseconds.
        request.setTimeout(5);
        return Authentication.authenticate(request, RuntimeEnvironment.getApplication());
    }

    // The device data as the directory server reads it
    private JSONObject deviceData(JWEObject jwe) throws Exception {
        return new JSONObject(jwe.getPayload().toString());
    }

    @Test
    public void challengeAuthenticationEncryptsDeviceDataToTheRsaServerAndMakesTheContext() throws Exception {
        RSAKey ds = new RSAKeyGenerator(2048).generate();
        ConfigParameters parameters = new ConfigParameters();
        // The secureWindow flag set here is expected to come back through the context's
        // isSecureWindow.
        parameters.addParam(null, "secureWindow", "true");
        long before = System.currentTimeMillis();
        AuthenticationResponse response = authenticate("text", ds, parameters);

        JSONObject areq = new JSONObject(server.lastAReq());
        assertEquals("AReq", areq.getString("messageType"));
        JWEObject jwe = JWEObject.parse(areq.getString("sdkEncData"));
        assertEquals(JWEAlgorithm.RSA_OAEP_256, jwe.getHeader().getAlgorithm());
        // Decryption succeeding shows that the payload was encrypted to this test's RSA key.
        jwe.decrypt(new RSADecrypter(ds));
        JSONObject data = deviceData(jwe);
        assertEquals("Android", data.getJSONObject("DD").getString("C001"));
        assertEquals("RE04", data.getJSONObject("DPNA").getString("C009"));

        assertEquals(TransactionStatus.CHALLENGE_REQUIRED, response.getTransStatus());
        TransactionContext context = response.getTransactionContext();
        assertEquals(areq.getString("sdkTransID"), context.getSdkTransactionId());
        assertEquals(areq.getString("sdkAppID"), context.getSdkAppId());
        assertTrue(context.getAcsUrl().endsWith("/acs"));
        assertEquals(32, context.getSessionKey().length);
        assertTrue(context.isSecureWindow());
        assertEquals(300_000L, context.getTimeoutDuration());
        // The deadline is compared with a time taken before the call, so it must be at least that
        // start time plus the full duration.
        assertTrue(context.getTimeoutTime() >= before + 300_000L);
    }

    @Test
    public void frictionlessAnswerHasNoContextAndEcServersGetEcdhEs() throws Exception {
        ECKey ds = new ECKeyGenerator(Curve.P_256).generate();
        AuthenticationResponse response = authenticate("frictionless", ds, null);

        assertEquals(TransactionStatus.SUCCESS, response.getTransStatus());
        assertNull(response.getTransactionContext());
        JWEObject jwe = JWEObject.parse(new JSONObject(server.lastAReq()).getString("sdkEncData"));
        assertEquals(JWEAlgorithm.ECDH_ES, jwe.getHeader().getAlgorithm());
        jwe.decrypt(new ECDHDecrypter(ds));
        // Checks only that the key is present, not its value.
        assertTrue(deviceData(jwe).getJSONObject("DD").has("C006"));
    }

    @Test
    public void refusedAnswerIsAnError() throws Exception {
        try {
            authenticate("unknown", new RSAKeyGenerator(2048).generate(), null);
            fail();
        } catch (java.io.IOException e) {
            // The unknown scenario is expected to get a 404 from the stub, which authenticate must
            // surface as an IOException whose message carries the status.
            assertTrue(e.getMessage().contains("404"));
        }
    }
}
