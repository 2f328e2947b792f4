// Stand-in for the main REST API (the app's AppApi, https://api.example/) and the partner API
// (FamilyMartApi AskLoginAuth): accounts, verify codes, member data, cards, points, coupons, tickets,
// store, notifications, stations, settings and the FIDO qrid calls, all worked out of the backend's state.
package stub.backend;

import static stub.backend.StandInBackend.GSON;
import static stub.backend.StandInBackend.ISO;
import static stub.backend.StandInBackend.balance;
import static stub.backend.StandInBackend.card;
import static stub.backend.StandInBackend.json;
import static stub.backend.StandInBackend.str;
import static stub.backend.StandInBackend.today;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class RestApi {
    private final StandInBackend b;

    RestApi(StandInBackend backend) {
        b = backend;
    }

    MockResponse handle(RecordedRequest request, HttpUrl url, String body) {
        String path = url.encodedPath().substring(1).toLowerCase();
        JsonObject in = StandInBackend.parse(body);
        JsonObject m = b.memberOfToken(request.getHeader("Authorization"), path.equals("member/resetpasswordhash"));
        switch (path) {
            case "member/loginhash": return login(in);
            case "member/registercouponhash": return register(in);
            case "member/verifyphone": {
                String phone = str(in, "phoneNo");
                if (phone == null || !phone.matches("09\\d{8}")) return fail("請填入正確格式手機號碼");
                if (b.memberByPhone(phone) != null) return fail("此手機號碼已註冊");
                b.sendSms(phone, "signup");
                JsonObject data = new JsonObject();
                data.addProperty("RetCode", "00");
                data.addProperty("VerifyCode", "");
                return ok(data);
            }
            case "member/verifycode":
                return b.checkSms(str(in, "phoneNo"), "signup", str(in, "verifyCode"), false) ? ok() : fail("您的驗證碼輸入錯誤，請重新再試。");
            case "member/forgetpassword": {
                JsonObject member = b.memberByPhone(String.valueOf(str(in, "accountNo")));
                String idNo = String.valueOf(str(in, "idNo")).replaceFirst("^ID", "");
                if (member == null || !member.get("IdNo").getAsString().equalsIgnoreCase(idNo)) return fail("查無此會員資料");
                b.sendSms(member.get("PhoneNo").getAsString(), "forget");
                return ok();
            }
            case "member/repasswordverifycode": {
                JsonObject member = b.memberByPhone(String.valueOf(str(in, "accountNo")));
                if (member == null || !b.checkSms(member.get("PhoneNo").getAsString(), "forget", str(in, "verifyCode"), true)) return fail("您的驗證碼輸入錯誤，請重新再試。");
                JsonObject data = new JsonObject();
                data.addProperty("AccessToken", b.issueToken(member, true));
                return ok(data);
            }
            case "member/loginrequestfido": {
                JsonObject member = b.fido.memberOfFidoId(str(in, "id"));
                return member == null ? fail("FIDO未啟用") : ok(qrid(b.fido.issue(member, "login")));
            }
            case "member/loginconfirmfido": {
                JsonObject member = b.fido.confirm(str(in, "qrid"), "login", b.fido.memberOfFidoId(str(in, "id")));
                return member == null ? fail("FIDO驗證失敗") : ok(session(member));
            }
            case "system/checkmaintain": return ok(b.data.get("maintenance"));
            case "price/currentprice": {
                JsonObject data = new JsonObject();
                data.add("OliPrice", b.data.get("oilPrice"));
                return ok(data);
            }
            case "location/county": return ok(wrap("Counties", b.data.get("counties")));
            case "location/city": {
                JsonArray cities = new JsonArray();
                for (JsonElement c : b.data.getAsJsonArray("cities")) if (c.getAsJsonObject().get("CountyId").getAsString().equals(url.queryParameter("CountyId"))) cities.add(c);
                return ok(wrap("Cities", cities));
            }
            case "location/nearstations": case "location/querystations": return ok(wrap("LocationStationses", stations(url, m)));
            case "store/prodtypelist": return ok(wrap("ProductTypes", b.data.get("productTypes")));
            case "store/prodcatlist": return ok(wrap("ProductCats", b.data.get("productCats")));
            case "store/prodlist": {
                JsonArray products = new JsonArray();
                for (JsonElement p : b.data.getAsJsonArray("products")) {
                    JsonObject product = p.getAsJsonObject();
                    String cat = url.queryParameter("ProdCatNo");
                    if (product.get("PublishStatus").getAsBoolean() && within(product) && (cat == null || cat.equals(product.get("ProdCatNo").getAsString()))) products.add(product);
                }
                return ok(wrap("Products", products));
            }
            case "activity/news": return ok(offers("News"));
            case "activity/gasoffers": return ok(offers("GasOffers"));
            case "activity/invactlist": return ok(offers(b.data.getAsJsonArray("missions")));
            case "setup/useropinion": {
                JsonArray feedback = b.data.has("Feedback") ? b.data.getAsJsonArray("Feedback") : new JsonArray();
                if (str(in, "Description") == null || str(in, "Description").isBlank()) return fail("請填寫意見內容");
                feedback.add(in);
                b.data.add("Feedback", feedback);
                return ok();
            }
            case "bootstrap": return ok(bootstrap(m, request.getHeader("X-DEVICE-ID")));
            case "api/memberprivategate/askloginauth": {
                JsonObject out = new JsonObject();
                out.addProperty("Status", "Success");
                out.addProperty("Message", "");
                out.addProperty("Result", "Y");
                out.addProperty("RtnCode", "0000");
                out.addProperty("RtnDesc", "OK");
                out.addProperty("TKey", b.pages.newPartnerLogin(str(in, "DeviceUID")));
                return json(GSON.toJson(out));
            }
            default:
        }
        if (m == null) return new MockResponse().setResponseCode(401).setBody("{\"Status\":\"Fail\",\"Message\":\"請重新登入\"}");
        return member(path, url, in, m);
    }

    private MockResponse member(String path, HttpUrl url, JsonObject in, JsonObject m) {
        String phone = m.get("PhoneNo").getAsString();
        switch (path) {
            case "member/resetpasswordhash": {
                String idNo = str(in, "idNo");
                if (idNo != null && !idNo.replaceFirst("^ID", "").equalsIgnoreCase(m.get("IdNo").getAsString())) return fail("身分證字號不符");
                m.addProperty("PasswordHash", str(in, "password"));
                return ok();
            }
            case "member/replacepasswordhash":
                if (!m.get("PasswordHash").getAsString().equalsIgnoreCase(str(in, "oldPassword"))) return fail("舊密碼錯誤");
                m.addProperty("PasswordHash", str(in, "newPassword"));
                return ok();
            case "member/verifyrenewphone": {
                String newPhone = str(in, "phoneNo");
                if (newPhone == null || !newPhone.matches("09\\d{8}")) return fail("請填入正確格式手機號碼");
                if (b.memberByPhone(newPhone) != null) return fail("此手機號碼已註冊");
                b.sendSms(newPhone, "renew");
                return ok();
            }
            case "member/verifyrenewphonecode":
                if (!b.checkSms(str(in, "phoneNo"), "renew", str(in, "verifyCode"), true)) return fail("您的驗證碼輸入錯誤，請重新再試。");
                m.addProperty("PhoneNo", str(in, "phoneNo"));
                return ok();
            case "member/readdatacipher": return ok(memberData(m));
            case "member/updatedata": {
                String carrier = str(in, "CarrierNo");
                if (carrier != null && !carrier.isEmpty() && !carrier.matches("/[0-9A-Z.+-]{7}")) return fail("手機條碼格式錯誤");
                for (String key : new String[]{"Email", "County", "City", "Address", "Enews", "CarrierNo"}) if (str(in, key) != null) m.addProperty(key, str(in, key));
                if (carrier != null) m.addProperty("CarrierType", carrier.isEmpty() ? "N" : "3J0002");
                return ok();
            }
            case "member/memberlevel": return ok(levels(m, "1".equals(url.queryParameter("dataFrom"))));
            case "member/membercards": {
                JsonArray cards = new JsonArray();
                for (JsonElement e : m.getAsJsonArray("Cards")) {
                    JsonObject c = e.getAsJsonObject(), out = new JsonObject();
                    out.addProperty("CardNumber", c.get("CardNo").getAsString());
                    out.addProperty("CardExpiredDate", c.get("CardExpiredDate").getAsString());
                    out.addProperty("CardType", c.get("CardType").getAsString());
                    out.addProperty("CardOrganization", c.get("CardOrg").getAsString());
                    out.addProperty("CardName", c.get("CardName").getAsString());
                    out.addProperty("TotalPoint", balance(c.getAsJsonArray("Points")));
                    out.addProperty("RenewCardFlag", c.get("RenewCardFlag").getAsString());
                    cards.add(out);
                }
                return ok(cards);
            }
            case "member/pointyear3": case "member/getcoindata": {
                JsonObject c = card(m, String.valueOf(url.queryParameter("CardNo")));
                if (c == null) return fail("查無此卡號");
                JsonArray batches = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("Points")) {
                    JsonObject batch = e.getAsJsonObject();
                    if (batch.get("BONUSQTY").getAsLong() > 0 && batch.get("ENDDATE").getAsString().compareTo(today()) >= 0) batches.add(batch);
                }
                JsonObject info = new JsonObject(), data = new JsonObject();
                info.addProperty("CARDNO", c.get("CardNo").getAsString());
                info.addProperty("STATUS", "A");
                info.addProperty("EXPIRYDATE", c.get("CardExpiredDate").getAsString());
                data.addProperty("CARDNO", c.get("CardNo").getAsString());
                data.addProperty("CARDTYPE", c.get("CardType").getAsString());
                data.addProperty("RESPCODE", "00");
                data.add("BALANCEAREAS", wrap("BALANCEAREADATAS", batches));
                data.add("CARDINFOAREA", info);
                return ok(data);
            }
            case "member/prodticketlist": {
                JsonArray tickets = new JsonArray();
                String status = url.queryParameter("UseStatus");
                for (JsonElement e : m.getAsJsonArray("Tickets")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    boolean expired = t.get("UseEndTime").getAsString().compareTo(LocalDateTime.now().format(ISO)) < 0;
                    String now = "U".equals(t.get("UseStatus").getAsString()) ? "U" : expired ? "E" : "N";
                    t.remove("Delivery");
                    if (now.equals(status)) tickets.add(t);
                }
                return ok(wrap("MemberProducts", tickets));
            }
            case "member/prodticketuse": {
                JsonObject t = ticket(m, "Id", str(in, "Id"));
                if (t == null) return fail("查無此票券");
                t.addProperty("UseStatus", str(in, "UseStatus"));
                t.addProperty("CouponUseStatus", str(in, "UseStatus"));
                t.addProperty("PosUseDate", today());
                t.addProperty("PosUseTime", StandInBackend.nowTime());
                t.addProperty("UpdateTime", LocalDateTime.now().format(ISO));
                return ok();
            }
            case "npcappserver/member/prodcouponlist": {
                JsonObject c = card(m, String.valueOf(url.queryParameter("CardNo")));
                if (c == null) return fail("查無此卡號");
                JsonArray coupons = new JsonArray();
                String status = url.queryParameter("UseStatus");
                for (JsonElement e : c.getAsJsonArray("Coupons")) {
                    JsonObject coupon = e.getAsJsonObject().deepCopy();
                    boolean expired = coupon.get("CouponEndDate").getAsString().compareTo(today()) < 0;
                    boolean match = "U".equals(status) ? qty(coupon, "DBQty") + qty(coupon, "TransferQty") > 0
                            : remaining(coupon) > 0 && ("E".equals(status) == expired);
                    coupon.addProperty("DefaultFlag", isDefault(c, coupon) ? "1" : "0");
                    if (match) coupons.add(coupon);
                }
                return ok(wrap("Coupons", coupons));
            }
            case "npcappserver/member/prodticketdetail": {
                JsonObject t = ticket(m, "RegNo", url.queryParameter("SerialNo"));
                if (t == null || !t.has("Delivery")) return fail("查無宅配資料");
                JsonObject detail = t.getAsJsonObject("Delivery").deepCopy();
                detail.addProperty("TranTime", t.get("TranTime").getAsString());
                return ok(wrap("Ticket", detail));
            }
            case "npcappserver/member/recipient": return ok(wrap("Recipient", m.get("Recipient")));
            case "npcappserver/member/readdefaultcoupon": {
                JsonObject c = card(m, String.valueOf(url.queryParameter("CardNo")));
                return c == null ? fail("查無此卡號") : ok(wrap("Coupon", c.get("DefaultCoupon")));
            }
            case "npcappserver/member/updatedefaultcoupon": {
                JsonObject c = card(m, String.valueOf(str(in, "CardNo")));
                if (c == null) return fail("查無此卡號");
                if (!"true".equals(str(in, "Active"))) {
                    c.add("DefaultCoupon", JsonNull.INSTANCE);
                    return ok(wrap("Coupon", JsonNull.INSTANCE));
                }
                JsonObject coupon = coupon(c, str(in, "CouponId"), str(in, "CouponStartDate"), str(in, "CouponEndDate"), "1".equals(str(in, "TransferFlag")));
                if (coupon == null || remaining(coupon) <= 0) return fail("此優惠券已無可用張數");
                JsonObject chosen = new JsonObject();
                chosen.addProperty("CardNo", c.get("CardNo").getAsString());
                for (String key : new String[]{"CouponId", "CouponStartDate", "CouponEndDate", "TransferFlag", "CouponDesc"}) chosen.add(key, coupon.get(key));
                c.add("DefaultCoupon", chosen);
                return ok(wrap("Coupon", chosen));
            }
            case "npcappserver/store/transfercoupon": return transfer(m, in);
            case "npcappserver/store/prodtrendall": return exchange(m, in);
            case "npcappserver/store/pointexchange": {
                JsonObject c = card(m, String.valueOf(str(in, "CardNo")));
                JsonObject account = b.pages.partnerAccountOfToken(str(in, "FamilyToken"));
                JsonObject cat = null;
                for (JsonElement e : b.data.getAsJsonArray("productCats")) if (e.getAsJsonObject().get("ProdCatNo").getAsString().equals(str(in, "ProdCatNo"))) cat = e.getAsJsonObject();
                if (c == null || account == null || cat == null) return fail("合作夥伴登入已逾時，請重新登入");
                int sets = Integer.parseInt(String.valueOf(str(in, "Qty")));
                String[] ratio = cat.get("Ratio").getAsString().split(":");
                long coins = sets * Long.parseLong(ratio[0]);
                if (sets < 1 || sets > 9) return fail("每次可轉換1至9組");
                if (!StandInBackend.deduct(c.getAsJsonArray("Points"), coins)) return fail("加油幣不足");
                account.addProperty("Points", account.get("Points").getAsLong() + sets * Long.parseLong(ratio[1]));
                StandInBackend.addTransaction(c, cat.get("ProdCatName").getAsString(), "加油幣轉換", true, -coins, 0);
                return ok();
            }
            case "activity/pushlist": return ok(m.getAsJsonArray("Pushes"));
            case "activity/pushread": case "activity/pushdelete": {
                JsonArray pushes = m.getAsJsonArray("Pushes");
                for (int i = 0; i < pushes.size(); i++) {
                    JsonObject push = pushes.get(i).getAsJsonObject();
                    if (!push.get("Id").getAsString().equals(str(in, "MessageLogId"))) continue;
                    if (path.endsWith("pushread")) push.addProperty("ReadStatus", "Y");
                    else pushes.remove(i);
                    return ok();
                }
                return fail("查無此訊息");
            }
            case "activity/memberoffers": return ok(offers("MemberOffers"));
            case "activity/invactupload": {
                String invoice = String.valueOf(str(in, "InvoiceNo")).toUpperCase();
                if (!invoice.matches("[A-Z]{2}\\d{8}")) return fail("發票號碼格式錯誤");
                for (JsonElement e : m.getAsJsonArray("InvoiceUploads")) if (e.getAsJsonObject().get("InvoiceNo").getAsString().equals(invoice)) return fail("此發票已登錄");
                JsonObject upload = new JsonObject();
                upload.addProperty("InvoiceNo", invoice);
                upload.addProperty("InvoiceAmount", str(in, "InvoideAmount"));
                upload.addProperty("SttnName", "");
                upload.addProperty("ProductType", "");
                upload.addProperty("SaleDat", today());
                upload.addProperty("ActId", Integer.parseInt(String.valueOf(str(in, "ActInvId"))));
                for (JsonElement c : m.getAsJsonArray("Cards")) for (JsonElement r : c.getAsJsonObject().getAsJsonArray("Receipts")) {
                    JsonObject receipt = r.getAsJsonObject();
                    if (!invoice.equals(receipt.get("INVOICENUMBER").getAsString())) continue;
                    upload.add("SttnName", receipt.get("STTNNAME"));
                    upload.add("ProductType", receipt.get("PRODNAME"));
                    upload.add("SaleDat", receipt.get("SALEDAT"));
                }
                m.getAsJsonArray("InvoiceUploads").add(upload);
                return ok();
            }
            case "activity/invactuprecords": {
                JsonArray records = new JsonArray();
                for (JsonElement e : m.getAsJsonArray("InvoiceUploads")) if (e.getAsJsonObject().get("ActId").getAsString().equals(url.queryParameter("ActInvId"))) records.add(e);
                return ok(records);
            }
            case "npcappserver/member/querynotifyhistory": case "npcappserver/member/updatenotifymsgstatus": case "npcappserver/member/notifytoken":
                return notify(path, m, in);
            case "member/updatepushtoken":
                m.addProperty("PushToken", str(in, "PushToken"));
                return ok();
            case "location/usedstation": {
                JsonArray liked = m.getAsJsonArray("LikedStations");
                JsonElement id = GSON.toJsonTree(Integer.parseInt(String.valueOf(str(in, "StationId"))));
                liked.remove(id);
                if ("A".equals(str(in, "AddRemove"))) liked.add(id);
                return ok();
            }
            case "setup/membersetup":
                for (String key : new String[]{"OilPush", "CouponPush", "ActPush", "FirstCard"}) if (str(in, key) != null) m.getAsJsonObject("Settings").addProperty(key, str(in, key));
                return ok();
            case "member/getverifycode":
                b.sendSms(phone, String.valueOf(str(in, "type")));
                return ok();
            case "member/checkverifycode":
                if (!b.checkSms(phone, String.valueOf(str(in, "type")), str(in, "verifyCode"), true)) return fail("您的驗證碼輸入錯誤，請重新再試。");
                return ok(session(m));
            case "member/registerinfofido":
                return m.getAsJsonArray("FidoIds").size() > 0 || !m.get("PromoteCode").isJsonNull() ? ok() : fail("首次啟用可填寫推薦碼");
            case "member/registerrequestfido":
                if (!b.checkSms(phone, "FRG", str(in, "verifyCode"), true)) return fail("您的驗證碼輸入錯誤，請重新再試。");
                return ok(qrid(b.fido.issue(m, "register")));
            case "member/registerconfirmfido": {
                String fidoId = b.fido.register(str(in, "qrid"), m);
                if (fidoId == null) return fail("FIDO註冊失敗");
                if (str(in, "promoteCode") != null && m.get("PromoteCode").isJsonNull()) m.addProperty("PromoteCode", str(in, "promoteCode"));
                return ok(wrap("Id", GSON.toJsonTree(fidoId)));
            }
            case "member/authrequestfido":
                return m.getAsJsonArray("FidoIds").size() == 0 ? fail("FIDO未啟用") : ok(qrid(b.fido.issue(m, "auth")));
            case "member/authconfirmfido":
                return b.fido.confirm(str(in, "qrid"), "auth", m) == null ? fail("FIDO驗證失敗") : ok(session(m));
            default:
        }
        if (path.startsWith("member/partneraccesstoken/")) {
            return ok(wrap("AccessToken", GSON.toJsonTree(b.pages.issueParkingToken(m, path.substring(path.lastIndexOf('/') + 1)))));
        }
        return new MockResponse().setResponseCode(404).setBody("{\"Status\":\"Fail\",\"Message\":\"Not Found\"}");
    }

    // ---- log-in and sign-up ---------------------------------------------------------------------

    private MockResponse login(JsonObject in) {
        JsonObject member = b.memberByPhone(String.valueOf(str(in, "accountNo")));
        if (member == null || !member.get("PasswordHash").getAsString().equalsIgnoreCase(String.valueOf(str(in, "password")))) return fail("帳號或密碼錯誤");
        return ok(session(member));
    }

    private JsonObject session(JsonObject member) {
        JsonObject data = new JsonObject();
        data.addProperty("AccessToken", b.issueToken(member, false));
        data.addProperty("IdNo", member.get("IdNo").getAsString());
        return data;
    }

    private MockResponse register(JsonObject in) {
        String phone = String.valueOf(str(in, "phoneNo")), idNo = String.valueOf(str(in, "idNo")).toUpperCase();
        if (!b.checkSms(phone, "signup", str(in, "verifyCode"), false)) return fail("您的驗證碼輸入錯誤，請重新再試。");
        if (!String.valueOf(str(in, "password1")).equalsIgnoreCase(str(in, "password2"))) return fail("兩次輸入的密碼不一致");
        for (JsonElement e : b.members()) if (e.getAsJsonObject().get("IdNo").getAsString().equals(idNo)) return fail("此身分證字號已註冊");
        if (b.memberByPhone(phone) != null) return fail("此手機號碼已註冊");
        b.checkSms(phone, "signup", str(in, "verifyCode"), true);
        int id = b.nextId("member", 1100);
        JsonObject first = b.members().get(0).getAsJsonObject();
        JsonObject member = GSON.fromJson("{\"Email\":\"\",\"Address\":\"\",\"Enews\":\"N\",\"CarrierNo\":\"\",\"CarrierType\":\"N\",\"PaymentPasswordHash\":null,"
                + "\"Recipient\":null,\"LikedStations\":[],\"FidoIds\":[],\"CreditCards\":[],\"Tickets\":[],\"Pushes\":[],\"InvoiceUploads\":[]}", JsonObject.class);
        member.addProperty("Id", id);
        member.addProperty("IdNo", idNo);
        member.addProperty("Name", str(in, "name"));
        member.addProperty("PhoneNo", phone);
        member.addProperty("Birthday", String.valueOf(str(in, "birthday")).replace('/', '-') + "T00:00:00");
        member.addProperty("County", str(in, "county"));
        member.addProperty("City", str(in, "city"));
        member.addProperty("PasswordHash", str(in, "password1"));
        member.addProperty("PromoteCode", str(in, "promoteSttnCode"));
        member.add("Settings", first.get("Settings").deepCopy());
        JsonObject c = GSON.fromJson("{\"CardType\":\"D\",\"CardOrg\":\"A\",\"CardName\":\"大利卡\",\"RenewCardFlag\":\"N\",\"Level\":1,\"TotalAmount\":0,\"Mileage\":0,"
                + "\"Points\":[],\"Coupons\":[],\"DefaultCoupon\":null,\"Receipts\":[],\"Transactions\":[],\"NotifyToken\":null,\"NotifyMsgs\":[]}", JsonObject.class);
        c.addProperty("CardNo", "68300370" + String.format("%08d", id));
        c.addProperty("CardExpiredDate", java.time.LocalDate.now().plusYears(5).format(StandInBackend.YMD));
        c.getAsJsonArray("Coupons").add(b.data.get("signupCoupon").deepCopy());
        JsonArray cards = new JsonArray();
        cards.add(c);
        member.add("Cards", cards);
        b.members().add(member);
        JsonObject data = new JsonObject();
        data.addProperty("AccessToken", b.issueToken(member, false));
        return ok(data);
    }

    // ---- member data ----------------------------------------------------------------------------

    private JsonObject memberData(JsonObject m) {
        JsonObject d = new JsonObject();
        d.addProperty("Id", m.get("Id").getAsInt());
        for (String key : new String[]{"Name", "PhoneNo", "IdNo"}) d.addProperty(key, Base64.getEncoder().encodeToString(m.get(key).getAsString().getBytes(StandardCharsets.UTF_8)));
        for (String key : new String[]{"Email", "Birthday", "CarrierNo", "CarrierType"}) d.add(key, m.get(key));
        JsonArray cards = new JsonArray();
        boolean coBrand = false, normal = false;
        for (JsonElement e : m.getAsJsonArray("CreditCards")) {
            JsonObject card = e.getAsJsonObject().deepCopy();
            card.remove("DeviceId");
            coBrand |= "L".equals(card.get("CardType").getAsString());
            normal |= "D".equals(card.get("CardType").getAsString());
            cards.add(card);
        }
        d.add("CreditCards", cards);
        d.addProperty("HasPaymentPassword", !m.get("PaymentPasswordHash").isJsonNull());
        d.addProperty("HasBeenBoundCreditCard", coBrand);
        d.addProperty("HasBeenBoundCreditCardBigPoint", normal);
        return d;
    }

    /** Member levels; from the home page ({@code checkLevelUp}) a card whose amount passed its level's top moves up. */
    private JsonObject levels(JsonObject m, boolean checkLevelUp) {
        JsonObject result = new JsonObject(), maintenance = b.data.getAsJsonObject("maintenance");
        result.add("IsMtnNeeded", maintenance.get("IsMtnNeeded"));
        result.add("MtnImageUrl", maintenance.get("MtnImageUrl"));
        result.addProperty("RetCode", "00");
        result.addProperty("Message", "");
        JsonArray levels = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("Cards")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject detail = levelDetail(c, c.get("Level").getAsInt());
            JsonObject next = levelDetail(c, c.get("Level").getAsInt() + 1);
            if (checkLevelUp && next != null && c.get("TotalAmount").getAsLong() >= detail.get("LevelTopAmount").getAsLong()) {
                c.addProperty("Level", next.get("LevelNo").getAsInt());
                detail = next;
                result.addProperty("RetCode", "01");
                result.addProperty("Message", "恭喜您的" + c.get("CardName").getAsString() + "升級為" + next.get("LevelName").getAsString());
            }
            JsonObject level = new JsonObject();
            level.addProperty("Id", levels.size() + 1);
            level.add("LevelActId", detail.get("LevelActId"));
            level.add("MemberId", m.get("Id"));
            level.add("Level", c.get("Level"));
            for (String key : new String[]{"CardType", "CardName", "CardNo", "TotalAmount", "CardOrg", "CardExpiredDate"}) level.add(key, c.get(key));
            level.addProperty("TotalPoint", balance(c.getAsJsonArray("Points")));
            for (String key : new String[]{"LevelAmount", "LevelTopAmount", "LevelName", "LevelColor"}) level.add(key, detail.get(key));
            levels.add(level);
        }
        JsonObject data = new JsonObject();
        data.add("MemberLevels", levels);
        data.add("MemberLevelDetailsD", b.data.getAsJsonObject("levels").get("D"));
        data.add("MemberLevelDetailsL", b.data.getAsJsonObject("levels").get("L"));
        data.add("ExchangeLevelUpResult", result);
        return data;
    }

    private JsonObject levelDetail(JsonObject card, int levelNo) {
        for (JsonElement e : b.data.getAsJsonObject("levels").getAsJsonArray(card.get("CardType").getAsString())) {
            if (e.getAsJsonObject().get("LevelNo").getAsInt() == levelNo) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject bootstrap(JsonObject m, String deviceId) {
        boolean otherDevice = false, otherDeviceBigPoint = false;
        for (JsonElement e : m == null ? new JsonArray() : m.getAsJsonArray("CreditCards")) {
            JsonObject card = e.getAsJsonObject();
            boolean other = !card.get("DeviceId").getAsString().isEmpty() && !card.get("DeviceId").getAsString().equals(deviceId);
            if ("L".equals(card.get("CardType").getAsString())) otherDevice |= other;
            else otherDeviceBigPoint |= other;
        }
        JsonObject info = new JsonObject();
        info.addProperty("HasBeenBoundCreditCardOnAnotherDevice", otherDevice);
        info.addProperty("HasBeenBoundCreditCardOnAnotherDeviceBigPoint", otherDeviceBigPoint);
        info.add("FrontBanners", b.data.get("banners"));
        return wrap("DeviceInfo", info);
    }

    // ---- coupons, tickets, store ----------------------------------------------------------------

    static int qty(JsonObject coupon, String key) {
        return Integer.parseInt(coupon.get(key).getAsString());
    }

    static int remaining(JsonObject coupon) {
        return qty(coupon, "CRQty") - qty(coupon, "DBQty") - qty(coupon, "TransferQty");
    }

    static boolean isDefault(JsonObject card, JsonObject coupon) {
        JsonElement chosen = card.get("DefaultCoupon");
        return chosen != null && chosen.isJsonObject() && chosen.getAsJsonObject().get("CouponId").equals(coupon.get("CouponId"))
                && chosen.getAsJsonObject().get("CouponEndDate").equals(coupon.get("CouponEndDate"))
                && chosen.getAsJsonObject().get("TransferFlag").equals(coupon.get("TransferFlag"));
    }

    /** The card's coupon with that id and dates, received by transfer (TransferFlag "1", as the app reads it) or the card's own. */
    static JsonObject coupon(JsonObject card, String id, String start, String end, boolean received) {
        for (JsonElement e : card.getAsJsonArray("Coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("CouponId").getAsString().equals(id) && c.get("CouponStartDate").getAsString().equals(start) && c.get("CouponEndDate").getAsString().equals(end)
                    && "1".equals(c.get("TransferFlag").getAsString()) == received) return c;
        }
        return null;
    }

    private static JsonObject ticket(JsonObject m, String key, String value) {
        for (JsonElement e : m.getAsJsonArray("Tickets")) if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** Moves the member's own coupons to the member with phone ToPhone, where they count as received (TransferFlag "1"); all or nothing. */
    private MockResponse transfer(JsonObject m, JsonObject in) {
        JsonObject from = card(m, String.valueOf(str(in, "CardNo")));
        JsonObject receiver = b.memberByPhone(String.valueOf(str(in, "ToPhone")));
        if (from == null) return fail("查無此卡號");
        if (receiver == null || receiver == m) return fail("受贈手機號碼非會員");
        JsonObject to = receiver.getAsJsonArray("Cards").get(0).getAsJsonObject();
        for (JsonElement e : receiver.getAsJsonArray("Cards")) if (e.getAsJsonObject().get("CardType").getAsString().equals(str(in, "CardType"))) to = e.getAsJsonObject();
        JsonArray items = in.has("Coupons") ? in.getAsJsonArray("Coupons") : new JsonArray();
        List<JsonObject> sources = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject coupon = coupon(from, str(item, "CouponId"), str(item, "CouponStartDate"), str(item, "CouponEndDate"), false);
            int count = Integer.parseInt(String.valueOf(str(item, "Qty")));
            if (coupon == null) return fail("此優惠券不可轉贈");
            if (count < 1 || count > remaining(coupon)) return fail("優惠券張數不足");
            sources.add(coupon);
        }
        if (sources.isEmpty()) return fail("請選擇優惠券");
        for (int i = 0; i < sources.size(); i++) {
            JsonObject coupon = sources.get(i);
            int count = Integer.parseInt(str(items.get(i).getAsJsonObject(), "Qty"));
            coupon.addProperty("TransferQty", String.valueOf(qty(coupon, "TransferQty") + count));
            coupon.addProperty("ReceiverPhoneNo", receiver.get("PhoneNo").getAsString());
            coupon.addProperty("TxnDate", today());
            coupon.addProperty("TxnTime", StandInBackend.nowTime());
            JsonObject got = coupon(to, coupon.get("CouponId").getAsString(), coupon.get("CouponStartDate").getAsString(), coupon.get("CouponEndDate").getAsString(), true);
            if (got == null) {
                got = coupon.deepCopy();
                got.addProperty("TransferFlag", "1");
                for (String key : new String[]{"CRQty", "DBQty", "TransferQty", "UsedQty"}) got.addProperty(key, "0");
                for (String key : new String[]{"ReceiverPhoneNo", "TxnDate", "TxnTime", "PosUseSttnName", "PosUseDate", "PosUseTime"}) got.addProperty(key, "");
                to.getAsJsonArray("Coupons").add(got);
            }
            got.addProperty("CRQty", String.valueOf(qty(got, "CRQty") + count));
        }
        return ok();
    }

    /** Point exchange for a product: deducts points and stock, issues one ticket per item (with delivery when a recipient is given). */
    private MockResponse exchange(JsonObject m, JsonObject in) {
        JsonObject c = card(m, String.valueOf(str(in, "CardNo")));
        JsonObject product = null;
        for (JsonElement e : b.data.getAsJsonArray("products")) if (e.getAsJsonObject().get("Id").getAsString().equals(str(in, "ProductId"))) product = e.getAsJsonObject();
        if (c == null || product == null || !product.get("PublishStatus").getAsBoolean() || !within(product)) return fail("查無此商品");
        int count = Integer.parseInt(String.valueOf(str(in, "ProductQty")));
        int limit = product.get("ExLimit").getAsInt();
        if (count < 1 || (limit > 0 && count > limit)) return fail("每次最多兌換" + limit + "份");
        if (product.get("StockCount").getAsInt() < count) return fail("商品庫存不足");
        long points = (long) count * product.get("ExPoints").getAsInt();
        JsonArray batches = c.getAsJsonArray("Points");
        if (!StandInBackend.deduct(batches, points)) return fail("點數不足");
        product.addProperty("StockCount", product.get("StockCount").getAsInt() - count);
        product.addProperty("ExCount", product.get("ExCount").getAsInt() + count);
        StandInBackend.addTransaction(c, product.get("ProdName").getAsString(), "點數兌換", false, -points, 0);
        String now = LocalDateTime.now().format(ISO);
        boolean delivery = str(in, "Address1") != null;
        if (delivery) {
            JsonObject recipient = new JsonObject();
            for (String key : new String[]{"Name", "Phone", "Address1", "Address2", "Address3"}) recipient.addProperty(key, str(in, key));
            m.add("Recipient", recipient);
        }
        for (int i = 0; i < (delivery ? 1 : count); i++) {
            int id = b.nextId("ticket", 600);
            String serial = StandInBackend.randomDigits(12);
            JsonObject t = new JsonObject();
            t.addProperty("Id", id);
            t.addProperty("BonusType", "P"); // a point ticket (BonusType.POINT_TICKET), which my coupons lists under 電子票券
            t.add("Title", product.get("ProdName"));
            t.add("Notice", product.get("Notice"));
            for (String key : new String[]{"PosUseSttnName", "PosUseDate", "PosUseTime", "ProdUrl"}) t.addProperty(key, "");
            t.add("ImageUrl", product.get("ListImage"));
            LocalDateTime end = LocalDateTime.now().plusDays(90).withHour(23).withMinute(59).withSecond(59);
            t.addProperty("DisplayUseTime", end.format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd")));
            t.addProperty("UseEndTime", end.format(ISO));
            t.addProperty("UseChannel", delivery ? "宅配" : "門市");
            t.add("ProdNo", product.get("ProdNo"));
            t.addProperty("UseStatus", "N");
            t.addProperty("CouponId", "T" + id);
            t.addProperty("CouponNo", serial);
            t.addProperty("CouponExStatus", "Y");
            t.addProperty("CouponUseStatus", "N");
            t.addProperty("UpdateTime", now);
            t.addProperty("BarCode", serial);
            t.addProperty("PIN", StandInBackend.randomDigits(4));
            t.addProperty("RegNo", "R" + String.format("%06d", id));
            t.add("CardType", c.get("CardType"));
            t.add("ProdProvider", product.get("ProdProvider"));
            t.addProperty("TranTime", LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            if (delivery) {
                JsonObject d = m.getAsJsonObject("Recipient").deepCopy();
                d.addProperty("RequestNo", "HD" + serial);
                d.addProperty("Qty", String.valueOf(count));
                d.addProperty("CreatedAt", now);
                d.addProperty("SentAt", "");
                d.addProperty("ReceivedAt", "");
                d.addProperty("ShippingCompany", "");
                d.addProperty("ShippingNo", "");
                t.add("Delivery", d);
            }
            m.getAsJsonArray("Tickets").add(t);
        }
        JsonObject out = new JsonObject();
        out.addProperty("Status", "Success");
        out.addProperty("Message", count + "," + points + ",0,0"); // sets exchanged, points deducted, sets failed, points not deducted
        return json(GSON.toJson(out));
    }

    private static boolean within(JsonObject item) {
        String now = LocalDateTime.now().format(ISO);
        return item.get("StartDateTime").getAsString().compareTo(now) <= 0 && item.get("EndDateTime").getAsString().compareTo(now) >= 0;
    }

    private JsonArray offers(String kind) {
        return offers(b.data.getAsJsonObject("offers").getAsJsonArray(kind));
    }

    private static JsonArray offers(JsonArray all) {
        JsonArray current = new JsonArray();
        String now = LocalDateTime.now().format(ISO);
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            String start = o.has("StartDateTime") ? o.get("StartDateTime").getAsString() : o.get("PublishStratTime").getAsString();
            String end = o.has("EndDateTime") ? o.get("EndDateTime").getAsString() : o.get("PublishEndTime").getAsString();
            if (start.compareTo(now) <= 0 && end.compareTo(now) >= 0 && (!o.has("PublishStatus") || o.get("PublishStatus").getAsBoolean())) current.add(o);
        }
        return current;
    }

    // ---- notifications (card-based system) ------------------------------------------------------

    private MockResponse notify(String path, JsonObject m, JsonObject in) {
        JsonObject c = card(m, String.valueOf(str(in, "cardNo")));
        JsonObject out = new JsonObject();
        for (String key : new String[]{"reqDate", "reqTime", "cardNo"}) out.addProperty(key, str(in, key));
        out.addProperty("respCode", c == null ? "01" : "00");
        out.addProperty("respMessage", c == null ? "查無此卡號" : "成功");
        out.addProperty("respDate", today());
        out.addProperty("respTime", StandInBackend.nowTime());
        if (c == null) return json(GSON.toJson(out));
        JsonArray messages = c.getAsJsonArray("NotifyMsgs");
        if (path.endsWith("querynotifyhistory")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : messages) {
                JsonObject msg = e.getAsJsonObject().deepCopy();
                msg.addProperty("notifyMsg", Base64.getEncoder().encodeToString(GSON.toJson(msg.get("notifyMsg")).getBytes(StandardCharsets.UTF_8)));
                list.add(msg);
            }
            out.add("notifyMsgList", list);
        } else if (path.endsWith("updatenotifymsgstatus")) {
            for (JsonElement e : in.getAsJsonArray("msgStatusList")) {
                JsonObject change = e.getAsJsonObject();
                String date = str(change, "notifyDate"), time = str(change, "notifyTime"), status = str(change, "status");
                for (int i = messages.size() - 1; i >= 0; i--) {
                    JsonObject msg = messages.get(i).getAsJsonObject();
                    boolean all = date == null || date.isEmpty();
                    if (!all && !(msg.get("notifyDate").getAsString().equals(date) && msg.get("notifyTime").getAsString().equals(time))) continue;
                    if ("D".equals(status)) messages.remove(i);
                    else msg.addProperty("status", status);
                }
            }
        } else {
            c.addProperty("NotifyToken", "Y".equalsIgnoreCase(str(in, "tokenStatus")) || str(in, "tokenStatus") == null ? str(in, "notifyToken") : null);
            out.addProperty("notifyToken", str(in, "notifyToken"));
        }
        return json(GSON.toJson(out));
    }

    // ---- stations -------------------------------------------------------------------------------

    private static final String[] FILTERS = {"Oil92", "Oil95", "Oil98", "OilDiesel", "H24", "OilDIY", "GiftCenter", "Store", "WashCar", "WashCarDiy", "AutoVacuum", "Toilet", "IPass", "EasyCard", "NCCC", "Used"};

    /** Stations with Distance (km) from Latitude/Longitude, nearest first; the query's true flags must all hold. */
    private JsonArray stations(HttpUrl url, JsonObject m) {
        String lat = url.queryParameter("Latitude"), lng = url.queryParameter("Longitude");
        boolean near = url.encodedPath().toLowerCase().endsWith("nearstations");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("Used", m != null && m.getAsJsonArray("LikedStations").contains(s.get("Id")));
            boolean keep = true;
            for (String flag : FILTERS) {
                boolean all = flag.startsWith("Oil") && !flag.equals("OilDIY") ? "true".equals(url.queryParameter("OilAll")) : "true".equals(url.queryParameter("ServiceAll"));
                String asked = flag.equals("WashCarDiy") ? url.queryParameter("WashCarDIY") : url.queryParameter(flag);
                if ("true".equals(asked) && !all && !s.get(flag).getAsBoolean()) keep = false;
            }
            if (url.queryParameter("County") != null && !url.queryParameter("County").equals(s.get("County").getAsString())) keep = false;
            if (url.queryParameter("City") != null && !url.queryParameter("City").equals(s.get("City").getAsString())) keep = false;
            double distance = lat == null || lng == null ? 0 : km(Double.parseDouble(lat), Double.parseDouble(lng), s.get("Latitude").getAsDouble(), s.get("Longitude").getAsDouble());
            s.addProperty("Distance", Math.round(distance * 100) / 100.0);
            if (keep && (!near || distance <= 30)) found.add(s);
        }
        found.sort((x, y) -> Double.compare(x.get("Distance").getAsDouble(), y.get("Distance").getAsDouble()));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- envelope -------------------------------------------------------------------------------

    private static JsonObject qrid(String qrid) {
        return wrap("Qrid", GSON.toJsonTree(qrid));
    }

    static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value == null ? JsonNull.INSTANCE : value);
        return o;
    }

    static MockResponse ok() {
        return json("{\"Status\":\"Success\",\"Message\":\"\"}");
    }

    static MockResponse ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", "Success");
        o.addProperty("Message", "");
        o.add("Data", data);
        return json(GSON.toJson(o));
    }

    static MockResponse fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", "Fail");
        o.addProperty("Message", message);
        return json(GSON.toJson(o));
    }
}
