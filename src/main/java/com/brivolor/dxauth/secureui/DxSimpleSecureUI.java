/*
 * Prepares content for a confirmation screen and reports its outcome back to a flow step.
 * showSecureUi reads either a PNG image or a text, plus a DxAuthTzSession, from a bundle; results
 * then travel through a Handler on the main looper. An OK message (what 1) first passes the
 * session's native handle to handleOkClick, then reports RESULT_OK to resultSender; any other
 * message reports RESULT_CANCELED. Exceptions thrown while reporting are turned by sendErrorResult
 * into an error bundle dispatched through the BundleState singleton. showSecureUi must run before
 * any OK message, since it sets the session that message reads.
 */
package com.brivolor.dxauth.secureui;

import app.fido.client.BundleState;
import app.fido.client.ProxyException;
import app.fido.client.ProxyHolder;
import app.uaf.flow.JsonFieldChecker;
import app.uaf.flow.step.Step;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.brivolor.dxauth.common.DxAuthTzSession;
import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class DxSimpleSecureUI {
    /**
     * Stored by showSecureUi; the handler does not read it and takes the request code from each
     * message's arg1 instead.
     */
    public int requestCode;
    public Activity activity;
    /**
     * Receives every OK or cancel result through onResult; input, protocol and JSON exceptions it
     * throws are converted by sendErrorResult.
     */
    public Step resultSender;
    /**
     * Size in pixels, set to 220 by 220 below, that a decoded PNG is scaled to.
     */
    public static int imageWidth;
    public static int imageHeight;
    /**
     * Message.what codes for the handler: 1 selects the OK branch, and any other value, 0
     * included, falls into the cancel branch.
     */
    public static int okMessageWhat;
    public static int cancelMessageWhat;
    /**
     * Null until showSecureUi reads it from the params bundle, so an OK message handled before
     * then would fail when reading nativeHandle.
     */
    public DxAuthTzSession session = null;

    static {
        // Loads the native library behind handleOkClick once per class load, before any instance
        // exists; the library name comes from LookupStringDecryptor.
        int seed = LookupStringDecryptor.equals();
        System.loadLibrary(LookupStringDecryptor.equals(3249,
                seed * 4 % seed == 0 ? "" : LookupStringDecryptor.equals(51, "")));
        imageWidth = 220;
        imageHeight = 220;
        okMessageWhat = 1;
        cancelMessageWhat = 0;
    }

    public DxSimpleSecureUI(Activity activity, Step resultSender) {
        this.activity = activity;
        this.resultSender = resultSender;
    }

    /**
     * Bound to the main looper, so a message sent from showSecureUi is handled later on the UI
     * thread, after that method has returned.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == okMessageWhat) {
                // The native side is told of the confirmation before the OK result is reported,
                // using the handle of the session set by showSecureUi.
                handleOkClick(session.nativeHandle);
                try {
                    // arg1 carries the request code and obj the result Intent given when the
                    // message was built.
                    resultSender.onResult(msg.arg1, Activity.RESULT_OK, (Intent) msg.obj);
                } catch (JsonFieldChecker.InvalidInputException e) {
                    e.printStackTrace();
                    // Input errors keep their own error code, while protocol and JSON errors in
                    // both branches are reported with code 0.
                    sendErrorResult(DxSimpleSecureUI.this, e.errorCode);
                } catch (JsonFieldChecker.ProtocolException e) {
                    e.printStackTrace();
                    sendErrorResult(DxSimpleSecureUI.this, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    sendErrorResult(DxSimpleSecureUI.this, 0);
                }
            }
            else {
                try {
                    Intent intent = new Intent();
                    int seed = StringDecryptor.valueOf();
                    // The cancel branch ignores msg.obj and builds its own Intent with one integer
                    // extra, 102, under a key produced by StringDecryptor.
                    intent.putExtra(StringDecryptor.valueOf(seed * 3 % seed == 0 ? ""
                            : StringDecryptor.valueOf("", 74), 15), 102);
                    resultSender.onResult(msg.arg1, Activity.RESULT_CANCELED, intent);
                } catch (JsonFieldChecker.InvalidInputException e) {
                    e.printStackTrace();
                    sendErrorResult(DxSimpleSecureUI.this, e.errorCode);
                } catch (JsonFieldChecker.ProtocolException e) {
                    e.printStackTrace();
                    sendErrorResult(DxSimpleSecureUI.this, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    sendErrorResult(DxSimpleSecureUI.this, 0);
                }
            }
        }
    };

    /**
     * Reports a failure through the shared BundleState rather than through the instance's
     * resultSender.
     */
    public static void sendErrorResult(DxSimpleSecureUI ui, int errorCode) {
        // decoded strings whose results are not used
        int seed = StringDecryptor.valueOf();
        StringDecryptor.valueOf(seed * 4 % seed != 0
                ? LookupStringDecryptor.equals(57, "") : "", 3);
        int seed1 = StringDecryptor.valueOf();
        StringDecryptor.valueOf(seed1 * 4 % seed1 == 0 ? ""
                : StringDecryptor.valueOf("", 110), 3);

        // JSON body holding one field set to 1; if put throws, the exception is only logged and
        // the object stays empty.
        JSONObject responseJson = new JSONObject();
        try {
            int seed2 = StringDecryptor.valueOf();
            responseJson.put(StringDecryptor.valueOf(seed2 * 5 % seed2 != 0
                    ? LookupStringDecryptor.equals(56, "") : "", 6), 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The bundle carries the JSON text under one key and the given error code under another,
        // with both keys produced by StringDecryptor.
        Bundle result = new Bundle();
        int seed3 = StringDecryptor.valueOf();
        result.putString(StringDecryptor.valueOf(seed3 * 5 % seed3 == 0 ? ""
                : LookupStringDecryptor.equals(8, ""), 115), responseJson.toString());
        int seed4 = StringDecryptor.valueOf();
        result.putInt(StringDecryptor.valueOf(seed4 * 4 % seed4 != 0
                ? StringDecryptor.valueOf("", 62) : "", 163), errorCode);
        int seed5 = StringDecryptor.valueOf();
        StringDecryptor.valueOf(seed5 * 3 % seed5 != 0 ? StringDecryptor.valueOf("", 95) : "", 111);
        int seed6 = StringDecryptor.valueOf();
        StringDecryptor.valueOf(seed6 * 4 % seed6 != 0 ? StringDecryptor.valueOf("", 98) : "", 6);
        responseJson.toString();

        // The singleton is reset, given this bundle as pending with code -1, and dispatched, in
        // that order.
        BundleState.getInstance().reset().setPending(-1, result).dispatch();
    }

    public void showSecureUi(int requestCode, Bundle params) {
        this.requestCode = requestCode;
        byte[] pngImage = null;
        String transactionInfo = null;
        int seed = LookupStringDecryptor.equals();
        // An image entry is checked first; its value is Base64 in the URL-safe alphabet with no
        // padding or line breaks.
        String txtInfo = params.getString(LookupStringDecryptor.equals(3,
                seed * 4 % seed == 0 ? "" : LookupStringDecryptor.equals(16, "")));
        if (txtInfo != null) {
            pngImage = Base64.decode(txtInfo, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } else {
            int seed1 = LookupStringDecryptor.equals();
            // The text entry is read only when no image is given; it is decoded from the same
            // Base64 form and turned into a string with a charset named by LookupStringDecryptor,
            // and an unsupported charset is logged and leaves transactionInfo null.
            String txtInfo2 = params.getString(LookupStringDecryptor.equals(31,
                    seed1 * 2 % seed1 != 0 ? LookupStringDecryptor.equals(35, "") : ""));
            if (txtInfo2 != null) {
                try {
                    int seed2 = LookupStringDecryptor.equals();
                    transactionInfo = new String(Base64.decode(txtInfo2, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                            LookupStringDecryptor.equals(5, seed2 * 2 % seed2 != 0
                                    ? LookupStringDecryptor.equals(123, "") : ""));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        int seed3 = LookupStringDecryptor.equals();
        // A session is required on every path; without it a ProxyException ends the call before
        // any message is sent.
        session = params.getParcelable(LookupStringDecryptor.equals(83,
                seed3 * 4 % seed3 == 0 ? "" : LookupStringDecryptor.equals(53, "")));
        if (session == null) {
            int seed4 = LookupStringDecryptor.equals();
            throw new ProxyException(LookupStringDecryptor.equals(153,
                    seed4 * 2 % seed4 == 0 ? "" : StringDecryptor.valueOf("", 112)));
        }

        Intent okResult = new Intent();

        // On Marshmallow and later no content is drawn: a cancel message carrying requestCode as
        // arg1 is queued, so the handler reports RESULT_CANCELED with its own Intent rather than
        // okResult.
        if (ProxyHolder.isMarshmallowOrLater()) {
            // KeyguardManager and FingerprintManager are only queried up to SDK 28
            if (Build.VERSION.SDK_INT <= 28) {
                KeyguardManager keyguardManager = ProxyHolder.context.getSystemService(KeyguardManager.class);
                FingerprintManager fingerprintManager = ProxyHolder.context.getSystemService(FingerprintManager.class);
            }
            handler.sendMessage(Message.obtain(handler, cancelMessageWhat, requestCode, 0, okResult));
            return;
        } else {
            if (pngImage != null) {
                // The PNG bytes are decoded and scaled with filtering to imageWidth by
                // imageHeight.
                Bitmap bitmap = BitmapFactory.decodeByteArray(pngImage, 0, pngImage.length);
                bitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);
                //TODO: Display bitmap + buttons to the user
                throw null;
            } else {
                // The text is drawn off screen into a TextView, whose drawing cache is then copied
                // into a bitmap.
                final TextView webV = new TextView(activity.getBaseContext());
                StringBuilder html = new StringBuilder();
                html.append(transactionInfo.toString());

                webV.setText(html.toString());
                webV.setDrawingCacheEnabled(true);

                // UNSPECIFIED lets the view take the natural size of its text, and layout must
                // follow measure so the drawing cache gets non-zero bounds.
                webV.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                webV.layout(0, 0, webV.getMeasuredWidth(), webV.getMeasuredHeight());

                webV.buildDrawingCache(true);
                int width = webV.getDrawingCache().getWidth();
                int height = webV.getDrawingCache().getHeight();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                // One int per pixel, copied row by row with stride width; text measuring 300 by 40
                // gives 12000 entries.
                int[] pixels = new int[width * height];

                webV.getDrawingCache().getPixels(pixels, 0, width, 0, 0,
                        width, height);

                bitmap.setPixels(pixels, 0, width, 0, 0,
                        width, height);
                webV.setDrawingCacheEnabled(false); // clear drawing cache
                //TODO: Display bitmap + buttons to the user
                throw null;
            }
        }
    }

    /**
     * Implemented in the library loaded by the static block; called with session.nativeHandle when
     * an OK message is handled.
     */
    public native void handleOkClick(long session);
}
