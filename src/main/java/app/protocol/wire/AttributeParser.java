/*
 * Declares no fields or methods; LoginStep only stores an instance of it.
 */
package app.protocol.wire;

public class AttributeParser {

}
