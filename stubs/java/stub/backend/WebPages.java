// Stand-in for the web pages the app opens: the 3-D Secure card gateway
// (https://payment-gateway.example/NPCPay2/{CreditCard,CoBrandCreditCard}/index, form POST in, an element
// npcPayRet holding the AES result out), the reCAPTCHA v3 page (https://member.example/wsgateway/ReCaptcha/V3),
// the parking auto-charge partner page (https://autocharge-client.example/?OneTimeToken=...), the partner
// log-in page (https://api.example/FamilyMart/Login, reached through AskLoginAuth's TKey) and the
// app-domain info pages (https://api.example/AppAbout/..., https://www.fuel-member.example/...).
package stub.backend;

import static stub.backend.StandInBackend.GSON;
import static stub.backend.StandInBackend.html;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Serves the HTML pages the app opens in its web views, picked in handle by host and path, with
 * each form body parsed as a query string so posted fields and URL parameters read alike. The card
 * gateway checks the posted check code against one recomputed from the fields, then the member, ID
 * number and stored card. It returns the card-entry form while no card number is posted, then
 * judges the number by its Luhn sum, its expiry and the co-brand prefix list. It returns the JSON
 * result AES-encrypted with the posted timestamp as key. A passed card stores a one-time token
 * that takeCardToken hands over and removes only for the same member. newPartnerLogin and
 * issueParkingToken record keys in the maps held here, which partnerLogin and parking use up when
 * their page is opened; parking puts the member's default card, else the first, on auto-charge.
 * Any other path is looked up in the backend's pages data, with 404 when it is absent.
 */
final class WebPages {
    private static final String[] GATEWAY_FIELDS = {"mbrCardNo", "mbrCardExpiryDate", "personId", "mobileNo", "appId", "checkCode", "timestamp", "reqDate", "reqTime", "needConfirm"};
    private final StandInBackend b;
    private final Map<String, String> partnerLogins = new HashMap<>();
    private final Map<String, JsonObject> partnerTokens = new HashMap<>();
    private final Map<String, Integer> parkingTokens = new HashMap<>();
    private final Map<String, JsonObject> cardTokens = new HashMap<>();

    WebPages(StandInBackend backend) {
        b = backend;
    }

    MockResponse handle(String host, RecordedRequest request, HttpUrl url, String body) {
        HttpUrl form = HttpUrl.get("https://form/?" + body);
        String path = url.encodedPath();
        if (host.equals("payment-gateway.example") && path.matches("/NPCPay2/(CreditCard|CoBrandCreditCard)/index")) return gateway(path.contains("CoBrand"), form);
        if (host.equals("member.example") && path.equalsIgnoreCase("/wsgateway/ReCaptcha/V3")) {
            String passed = String.valueOf(b.data.get("recaptchaPasses").getAsBoolean());
            return html(page("身份認證", "<div id=\"v3Result\">" + passed + "</div><script>recaptchaToken.v3Response('" + passed + "');</script>"));
        }
        if (host.equals("autocharge-client.example")) return parking(url.queryParameter("OneTimeToken"));
        if (host.equals("api.example") && path.equals("/FamilyMart/Login")) return partnerLogin(request.getMethod().equals("POST") ? form : url);
        JsonElement text = b.data.getAsJsonObject("pages").get(path);
        return text == null ? new MockResponse().setResponseCode(404).setBody("not found") : html(page(path, "<p>" + text.getAsString() + "</p>"));
    }

    // ---- 3-D Secure gateway ---------------------------------------------------------------------

