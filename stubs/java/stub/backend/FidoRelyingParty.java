// Stand-in for the FIDO relying-party service (https://fido.service.example/RpService) and the qrid
// bookkeeping behind the app server's FIDO calls. For each qrid the app server issues, the client first
// asks the RP for a challenge, then posts the credential's signature over it (JSON, keys and signatures
// in Base64 or Base64url):
//   POST /RpService/register/options     {"qrid"}                                   -> {"status","challenge","rp","user"}
//   POST /RpService/register/result      {"qrid","credentialId","publicKey","signature"} -> {"status"}
//   POST /RpService/authenticate/options {"qrid"}                                   -> {"status","challenge","allowCredentials"}
//   POST /RpService/authenticate/result  {"qrid","credentialId","signature"}        -> {"status"}
// publicKey is an X.509 (SubjectPublicKeyInfo) EC P-256 key; signature is SHA256withECDSA over the
// challenge bytes. Only a qrid passed here can then be confirmed through Member/*ConfirmFIDO.
package stub.backend;

import static stub.backend.StandInBackend.GSON;
import static stub.backend.StandInBackend.json;
import static stub.backend.StandInBackend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

final class FidoRelyingParty {
    private final StandInBackend b;
    private final Map<String, JsonObject> qrids = new HashMap<>();
    private final Map<String, JsonObject> credentials = new HashMap<>();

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
        String qrid = str(in, "qrid");
        JsonObject entry = qrid == null ? null : qrids.get(qrid);
        if (entry == null) return failed("unknown qrid");
        JsonObject member = b.memberById(entry.get("MemberId").getAsInt());
        boolean register = entry.get("Purpose").getAsString().equals("register");
        JsonObject out = new JsonObject();
        out.addProperty("status", "ok");
        switch (url.encodedPath()) {
            case "/RpService/register/options": case "/RpService/authenticate/options": {
                if (register != url.encodedPath().contains("register")) return failed("qrid is for " + entry.get("Purpose").getAsString());
                byte[] challenge = new byte[32];
                StandInBackend.RANDOM.nextBytes(challenge);
                entry.addProperty("Challenge", Base64.getUrlEncoder().withoutPadding().encodeToString(challenge));
                out.add("challenge", entry.get("Challenge"));
                if (register) {
                    JsonObject rp = new JsonObject(), user = new JsonObject();
                    rp.addProperty("id", "fido.service.example");
                    rp.addProperty("name", "會員APP");
                    user.addProperty("id", member.get("Id").getAsString());
                    user.add("name", member.get("PhoneNo"));
                    user.add("displayName", member.get("Name"));
                    out.add("rp", rp);
                    out.add("user", user);
                } else {
                    JsonArray allowed = new JsonArray();
                    for (JsonElement c : member.has("FidoCredentials") ? member.getAsJsonArray("FidoCredentials") : new JsonArray()) allowed.add(c.getAsJsonObject().get("CredentialId"));
                    out.add("allowCredentials", allowed);
                }
                return json(GSON.toJson(out));
            }
            case "/RpService/register/result": case "/RpService/authenticate/result": {
                if (!entry.has("Challenge") || register != url.encodedPath().contains("register")) return failed("no challenge for this qrid");
                String publicKey = register ? str(in, "publicKey") : null;
                for (JsonElement c : member.has("FidoCredentials") && !register ? member.getAsJsonArray("FidoCredentials") : new JsonArray()) {
                    if (c.getAsJsonObject().get("CredentialId").getAsString().equals(str(in, "credentialId"))) publicKey = c.getAsJsonObject().get("PublicKey").getAsString();
                }
                if (publicKey == null || !verify(publicKey, entry.get("Challenge").getAsString(), String.valueOf(str(in, "signature")))) return failed("signature not valid");
                if (register) {
                    JsonObject credential = new JsonObject();
                    credential.addProperty("CredentialId", str(in, "credentialId"));
                    credential.addProperty("PublicKey", publicKey);
                    credentials.put(qrid, credential);
                }
                entry.remove("Challenge");
                entry.addProperty("Done", true);
                return json(GSON.toJson(out));
            }
            default: return failed("unknown path");
        }
    }

    private static boolean verify(String publicKey, String challenge, String signature) {
        try {
            PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(decode(publicKey)));
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(key);
            verifier.update(decode(challenge));
            return verifier.verify(decode(signature));
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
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
