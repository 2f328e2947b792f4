// Stand-in for the SOAP 1.1 services (https://soap-api.example/AppService/AppService.asmx: APPBPToOilCoin;
// https://soap-gateway.example/WsGateway/WsGateway.asmx: APPMileageData, QryTransData, AppRcpData,
// QryEInvoiceData), answered from the cards' points (their refuel coins alike), transactions and receipts.
// RESPCODE 00 on success, CD when points are short. Request parameters are read by name, ignoring case and a
// "str" prefix.
package stub.backend;

import static stub.backend.StandInBackend.balance;
import static stub.backend.StandInBackend.card;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import javax.xml.parsers.DocumentBuilderFactory;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Answers a SOAP request by parsing its body, taking the first element inside the envelope's first
 * child element as the operation, and reading that operation's child elements into parameters
 * keyed by lower-cased local name. For the gateway host a member must come from the Authorization
 * header, or the reply is 401. A card is used only when its owner is that member or, with no
 * member, has a matching IdNo; otherwise card operations answer 01. Each reply is a JSON payload
 * with RESPCODE, written out as XML by envelope and xml. The points-to-coins path changes the
 * card's stored points batches and transactions in the shared backend data.
 */
final class SoapService {
    private final StandInBackend b;

    SoapService(StandInBackend backend) {
        b = backend;
    }

