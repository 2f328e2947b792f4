/*
 * Message type with no fields; an instance carries no data beyond its type.
 */
package app.protocol.wire;

public class EmptyMessage {

}
