package app.protocol.wire;

/**
 * Decodes one TLV field from the reader's buffer into a TlvData object.
 */
public interface TlvFieldHandler<TlvData> {
    void handle(TlvReader reader, TlvData data);
}
