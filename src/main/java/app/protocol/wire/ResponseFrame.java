/*
 * Mutable response frame: a version and a header of tag, size and flags, all starting at 0.
 */
package app.protocol.wire;

public class ResponseFrame {
    public static class ResponseHeader {
        public short tag;
        public short size;
        public short flags = 0;
    }

        public short version = 0;
        public ResponseHeader header = new ResponseHeader();



}
