// Stand-in for the FIDO relying-party service (https://fido.service.example/RpService, the URL NaBaseActivity gives
// Fido2RPImpl) and the qrid bookkeeping behind the app server's FIDO calls. For each qrid the app server issues, the
// SDK asks the RP for WebAuthn options (a JSON text under "data"), hands them to Play services' FIDO2 API and posts
// the authenticator's answer back (binary values in Base64url):
//   POST /RpService/register/request {"qrid"}                                        -> {"status","data":{"rp","user","challenge","pubKeyCredParams"}}
//   POST /RpService/register/result  {"packageName","id","clientDataJSON","attestationObject"}  -> {"status"}
//   POST /RpService/auth/request     {"qrid"}                                        -> {"status","data":{"rpId","challenge","allowCredentials"}}
//   POST /RpService/auth/result      {"qrid","id","clientDataJSON","authenticatorData","signature","userHandle"} -> {"status"}
// A registration is matched to its qrid by the challenge in its client data; the credential's ES256 key is read from
// the attestation's authenticator data (the options ask for no attestation, so its statement is not checked). An
// assertion is a SHA256withECDSA signature by that key over the authenticator data and the client data's SHA-256.
// Only a qrid passed here can then be confirmed through Member/*ConfirmFIDO.
package stub.backend;

import static stub.backend.StandInBackend.GSON;
import static stub.backend.StandInBackend.json;
import static stub.backend.StandInBackend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

final class FidoRelyingParty {
    private final StandInBackend b;
    private final Map<String, JsonObject> qrids = new HashMap<>();
    private final Map<String, JsonObject> credentials = new HashMap<>();
    private static final String RP_ID = "fido.service.example";
    /** The X.509 (SubjectPublicKeyInfo) head of an uncompressed EC P-256 key; the COSE key's x and y follow. */
    private static final byte[] P256_KEY_PREFIX = java.util.HexFormat.of().parseHex("3059301306072a8648ce3d020106082a8648ce3d03010703420004");

    FidoRelyingParty(StandInBackend backend) {
        b = backend;
    }

    /** A new qrid for this member; purpose is register, login or auth. */
    String issue(JsonObject member, String purpose) {
        String qrid = Long.toHexString(StandInBackend.RANDOM.nextLong()) + Long.toHexString(StandInBackend.RANDOM.nextLong());
        JsonObject entry = new JsonObject();
        entry.add("MemberId", member.get("Id"));
        entry.addProperty("Purpose", purpose);
        entry.addProperty("Done", false);
        qrids.put(qrid, entry);
        return qrid;
    }

    JsonObject memberOfFidoId(String fidoId) {
        for (JsonElement m : b.members()) if (m.getAsJsonObject().getAsJsonArray("FidoIds").contains(GSON.toJsonTree(fidoId))) return m.getAsJsonObject();
        return null;
    }

    /** Confirms a registration qrid the RP has seen through: the member gets a new FIDO id, or null. */
    String register(String qrid, JsonObject member) {
        if (confirm(qrid, "register", member) == null) return null;
        String fidoId = "FIDO" + b.nextId("fido", 1);
        member.getAsJsonArray("FidoIds").add(fidoId);
        JsonObject credential = credentials.remove(qrid);
        credential.addProperty("FidoId", fidoId);
        if (!member.has("FidoCredentials")) member.add("FidoCredentials", new JsonArray());
        member.getAsJsonArray("FidoCredentials").add(credential);
        return fidoId;
    }

    /** The qrid's member when the RP step of that purpose is done and the member is the expected one. */
    JsonObject confirm(String qrid, String purpose, JsonObject expected) {
        JsonObject entry = qrid == null ? null : qrids.get(qrid);
        if (entry == null || !entry.get("Purpose").getAsString().equals(purpose) || !entry.get("Done").getAsBoolean()) return null;
        JsonObject member = b.memberById(entry.get("MemberId").getAsInt());
        if (expected != null && member != expected) return null;
        qrids.remove(qrid);
        return member;
    }