    /** First the card form; its submission (with creditCardNo) gives the encrypted result in npcPayRet. */
    private MockResponse gateway(boolean coBrand, HttpUrl form) {
        Map<String, String> f = new HashMap<>();
        for (String name : form.queryParameterNames()) f.put(name, form.queryParameter(name));
        JsonObject result = new JsonObject();
        for (String name : GATEWAY_FIELDS) if (!name.equals("timestamp") && !name.equals("needConfirm")) result.addProperty(name, f.get(name));
        JsonObject member = b.memberByPhone(String.valueOf(f.get("mobileNo")));
        String card = f.getOrDefault("creditCardNo", "").replaceAll("\\s", "");
        String expiry = f.getOrDefault("creditCardExpiryDate", "");
        String respCode = "00";
        if (!checkCode(f).equalsIgnoreCase(String.valueOf(f.get("checkCode")))) respCode = "99";
        else if (member == null || !member.get("IdNo").getAsString().equals(f.get("personId")) || StandInBackend.card(member, String.valueOf(f.get("mbrCardNo"))) == null) respCode = "98";
        else if (card.isEmpty()) return html(cardForm(f));
        else if (!luhn(card) || !notExpired(expiry)) {
            respCode = "6E";
            result.addProperty("fwReason", "05");
            result.addProperty("fwRespCode", "05");
        } else if (coBrand != b.data.getAsJsonArray("coBrandBins").contains(GSON.toJsonTree(card.substring(0, 6)))) respCode = coBrand ? "37" : "36";
        String now = java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        result.addProperty("respDate", now.substring(0, 8));
        result.addProperty("respTime", now.substring(8));
        result.addProperty("respCode", respCode);
        if (respCode.equals("00")) {
            String masked = card.substring(0, 6) + "******" + card.substring(card.length() - 4);
            String org = card.startsWith("4") ? "visa" : card.startsWith("5") ? "master" : card.startsWith("35") ? "jcb" : "";
            JsonElement bank = b.data.getAsJsonObject("cardBins").get(card.substring(0, 6));
            String token = Long.toHexString(StandInBackend.RANDOM.nextLong()) + Long.toHexString(StandInBackend.RANDOM.nextLong());
            JsonObject verified = new JsonObject();
            verified.add("MemberId", member.get("Id"));
            verified.addProperty("creditCardNo", masked);
            verified.addProperty("bankName", bank == null ? "" : bank.getAsString());
            verified.addProperty("cardOrg", org);
            verified.addProperty("cardOrgName", org.toUpperCase());
            cardTokens.put(token, verified);
            result.addProperty("creditCardNo", masked);
            result.addProperty("creditCardExpiryDate", expiry);
            result.addProperty("cardToken", token);
            result.addProperty("bankName", verified.get("bankName").getAsString());
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(String.valueOf(f.get("timestamp")).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("0000000000000000".getBytes(StandardCharsets.UTF_8)));
            String sealed = Base64.getEncoder().encodeToString(cipher.doFinal(GSON.toJson(result).getBytes(StandardCharsets.UTF_8)));
            return html(page("綁定結果", "<p>" + (respCode.equals("00") ? "信用卡驗證成功" : "信用卡驗證失敗 (" + respCode + ")") + "</p><div id=\"npcPayRet\">" + sealed + "</div>"));
        } catch (java.security.GeneralSecurityException e) {
            return html(page("綁定結果", "<p>timestamp 無效</p>"));
        }
    }

