/*
 * Holds a version, a major/minor header and a map from category name to string list that starts
 * empty; AuthDataJsonWriter reads that map.
 */
package app.protocol.wire;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetadataIndex {
    public short version = 0;

    public IndexVersion header = new IndexVersion();
    public Map<String, List<String>> entries = new HashMap<String, List<String>>();



    public static class IndexVersion {
        public short major;
        public short minor;
    }

}