    MockResponse handle(HttpUrl url, String body) {
        JsonObject in = StandInBackend.parse(body);
        JsonObject out = new JsonObject();
        out.addProperty("status", "ok");
        try {
            switch (url.encodedPath()) {
                case "/RpService/register/request": case "/RpService/auth/request": {
                    JsonObject entry = qrids.get(str(in, "qrid"));
                    if (entry == null) return failed("unknown qrid");
                    boolean register = entry.get("Purpose").getAsString().equals("register");
                    if (register != url.encodedPath().contains("register")) return failed("qrid is for " + entry.get("Purpose").getAsString());
                    JsonObject member = b.memberById(entry.get("MemberId").getAsInt());
                    byte[] challenge = new byte[32];
                    StandInBackend.RANDOM.nextBytes(challenge);
                    entry.addProperty("Challenge", base64(challenge));
                    JsonObject options = new JsonObject();
                    options.add("challenge", entry.get("Challenge"));
                    if (register) {
                        JsonObject rp = new JsonObject(), user = new JsonObject(), es256 = new JsonObject();
                        rp.addProperty("id", RP_ID);
                        rp.addProperty("name", "會員APP");
                        user.addProperty("id", base64(member.get("Id").getAsString().getBytes(StandardCharsets.UTF_8)));
                        user.add("name", member.get("PhoneNo"));
                        user.add("displayName", member.get("Name"));
                        es256.addProperty("type", "public-key");
                        es256.addProperty("alg", -7);
                        JsonArray parameters = new JsonArray();
                        parameters.add(es256);
                        options.add("rp", rp);
                        options.add("user", user);
                        options.add("pubKeyCredParams", parameters);
                    } else {
                        JsonArray allowed = new JsonArray();
                        for (JsonElement c : credentialsOf(member)) {
                            JsonObject descriptor = new JsonObject();
                            descriptor.addProperty("type", "public-key");
                            descriptor.add("id", c.getAsJsonObject().get("CredentialId"));
                            allowed.add(descriptor);
                        }
                        options.addProperty("rpId", RP_ID);
                        options.add("allowCredentials", allowed);
                    }
                    out.addProperty("data", GSON.toJson(options));
                    return json(GSON.toJson(out));
                }
                case "/RpService/register/result": {
                    JsonObject clientData = clientData(in);
                    String qrid = null;
                    for (Map.Entry<String, JsonObject> e : qrids.entrySet()) {
                        if (e.getValue().get("Purpose").getAsString().equals("register") && answers(e.getValue(), clientData, "webauthn.create")) qrid = e.getKey();
                    }
                    if (qrid == null) return failed("no challenge for this client data");
                    Map<?, ?> attestation = (Map<?, ?>) cbor(ByteBuffer.wrap(decode(str(in, "attestationObject"))));
                    ByteBuffer authData = ByteBuffer.wrap((byte[]) attestation.get("authData"));
                    authData.position(32 + 1 + 4 + 16); // rpIdHash, flags, signCount, aaguid
                    byte[] credentialId = new byte[authData.getShort() & 0xffff];
                    authData.get(credentialId);
                    Map<?, ?> coseKey = (Map<?, ?>) cbor(authData);
                    JsonObject credential = new JsonObject();
                    credential.addProperty("CredentialId", base64(credentialId));
                    credential.addProperty("PublicKey", base64(concat(P256_KEY_PREFIX, (byte[]) coseKey.get(-2L), (byte[]) coseKey.get(-3L))));
                    credentials.put(qrid, credential);
                    done(qrids.get(qrid));
                    return json(GSON.toJson(out));
                }
                case "/RpService/auth/result": {
                    JsonObject entry = qrids.get(str(in, "qrid"));
                    if (entry == null || entry.get("Purpose").getAsString().equals("register") || !answers(entry, clientData(in), "webauthn.get")) return failed("no challenge for this qrid");
                    String publicKey = null;
                    for (JsonElement c : credentialsOf(b.memberById(entry.get("MemberId").getAsInt()))) {
                        if (c.getAsJsonObject().get("CredentialId").getAsString().equals(str(in, "id"))) publicKey = c.getAsJsonObject().get("PublicKey").getAsString();
                    }
                    if (publicKey == null || !verify(publicKey, decode(str(in, "authenticatorData")), decode(str(in, "clientDataJSON")), decode(str(in, "signature")))) return failed("signature not valid");
                    done(entry);
                    return json(GSON.toJson(out));
                }
                default: return failed("unknown path");
            }
        } catch (RuntimeException e) { // a field missing or not in the form WebAuthn gives it
            return failed("malformed " + e);
        }
    }

    private static JsonArray credentialsOf(JsonObject member) {
        return member.has("FidoCredentials") ? member.getAsJsonArray("FidoCredentials") : new JsonArray();
    }

    private static JsonObject clientData(JsonObject in) {
        return StandInBackend.parse(new String(decode(str(in, "clientDataJSON")), StandardCharsets.UTF_8));
    }

    /** Whether the client data is of this type and carries the challenge issued for the entry. */
    private static boolean answers(JsonObject entry, JsonObject clientData, String type) {
        return entry.has("Challenge") && type.equals(str(clientData, "type"))
                && Arrays.equals(decode(entry.get("Challenge").getAsString()), decode(String.valueOf(str(clientData, "challenge"))));
    }

    private static void done(JsonObject entry) {
        entry.remove("Challenge");
        entry.addProperty("Done", true);
    }

    private static boolean verify(String publicKey, byte[] authenticatorData, byte[] clientData, byte[] signature) {
        try {
            PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(decode(publicKey)));
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(key);
            verifier.update(authenticatorData);
            verifier.update(MessageDigest.getInstance("SHA-256").digest(clientData));
            return verifier.verify(signature);
        } catch (java.security.GeneralSecurityException e) {
            return false;
        }
    }

    /** One CBOR item, of the kinds an attestation object holds (integers, byte and text strings, arrays, maps). */
    private static Object cbor(ByteBuffer in) {
        int initial = in.get() & 0xff, major = initial >> 5, info = initial & 31;
        long n = info < 24 ? info : info == 24 ? in.get() & 0xff : info == 25 ? in.getShort() & 0xffff : info == 26 ? in.getInt() & 0xffffffffL : in.getLong();
        switch (major) {
            case 0: return n;
            case 1: return -1 - n;
            case 2: case 3: {
                byte[] bytes = new byte[(int) n];
                in.get(bytes);
                return major == 2 ? bytes : new String(bytes, StandardCharsets.UTF_8);
            }
            case 4: {
                List<Object> items = new ArrayList<>();
                for (long i = 0; i < n; i++) items.add(cbor(in));
                return items;
            }
            case 5: {
                Map<Object, Object> entries = new HashMap<>();
                for (long i = 0; i < n; i++) entries.put(cbor(in), cbor(in));
                return entries;
            }
            case 6: return cbor(in);
            default: return null;
        }
    }

    private static byte[] concat(byte[]... parts) {
        ByteBuffer joined = ByteBuffer.allocate(Arrays.stream(parts).mapToInt(p -> p.length).sum());
        for (byte[] p : parts) joined.put(p);
        return joined.array();
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static byte[] decode(String base64) {
        return Base64.getUrlDecoder().decode(base64.trim().replace('+', '-').replace('/', '_').replace("=", ""));
    }

    private static MockResponse failed(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "failed");
        out.addProperty("message", message);
        return json(GSON.toJson(out)).setResponseCode(400);
    }
}
