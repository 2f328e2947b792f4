// Stand-in for every server the app calls (main REST API, wallet API, partner API, SOAP services,
// payment websocket, Firebase Realtime Database over REST, web pages, FIDO relying party, image host)
// and for the SMS gateway. One TLS server on 127.0.0.1:443 answers all the `.example` host names (see
// stubs/hosts); the member state lives here, seeded from stubs/seed.json.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public class StandInBackend extends okhttp3.mockwebserver.Dispatcher {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    public static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    public static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HHmmss");
    public static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final SecureRandom RANDOM = new SecureRandom();
    /** The bonus ids the app reads (CardPointType) for refuel coins and for points. */
    static final String COIN_BONUS_ID = "3200000032", POINT_BONUS_ID = "3100000001";

    /** The seed file's tree, changed in place by every call: members, products, stations, ... */
    public final JsonObject data;
    final Path dir;
    /** The one plain picture served for every image path: stubs/placeholder.png, dark enough for a card face's white text. */
    final byte[] placeholder;
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, Map<String, String[]>> smsCodes = new HashMap<>();
    final Map<String, String> latestSms = new HashMap<>();
    final RestApi rest = new RestApi(this);
    final WalletApi wallet = new WalletApi(this);
    final SoapService soap = new SoapService(this);
    final WebPages pages = new WebPages(this);
    final FidoRelyingParty fido = new FidoRelyingParty(this);
    private MockWebServer server;

    public StandInBackend(Path dir) throws IOException {
        this.dir = dir;
        data = JsonParser.parseString(Files.readString(dir.resolve("seed.json"))).getAsJsonObject();
        placeholder = Files.readAllBytes(dir.resolve("placeholder.png"));
    }

    public static void main(String[] args) throws Exception {
        StandInBackend backend = new StandInBackend(Path.of(args.length > 0 ? args[0] : "stubs"));
        backend.start(443);
        System.out.println("stand-in backend on https://" + backend.server.getHostName() + ":" + backend.server.getPort());
    }

    /** Listens on the address stubs/hosts gives its hosts, with a server certificate for every host there, signed by stubs/ca.pem. */
    public void start(int port) throws IOException {
        HeldCertificate ca = HeldCertificate.decode(Files.readString(dir.resolve("ca.pem")) + Files.readString(dir.resolve("ca-key.pem")));
        HeldCertificate.Builder cert = new HeldCertificate.Builder().commonName("stand-in backend").signedBy(ca).ecdsa256();
        String address = null;
        for (String line : Files.readAllLines(dir.resolve("hosts"))) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length < 2 || parts[0].startsWith("#")) continue;
            if (address == null) address = parts[0];
            for (int i = 1; i < parts.length; i++) cert.addSubjectAlternativeName(parts[i]);
        }
        HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(cert.build(), ca.certificate()).build();
        server = new MockWebServer();
        server.useHttps(tls.sslSocketFactory(), false);
        server.setProtocols(List.of(Protocol.HTTP_1_1));
        server.setDispatcher(this);
        server.start(InetAddress.getByName(address), port);
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String host = String.valueOf(request.getHeader("Host")).replaceFirst(":\\d+$", "");
        HttpUrl url = HttpUrl.get("https://" + host + request.getPath());
        String body = request.getBody().readUtf8();
        synchronized (this) {
            try {
                if (url.encodedPath().matches("/AppImage/.+\\.png")) return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(placeholder));
                switch (host) {
                    case "api.example":
                        if (url.encodedPath().startsWith("/Wallet/")) return wallet.handle(request, url, body);
                        if (url.encodedPath().matches("/(FamilyMart|AppAbout)/.*")) return pages.handle(host, request, url, body);
                        return rest.handle(request, url, body);
                    case "api.wallet.example": return wallet.handle(request, url, body);
                    case "soap-api.example": case "soap-gateway.example": return soap.handle(request, url, body);
                    case "fido.service.example": return fido.handle(url, body);
                    default:
                        if (host.endsWith("firebaseio.example")) return realtimeDatabase(url);
                        return pages.handle(host, request, url, body);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
            }
        }
    }

    /** Firebase Realtime Database REST read: GET /a/b/c.json gives the node's JSON, or null when absent. */
    MockResponse realtimeDatabase(HttpUrl url) {
        JsonElement node = data.get("rtdb");
        for (String segment : url.encodedPath().replaceFirst("\\.json$", "").split("/")) {
            if (segment.isEmpty()) continue;
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(segment) : null;
        }
        return json(node == null ? "null" : GSON.toJson(node));
    }

    /** The till's part, as POST https://api.wallet.example/Till/Pay does: pays with a member's QR code at a station. */
    public synchronized JsonObject tillPay(String qrCode, String stationNo, long amount) {
        return wallet.pay(qrCode, stationNo, amount);
    }

    /** Whether the member with that phone has the app's payment socket open. */
    public synchronized boolean socketOpen(String phone) {
        return wallet.socketOpen(memberByPhone(phone).get("Id").getAsInt());
    }

    // ---- members, cards, tokens ------------------------------------------------------------

    public JsonArray members() {
        return data.getAsJsonArray("members");
    }

    public JsonObject memberByPhone(String phone) {
        for (JsonElement m : members()) if (m.getAsJsonObject().get("PhoneNo").getAsString().equals(phone)) return m.getAsJsonObject();
        return null;
    }

    public JsonObject memberById(int id) {
        for (JsonElement m : members()) if (m.getAsJsonObject().get("Id").getAsInt() == id) return m.getAsJsonObject();
        return null;
    }

    /** The member's card with that number, or null. */
    public static JsonObject card(JsonObject member, String cardNo) {
        for (JsonElement c : member.getAsJsonArray("Cards")) if (c.getAsJsonObject().get("CardNo").getAsString().equals(cardNo)) return c.getAsJsonObject();
        return null;
    }

    /** Owner of a card number among all members, or null. */
    public JsonObject cardOwner(String cardNo) {
        for (JsonElement m : members()) if (card(m.getAsJsonObject(), cardNo) != null) return m.getAsJsonObject();
        return null;
    }

    public String issueToken(JsonObject member, boolean temporary) {
        String token = randomDigits(8) + Long.toHexString(RANDOM.nextLong());
        JsonObject entry = new JsonObject();
        entry.addProperty("MemberId", member.get("Id").getAsInt());
        entry.addProperty("Temporary", temporary);
        tokens.put(token, entry);
        return token;
    }

    /** The member a token was issued to; a temporary token counts only where {@code temporaryAllowed}. */
    public JsonObject memberOfToken(String token, boolean temporaryAllowed) {
        JsonObject entry = token == null ? null : tokens.get(token.replaceFirst("^Bearer ", "").trim());
        if (entry == null || (entry.get("Temporary").getAsBoolean() && !temporaryAllowed)) return null;
        return memberById(entry.get("MemberId").getAsInt());
    }

    /** Next number of a series (tickets, members, credit cards, receipts), from {@code first} up. */
    public int nextId(String series, int first) {
        JsonObject counters = data.has("counters") ? data.getAsJsonObject("counters") : new JsonObject();
        int next = counters.has(series) ? counters.get(series).getAsInt() + 1 : first;
        counters.addProperty(series, next);
        data.add("counters", counters);
        return next;
    }

    // ---- SMS gateway --------------------------------------------------------------------------

    /** Sends (logs) a fresh 6-digit code for this phone and purpose, valid for 300 seconds. */
    public String sendSms(String phone, String purpose) {
        String code = randomDigits(6);
        smsCodes.computeIfAbsent(phone, p -> new HashMap<>())
                .put(purpose, new String[]{code, String.valueOf(System.currentTimeMillis() + 300_000)});
        latestSms.put(phone, code);
        System.out.println("[SMS gateway] to " + phone + " (" + purpose + "): verify code " + code);
        return code;
    }

    /** The latest code sent to a phone, as the member would read it from the SMS. */
    public synchronized String latestSmsCode(String phone) {
        return latestSms.get(phone);
    }

    public boolean checkSms(String phone, String purpose, String code, boolean consume) {
        String[] sent = smsCodes.getOrDefault(phone, Map.of()).get(purpose);
        boolean valid = sent != null && sent[0].equals(code) && Long.parseLong(sent[1]) > System.currentTimeMillis();
        if (valid && consume) smsCodes.get(phone).remove(purpose);
        return valid;
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** A body value by key, the key matched ignoring case; null when absent or JSON null. */
    public static String str(JsonObject body, String key) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) return e.getValue().getAsString();
        }
        return null;
    }

    public static JsonObject parse(String body) {
        JsonElement element = body.isBlank() ? null : JsonParser.parseString(body);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    public static MockResponse json(String text) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(text);
    }

    public static MockResponse html(String text) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(text);
    }

    public static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String randomDigits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) digits.append(RANDOM.nextInt(10));
        return digits.toString();
    }

    public static String today() {
        return LocalDate.now().format(YMD);
    }

    public static String nowTime() {
        return LocalDateTime.now().format(HMS);
    }

    /** Sum of the batches still valid today: a card's one figure, its points and its refuel coins alike (MemberCards' TotalPoint). */
    public static long balance(JsonArray batches) {
        long total = 0;
        for (JsonElement b : batches) if (b.getAsJsonObject().get("ENDDATE").getAsString().compareTo(today()) >= 0) total += b.getAsJsonObject().get("BONUSQTY").getAsLong();
        return total;
    }

    /** Takes {@code amount} from the valid batches, earliest expiry first; false (nothing taken) when short. */
    public static boolean deduct(JsonArray batches, long amount) {
        if (balance(batches) < amount) return false;
        List<JsonObject> valid = new ArrayList<>();
        for (JsonElement b : batches) if (b.getAsJsonObject().get("ENDDATE").getAsString().compareTo(today()) >= 0) valid.add(b.getAsJsonObject());
        valid.sort((a, b) -> a.get("ENDDATE").getAsString().compareTo(b.get("ENDDATE").getAsString()));
        for (JsonObject batch : valid) {
            long take = Math.min(amount, batch.get("BONUSQTY").getAsLong());
            batch.addProperty("BONUSQTY", batch.get("BONUSQTY").getAsLong() - take);
            amount -= take;
        }
        return true;
    }

    /** Records a movement of a card's refuel coins ({@code coins}) or points, read back by the SOAP QryTransData call. */
    public static void addTransaction(JsonObject card, String merchant, String codeName, boolean coins, long qty, long amount) {
        JsonObject detail = new JsonObject();
        detail.addProperty("TXNCODE", qty < 0 ? "D" : "C");
        detail.addProperty("TXNCODENAME", codeName);
        detail.addProperty("BONUSID", coins ? COIN_BONUS_ID : POINT_BONUS_ID);
        detail.addProperty("BONUSNAME", coins ? "加油幣" : "大利點");
        detail.addProperty("BONUSQTY", String.valueOf(qty));
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject txn = new JsonObject();
        for (String key : new String[]{"POSDATE", "TERMDATE", "TXNDATE"}) txn.addProperty(key, today());
        for (String key : new String[]{"POSTIME", "TERMTIME", "TXNTIME"}) txn.addProperty(key, nowTime());
        txn.addProperty("MERCHNAME", merchant);
        txn.addProperty("MERCHID", "APP");
        txn.addProperty("PROCCODENAME", codeName);
        txn.addProperty("TXNAMT", String.valueOf(amount));
        txn.add("TXNDTLAREA", details);
        card.getAsJsonArray("Transactions").add(txn);
    }
}
