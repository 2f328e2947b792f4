/*
 * Sets up a process-wide native proxy. init loads a native library, creates a work directory
 * beside the app's files directory, creates the native context there and wraps it in a
 * DxAuthTzProxy. The context, proxy and holder are static, so every ProxyHolder shares them.
 * getProxy returns null until init succeeds, and finalize releases the native context if one
 * exists.
 */
package app.fido.client;

import android.content.Context;
import android.os.Build;

import com.brivolor.dxauth.common.DxAuthTzProxy;
import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;

import java.io.File;

public class ProxyHolder {

    public static Context  context;
    public static DxAuthTzProxy proxy;
    public static ProxyHolder instance = new ProxyHolder();

    public void init(Context theContext) {

        // Loads the native library and creates the native context only once.
        if(context == null) {
            context = theContext;
            // getFilesDir().getParent() is the app's data directory, so the work directory sits
            // beside files rather than inside it.
            String parentPath = context.getFilesDir().getParent();
            int seed = LookupStringDecryptor.seed();
            System.loadLibrary(LookupStringDecryptor.decrypt(3127, seed * 2 % seed != 0 ? LookupStringDecryptor.decrypt(14, "") : ""));
            int seed1;
            File workDir = new File(parentPath, LookupStringDecryptor.decrypt(74, (seed1 = LookupStringDecryptor.seed()) * 5 % seed1 == 0 ? "" : LookupStringDecryptor.decrypt(81, "")));
            String workPath = workDir.toString();
            if (!workDir.exists()) {
                workDir.mkdir();
            }

            // A nonzero native context before creation means one already exists, and init refuses
            // to create a second.
            if (com.brivolor.dxauth.common.DxAuthTzProxy.nativeContext != 0L) {
                int seed2;
                throw new AssertionError(LookupStringDecryptor.decrypt(1887, (seed2 = LookupStringDecryptor.seed()) * 3 % seed2 == 0 ? "" : LookupStringDecryptor.decrypt(20, "")));
            } else {
                com.brivolor.dxauth.common.DxAuthTzProxy.nativeContext = com.brivolor.dxauth.common.DxAuthTzProxy.createNative(workPath);
                // A zero from createNative aborts init with an AssertionError. Because context is
                // already set at that point, a later init call skips the whole setup and does not
                // retry.
                if (com.brivolor.dxauth.common.DxAuthTzProxy.nativeContext == 0L) {
                    int seed2;
                    throw new AssertionError(LookupStringDecryptor.decrypt(3, (seed2 = LookupStringDecryptor.seed()) * 3 % seed2 == 0 ? "" : StringDecryptor.decrypt("", 49)));
                } else {
                    proxy = new DxAuthTzProxy();
                }

            }
        }
    }

    public DxAuthTzProxy getProxy() {

        return proxy;
    }

    synchronized public static ProxyHolder getInstance() {
        // The holder is rebuilt only if instance was cleared, since the field is already set when
        // the class loads.
        return instance ==null? instance = new ProxyHolder() : instance;
    }

    public static boolean isMarshmallowOrLater() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    public void finalize() {
        long nativeContext = DxAuthTzProxy.nativeContext;
        if (nativeContext != 0L) {
            proxy.destroyNative(nativeContext);
        }
    }
}
