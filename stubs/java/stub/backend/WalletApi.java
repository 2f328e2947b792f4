// Stand-in for the wallet API (the app's WalletApi under https://api.example/Wallet/), the payment
// websocket (wss://api.wallet.example/Websocket/WalletQRCode?AccessToken=...) and the station till
// (POST https://api.wallet.example/Till/Pay {"QRCode","StationNo","Amount"}): payment password,
// bound credit cards, QR codes with expiry, payments pushed as make_payment and the latest unread result.
package stub.backend;

import static stub.backend.RestApi.fail;
import static stub.backend.RestApi.ok;
import static stub.backend.StandInBackend.GSON;
import static stub.backend.StandInBackend.card;
import static stub.backend.StandInBackend.json;
import static stub.backend.StandInBackend.sha256;
import static stub.backend.StandInBackend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class WalletApi {
    private final StandInBackend b;
    private final Map<Integer, List<WebSocket>> sockets = new HashMap<>();
    private final Map<String, JsonObject> qrCodes = new HashMap<>();

    WalletApi(StandInBackend backend) {
        b = backend;
    }

    MockResponse handle(RecordedRequest request, HttpUrl url, String body) {
        String path = url.encodedPath().toLowerCase();
        JsonObject in = StandInBackend.parse(body);
        if (path.equals("/till/pay")) return json(GSON.toJson(pay(str(in, "QRCode"), str(in, "StationNo"), Long.parseLong(String.valueOf(str(in, "Amount"))))));
        boolean socket = path.equals("/websocket/walletqrcode");
        JsonObject m = b.memberOfToken(socket ? url.queryParameter("AccessToken") : request.getHeader("Authorization"), false);
        if (m == null) return new MockResponse().setResponseCode(401).setBody("{\"Status\":\"Fail\",\"Message\":\"請重新登入\"}");
        if (socket) return new MockResponse().withWebSocketUpgrade(listener(m.get("Id").getAsInt()));
        String phone = m.get("PhoneNo").getAsString();
        JsonElement stored = m.get("PaymentPasswordHash");
        String password = stored == null || stored.isJsonNull() ? null : stored.getAsString();
        switch (request.getMethod() + " " + path) {
            case "POST /wallet/password/enable":
                if (password != null) return fail("已設定支付密碼");
                if (!String.valueOf(str(in, "Password")).matches("\\d{6}")) return fail("支付密碼須為6位數字");
                m.addProperty("PaymentPasswordHash", sha256(str(in, "Password")));
                return ok();
            case "POST /wallet/password/reset":
                if (password == null || !password.equals(sha256(String.valueOf(str(in, "Password"))))) return fail("支付密碼錯誤");
                if (!String.valueOf(str(in, "NewPassword")).matches("\\d{6}")) return fail("支付密碼須為6位數字");
                m.addProperty("PaymentPasswordHash", sha256(str(in, "NewPassword")));
                return ok();
            case "POST /wallet/password/auth":
                return password != null && password.equals(sha256(String.valueOf(str(in, "Password")))) ? ok() : fail("支付密碼錯誤");
            case "POST /wallet/password/forgotpassword/otp": {
                b.sendSms(phone, "wallet");
                JsonObject data = new JsonObject();
                data.addProperty("ExpiresIn", 300);
                return ok(data);
            }
            case "POST /wallet/password/forgotpassword/auth":
                if (!b.checkSms(phone, "wallet", str(in, "VerifyCode"), true)) return fail("您的驗證碼輸入錯誤，請重新再試。");
                m.addProperty("PaymentPasswordForgotVerified", true);
                return ok();
            case "POST /wallet/password/forgotpassword/newpassword":
                if (!m.has("PaymentPasswordForgotVerified")) return fail("請先完成簡訊驗證");
                if (!String.valueOf(str(in, "NewPassword")).matches("\\d{6}")) return fail("支付密碼須為6位數字");
                m.remove("PaymentPasswordForgotVerified");
                m.addProperty("PaymentPasswordHash", sha256(str(in, "NewPassword")));
                return ok();
            case "POST /wallet/creditcardcoupon": return bind(m, in, request.getHeader("X-DEVICE-ID"));
            case "DELETE /wallet/creditcard": {
                JsonArray cards = m.getAsJsonArray("CreditCards");
                String id = url.queryParameter("CreditCardId");
                boolean removed = false;
                for (int i = cards.size() - 1; i >= 0; i--) {
                    JsonObject c = cards.get(i).getAsJsonObject();
                    if (id == null ? "L".equals(c.get("CardType").getAsString()) : c.get("Identity").getAsString().equals(id)) {
                        cards.remove(i);
                        removed = true;
                        if (c.get("IsDefault").getAsBoolean()) setDefault(m, c.get("CardType").getAsString(), null);
                    }
                }
                return removed ? ok() : fail("查無此信用卡");
            }
            case "POST /wallet/qrcode": return qrCode(m, in);
            case "GET /wallet/latestunreadpaymentmessage": {
                JsonElement unread = m.has("UnreadPayment") ? m.remove("UnreadPayment") : JsonNull.INSTANCE;
                return ok(unread);
            }
            default:
        }
        if (request.getMethod().equals("PUT") && path.matches("/wallet/creditcard/\\d+/default")) {
            String id = path.split("/")[3];
            for (JsonElement e : m.getAsJsonArray("CreditCards")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("Identity").getAsString().equals(id)) {
                    setDefault(m, c.get("CardType").getAsString(), id);
                    return ok();
                }
            }
            return fail("查無此信用卡");
        }
        return new MockResponse().setResponseCode(404).setBody("{\"Status\":\"Fail\",\"Message\":\"Not Found\"}");
    }

    /** Marks card {@code id} (or, when null, the first of that type) the default of its type. */
    private static void setDefault(JsonObject m, String type, String id) {
        boolean first = true;
        for (JsonElement e : m.getAsJsonArray("CreditCards")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("CardType").getAsString().equals(type)) continue;
            c.addProperty("IsDefault", id == null ? first : c.get("Identity").getAsString().equals(id));
            first = false;
        }
    }

    /** Binds the card the 3-D Secure gateway verified (by its one-time CardToken) to a member card. */
    private MockResponse bind(JsonObject m, JsonObject in, String deviceId) {
        JsonObject verified = b.pages.takeCardToken(str(in, "CardToken"), m);
        JsonObject memberCard = card(m, String.valueOf(str(in, "MemberCardNo")));
        if (verified == null || !verified.get("creditCardNo").getAsString().equals(str(in, "CardNumber"))) return fail("信用卡驗證已失效，請重新綁定");
        if (memberCard == null || !memberCard.get("CardType").getAsString().equals(str(in, "MemberCardType"))) return fail("查無此會員卡");
        String type = memberCard.get("CardType").getAsString();
        JsonArray cards = m.getAsJsonArray("CreditCards");
        boolean first = true;
        for (int i = cards.size() - 1; i >= 0; i--) {
            if (!cards.get(i).getAsJsonObject().get("CardType").getAsString().equals(type)) continue;
            if (type.equals("L")) cards.remove(i);
            else first = false;
        }
        String digits = verified.get("creditCardNo").getAsString();
        JsonObject card = new JsonObject();
        card.addProperty("Identity", b.nextId("creditCard", 10));
        card.addProperty("Id", digits);
        // A co-brand card shows the bank's card art (its number is drawn in white over it); a normal card draws its own face.
        if (type.equals("L")) card.addProperty("ImageUrl", "https://media.example/AppImage/cobrand.png");
        else card.add("ImageUrl", JsonNull.INSTANCE);
        card.addProperty("Bank", str(in, "BankName") != null ? str(in, "BankName") : verified.get("bankName").getAsString());
        card.addProperty("Name", verified.get("cardOrgName").getAsString());
        card.add("CardOrg", verified.get("cardOrg"));
        card.addProperty("CardType", type);
        card.addProperty("IsDefault", first);
        card.addProperty("DeviceId", String.valueOf(deviceId));
        cards.add(card);
        return ok();
    }

    private MockResponse qrCode(JsonObject m, JsonObject in) {
        JsonObject memberCard = card(m, String.valueOf(str(in, "CardNo")));
        JsonObject creditCard = null;
        for (JsonElement e : m.getAsJsonArray("CreditCards")) if (e.getAsJsonObject().get("Identity").getAsString().equals(str(in, "CreditCardId"))) creditCard = e.getAsJsonObject();
        if (m.get("PaymentPasswordHash").isJsonNull()) return fail("請先設定支付密碼");
        if (memberCard == null) return fail("查無此會員卡");
        // CreditCardId 0 is the refuel coupon's code, asked with no card.
        if (creditCard == null && !"0".equals(str(in, "CreditCardId"))) return fail("請先綁定信用卡");
        for (JsonObject old : qrCodes.values()) if (old.get("MemberId").equals(m.get("Id"))) old.addProperty("ExpiresAt", 0);
        String code = StandInBackend.randomDigits(18);
        long seconds = b.data.get("qrCodeSeconds").getAsLong();
        boolean redeem = "true".equals(str(in, "RedeemRefuelCoin"));
        JsonObject qr = new JsonObject();
        qr.add("MemberId", m.get("Id"));
        qr.add("CardNo", memberCard.get("CardNo"));
        qr.addProperty("CreditCardId", creditCard == null ? 0 : creditCard.get("Identity").getAsInt());
        qr.addProperty("Redeem", redeem);
        qr.addProperty("ExpiresAt", System.currentTimeMillis() + seconds * 1000);
        qr.addProperty("Used", false);
        qrCodes.put(code, qr);
        JsonObject data = new JsonObject();
        data.addProperty("QRCode", code);
        data.addProperty("CoinQuantity", redeem ? StandInBackend.balance(memberCard.getAsJsonArray("Points")) : 0);
        data.addProperty("ExpiresIn", seconds);
        return ok(data);
    }

    /**
     * The till's part: pays {@code amount} at station {@code stationNo} with a scanned QR code. The
     * result goes to the code's owner as the latest unread payment and over every open websocket.
     */
    JsonObject pay(String code, String stationNo, long amount) {
        JsonObject qr = code == null ? null : qrCodes.get(code);
        JsonObject result = new JsonObject();
        result.addProperty("success", false);
        result.addProperty("station_no", stationNo);
        result.add("receipt_no", JsonNull.INSTANCE);
        result.add("trans_no", JsonNull.INSTANCE);
        result.add("error_code", JsonNull.INSTANCE);
        if (qr == null) {
            result.addProperty("error_code", "unknown");
            return result;
        }
        JsonObject m = b.memberById(qr.get("MemberId").getAsInt());
        JsonObject station = null;
        for (JsonElement e : b.data.getAsJsonArray("stations")) if (e.getAsJsonObject().get("LocationNo").getAsString().equals(stationNo)) station = e.getAsJsonObject();
        if (qr.get("Used").getAsBoolean()) result.addProperty("error_code", "qrcode_reused");
        else if (qr.get("ExpiresAt").getAsLong() < System.currentTimeMillis()) result.addProperty("error_code", "qrcode_expired");
        else if (station == null || amount <= 0) result.addProperty("error_code", "transaction_failed");
        else {
            qr.addProperty("Used", true);
            JsonObject card = card(m, qr.get("CardNo").getAsString());
            JsonArray coins = card.getAsJsonArray("Points");
            long redeemed = qr.get("Redeem").getAsBoolean() ? Math.min(amount, StandInBackend.balance(coins)) : 0;
            String receiptNo = stationNo + StandInBackend.today() + String.format("%03d", b.nextId("receipt", 1) % 1000);
            if (redeemed > 0) {
                StandInBackend.deduct(coins, redeemed);
                StandInBackend.addTransaction(card, station.get("LocationName").getAsString(), "加油幣折抵", true, -redeemed, amount);
            }
            double price = b.data.getAsJsonObject("oilPrice").get("Price95").getAsDouble();
            JsonObject receipt = new JsonObject();
            receipt.addProperty("RCPNO", receiptNo);
            receipt.addProperty("SALETYPE", "1");
            receipt.add("STTNCODE", station.get("LocationNo"));
            receipt.add("STTNNAME", station.get("LocationName"));
            receipt.addProperty("SALEDAT", StandInBackend.today());
            receipt.addProperty("PRODNUMB", "95");
            receipt.addProperty("PRODNAME", "95無鉛汽油");
            receipt.addProperty("PRODPRICE", String.valueOf(price));
            receipt.addProperty("QTY", String.format("%.2f", amount / price));
            receipt.addProperty("AMT", String.valueOf(amount));
            receipt.addProperty("SYSTM", StandInBackend.nowTime());
            receipt.addProperty("STATUS", "有效");
            receipt.addProperty("STATUSCODE", "00");
            receipt.addProperty("INVOICENUMBER", "QR" + StandInBackend.randomDigits(8));
            receipt.addProperty("RANDOMNUMBER", StandInBackend.randomDigits(4));
            receipt.addProperty("PAYTYPENAME", "信用卡");
            card.getAsJsonArray("Receipts").add(receipt);
            card.addProperty("TotalAmount", card.get("TotalAmount").getAsLong() + amount);
            card.addProperty("Mileage", card.get("Mileage").getAsLong() + amount);
            result.addProperty("success", true);
            result.addProperty("receipt_no", receiptNo);
            result.addProperty("trans_no", "T" + StandInBackend.randomDigits(12));
        }
        m.add("UnreadPayment", result);
        JsonObject event = new JsonObject();
        event.addProperty("event", "make_payment");
        event.add("data", result);
        for (WebSocket socket : sockets.getOrDefault(m.get("Id").getAsInt(), List.of())) socket.send(GSON.toJson(event));
        return result;
    }

    /** Whether the member's app has a payment socket open, so that a payment now reaches it. */
    boolean socketOpen(int memberId) {
        return !sockets.getOrDefault(memberId, List.of()).isEmpty();
    }

    private WebSocketListener listener(int memberId) {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (b) {
                    sockets.computeIfAbsent(memberId, id -> new ArrayList<>()).add(webSocket);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                onFailure(webSocket, null, null);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                synchronized (b) {
                    sockets.getOrDefault(memberId, new ArrayList<>()).remove(webSocket);
                }
            }
        };
    }
}
