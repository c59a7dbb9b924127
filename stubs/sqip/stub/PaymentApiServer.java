package sqip.stub;

import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the payment API server (card nonces, event uploads, buyer verifications) and the wallet's checkout page,
 * on a loopback port of its own. Each route gets the method, the URI and the (gunzipped) body.
 */
public final class PaymentApiServer implements AutoCloseable {

    /** What a route answers: a status, a JSON body, and a redirect target or null. */
    public record Reply(int status, Object json, String location) {
    }

    public interface Route {
        Reply handle(String method, URI uri, Object body) throws Exception;
    }

    /** The wallet's one card, that every checkout pays with. */
    static final Map<String, Object> CARD = Map.of("brand", "MASTERCARD", "lastFourDigits", "5100",
            "expirationMonth", 12, "expirationYear", 2030, "type", "CREDIT", "prepaidType", "NOT_PREPAID");

    private final HttpServer server;
    private final com.squareup.moshi.JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    /** Checkout token to {verifier, cart id}, until its nonce is made. */
    private final Map<String, String[]> checkouts = new ConcurrentHashMap<>();
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /** Verification token to its create request and, once updated, its status. */
    private final Map<String, Map<String, Object>> verifications = new ConcurrentHashMap<>();
    private volatile String challengeUrl;

    public PaymentApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        route("/checkout", (method, uri, body) -> checkout(query(uri)));
        route("/v2/mobile/card-nonce", (method, uri, body) -> cardNonce(body instanceof Map<?, ?> m ? m : Map.of()));
        route("/v2/mobile/events", (method, uri, body) -> {
            events.addAll((List<?>) body);
            return new Reply(200, Map.of(), null);
        });
        route("/v2/analytics/verifications", (method, uri, body) -> verification(method, uri.getPath(), (Map<?, ?>) body));
        server.start();
    }

    /** The 3DS notification URL that a charge's verification is challenged at. */
    public void challengeUrl(String url) {
        challengeUrl = url;
    }

    public Map<String, Map<String, Object>> verifications() {
        return verifications;
    }

    /** Create (POST) keeps the request under a new token; update (PUT .../token) records the status. */
    private Reply verification(String method, String path, Map<?, ?> request) {
        if ("POST".equals(method)) {
            if (request.get("applicationId") == null || request.get("locationId") == null) {
                return connectError(400, "MISSING_REQUIRED_PARAMETER", "applicationId and locationId are required");
            }
            String token = "verf:" + UUID.randomUUID();
            verifications.put(token, new ConcurrentHashMap<>(Map.of("request", request)));
            return new Reply(200, "CHARGE".equals(request.get("intent")) && challengeUrl != null
                    ? Map.of("token", token, "notificationUrl", challengeUrl) : Map.of("token", token), null);
        }
        String token = path.substring(path.lastIndexOf('/') + 1);
        Map<String, Object> verification = verifications.get(token);
        if (verification == null) {
            return connectError(404, "NOT_FOUND", "no verification " + token);
        }
        verification.put("status", request.get("status"));
        return new Reply(200, Map.of("token", token), null);
    }

    private static Reply connectError(int status, String code, String detail) {
        return new Reply(status, Map.of("errors", List.of(Map.of("category", "INVALID_REQUEST_ERROR", "code", code, "detail", detail))), null);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the SDK's URL settings here. */
    public PaymentApiServer applySettings() {
        System.setProperty("sqip.paymentUrl", url());
        System.setProperty("sqip.eventsUrl", url());
        System.setProperty("sqip.mastercardUrl", url() + "checkout");
        return this;
    }

    /** The uploaded events, each a JSON object read into maps and lists. */
    public List<Object> events() {
        return events;
    }

    /** Serves every path under prefix (the longest registered prefix wins). */
    public void route(String prefix, Route route) {
        server.createContext(prefix, exchange -> {
            try {
                byte[] in = exchange.getRequestBody().readAllBytes();
                if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                    in = new GZIPInputStream(new ByteArrayInputStream(in)).readAllBytes();
                }
                Object body = in.length == 0 ? null : json.fromJson(new String(in, StandardCharsets.UTF_8));
                Reply reply = route.handle(exchange.getRequestMethod(), exchange.getRequestURI(), body);
                if (reply.location() != null) exchange.getResponseHeaders().set("Location", reply.location());
                byte[] out = json.toJson(reply.json()).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(reply.status(), out.length);
                exchange.getResponseBody().write(out);
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
    }

    /** The wallet page: the buyer pays with the wallet's card, and goes back with a token and verifier. */
    private Reply checkout(Map<String, String> query) {
        String cartId = query.get("cartId");
        if (cartId == null || query.get("checkoutId") == null || query.get("amount") == null) {
            return error(400, "BAD_REQUEST", "checkoutId, cartId and amount are required");
        }
        String token = UUID.randomUUID().toString(), verifier = UUID.randomUUID().toString();
        checkouts.put(token, new String[] {verifier, cartId});
        return new Reply(302, Map.of(), "https://pay.squareupsandbox.com/mp/return?mpstatus=success&oauth_token="
                + token + "&oauth_verifier=" + verifier);
    }

    /** A nonce from a checkout's token and verifier, once, for the cart it was made for. */
    private Reply cardNonce(Map<?, ?> request) throws Exception {
        String[] checkout = request.get("oauthToken") == null ? null : checkouts.get(request.get("oauthToken"));
        if (request.get("clientId") == null || checkout == null) {
            return error(400, "INVALID_TOKEN", "unknown or spent checkout token");
        }
        if (!checkout[0].equals(request.get("oauthVerifier"))) {
            return error(400, "INVALID_VERIFIER", "the verifier does not match the token");
        }
        if (!checkout[1].equals(request.get("cartId"))) {
            return error(400, "CART_MISMATCH", "the token was issued for another cart");
        }
        checkouts.remove(request.get("oauthToken"));
        byte[] hash = MessageDigest.getInstance("SHA-256")
                .digest((request.get("oauthToken") + ":" + checkout[0]).getBytes(StandardCharsets.UTF_8));
        return new Reply(200, Map.of("cardNonce", "cnon:" + HexFormat.of().formatHex(hash, 0, 12), "card", CARD), null);
    }

    public static Reply error(int status, String code, String message) {
        return new Reply(status, Map.of("code", code, "message", message), null);
    }

    public static Map<String, String> query(URI uri) {
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
