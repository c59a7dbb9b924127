/*
 * One loopback HTTP server, whose handler takes the instance lock for each request while it reads
 * or changes the transactions, errors, last AReq and last code. A challenge AReq derives a 256-bit
 * session key by ECDH between a new P-256 key and the SDK's ephemeral key, and stores it with a
 * six-digit code under a new acsTransID. Each CReq must use that ID as its JWE key ID and carry
 * the expected SDK counter. The answer is another screen or a final CRes, and an ending or an
 * error drops the transaction.
 */
package threeds.stub;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.crypto.impl.ECDH;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.gen.ECKeyGenerator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the 3DS server and the issuer's ACS (access control server) that the 3DS SDK talks
 * to. On 127.0.0.1 it answers the AReq posted to /3ds/{scenario} (C with that UI type: text,
 * single, multi, oob, html; or Y for frictionless), each encrypted CReq and each error message
 * posted to /acs, and serves a logo at /logo.png.
 */
public final class ThreeDsServer {

    private static final List<String> UI_TYPES = Arrays.asList("text", "single", "multi", "oob", "html");
    private static final String JOSE = "application/jose; charset=UTF-8";

    private record Answer(int status, String type, byte[] body) {
        Answer(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class Tx {
        final String scenario, serverTransId = UUID.randomUUID().toString(), acsTransId = UUID.randomUUID().toString();
        final JSONObject areq;
        final byte[] key;
        int sdkCounter, acsCounter;
        String code;

        Tx(String scenario, JSONObject areq, byte[] key) {
            this.scenario = scenario;
            this.areq = areq;
            this.key = key;
        }
    }

    private final HttpServer server;
    private final String base;
    private final Map<String, Tx> transactions = new HashMap<>();
    private final List<String> errors = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private String lastAReq, lastCode;

    private ThreeDsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public static ThreeDsServer start() {
        try {
            return new ThreeDsServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The notificationUrl of a scenario: text, single, multi, oob, html or frictionless. */
    public String url(String scenario) {
        return base + "/3ds/" + scenario;
    }

    /** The one-time code last sent, as the cardholder's phone receives it. */
    public synchronized String lastCode() {
        return lastCode;
    }

    public synchronized String lastAReq() {
        return lastAReq;
    }

    /** The error messages received, as JSON. */
    public synchronized List<String> errors() {
        return new ArrayList<>(errors);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            synchronized (this) {
                if (path.startsWith("/3ds/")) {
                    answer = areq(path.substring(5), new JSONObject(body));
                } else if (path.equals("/acs")) {
                    answer = acs(type, body);
                } else if (path.equals("/logo.png")) {
                    answer = logo();
                } else {
                    answer = new Answer(404, "text/plain", "not found");
                }
            }
        } catch (Exception e) {
            answer = new Answer(400, "text/plain", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type());
        exchange.sendResponseHeaders(answer.status(), answer.body().length == 0 ? -1 : answer.body().length);
        exchange.getResponseBody().write(answer.body());
        exchange.close();
    }

    private Answer areq(String scenario, JSONObject areq) throws Exception {
        lastAReq = areq.toString();
        if (!"AReq".equals(areq.optString("messageType"))) {
            return new Answer(400, "text/plain", "not an AReq");
        }
        JSONObject ares = new JSONObject().put("messageType", "ARes")
                .put("messageVersion", areq.getString("messageVersion"))
                .put("sdkTransID", areq.getString("sdkTransID"));
        // Unlike a real 3DS server, which decides from the AReq and the issuer, this stub takes
        // the outcome from the path. Frictionless answers Y with no ACS transaction, and each UI
        // type starts a challenge.
        if (scenario.equals("frictionless")) {
            ares.put("threeDSServerTransID", UUID.randomUUID().toString()).put("transStatus", "Y");
        } else if (UI_TYPES.contains(scenario)) {
            // Our ephemeral key and the SDK's give the session key both sides derive
            ECKey acsKey = new ECKeyGenerator(Curve.P_256).generate();
            ECKey sdkKey = ECKey.parse(areq.getJSONObject("sdkEphemPubKey").toString());
            byte[] key = new ConcatKDF("SHA-256").deriveKey(
                    ECDH.deriveSharedSecret(sdkKey.toECPublicKey(), acsKey.toECPrivateKey(), null), 256, new byte[0])
                    .getEncoded();
            Tx tx = new Tx(scenario, areq, key);
            tx.code = newCode();
            transactions.put(tx.acsTransId, tx);
            ares.put("threeDSServerTransID", tx.serverTransId).put("acsTransID", tx.acsTransId).put("transStatus", "C")
                    .put("acsURL", base + "/acs")
                    .put("acsEphemPubKey", new JSONObject(acsKey.toPublicJWK().toJSONString()));
        } else {
            return new Answer(404, "text/plain", "unknown scenario " + scenario);
        }
        return new Answer(200, "application/json", ares.toString());
    }

    private Answer acs(String type, String body) throws Exception {
        if (type != null && type.startsWith("application/json")) {
            errors.add(body);
            return new Answer(200, "text/plain", "");
        }
        JWEObject jwe = JWEObject.parse(body);
        Tx tx = transactions.get(jwe.getHeader().getKeyID());
        if (tx == null) {
            return erro(null, "301", "Transaction ID not recognised", "acsTransID");
        }
        try {
            jwe.decrypt(new DirectDecrypter(tx.key));
        } catch (JOSEException e) {
            return erro(tx, "302", "Data could not be decrypted", e.getMessage());
        }
        JSONObject creq = new JSONObject(jwe.getPayload().toString());
        if (!String.format("%03d", tx.sdkCounter).equals(creq.optString("sdkCounterStoA"))) {
            return erro(tx, "302", "Data could not be decrypted", "sdkCounterStoA");
        }
        tx.sdkCounter++;
        JSONObject cres = new JSONObject().put("messageType", "CRes")
                .put("messageVersion", tx.areq.getString("messageVersion"))
                .put("threeDSServerTransID", tx.serverTransId).put("acsTransID", tx.acsTransId)
                .put("sdkTransID", tx.areq.getString("sdkTransID")).put("sdkAppID", tx.areq.optString("sdkAppID"))
                .put("acsCounterAtoS", String.format("%03d", tx.acsCounter++));
        if (creq.has("challengeCancel")) {
            return end(tx, cres, false);
        }
        String entry = creq.optString(tx.scenario.equals("html") ? "challengeHTMLDataEntry" : "challengeDataEntry", null);
        if (tx.scenario.equals("oob") && creq.has("oobContinue")) {
            entry = String.valueOf(creq.getBoolean("oobContinue"));
        }
        if (entry != null) {
            return end(tx, cres, isRight(tx, entry));
        }
        if (tx.scenario.equals("text") && "Y".equals(creq.optString("resendChallenge"))) {
            tx.code = newCode();
        }
        return encrypted(tx, screen(tx, cres));
    }

    /**
     * Unlike an issuer's ACS, this stub has fixed right answers: the current code for text and
     * html, phone for single select, exactly email and phone for multi select, and true for oob.
     */
    private boolean isRight(Tx tx, String entry) {
        switch (tx.scenario) {
            case "text":
                return entry.equals(tx.code);
            case "single":
                return entry.equals("phone");
            case "multi":
                return new TreeSet<>(Arrays.asList(entry.split(","))).equals(new TreeSet<>(Arrays.asList("email", "phone")));
            case "oob":
                return entry.equals("true");
            default:
                return Arrays.asList(entry.split("&")).contains("code=" + tx.code);
        }
    }

    private JSONObject screen(Tx tx, JSONObject cres) throws Exception {
        JSONObject logo = new JSONObject().put("medium", base + "/logo.png");
        cres.put("challengeCompletionInd", "N").put("acsUiType", "0" + (UI_TYPES.indexOf(tx.scenario) + 1))
                .put("challengeInfoHeader", "Purchase authentication")
                .put("challengeInfoTextIndicator", "Y")
                .put("submitAuthenticationLabel", "Submit")
                .put("whyInfoLabel", "Why this step?")
                .put("whyInfoText", "Your bank confirms that it is you making this purchase.")
                .put("expandInfoLabel", "Need help?")
                .put("expandInfoText", "Call the number on the back of your card.")
                .put("issuerImage", logo).put("psImage", logo);
        JSONArray choices = new JSONArray().put(new JSONObject().put("phone", "Mobile ***1234"))
                .put(new JSONObject().put("email", "Email a***@example.com"));
        switch (tx.scenario) {
            case "text":
                return cres.put("challengeInfoLabel", "Code")
                        .put("challengeInfoText", "We sent a 6-digit code to your phone ending in 1234.")
                        .put("resendInformationLabel", "Send a new code");
            case "single":
                return cres.put("challengeInfoLabel", "Send the code by")
                        .put("challengeInfoText", "Choose where we send your code.").put("challengeSelectInfo", choices);
            case "multi":
                return cres.put("challengeInfoLabel", "Your contacts")
                        .put("challengeInfoText", "Select every contact that is yours.").put("challengeSelectInfo", choices);
            case "oob":
                return cres.put("challengeInfoLabel", "Approve in your app")
                        .put("challengeInfoText", "Approve the payment in your bank's app, then continue.")
                        .put("oobContinueLabel", "Continue");
            default:
                return cres.put("acsHTML", "<html><body><form action=\"https://emv3ds/challenge\" method=\"get\">"
                        + "<p>Your code: " + tx.code + "</p><input name=\"code\" value=\"" + tx.code + "\">"
                        + "<input type=\"submit\" value=\"Submit\"></form></body></html>");
        }
    }

    private Answer end(Tx tx, JSONObject cres, boolean success) throws Exception {
        transactions.remove(tx.acsTransId);
        return encrypted(tx, cres.put("challengeCompletionInd", "Y").put("transStatus", success ? "Y" : "N"));
    }

    private Answer encrypted(Tx tx, JSONObject cres) throws Exception {
        JWEObject jwe = new JWEObject(new JWEHeader(JWEAlgorithm.DIR, EncryptionMethod.A128CBC_HS256),
                new Payload(cres.toString()));
        jwe.encrypt(new DirectEncrypter(tx.key));
        return new Answer(200, JOSE, jwe.serialize());
    }

    // An error ends the transaction
    private Answer erro(Tx tx, String code, String description, String detail) throws Exception {
        JSONObject erro = new JSONObject().put("messageType", "Erro").put("messageVersion", "2.2.0")
                .put("errorComponent", "A").put("errorCode", code).put("errorDescription", description)
                .put("errorDetail", detail).put("errorMessageType", "CReq");
        if (tx != null) {
            transactions.remove(tx.acsTransId);
            erro.put("threeDSServerTransID", tx.serverTransId).put("acsTransID", tx.acsTransId)
                    .put("sdkTransID", tx.areq.getString("sdkTransID"));
        }
        return new Answer(200, "application/json", erro.toString());
    }

    private String newCode() {
        lastCode = String.format("%06d", random.nextInt(1_000_000));
        return lastCode;
    }

    private static Answer logo() throws IOException {
        BufferedImage image = new BufferedImage(48, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 24; y++) {
                image.setRGB(x, y, 0x1E5AA8);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Answer(200, "image/png", png.toByteArray());
    }
}
