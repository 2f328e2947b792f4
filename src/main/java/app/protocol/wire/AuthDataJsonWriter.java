package app.protocol.wire;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthDataJsonWriter {
    public String toJson(MetadataIndex aaids) throws JSONException {
        JSONObject json = new JSONObject();
        int versionSeed = AuthenticatorSignAssertion$1.equals();
        json.put(AuthenticatorSignAssertion$1.equals(3, versionSeed * 4 % versionSeed != 0 ? rgbPalletteEntry$1.valueOf("", 55) : ""), 0);
        JSONObject aaidIndex = new JSONObject();
        JSONArray aaidList = new JSONArray();

        Iterator<String> categoryIt = aaids.entries.keySet().iterator();
        while (categoryIt.hasNext()) {
            JSONObject categoryItem = new JSONObject();
            String category = categoryIt.next();
            int categorySeed = AuthenticatorSignAssertion$1.equals();
            categoryItem.put(AuthenticatorSignAssertion$1.equals(6, categorySeed * 2 % categorySeed == 0 ? "" : AuthenticatorSignAssertion$1.equals(69, "")), category);
            List<String> aaidStringList = aaids.entries.get(category);
            JSONArray aaidItems = new JSONArray();
            Iterator<String> aaidIt = aaidStringList.iterator();
            while (true) {
                while (aaidIt.hasNext()) {
                    String aaidString = aaidIt.next();
                    aaidItems.put(aaidString);
                }
                int itemsSeed = AuthenticatorSignAssertion$1.equals();
                categoryItem.put(AuthenticatorSignAssertion$1.equals(185, itemsSeed * 5 % itemsSeed != 0 ? rgbPalletteEntry$1.valueOf("", 60) : ""), aaidItems);
                aaidList.put(categoryItem);
                break;
            }
        }
        int indexSeed = AuthenticatorSignAssertion$1.equals();
        aaidIndex.put(AuthenticatorSignAssertion$1.equals(17, indexSeed * 2 % indexSeed == 0 ? "" : rgbPalletteEntry$1.valueOf("", 59)), aaidList);
        int rootSeed = AuthenticatorSignAssertion$1.equals();
        json.put(AuthenticatorSignAssertion$1.equals(4, rootSeed * 5 % rootSeed != 0 ? AuthenticatorSignAssertion$1.equals(14, "") : ""), aaidIndex);
        return json.toString();
    }
}
