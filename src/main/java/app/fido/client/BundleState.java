/*
 * Holds one shared pending result, a code plus a Bundle, and delivers it to the UAF ASM's Handler
 * as message 100 when dispatch is called. Callers set the result with setPending and then call
 * dispatch. Dispatch sends at most once per setPending and always clears the pending flag, while
 * reset empties the bundle and code without sending anything.
 */
package app.fido.client;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brivolor.dxauth.uaf.DxUafAsm;

public class BundleState {

    public static BundleState __instance;

    public Bundle __resultBundle;
    public int    __code;
    public boolean __isChangePending;

    public BundleState() {
        __resultBundle = new Bundle();
    }

    public void dispatch() {
        if(__isChangePending) {
            // Hand the pending result to the ASM's handler as message 100.
            DxUafAsm asm = DxUafAsm.instanceRef.get();
            Handler handler = asm.handler;
            // The message sets what to 100, arg1 to the ASM's request code, arg2 to the stored
            // code and obj to the shared bundle object itself.
            handler.sendMessage(Message.obtain(handler, 100, asm.requestCode, __code, __resultBundle));
        }

        __isChangePending = false;
    }

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static BundleState getInstance() {
        if( null == __instance)
            __instance = new BundleState();

        return __instance;
    }

    /**
     * A non-null bundle is merged into the existing one, so keys from earlier calls stay until
     * reset runs; a null bundle clears it instead.
     */
    public BundleState setPending(int code, Bundle bundle) {
        __code = code;
        if(null == bundle)
            __resultBundle.clear();
        else
            __resultBundle.putAll(bundle);

       __isChangePending = true;
       return this;
    }

    public BundleState reset() {
        __resultBundle.clear();
        __code = 0x00;
        __isChangePending = false;
        return this;
    }


}