    MockResponse handle(RecordedRequest request, HttpUrl url, String body) {
        Element operation;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            operation = firstChild(firstChild(envelope));
        } catch (Exception e) {
            return new MockResponse().setResponseCode(400).setBody("bad SOAP request: " + e);
        }
        Map<String, String> params = new HashMap<>();
        for (Node n = operation.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) params.put(n.getLocalName().toLowerCase().replaceFirst("^str", ""), n.getTextContent().trim());
        }
        JsonObject member = null;
        if (url.host().equals("soap-gateway.example")) {
            member = b.memberOfToken(request.getHeader("Authorization"), false);
            if (member == null) return new MockResponse().setResponseCode(401);
        }
        String cardNo = param(params, "cardno", "useridno", "usercardno");
        JsonObject owner = cardNo == null ? null : b.cardOwner(cardNo);
        String idNo = param(params, "idno", "storeidno", "personid");
        boolean own = owner != null && (member != null ? owner == member : owner.get("IdNo").getAsString().equalsIgnoreCase(idNo));
        JsonObject card = own ? card(owner, cardNo) : null;
        JsonObject payload = new JsonObject();
        switch (operation.getLocalName().toLowerCase()) {
            case "appbptooilcoin": return envelope("APPBPToOilCoin", "APPBPTOOILCOIN", card == null ? code(payload, "01") : pointsToCoins(card, params));
            case "appmileagedata":
                if (card == null) return envelope("APPMileageData", "APPMILEAGEDATA", code(payload, "01"));
                payload.addProperty("CARDNO", cardNo);
                payload.addProperty("MILEAGE", card.get("Mileage").getAsLong());
                payload.addProperty("HOMEPAGEMSG", "本期APP消費里程" + card.get("Mileage").getAsLong() + "公里");
                return envelope("APPMileageData", "APPMILEAGEDATA", code(payload, "00"));
            case "qrytransdata": {
                if (card == null) return envelope("QryTransData", "QRYTRANSDATA", code(payload, "01"));
                payload.addProperty("TRACENO", StandInBackend.randomDigits(10));
                payload.addProperty("LMSINVNO", "");
                payload.addProperty("CARDNO", cardNo);
                payload.add("TXNAREA", inRange(card.getAsJsonArray("Transactions"), "TXNDATE", params, Set.of()));
                return envelope("QryTransData", "QRYTRANSDATA", code(payload, "00"));
            }
            case "apprcpdata": {
                if (card == null) return envelope("AppRcpData", "APPRCPDATA", code(payload, "01"));
                JsonArray receipts = inRange(card.getAsJsonArray("Receipts"), "SALEDAT", params, Set.of("INVOICENUMBER", "RANDOMNUMBER", "PAYTYPENAME"));
                String receiptNo = param(params, "rcpno");
                for (int i = receipts.size() - 1; i >= 0 && receiptNo != null && !receiptNo.isEmpty(); i--) {
                    if (!receipts.get(i).getAsJsonObject().get("RCPNO").getAsString().equals(receiptNo)) receipts.remove(i);
                }
                payload.add("RCPAREA", receipts);
                return envelope("AppRcpData", "APPRCPDATA", code(payload, "00"));
            }
            case "qryeinvoicedata": return envelope("QryEInvoiceData", "QRYEINVOICEDATA", invoice(member, params));
            default: return new MockResponse().setResponseCode(500).setBody("unknown operation " + operation.getLocalName());
        }
    }

    /** Takes changeBpoint points from the card's figure and adds changeOilCoin refuel coins to it, at the seed's ratio; CD when points are short. */
    private JsonObject pointsToCoins(JsonObject card, Map<String, String> params) {
        JsonObject payload = new JsonObject();
        String[] ratio = b.data.get("pointToCoinRatio").getAsString().split(":");
        long points = Long.parseLong(String.valueOf(param(params, "changebpoint", "bpoint")));
        long coins = Long.parseLong(String.valueOf(param(params, "changeoilcoin", "oilcoin")));
        if (points <= 0 || points % Long.parseLong(ratio[0]) != 0 || points * Long.parseLong(ratio[1]) != coins * Long.parseLong(ratio[0])) return code(payload, "05");
        JsonArray batches = card.getAsJsonArray("Points");
        if (!StandInBackend.deduct(batches, points)) return code(payload, "CD");
        JsonObject batch = new JsonObject();
        batch.addProperty("BONUSID", StandInBackend.COIN_BONUS_ID);
        batch.addProperty("BONUSNAME", "加油幣");
        batch.addProperty("BONUSQTY", coins);
        batch.addProperty("STARTDATE", StandInBackend.today());
        batch.addProperty("ENDDATE", LocalDate.now().plusYears(1).format(StandInBackend.YMD));
        batches.add(batch);
        StandInBackend.addTransaction(card, "APP", "大利點轉加油幣", false, -points, 0);
        StandInBackend.addTransaction(card, "APP", "大利點轉加油幣", true, coins, 0);
        String transNo = param(params, "refueltransno", "transno");
        payload.addProperty("TRANSNO", transNo == null || transNo.isEmpty() ? StandInBackend.randomDigits(12) : transNo);
        long left = balance(batches); // the card's one figure, shown as its points and as its refuel coins
        payload.addProperty("BIGPOINTQTY", left);
        payload.addProperty("OILCOINQTY", left);
        payload.addProperty("COINAREA", "");
        return code(payload, "00");
    }

    /** The e-invoice of a receipt of the calling member, found by station and receipt number. */
    private JsonObject invoice(JsonObject member, Map<String, String> params) {
        JsonObject payload = new JsonObject();
        String station = param(params, "stationno", "sttncode", "sttnno"), receiptNo = param(params, "receiptno", "rcpno");
        for (JsonElement c : member.getAsJsonArray("Cards")) for (JsonElement r : c.getAsJsonObject().getAsJsonArray("Receipts")) {
            JsonObject receipt = r.getAsJsonObject();
            if (!receipt.get("RCPNO").getAsString().equals(receiptNo) || !receipt.get("STTNCODE").getAsString().equals(station)) continue;
            payload.addProperty("FUESTKDNO", station);
            payload.add("STTNNAME", receipt.get("STTNNAME"));
            payload.add("INVOICENUMBER", receipt.get("INVOICENUMBER"));
            payload.add("INVOICEDATE", receipt.get("SALEDAT"));
            payload.add("INVOICETIME", receipt.get("SYSTM"));
            payload.add("RANDOMNUMBER", receipt.get("RANDOMNUMBER"));
            payload.add("TOTALAMOUNT", receipt.get("AMT"));
            payload.add("SELLERID", b.data.get("sellerId"));
            payload.addProperty("BUYERID", "0000000000");
            payload.add("CARRIERTYPE", member.get("CarrierType"));
            payload.add("CARRIERID1", member.get("CarrierNo"));
            payload.add("PAYTYPENAME", receipt.get("PAYTYPENAME"));
            JsonObject item = new JsonObject();
            item.add("PRODNUMB", receipt.get("PRODNUMB"));
            item.add("DESCRIPTION", receipt.get("PRODNAME"));
            item.add("QUANTITY", receipt.get("QTY"));
            item.add("UNITPRICE", receipt.get("PRODPRICE"));
            item.add("AMOUNT", receipt.get("AMT"));
            item.addProperty("SEQUENCENUMBER", "1");
            JsonArray items = new JsonArray();
            items.add(item);
            payload.add("EINVOICED", items);
            return code(payload, "00");
        }
        return code(payload, "01");
    }

    /** Records whose date field lies between the request's begin and end dates (yyyyMMdd), without the hidden keys. */
    private static JsonArray inRange(JsonArray records, String dateKey, Map<String, String> params, Set<String> hidden) {
        String begin = String.valueOf(param(params, "begindate", "sdate", "startdate")), end = String.valueOf(param(params, "enddate", "edate"));
        JsonArray out = new JsonArray();
        for (JsonElement e : records) {
            JsonObject record = e.getAsJsonObject().deepCopy();
            String date = record.get(dateKey).getAsString();
            hidden.forEach(record::remove);
            if (date.compareTo(begin) >= 0 && date.compareTo(end) <= 0) out.add(record);
        }
        return out;
    }

    private static JsonObject code(JsonObject payload, String respCode) {
        payload.addProperty("RESPCODE", respCode);
        return payload;
    }

    private static String param(Map<String, String> params, String... names) {
        for (String name : names) if (params.containsKey(name)) return params.get(name);
        return null;
    }

    private static Element firstChild(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        throw new IllegalArgumentException("no child element in " + parent.getNodeName());
    }

    private static MockResponse envelope(String operation, String payloadName, JsonObject payload) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>");
        xml.append('<').append(operation).append("Response xmlns=\"http://tempuri.org/\"><").append(operation).append("Result>");
        xml(xml, payloadName, payload);
        xml.append("</").append(operation).append("Result></").append(operation).append("Response></soap:Body></soap:Envelope>");
        return new MockResponse().setHeader("Content-Type", "text/xml; charset=utf-8").setBody(xml.toString());
    }

    /** Objects become nested elements; a list becomes its element holding one DATA element per entry. */
    private static void xml(StringBuilder out, String name, JsonElement value) {
        if (value == null || value.isJsonNull()) return;
        out.append('<').append(name).append('>');
        if (value.isJsonObject()) value.getAsJsonObject().entrySet().forEach(e -> xml(out, e.getKey(), e.getValue()));
        else if (value.isJsonArray()) value.getAsJsonArray().forEach(e -> xml(out, "DATA", e));
        else out.append(value.getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        out.append("</").append(name).append('>');
    }
}
