/*
 * Turns a MetadataIndex's map of category names to string lists into a JSON string. The root
 * object gets one key set to 0 and a second key holding an object that wraps a single array. Each
 * array element is an object that pairs a category name with an array of that category's strings.
 * Every key is fetched from a LookupStringDecryptor.equals lookup at call time.
 */
package app.protocol.wire;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthDataJsonWriter {
    public String toJson(MetadataIndex aaids) throws JSONException {
        JSONObject json = new JSONObject();
        int versionSeed = LookupStringDecryptor.equals();
        json.put(LookupStringDecryptor.equals(3, versionSeed * 4 % versionSeed != 0 ? StringDecryptor.valueOf("", 55) : ""), 0);
        JSONObject aaidIndex = new JSONObject();
        JSONArray aaidList = new JSONArray();

        // Categories come out in the HashMap's key order, which is unspecified. An empty map gives
        // an empty array.
        Iterator<String> categoryIt = aaids.entries.keySet().iterator();
        while (categoryIt.hasNext()) {
            JSONObject categoryItem = new JSONObject();
            String category = categoryIt.next();
            int categorySeed = LookupStringDecryptor.equals();
            categoryItem.put(LookupStringDecryptor.equals(6, categorySeed * 2 % categorySeed == 0 ? "" : LookupStringDecryptor.equals(69, "")), category);
            // If a category is mapped to null, calling iterator() on it throws
            // NullPointerException.
            List<String> aaidStringList = aaids.entries.get(category);
            JSONArray aaidItems = new JSONArray();
            Iterator<String> aaidIt = aaidStringList.iterator();
            // This body runs once per category: it copies every string, stores the array, appends
            // the item and then breaks.
            while (true) {
                while (aaidIt.hasNext()) {
                    String aaidString = aaidIt.next();
                    aaidItems.put(aaidString);
                }
                int itemsSeed = LookupStringDecryptor.equals();
                categoryItem.put(LookupStringDecryptor.equals(185, itemsSeed * 5 % itemsSeed != 0 ? StringDecryptor.valueOf("", 60) : ""), aaidItems);
                aaidList.put(categoryItem);
                break;
            }
        }
        int indexSeed = LookupStringDecryptor.equals();
        aaidIndex.put(LookupStringDecryptor.equals(17, indexSeed * 2 % indexSeed == 0 ? "" : StringDecryptor.valueOf("", 59)), aaidList);
        int rootSeed = LookupStringDecryptor.equals();
        json.put(LookupStringDecryptor.equals(4, rootSeed * 5 % rootSeed != 0 ? LookupStringDecryptor.equals(14, "") : ""), aaidIndex);
        return json.toString();
    }
}
