/*
 * An unchecked exception type that offers the four standard RuntimeException constructors, so
 * callers need not declare it.
 */
package app.fido.client;

public class ProxyException extends RuntimeException {

    public ProxyException(){ super(); }
    public ProxyException(String message) { super(message); }
    public ProxyException(String message, Throwable cause) { super(message, cause); }
    public ProxyException(Throwable cause) {super(cause);}
}
