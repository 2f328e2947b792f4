/*
 * Bridges a FIDO-style authenticator to the Android keystore and a native library. gl creates an
 * EC signing key per key handle and exports its public point; pl(byte[], String[]) arms the shared
 * Signature engine with that key; sl signs once and disarms it; dk and the two bulk delete methods
 * remove keys. Key handles become keystore aliases through the same URL-safe, unpadded Base64
 * encoding everywhere, so the methods find each other's keys only while that encoding matches.
 * pl(Map) picks which registered key a pending request uses. openSession hands work to native code
 * through the static nativeContext. On pre-Marshmallow devices the keystore steps are skipped.
 */
package com.brivolor.dxauth.common;

import app.fido.client.ProxyHolder;
import app.uaf.flow.step.SelectionClickListener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each instance holds per-operation state in signature and pendingSelection. A second pl(byte[],
 * String[]) before sl re-binds the same engine to the newer key, so two signing flows cannot be
 * interleaved on one instance.
 */
public class DxAuthTzProxy {
    /**
     * A single native handle is shared by all instances and passed to every native call in this
     * class.
     */
    public static long nativeContext;
    /**
     * pl(byte[], String[]) arms this signing engine and sl consumes it. sl resets it to null after
     * one sign attempt, so each signature needs its own pl call first.
     */
    public Signature signature = null;
    /**
     * pl(Map) reads this selection state. It must be a PendingSelectionImpl or that method throws
     * ClassCastException; while it is null, pl(Map) changes nothing and returns 0.
     */
    public PendingSelection pendingSelection = null;

    static {
        // Runs once when the class is initialized. It loads the native library named by the
        // StringDecryptor.valueOf result, then passes the platform SDK level to native_init;
        // native methods cannot link until loadLibrary has succeeded.
        int value = StringDecryptor.valueOf();
        System.loadLibrary(StringDecryptor.valueOf((value * 3) % value == 0 ? "" : LookupStringDecryptor.equals(70, ""), 3));
        native_init(Build.VERSION.SDK_INT);
        // The context starts at 0, and openSession throws until nativeContext is given a nonzero
        // value.
        nativeContext = 0L;
    }

    /**
     * Opens an XML resource inside any APK file. It creates a fresh AssetManager by reflection,
     * registers the APK path through a reflected single-String method whose Integer result is the
     * asset cookie, then opens the named XML file under that cookie.
     */
    public final XmlResourceParser openXmlParser(File apkFile) throws IOException {
        Object am = null;
        try {
            int value = LookupStringDecryptor.equals();
            Class<?> assetManagerClass = Class.forName(LookupStringDecryptor.equals(50, ((value * 4) % value == 0 ? "" : StringDecryptor.valueOf("", 92))));
            // newInstance uses the no-argument constructor. On any caught failure am stays null,
            // and the am.getClass() call below then throws a NullPointerException that none of
            // these handlers catch.
            am = assetManagerClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        } catch (InstantiationException e3) {
            e3.printStackTrace();
        }
        // If the reflected call fails, the cookie stays -1 and is passed unchanged to
        // openXmlResourceParser.
        int intCookie = -1;
        try {
            Class<?> amClass = am.getClass();
            int value2 = StringDecryptor.valueOf();
            Method pathMethod = amClass.getMethod(StringDecryptor.valueOf((value2 * 5) % value2 == 0 ? "" : LookupStringDecryptor.equals(90, ""), 66), String.class);
            intCookie = ((Integer) pathMethod.invoke(am, apkFile.getAbsolutePath())).intValue();
        } catch (IllegalAccessException e4) {
            e4.printStackTrace();
        } catch (NoSuchMethodException e5) {
            e5.printStackTrace();
        } catch (InvocationTargetException e6) {
            e6.printStackTrace();
        }
        AssetManager manager = (AssetManager) am;
        int value3 = LookupStringDecryptor.equals();
        return manager.openXmlResourceParser(intCookie, LookupStringDecryptor.equals(3, ((value3 * 2) % value3 == 0 ? "" : StringDecryptor.valueOf("", 1))));
    }

