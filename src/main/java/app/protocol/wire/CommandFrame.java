/*
 * Mutable frame holding a version and a header of type, length and flags, all starting at 0.
 */
package app.protocol.wire;

public class CommandFrame {

    public short version = 0;

    public CommandHeader header = new CommandHeader();

    public static class CommandHeader {
        public short type;
        public short length;

        public short flags = 0;
    }

}