    /** The check code the app computes: last 16 hex digits of the AES of the ordered fields. */
    private static String checkCode(Map<String, String> f) {
        try {
            String text = f.get("mbrCardNo") + f.get("mbrCardExpiryDate") + f.get("personId") + f.get("mobileNo") + f.get("appId") + f.get("reqDate") + f.get("reqTime");
            String mobile = String.valueOf(f.get("mobileNo")), person = String.valueOf(f.get("personId"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(String.valueOf(f.get("timestamp")).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec((mobile.substring(Math.max(0, mobile.length() - 10)) + person.substring(Math.max(0, person.length() - 6))).getBytes(StandardCharsets.UTF_8)));
            StringBuilder hex = new StringBuilder();
            for (byte x : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", x));
            return hex.substring(hex.length() - 16);
        } catch (java.security.GeneralSecurityException | RuntimeException e) {
            return "";
        }
    }

    private static String cardForm(Map<String, String> f) {
        StringBuilder form = new StringBuilder("<form method=\"post\">");
        for (String name : GATEWAY_FIELDS) form.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"").append(f.getOrDefault(name, "")).append("\">");
        form.append("<p>信用卡卡號 <input name=\"creditCardNo\" id=\"creditCardNo\"></p><p>有效期限(MMYY) <input name=\"creditCardExpiryDate\" id=\"creditCardExpiryDate\"></p>");
        return page("信用卡驗證", form.append("<button type=\"submit\" id=\"submit\">確認</button></form>").toString());
    }

    private static boolean luhn(String digits) {
        if (!digits.matches("\\d{16}")) return false;
        int sum = 0;
        for (int i = 0; i < 16; i++) {
            int d = digits.charAt(15 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    private static boolean notExpired(String mmyy) {
        if (!mmyy.matches("(0[1-9]|1[0-2])\\d{2}")) return false;
        LocalDate lastDay = LocalDate.of(2000 + Integer.parseInt(mmyy.substring(2)), Integer.parseInt(mmyy.substring(0, 2)), 1).plusMonths(1).minusDays(1);
        return !lastDay.isBefore(LocalDate.now());
    }

    /** The one-time token the 3-D Secure gateway issued for this member, used up by the bind call. */
    JsonObject takeCardToken(String token, JsonObject member) {
        JsonObject verified = token == null ? null : cardTokens.get(token);
        if (verified == null || !verified.get("MemberId").equals(member.get("Id"))) return null;
        return cardTokens.remove(token);
    }

    // ---- partner log-in (point exchange) and parking partner ------------------------------------

    String newPartnerLogin(String deviceId) {
        String key = Long.toHexString(StandInBackend.RANDOM.nextLong());
        partnerLogins.put(key, String.valueOf(deviceId));
        return "https://api.example/FamilyMart/Login?key=" + key;
    }

    JsonObject partnerAccountOfToken(String token) {
        return token == null ? null : partnerTokens.get(token);
    }

    private MockResponse partnerLogin(HttpUrl form) {
        String key = form.queryParameter("key"), phone = form.queryParameter("phone");
        if (key == null || !partnerLogins.containsKey(key)) return html(page("會員登入", "<p>登入連結已失效</p>"));
        String error = "";
        if (phone != null) {
            for (JsonElement e : b.data.getAsJsonArray("partnerAccounts")) {
                JsonObject account = e.getAsJsonObject();
                if (!account.get("Phone").getAsString().equals(phone) || !account.get("Password").getAsString().equals(form.queryParameter("password"))) continue;
                partnerLogins.remove(key);
                String token = Long.toHexString(StandInBackend.RANDOM.nextLong());
                partnerTokens.put(token, account);
                return html(page("登入成功", "<div id=\"familyToken\">" + token + "</div><script>FMToken.familyMartResponse(document.getElementById('familyToken').textContent);</script>"));
            }
            error = "<p id=\"error\">帳號或密碼錯誤</p>";
        }
        return html(page("會員登入", error + "<form method=\"post\" action=\"/FamilyMart/Login\"><input type=\"hidden\" name=\"key\" value=\"" + key + "\">"
                + "<p>手機號碼 <input name=\"phone\" id=\"phone\"></p><p>密碼 <input type=\"password\" name=\"password\" id=\"password\"></p>"
                + "<button type=\"submit\" id=\"submit\">登入</button></form>"));
    }

    String issueParkingToken(JsonObject member, String partner) {
        String token = Long.toHexString(StandInBackend.RANDOM.nextLong());
        parkingTokens.put(partner + ":" + token, member.get("Id").getAsInt());
        return token;
    }

    /** Opening the page with a fresh one-time token sets up auto-charge on the member's default card. */
    private MockResponse parking(String token) {
        Integer memberId = token == null ? null : parkingTokens.remove("autopass:" + token);
        if (memberId == null) return html(page("Autopass", "<p>連結已失效，請重新開啟</p>"));
        JsonObject member = b.memberById(memberId), chosen = null;
        for (JsonElement e : member.getAsJsonArray("CreditCards")) if (chosen == null || (!chosen.get("IsDefault").getAsBoolean() && e.getAsJsonObject().get("IsDefault").getAsBoolean())) chosen = e.getAsJsonObject();
        if (chosen == null) return html(page("Autopass", "<p>請先綁定信用卡</p>"));
        JsonObject setup = new JsonObject();
        setup.add("CreditCardId", chosen.get("Identity"));
        setup.addProperty("Since", StandInBackend.today());
        member.add("ParkingAutoCharge", setup);
        return html(page("Autopass", "<p id=\"result\">已完成停車自動扣款設定：" + chosen.get("Id").getAsString() + "</p>"));
    }

    private static String page(String title, String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + content + "</body></html>";
    }
}