    /**
     * Scans the APK's parsed XML for a start tag with the expected element name and returns the
     * integer value of the expected attribute on it. It returns -1 when the document ends first,
     * when parsing throws, or when no such tag carries the attribute.
     */
    public final int readApkVersion(File apkPath) {
        try {
            XmlResourceParser parser = openXmlParser(apkPath);
            while (true) {
                int eventType = parser.next();
                // Event 1 is XmlPullParser.END_DOCUMENT and event 2 is START_TAG; text, end tags
                // and other events are skipped.
                if (eventType == 1) {
                    break;
                } else if (parser.getEventType() == 2) {
                    String name = parser.getName();
                    int value = LookupStringDecryptor.equals();
                    if (!name.equals(LookupStringDecryptor.equals(70, ((value * 5) % value == 0 ? "" : LookupStringDecryptor.equals(85, ""))))) {
                        continue;
                    }
                    // A tag with the right name but without the wanted attribute falls through,
                    // and the scan moves on to later tags. The first attribute that matches
                    // decides the result.
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        String attributeName = parser.getAttributeName(i);
                        int value2 = LookupStringDecryptor.equals();
                        if (attributeName.equals(LookupStringDecryptor.equals(5, ((value2 * 5) % value2 == 0 ? "" : LookupStringDecryptor.equals(124, ""))))) {
                            int versionCode = parser.getAttributeIntValue(i, -1);
                            return versionCode;
                        }
                    }
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return -1;
    }

    /**
     * Chooses the registered key the pending request will use and writes the choice into
     * PendingSelectionImpl.selectedKey; auths maps key IDs to display names. Preference order: a
     * single key listed in the request JSON, then the entry whose name equals request.keyName,
     * then the only entry of auths, otherwise a single-choice dialog builder wired to
     * SelectionClickListener. Every path returns 0, so callers must inspect selectedKey or dialog
     * to learn the outcome.
     */
    public int pl(Map<byte[], String> auths) {
        int value = LookupStringDecryptor.equals();
        LookupStringDecryptor.equals(1575, ((value * 4) % value == 0 ? "" : StringDecryptor.valueOf("", 119)));
        int value2 = LookupStringDecryptor.equals();
        LookupStringDecryptor.equals(1225, ((value2 * 5) % value2 != 0 ? LookupStringDecryptor.equals(123, "") : ""));
        Objects.toString(this.pendingSelection);
        PendingSelection pendingSelection = this.pendingSelection;
        if (pendingSelection != null) {
            PendingSelectionImpl pendingForSelection = (PendingSelectionImpl) pendingSelection;
            // Cleared first, so a choice left from an earlier call cannot survive when no rule
            // below matches, for example a keyName that matches no entry.
            pendingForSelection.selectedKey = null;
            String uafMessage = pendingForSelection.request.responseJson;
            try {
                // Malformed JSON or a missing field throws JSONException. The exception is printed
                // and the keyName and auths rules below apply instead.
                JSONObject messageObject = new JSONObject(uafMessage);
                int value5 = StringDecryptor.valueOf();
                JSONObject innerObject = messageObject.getJSONObject(StringDecryptor.valueOf((value5 * 2) % value5 == 0 ? "" : LookupStringDecryptor.equals(37, ""), -22));
                int value6 = StringDecryptor.valueOf();
                JSONArray keyArray = innerObject.getJSONArray(StringDecryptor.valueOf((value6 * 2) % value6 == 0 ? "" : LookupStringDecryptor.equals(97, ""), 5));
                // A single listed key is selected without asking the user
                if (keyArray.length() == 1) {
                    // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING, the same encoding this class
                    // uses to turn key handles into keystore aliases.
                    pendingForSelection.selectedKey = Base64.decode(keyArray.getString(0), 11);
                    pendingForSelection.done = false;
                    int value7 = StringDecryptor.valueOf();
                    StringDecryptor.valueOf((value7 * 3) % value7 == 0 ? "" : LookupStringDecryptor.equals(84, ""), 29);
                    int value8 = StringDecryptor.valueOf();
                    StringDecryptor.valueOf((value8 * 2) % value8 == 0 ? "" : LookupStringDecryptor.equals(94, ""), 5);
                    return 0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A non-empty keyName selects by display name. Because map keys are byte arrays,
            // lookup is a linear scan over values. If nothing matches, the loop ends, selectedKey
            // stays null and 0 is still returned.
            String keyName = pendingForSelection.request.keyName;
            if (keyName != null && keyName.length() != 0) {
                for (Map.Entry<byte[], String> pair : auths.entrySet()) {
                    if (pendingForSelection.request.keyName.equals(pair.getValue())) {
                        int value9 = StringDecryptor.valueOf();
                        StringDecryptor.valueOf((value9 * 5) % value9 != 0 ? StringDecryptor.valueOf("", 115) : "", 6);
                        int value10 = StringDecryptor.valueOf();
                        StringDecryptor.valueOf((value10 * 5) % value10 != 0 ? StringDecryptor.valueOf("", 75) : "", 32);
                        pendingForSelection.selectedKey = pair.getKey();
                        return 0;
                    }
                }
            } else if (auths.size() == 1) {
                Iterator<Map.Entry<byte[], String>> it2 = auths.entrySet().iterator();
                if (it2.hasNext()) {
                    Map.Entry<byte[], String> onlyEntry = it2.next();
                    pendingForSelection.selectedKey = onlyEntry.getKey();
                }
            } else {
                // Two or more entries, or an empty map, reach this branch. itemsToChoose[i] and
                // keyIDList.get(i) come from the same entry, so the listener can map a clicked
                // position back to its key ID. An empty map yields a builder with no items.
                ArrayList<byte[]> keyIDList = new ArrayList<>();
                String[] itemsToChoose = new String[auths.size()];
                int i = 0;
                for (Map.Entry<byte[], String> pair2 : auths.entrySet()) {
                    itemsToChoose[i] = pair2.getValue();
                    keyIDList.add(pair2.getKey());
                    i++;
                }
                // A checked item of -1 means nothing is preselected. Only the builder is stored;
                // it is not shown here.
                pendingForSelection.dialog = new AlertDialog.Builder(pendingForSelection.request.context).setSingleChoiceItems(itemsToChoose, -1, new SelectionClickListener(pendingForSelection, keyIDList, itemsToChoose));
                return 0;
            }
        }
        return 0;
    }

    /**
     * Arms this.signature with the keystore private key whose alias is the Base64 form of
     * keyHandle; sl must follow to produce the signature. Returns 0 on success and -1 otherwise.
     * When errors is non-null, its first slot receives a message chosen by exception type, so the
     * array needs at least one element.
     */
    public int pl(byte[] keyHandle, String[] errors) {
        int value = LookupStringDecryptor.equals();
        LookupStringDecryptor.equals(1, ((value * 4) % value != 0 ? StringDecryptor.valueOf("", 42) : ""));
        int value1 = LookupStringDecryptor.equals();
        LookupStringDecryptor.equals(190, ((value1 * 2) % value1 != 0 ? StringDecryptor.valueOf("", 18) : ""));
        ProxyHolder.getInstance();
        if (!ProxyHolder.isMarshmallowOrLater()) {
            // Without keystore support, succeed only when the APK's version attribute is between 1 and 22
            ProxyHolder.getInstance();
            Context context = ProxyHolder.context;
            // No key is touched on this path; success depends only on the value read from the
            // installed APK. For example, 22 returns 0, while 23, 0, or the -1 from a failed read
            // all return -1.
            int manifestVersion = -1;
            if (context != null) {
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    // A null publicSourceDir leaves manifestVersion at -1, which fails the range
                    // check.
                    File apkPath = packageInfo.applicationInfo.publicSourceDir == null ? null : new File(packageInfo.applicationInfo.publicSourceDir);
                    if (apkPath != null) {
                        manifestVersion = readApkVersion(apkPath);
                    }
                    if (manifestVersion > 0 && manifestVersion < 23) {
                        return 0;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return -1;
        } else if (keyHandle == null) {
            return -1;
        } else {
            try {
                // The engine is created once and then reused; initSign below re-binds it to the
                // requested key on every call.
                if (this.signature == null) {
                    int value2 = LookupStringDecryptor.equals();
                    this.signature = Signature.getInstance(LookupStringDecryptor.equals(6, ((value2 * 3) % value2 == 0 ? "" : LookupStringDecryptor.equals(79, ""))));
                }
                // Alias derivation must match gl and dk exactly. Flag 11 gives URL-safe, unpadded,
                // unwrapped text, so a 32-byte handle becomes a 43-character alias.
                String alias2 = Base64.encodeToString(keyHandle, 11);
                int value2 = LookupStringDecryptor.equals();
                KeyStore ks = KeyStore.getInstance(LookupStringDecryptor.equals(567, ((value2 * 4) % value2 == 0 ? "" : LookupStringDecryptor.equals(83, ""))));
                // Loading with a null parameter initializes the store without reading any stream,
                // and the key is then fetched with a null password.
                ks.load(null);
                PrivateKey privateKey = (PrivateKey) ks.getKey(alias2, null);
                this.signature.initSign(privateKey);
                int value3 = LookupStringDecryptor.equals();
                LookupStringDecryptor.equals(6, ((value3 * 2) % value3 == 0 ? "" : LookupStringDecryptor.equals(82, "")));
                int value4 = LookupStringDecryptor.equals();
                LookupStringDecryptor.equals(1961, ((value4 * 3) % value4 == 0 ? "" : StringDecryptor.valueOf("", 50)));
                return 0;
            } catch (KeyStoreException e2) {
                // Each handler writes a type-specific message to errors[0] and prints the trace.
                // Control then falls through to the shared -1 return below.
                if (errors != null) {
                    int value4 = LookupStringDecryptor.equals();
                    errors[0] = LookupStringDecryptor.equals(62, ((value4 * 5) % value4 == 0 ? "" : StringDecryptor.valueOf("", 30)));
                }
                e2.printStackTrace();
            } catch (CertificateException e3) {
                if (errors != null) {
                    int value5 = LookupStringDecryptor.equals();
                    errors[0] = LookupStringDecryptor.equals(6, ((value5 * 3) % value5 == 0 ? "" : LookupStringDecryptor.equals(7, "")));
                }
                e3.printStackTrace();
            } catch (NoSuchAlgorithmException e4) {
                if (errors != null) {
                    int value6 = LookupStringDecryptor.equals();
                    errors[0] = LookupStringDecryptor.equals(-64, ((value6 * 3) % value6 == 0 ? "" : LookupStringDecryptor.equals(89, "")));
                }
                e4.printStackTrace();
            } catch (UnrecoverableKeyException e5) {
                if (errors != null) {
                    int value7 = LookupStringDecryptor.equals();
                    errors[0] = LookupStringDecryptor.equals(459, ((value7 * 3) % value7 == 0 ? "" : LookupStringDecryptor.equals(13, "")));
                }
                e5.printStackTrace();
            } catch (InvalidKeyException e6) {
                if (errors != null) {
                    int value8 = LookupStringDecryptor.equals();
                    errors[0] = LookupStringDecryptor.equals(34, ((value8 * 3) % value8 == 0 ? "" : StringDecryptor.valueOf("", 125)));
                }
                e6.printStackTrace();
            } catch (IOException e7) {
                if (errors != null) {
                    int value9 = LookupStringDecryptor.equals();
                    errors[0] = LookupStringDecryptor.equals(-7, ((value9 * 2) % value9 == 0 ? "" : StringDecryptor.valueOf("", 112)));
                }
                e7.printStackTrace();
            }
            int value10 = LookupStringDecryptor.equals();
            LookupStringDecryptor.equals(-83, ((value10 * 2) % value10 == 0 ? "" : LookupStringDecryptor.equals(118, "")));
            int value11 = LookupStringDecryptor.equals();
            LookupStringDecryptor.equals(3, ((value11 * 4) % value11 != 0 ? StringDecryptor.valueOf("", 17) : ""));
            return -1;
        }
    }

    /**
     * Signs dataToSign with the engine armed by pl(byte[], String[]) and returns a newly allocated
     * copy of the signature bytes. It returns null if signing throws SignatureException.
     */
    public byte[] sl(byte[] keyHandle, byte[] dataToSign) {
        int value = StringDecryptor.valueOf();
        StringDecryptor.valueOf((value * 5) % value == 0 ? "" : StringDecryptor.valueOf("", 10), 5);
        int value1 = StringDecryptor.valueOf();
        StringDecryptor.valueOf((value1 * 5) % value1 == 0 ? "" : LookupStringDecryptor.equals(110, ""), 2695);
        byte[] signature2 = null;
        try {
            this.signature.update(dataToSign);
            byte[] signData = this.signature.sign();
            signature2 = new byte[signData.length];
            System.arraycopy(signData, 0, signature2, 0, signData.length);
        } catch (SignatureException e) {
            e.printStackTrace();
        }
        // Reset on success and failure alike, so every signature needs a fresh pl call. A second
        // sl without one throws NullPointerException because this.signature is null.
        this.signature = null;
        return signature2;
    }

    /**
     * Deletes the keystore entry for one key handle. Returns 0 only if the alias existed and was
     * removed. A pre-Marshmallow device, a null handle, an absent alias or any keystore exception
     * all return -1.
     */
    public int dk(byte[] keyHandle) {
        int value = StringDecryptor.valueOf();
        StringDecryptor.valueOf((value * 5) % value == 0 ? "" : StringDecryptor.valueOf("", 36), 168);
        int value2 = StringDecryptor.valueOf();
        StringDecryptor.valueOf((value2 * 3) % value2 != 0 ? LookupStringDecryptor.equals(105, "") : "", 2145);
        ProxyHolder.getInstance();
        if (!ProxyHolder.isMarshmallowOrLater() || keyHandle == null) {
            return -1;
        }
        String alias = Base64.encodeToString(keyHandle, 11);
        int value3 = StringDecryptor.valueOf();
        StringDecryptor.valueOf((value3 * 2) % value3 == 0 ? "" : StringDecryptor.valueOf("", 126), 1677);
        try {
            int value4 = StringDecryptor.valueOf();
            KeyStore ks = KeyStore.getInstance(StringDecryptor.valueOf((value4 * 4) % value4 == 0 ? "" : StringDecryptor.valueOf("", 108), 49));
            ks.load((KeyStore.LoadStoreParameter) null);
            // Checking containsAlias first turns a missing key into a -1 result instead of calling
            // deleteEntry on an absent alias.
            if (ks.containsAlias(alias)) {
                ks.deleteEntry(alias);
                int value5 = StringDecryptor.valueOf();
                StringDecryptor.valueOf((value5 * 4) % value5 == 0 ? "" : LookupStringDecryptor.equals(68, ""), 6);
                int value6 = StringDecryptor.valueOf();
                StringDecryptor.valueOf((value6 * 3) % value6 != 0 ? LookupStringDecryptor.equals(102, "") : "", 819);
                return 0;
            }
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } catch (NoSuchAlgorithmException e4) {
            e4.printStackTrace();
        }
        int value7 = StringDecryptor.valueOf();
        StringDecryptor.valueOf((value7 * 3) % value7 != 0 ? LookupStringDecryptor.equals(110, "") : "", 315);
        int value8 = StringDecryptor.valueOf();
        StringDecryptor.valueOf((value8 * 4) % value8 != 0 ? LookupStringDecryptor.equals(110, "") : "", 22);
        return -1;
    }

    /**
     * Clears native registration data for the given key handles, then removes their keystore
     * entries and returns how many were deleted. On the pre-Marshmallow path it returns the list
     * size without consulting the keystore; for example, three handles give 3.
     */
    public int deleteAllKeys(List<byte[]> noRegAid) {
        // The native cleanup runs first and unconditionally, so it still happens when the keystore
        // step below throws.
        native_CleanAllLocalFidoRegData(nativeContext, noRegAid);
        ProxyHolder.getInstance();
        if (!ProxyHolder.isMarshmallowOrLater()) {
            return noRegAid.size();
        }
        int numOfE = 0;
        try {
            int value = LookupStringDecryptor.equals();
            KeyStore ks = KeyStore.getInstance(LookupStringDecryptor.equals(169, ((value * 3) % value == 0 ? "" : LookupStringDecryptor.equals(119, ""))));
            ks.load(null);
            // An exception ends the loop and its handler only prints it, so the result counts only
            // the aliases deleted before the failure. For example, failing on the third of five
            // handles after two deletions returns 2.
            for (byte[] aid : noRegAid) {
                String alias = Base64.encodeToString(aid, 11);
                // Handles with no stored key are skipped without counting, so the result can be
                // smaller than the list size.
                if (ks.containsAlias(alias)) {
                    ks.deleteEntry(alias);
                    numOfE++;
                }
                getClass().getSimpleName();
                int value2 = LookupStringDecryptor.equals();
                LookupStringDecryptor.equals(170, ((value2 * 2) % value2 == 0 ? "" : StringDecryptor.valueOf("", 71)));
            }
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } catch (NoSuchAlgorithmException e4) {
            e4.printStackTrace();
        }
        return numOfE;
    }

    /**
     * Works like deleteAllKeys, but takes the handles from the keys of auths. The display names
     * play no part in the keystore step.
     */
    public int deleteAllKeysFromMap(Map<byte[], String> auths) {
        native_CleanAllLocalFidoRegData(nativeContext, auths);
        ProxyHolder.getInstance();
        if (!ProxyHolder.isMarshmallowOrLater()) {
            return auths.size();
        }
        int numOfE = 0;
        try {
            int value = LookupStringDecryptor.equals();
            KeyStore ks = KeyStore.getInstance(LookupStringDecryptor.equals(6, ((value * 2) % value == 0 ? "" : LookupStringDecryptor.equals(54, ""))));
            ks.load(null);
            for (Map.Entry<byte[], String> aid : auths.entrySet()) {
                String alias = Base64.encodeToString(aid.getKey(), 11);
                if (ks.containsAlias(alias)) {
                    ks.deleteEntry(alias);
                    numOfE++;
                }
                getClass().getSimpleName();
                int value2 = LookupStringDecryptor.equals();
                LookupStringDecryptor.equals(17, ((value2 * 4) % value2 == 0 ? "" : StringDecryptor.valueOf("", 49)));
            }
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } catch (NoSuchAlgorithmException e4) {
            e4.printStackTrace();
        }
        return numOfE;
    }

    /**
     * Opens a native session on the shared context. A zero context, or a null session from
     * openSessionNative, throws AssertionError explicitly, so this holds whether or not assertions
     * are enabled. Callers receive either a non-null session or an Error.
     */
    public DxAuthTzSession openSession(int type, byte[] data, ByteBuffer buffer) {
        long context = DxAuthTzProxy.nativeContext;
        if (context == 0L) {
            int value = StringDecryptor.valueOf();
            throw new AssertionError(StringDecryptor.valueOf((value * 2) % value != 0 ? StringDecryptor.valueOf("", 49) : "", 345));
        }
        DxAuthTzSession session = openSessionNative(context, type, data, buffer);
        if (session == null) {
            int value2 = StringDecryptor.valueOf();
            throw new AssertionError(StringDecryptor.valueOf((value2 * 5) % value2 != 0 ? StringDecryptor.valueOf("", 118) : "", 3));
        }
        return session;
    }

    /**
     * Generates a new EC signing key pair in the keystore under the alias derived from keyHandle,
     * then writes its public point into storeKey in uncompressed form. Returns 0 once the point is
     * written. Returns -1 for a null handle, an unreadable public key or a storeKey of the wrong
     * length. Failures during key generation throw RuntimeException instead.
     */
    public int gl(byte[] storeKey, byte[] keyHandle) {
        int value = LookupStringDecryptor.equals();
        LookupStringDecryptor.equals(1575, ((value * 2) % value == 0 ? "" : LookupStringDecryptor.equals(60, "")));
        int value2 = LookupStringDecryptor.equals();
        LookupStringDecryptor.equals(945, ((value2 * 5) % value2 != 0 ? LookupStringDecryptor.equals(83, "") : ""));
        if (keyHandle == null) {
            return -1;
        }
        String alias = Base64.encodeToString(keyHandle, 11);
        int value3 = LookupStringDecryptor.equals();
        LookupStringDecryptor.equals(55, ((value3 * 3) % value3 == 0 ? "" : StringDecryptor.valueOf("", 59)));
        try {
            int value4 = LookupStringDecryptor.equals();
            String algorithm = LookupStringDecryptor.equals(183, ((value4 * 5) % value4 == 0 ? "" : StringDecryptor.valueOf("", 111)));
            int value4b = LookupStringDecryptor.equals();
            KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm, LookupStringDecryptor.equals(32, ((value4b * 4) % value4b == 0 ? "" : LookupStringDecryptor.equals(105, ""))));
            int value5 = LookupStringDecryptor.equals();
            // Purpose 4 is KeyProperties.PURPOSE_SIGN, so the key can only sign, using the digest
            // named here.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, 4).setDigests(LookupStringDecryptor.equals(4, ((value5 * 4) % value5 == 0 ? "" : StringDecryptor.valueOf("", 42))));
            int value6 = LookupStringDecryptor.equals();
            // The key requires user authentication before use. RpConst.invalidatedKeyByEnrollment
            // decides whether enrolling new biometrics invalidates it.
            generator.initialize(builder.setAlgorithmParameterSpec(new ECGenParameterSpec(LookupStringDecryptor.equals(-54, ((value6 * 5) % value6 == 0 ? "" : StringDecryptor.valueOf("", 89))))).setUserAuthenticationRequired(true).setInvalidatedByBiometricEnrollment(RpConst.invalidatedKeyByEnrollment).build());
            // The returned pair is not kept; the public key is read back from the keystore
            // certificate below.
            generator.generateKeyPair();
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            int value7 = LookupStringDecryptor.equals();
            throw new RuntimeException(LookupStringDecryptor.equals(5, ((value7 * 3) % value7 != 0 ? StringDecryptor.valueOf("", 4) : "")), e);
        } catch (InvalidAlgorithmParameterException e2) {
            throw new RuntimeException(e2);
        }
        PublicKey publicKey = null;
        if (keyHandle != null) {
            String alias2 = Base64.encodeToString(keyHandle, 11);
            try {
                int value8 = LookupStringDecryptor.equals();
                KeyStore ks = KeyStore.getInstance(LookupStringDecryptor.equals(3, ((value8 * 4) % value8 == 0 ? "" : LookupStringDecryptor.equals(108, ""))));
                ks.load(null);
                PublicKey storedKey = ks.getCertificate(alias2).getPublicKey();
                // The certificate's key is rebuilt from its X.509 encoding with a KeyFactory for
                // the same algorithm. Any caught failure leaves publicKey null, and the method
                // then returns -1.
                publicKey = KeyFactory.getInstance(storedKey.getAlgorithm()).generatePublic(new X509EncodedKeySpec(storedKey.getEncoded()));
            } catch (KeyStoreException e3) {
                e3.printStackTrace();
            } catch (CertificateException e4) {
                e4.printStackTrace();
            } catch (NoSuchAlgorithmException e5) {
                e5.printStackTrace();
            } catch (IOException e6) {
                e6.printStackTrace();
            } catch (InvalidKeySpecException e7) {
                e7.printStackTrace();
            }
        }
        // Writes the uncompressed EC point (0x04 || X || Y) into storeKey
        if (publicKey != null) {
            ECPublicKey puKey = (ECPublicKey) publicKey;
            // The coordinate size is the curve order's bit length in bytes. For a 256-bit order
            // that is 32, so storeKey must be exactly 65 bytes; any other length returns -1 and
            // writes nothing.
            int coordSize = puKey.getParams().getOrder().bitLength() / 8;
            if (storeKey.length == (coordSize << 1) + 1) {
                // BigInteger.toByteArray is big-endian two's complement. A coordinate with its top
                // bit set gains a leading zero sign byte, making it coordSize + 1 = 33 bytes, and
                // that byte is skipped. Shorter arrays are copied right-aligned; for example, a
                // 31-byte X lands at offsets 2 to 32.
                byte[] coord = puKey.getW().getAffineX().toByteArray();
                storeKey[0] = 4;
                int coordEnd = 1 + coordSize;
                int target;
                if (coord.length == coordEnd) {
                    System.arraycopy(coord, 1, storeKey, 1, coordSize);
                    target = coordEnd;
                } else {
                    System.arraycopy(coord, 0, storeKey, coordEnd - coord.length, coord.length);
                    target = coordEnd;
                }
                // Y follows X starting at offset 33 when the size is 32, and the same sign-byte
                // rule applies. For example, a 30-byte Y is placed at 65 - 30 = 35 and ends at
                // offset 64.
                byte[] coord2 = puKey.getW().getAffineY().toByteArray();
                if (coord2.length == coordEnd) {
                    System.arraycopy(coord2, 1, storeKey, target, coordSize);
                } else {
                    System.arraycopy(coord2, 0, storeKey, (target + coordSize) - coord2.length, coord2.length);
                }
                return 0;
            }
        }
        return -1;
    }

    /**
     * Called once, from the static initializer, with the device SDK level.
     */
    public static final native void native_init(int sdkInt);

    public static native long createNative(String mode);

    /**
     * The delete methods call both overloads with the shared nativeContext before any keystore
     * entry is removed.
     */
    private native void native_CleanAllLocalFidoRegData(long context, List<byte[]> keyHandles);

    private native void native_CleanAllLocalFidoRegData(long context, Map<byte[], String> auths);

    public final native int native_GetRegNumFor(long context, String name, List<byte[]> keyHandles);

    public final native int native_GetRegNumFor(long context, String name, Map<byte[], String> auths);

    public final native DxAuthTzSession openSessionNative(long context, int type, byte[] data, ByteBuffer buffer);

    public final native void destroyNative(long context);

    /**
     * Declares no members. pl(Map) casts any instance to PendingSelectionImpl, so that is the only
     * implementation it accepts.
     */
    public interface PendingSelection {
    }
}
