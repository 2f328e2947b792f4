/*
 * Routes a request JSON string to one of several FIDO operations: a payload parse, a registration
 * lookup report, key deletion, a state-dependent key cleanup, or an asynchronous register or sign
 * task whose result can open a Google Play services FIDO2 pending intent. Both entry methods put
 * the request into a Bundle next to a second entry, then pick a branch by testing which keys, each
 * produced by LookupStringDecryptor, that Bundle contains. Lookup and deletion results leave
 * through BundleState; failures go to the Fido2Constant callback as onFailed, with code 1 on the
 * register side and 2 on the sign side. The int state field persists between calls and gates the
 * last branch, where 255 starts a task and 15 deletes keys. attach must run before anything that
 * reads activityRef, and registerLaunchers must run while the activity can still register result
 * callbacks.
 */
package app.auth.callback;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import app.fido.client.BundleState;
import app.fido.client.ProxyHolder;
import app.fido.client.Tag;
import app.uaf.flow.callback.FlowCallback;
import app.auth.fido.register.RegisterTask;
import app.auth.fido.sign.SignTask;
import com.brivolor.dxauth.common.DxAuthTzProxy;
import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;
import com.brivolor.dxauth.uaf.f.Fido2Constant;
import com.google.android.gms.fido.Fido;
import com.google.android.gms.fido.fido2.Fido2ApiClient;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds one activity, one callback and one shared state value, so a single instance serves one
 * screen; the handler methods read and write fields without synchronization, and task completions
 * touch pendingData from the callback registered on each task.
 */
public class Fido2Handler {
    /**
     * Receives failure reports as onFailed(code, message, intent); each report is skipped while
     * this is null, so setFido2Callback should run before a request whose failures must be seen.
     */
    public Fido2Constant fido2Callback;
    /**
     * Held weakly so this handler does not keep the activity alive; get() returns null once the
     * activity is collected, and every caller here dereferences it directly, so the activity must
     * outlive the calls.
     */
    public WeakReference<ComponentActivity> activityRef;
    /**
     * Overwritten with the raw request by each handler call before any branch runs, so it always
     * reflects the most recent request, even one whose branch later throws.
     */
    public String lastPayload;
    /**
     * Gate for the final branch: 255 after construction and after each payload parse, 15 only
     * during that parse, 239 after the registration lookup with no username, and arbitrary values
     * after the state-15 cleanup rewrites it.
     */
    public int state;
    /**
     * Assigned inside each task completion from the request captured when the task was created, so
     * with overlapping tasks it holds whichever one finished last.
     */
    public String pendingData;
    /**
     * Launchers for IntentSender results; both are created together in registerLaunchers and stay
     * null until then.
     */
    public ActivityResultLauncher<IntentSenderRequest> registerLauncher;
    public ActivityResultLauncher<IntentSenderRequest> signLauncher;

    /**
     * Leaves the handler in state 255, the only value that lets a register or sign request start a
     * background task.
     */
    public Fido2Handler() {
        // The value returned by Tag.forClass is not kept.
        Tag.forClass(Fido2Handler.class);
        state = 255;
    }

    /**
     * Must be called before registerLaunchers and before either handler, because those read
     * activityRef without a null check.
     */
    public void attach(ComponentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Replaces the callback used by all later failure reports, including ones from tasks already
     * running, because completions read the field when they finish.
     */
    public void setFido2Callback(Fido2Constant callback) {
        this.fido2Callback = callback;
    }

    /**
     * AndroidX requires registerForActivityResult to run before the activity reaches STARTED, so
     * this belongs in onCreate or earlier; calling it later throws IllegalStateException.
     */
    public void registerLaunchers() {
        // Each launcher gets its own result callback object holding this handler, so registration
        // and signing results arrive on separate paths.
        registerLauncher = activityRef.get().registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(),
                new SessionResultCallback(this)
        );

        signLauncher = activityRef.get().registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(),
                new SignResultCallback(this)
        );
    }

    /**
     * Checks its branches in a fixed order; each branch that ends in return stops the call, while
     * the first one, which only initializes the proxy, lets the later checks run as well. The
     * Bundle is built locally, so which branch runs depends only on the keys LookupStringDecryptor
     * returns, not on the content of requestJson.
     */
    public void handleRegisterRequest(String requestJson) {
        // The Bundle holds only the two entries put below, so every later containsKey test checks
        // whether a decrypted key equals one of those two keys.
        Bundle params = new Bundle();
        // checkValue is used only as a divisor test: for a nonzero value whose product stays
        // within int range, check * 2 % check is 0, so the literal empty string is passed; a zero
        // value would throw ArithmeticException here.
        int check = LookupStringDecryptor.checkValue();
        String key = LookupStringDecryptor.decrypt(210,
                check * 2 % check == 0 ? "" : LookupStringDecryptor.decrypt(41, ""));
        int check1 = LookupStringDecryptor.checkValue();
        params.putString(key,
                LookupStringDecryptor.decrypt(5,
                check1 * 5 % check1 != 0 ? LookupStringDecryptor.decrypt(77, "") : ""));
        int check2 = LookupStringDecryptor.checkValue();
        params.putString(LookupStringDecryptor.decrypt(68,
                check2 * 3 % check2 != 0 ? LookupStringDecryptor.decrypt(69, "") : ""), requestJson);
        // Recorded before any branch runs, so it holds the request even when a later branch
        // returns early or throws.
        lastPayload = requestJson;

        int check3 = LookupStringDecryptor.checkValue();
        // When this key is present, the proxy is initialized before the native calls in later
        // branches, and execution continues into the checks below instead of returning.
        if (params.containsKey(LookupStringDecryptor.decrypt(5,
                check3 * 4 % check3 != 0 ? LookupStringDecryptor.decrypt(9, "") : ""))) {
            // Uses the application context rather than the activity, so ProxyHolder does not hold
            // on to the activity itself.
            ProxyHolder.getInstance().init(activityRef.get().getApplicationContext());
            handleSignRequest(requestJson);
        }

        int check4 = LookupStringDecryptor.checkValue();
        // Both this key and the next must be present for the payload parse; if either is missing,
        // the code falls through to the lookup branch.
        boolean hasPayload = params.containsKey(LookupStringDecryptor.decrypt(2109,
                check4 * 3 % check4 == 0 ? "" : StringDecryptor.decrypt("", 60)));
        if (hasPayload) {
            int check5 = LookupStringDecryptor.checkValue();
            if (params.containsKey(LookupStringDecryptor.decrypt(5,
                    check5 * 2 % check5 != 0 ? LookupStringDecryptor.decrypt(58, "") : ""))) {
                // State 15 is held only for the duration of the parse, because the finally block
                // below sets 255 again on every exit.
                state = 15;
                // The builder is created before the try block so the finally block can build it
                // whether or not parsing threw.
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;

                try {
                    // Reads tags until the end of the stream; a length-delimited field restarts the read.
                    while (!done) {
                        int check6 = LookupStringDecryptor.checkValue();
                        // A new CodedInputStream is created each time the loop runs, so reads
                        // always start at byte zero of the decrypted string's bytes.
                        CodedInputStream input = CodedInputStream.newInstance(LookupStringDecryptor.decrypt(6,
                                check6 * 5 % check6 == 0 ? "" : LookupStringDecryptor.decrypt(13, "")).getBytes());

                        // In protobuf, readTag returns 0 at the end of input; any other value
                        // packs a field number and wire type as (field << 3) | type.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2, a length-delimited field, which
                            // readBytes consumes in full.
                            if (tag == 10) {
                                input.readBytes();
                                continue;
                            }
                        } else {
                            int check7 = LookupStringDecryptor.checkValue();
                            // Flag 1 is Base64.NO_PADDING; Base64.decode throws
                            // IllegalArgumentException on malformed input, which neither catch
                            // block below handles.
                            requestJson = String.valueOf(Base64.decode(params.getString(LookupStringDecryptor.decrypt(1581,
                                    check7 * 4 % check7 == 0 ? "" : LookupStringDecryptor.decrypt(14, ""))), 1));
                        }
                        // Any nonzero tag other than 10, and the end-of-input case, both end the
                        // loop after a single pass.
                        done = true;
                    }

                    // The stream built over the request bytes is not read or kept.
                    CodedInputStream.newInstance(requestJson.getBytes());
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(null);
                } catch (IOException e) {
                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(null);
                } finally {
                    // Resets the gate whether the parse succeeded or threw, so the final branch
                    // sees 255 on the next call.
                    state = 255;
                    unknownFields.build();
                }
                // The parse branch never dispatches a result; it only moves the state and returns.
                return;
            }
        }

        int check5 = LookupStringDecryptor.checkValue();
        // Registration lookup branch: reports through BundleState which registrations exist for a
        // username, or for any user when the username is missing.
        if (params.containsKey(LookupStringDecryptor.decrypt(1701,
                check5 * 3 % check5 != 0 ? StringDecryptor.decrypt("", 78) : ""))) {
            int check6 = LookupStringDecryptor.checkValue();
            String userName = params.getString(LookupStringDecryptor.decrypt(48,
                    check6 * 5 % check6 == 0 ? "" : LookupStringDecryptor.decrypt(19, "")));
            Bundle deregistrationResult = new Bundle();
            int result;
            String regNumKey;
            // A null or empty username selects the map-based lookup below; any other value uses
            // the list form.
            if (userName != null && userName.length() != 0) {
                ArrayList<byte[]> list = new ArrayList<>();
                // The list overload fills the list with byte arrays and returns an int that is
                // reported unchanged under its own key.
                result = ProxyHolder.getInstance().proxy.native_GetRegNumFor(DxAuthTzProxy.nativeContext, userName, list);
                for (byte[] bs : list) {
                    // Flags 11 combine URL_SAFE (8), NO_WRAP (2) and NO_PADDING (1), so each key
                    // uses only letters, digits, '-' and '_' with no trailing '=' or line break;
                    // duplicate arrays collapse into one Bundle entry.
                    deregistrationResult.putString(Base64.encodeToString(bs, 11), userName);
                    int check7 = LookupStringDecryptor.checkValue();
                    LookupStringDecryptor.decrypt(6,
                            check7 * 2 % check7 != 0 ? StringDecryptor.decrypt("", 87) : "");
                    int check8 = LookupStringDecryptor.checkValue();
                    LookupStringDecryptor.decrypt(32,
                            check8 * 4 % check8 == 0 ? "" : StringDecryptor.decrypt("", 27));
                }
                // With a username, the reported registration key is the username itself rather
                // than one of the encoded arrays.
                regNumKey = userName;
            } else {
                // HashMap with byte[] keys hashes arrays by identity, so two arrays with equal
                // contents stay separate entries.
                HashMap<byte[], String> aaid2UsernameMap = new HashMap<>();
                result = ProxyHolder.getInstance().proxy.native_GetRegNumFor(DxAuthTzProxy.nativeContext, userName, aaid2UsernameMap);
                // Leaving state at 239 means a later call reaching the final branch matches
                // neither 15 nor 255 and does nothing there until the next payload parse resets
                // it.
                state = 239;
                Iterator<Map.Entry<byte[], String>> iterator = aaid2UsernameMap.entrySet().iterator();
                // Only the first entry is reported, and HashMap iteration order is unspecified, so
                // with several entries the chosen one is not predictable.
                if (iterator.hasNext()) {
                    Map.Entry<byte[], String> entry = iterator.next();
                    // Encoded with the same URL-safe, unwrapped, unpadded flags as the list path,
                    // so both paths produce keys in one format.
                    regNumKey = Base64.encodeToString(entry.getKey(), 11);
                    deregistrationResult.putString(regNumKey, entry.getValue());
                    int check7 = LookupStringDecryptor.checkValue();
                    LookupStringDecryptor.decrypt(95,
                            check7 * 3 % check7 != 0 ? StringDecryptor.decrypt("", 80) : "");
                    entry.getValue();
                    int check8 = LookupStringDecryptor.checkValue();
                    LookupStringDecryptor.decrypt(5,
                            check8 * 5 % check8 != 0 ? LookupStringDecryptor.decrypt(121, "") : "");
                } else {
                    // With an empty map, the reported key falls back to the username, which on
                    // this path is null or empty.
                    regNumKey = userName;
                }
            }

            int check7 = LookupStringDecryptor.checkValue();
            // The result Bundle always carries the username, the native return code and the chosen
            // key, besides any per-registration entries put above.
            deregistrationResult.putString(LookupStringDecryptor.decrypt(5,
                    check7 * 3 % check7 != 0 ? StringDecryptor.decrypt("", 73) : ""), userName);
            int check8 = LookupStringDecryptor.checkValue();
            deregistrationResult.putInt(LookupStringDecryptor.decrypt(109,
                    check8 * 2 % check8 != 0 ? StringDecryptor.decrypt("", 84) : ""), result);
            int check9 = LookupStringDecryptor.checkValue();
            deregistrationResult.putString(LookupStringDecryptor.decrypt(217,
                    check9 * 5 % check9 == 0 ? "" : LookupStringDecryptor.decrypt(126, "")), regNumKey);
            // reset runs before setPending so no earlier pending Bundle is dispatched with this
            // one; -1 is passed alongside the result.
            BundleState.getInstance().reset().setPending(-1, deregistrationResult).dispatch();
            return;
        }

        int check6 = LookupStringDecryptor.checkValue();
        // Key deletion branch: removes the registrations of one username, or every key when no
        // username is given, and reports the returned count.
        if (params.containsKey(LookupStringDecryptor.decrypt(27,
                check6 * 5 % check6 == 0 ? "" : StringDecryptor.decrypt("", 50)))) {
            int check7 = LookupStringDecryptor.checkValue();
            String username1 = params.getString(LookupStringDecryptor.decrypt(64,
                    check7 * 2 % check7 != 0 ? LookupStringDecryptor.decrypt(2, "") : ""));
            int deregisteredCount;
            // With a username, the map is filled by the lookup, and only the keys found there are
            // passed to deleteAllKeysFromMap.
            if (username1 != null && username1.length() != 0) {
                HashMap<byte[], String> regNumMap3 = new HashMap<>();
                // The int returned by the lookup is not kept on this path; only the deletion count
                // is reported.
                ProxyHolder.getInstance().proxy.native_GetRegNumFor(DxAuthTzProxy.nativeContext, username1, regNumMap3);
                deregisteredCount = ProxyHolder.getInstance().proxy.deleteAllKeysFromMap(regNumMap3);
            } else {
                int check8 = LookupStringDecryptor.checkValue();
                LookupStringDecryptor.decrypt(1443,
                        check8 * 4 % check8 == 0 ? "" : StringDecryptor.decrypt("", 12));
                ArrayList<byte[]> list = new ArrayList<>();
                // The list starts empty; its result is the count returned by deleteAllKeys, with
                // no username filter.
                deregisteredCount = ProxyHolder.getInstance().proxy.deleteAllKeys(list);
            }

            Bundle isRegisteredResult = new Bundle();
            int check8 = LookupStringDecryptor.checkValue();
            // The count is reported as returned, together with a second int that is always -1.
            isRegisteredResult.putInt(LookupStringDecryptor.decrypt(181,
                    check8 * 2 % check8 != 0 ? LookupStringDecryptor.decrypt(96, "") : ""), deregisteredCount);
            int check9 = LookupStringDecryptor.checkValue();
            isRegisteredResult.putInt(LookupStringDecryptor.decrypt(-9,
                    check9 * 5 % check9 != 0 ? LookupStringDecryptor.decrypt(71, "") : ""), -1);
            // Same reset, setPending, dispatch order as the lookup branch, so each dispatch
            // carries only this Bundle.
            BundleState.getInstance().reset().setPending(-1, isRegisteredResult).dispatch();
            return;
        }

        int check7 = LookupStringDecryptor.checkValue();
        if (params.containsKey(LookupStringDecryptor.decrypt(1443,
                check7 * 5 % check7 != 0 ? LookupStringDecryptor.decrypt(65, "") : ""))) {
            // Read once so both state tests compare one value; any value other than 15 or 255
            // makes this branch end with no action.
            int currentState = state;
            if (currentState == 15) {
                int check8 = LookupStringDecryptor.checkValue();
                // The lookup key comes from Base64-decoding a decrypted string with NO_PADDING,
                // and the Bundle value found under it becomes the username given to the lookup
                // below.
                String publicKeyB64 = params.getString(String.valueOf(Base64.decode(LookupStringDecryptor.decrypt(44,
                        check8 * 5 % check8 == 0 ? "" : LookupStringDecryptor.decrypt(71, "")), 1)));
                HashMap<byte[], String> regNumMap = new HashMap<>();
                ArrayList<byte[]> keyList = new ArrayList<>();
                // Every key is deleted before the lookup runs, and the returned count becomes a
                // left shift of state.
                int removed = ProxyHolder.getInstance().proxy.deleteAllKeys(keyList);
                // Java masks an int shift count to its low five bits, so a count of 33 shifts by
                // 1.
                state <<= removed;
                int regNum = ProxyHolder.getInstance().proxy.native_GetRegNumFor(DxAuthTzProxy.nativeContext, publicKeyB64, regNumMap);
                int removedFromMap = ProxyHolder.getInstance().proxy.deleteAllKeysFromMap(regNumMap);
                int shiftedState = state;
                int check9 = LookupStringDecryptor.checkValue();
                // + binds tighter than << and << tighter than &, so this is regNum & (shiftedState
                // << (removedFromMap + value + regNum)); Bundle.getInt gives 0 for a missing key.
                // Example: shiftedState 255, removedFromMap 1, value 0, regNum 2 gives 2 & (255 <<
                // 3) = 2 & 2040 = 0.
                state = regNum & shiftedState << removedFromMap + params.getInt(LookupStringDecryptor.decrypt(6,
                        check9 * 2 % check9 == 0 ? "" : LookupStringDecryptor.decrypt(104, "")))
                        + regNum;
                return;
            }
            // State 255, the idle value from construction or the last parse, is the only one that
            // starts a registration task.
            if (currentState == 255) {
                // The failure is reported only when the request is null and a callback is set;
                // there is no return, so the task below is still created with that null request.
                if (requestJson == null && fido2Callback != null) {
                    int check8;
                    Intent intent = new Intent(LookupStringDecryptor.decrypt(867,
                            (check8 = LookupStringDecryptor.checkValue()) * 4 % check8 != 0
                            ? LookupStringDecryptor.decrypt(16, "") : ""));
                    int check9 = LookupStringDecryptor.checkValue();
                    intent.setPackage(LookupStringDecryptor.decrypt(5,
                            check9 * 4 % check9 != 0 ? StringDecryptor.decrypt("", 99) : ""));
                    int check10 = LookupStringDecryptor.checkValue();
                    String extraKey = LookupStringDecryptor.decrypt(1035,
                            check10 * 4 % check10 != 0 ? StringDecryptor.decrypt("", 36) : "");
                    int check11 = LookupStringDecryptor.checkValue();
                    intent.putExtra(extraKey,
                            LookupStringDecryptor.decrypt(6,
                            check11 * 5 % check11 == 0 ? "" : LookupStringDecryptor.decrypt(18, "")));
                    // Copied to a local so the call uses the callback present at this point.
                    Fido2Constant callback = fido2Callback;
                    int check12 = LookupStringDecryptor.checkValue();
                    callback.onFailed(1,
                            LookupStringDecryptor.decrypt(16,
                            check12 * 5 % check12 != 0 ? LookupStringDecryptor.decrypt(74, "") : ""), intent);
                }
                // The task is created here but started only after its completion callback is added
                // below.
                RegisterTask registerTask = new RegisterTask(requestJson);
                // requestJson is reassigned by the parse loop, so it is not effectively final; the
                // anonymous class needs this final copy to capture it.
                String finalRequestJson = requestJson;
                // Runs when RegisterTask reports completion; it reads the task's results, retry
                // and cancelled fields, which must be set by then.
                FlowCallback finalCallback = new FlowCallback() {
                    @Override
                    public void onComplete() {
                        RegisterTask task = registerTask;
                        Map<String, Object> body = task.results;
                        // Stores the request captured at creation into the shared field and keeps
                        // a local copy for the options test.
                        String request = pendingData = finalRequestJson;
                        boolean retry = task.retry;
                        String empty = "";
                        Intent it;
                        Fido2Constant callback;
                        int messageId;
                        String messageData;
                        // retry is tested before cancelled, so a task with both flags set is
                        // reported as a retry.
                        if (retry) {
                            // With no callback, a retry completion ends quietly without any
                            // report.
                            if (fido2Callback == null) {
                                return;
                            }
                            int check13;
                            it = new Intent(LookupStringDecryptor.decrypt(3,
                                    (check13 = LookupStringDecryptor.checkValue()) * 4 % check13 != 0
                                    ? StringDecryptor.decrypt("", 39) : ""));
                            int check14 = LookupStringDecryptor.checkValue();
                            it.setPackage(LookupStringDecryptor.decrypt(74,
                                    check14 * 4 % check14 != 0 ? LookupStringDecryptor.decrypt(92, "") : ""));
                            int check15 = LookupStringDecryptor.checkValue();
                            String extraKey = LookupStringDecryptor.decrypt(4,
                                    check15 * 5 % check15 != 0 ? LookupStringDecryptor.decrypt(76, "") : empty);
                            int check16 = LookupStringDecryptor.checkValue();
                            it.putExtra(extraKey,
                                    LookupStringDecryptor.decrypt(945,
                                    check16 * 5 % check16 != 0 ? StringDecryptor.decrypt("", 59) : ""));
                            // Each failure branch only sets the intent, callback and decrypt
                            // arguments; the single onFailed call after the chain sends them.
                            callback = fido2Callback;
                            int check17 = LookupStringDecryptor.checkValue();
                            int remainder = check17 * 2 % check17;
                            // The pair of decrypt arguments chosen here, messageId 94 with its
                            // string, is used to build the failure message text.
                            messageId = 94;
                            messageData = remainder == 0 ? "" : LookupStringDecryptor.decrypt(62, "");
                        } else if (task.cancelled) {
                            if (fido2Callback == null) {
                                return;
                            }
                            int check13;
                            it = new Intent(LookupStringDecryptor.decrypt(102,
                                    (check13 = LookupStringDecryptor.checkValue()) * 3 % check13 == 0
                                    ? "" : StringDecryptor.decrypt("", 97)));
                            int check14 = LookupStringDecryptor.checkValue();
                            it.setPackage(LookupStringDecryptor.decrypt(1333,
                                    check14 * 2 % check14 == 0 ? "" : StringDecryptor.decrypt("", 33)));
                            int check15 = LookupStringDecryptor.checkValue();
                            String extraKey = LookupStringDecryptor.decrypt(-43,
                                    check15 * 4 % check15 == 0 ? "" : LookupStringDecryptor.decrypt(104, ""));
                            int check16 = LookupStringDecryptor.checkValue();
                            it.putExtra(extraKey,
                                    LookupStringDecryptor.decrypt(3,
                                    check16 * 2 % check16 != 0 ? StringDecryptor.decrypt("", 90) : ""));
                            callback = fido2Callback;
                            int check17 = LookupStringDecryptor.checkValue();
                            messageData = check17 * 2 % check17 != 0 ? LookupStringDecryptor.decrypt(74, "") : "";
                            // The cancelled branch supplies messageId 33 for the shared report.
                            messageId = 33;
                        } else {
                            // With results present, this path either launches the platform
                            // registration or reports a mismatch, and otherwise returns without
                            // calling the shared report.
                            if (body != null) {
                                // A null captured request skips the options test and goes straight
                                // to the comparison below.
                                if (request != null) {
                                    int check13 = LookupStringDecryptor.checkValue();
                                    if (body.containsKey(LookupStringDecryptor.decrypt(89,
                                            check13 * 3 % check13 == 0 ? "" : LookupStringDecryptor.decrypt(73, "")))) {
                                        int check14 = LookupStringDecryptor.checkValue();
                                        // The cast throws ClassCastException if the task stored
                                        // another type under this key.
                                        PublicKeyCredentialCreationOptions options = (PublicKeyCredentialCreationOptions) body.get(LookupStringDecryptor.decrypt(1159,
                                                check14 * 3 % check14 != 0 ? StringDecryptor.decrypt("", 105) : ""));
                                        // Fido.getFido2ApiClient builds a client from the
                                        // application context; this needs the activity still
                                        // reachable through activityRef.
                                        Fido2ApiClient fido2Client = Fido.getFido2ApiClient(activityRef.get().getApplicationContext());
                                        // getRegisterPendingIntent returns a Play services Task;
                                        // only a success listener is attached, and it receives the
                                        // pending intent wrapped in the listener object holding
                                        // this handler.
                                        fido2Client.getRegisterPendingIntent(options).addOnSuccessListener(new SessionLaunchListener(Fido2Handler.this));
                                        return;
                                    }
                                }
                                int check13 = LookupStringDecryptor.checkValue();
                                // When this key is absent as well, the method returns at the end
                                // of the block with no report.
                                if (body.containsKey(LookupStringDecryptor.decrypt(115,
                                        check13 * 2 % check13 != 0 ? LookupStringDecryptor.decrypt(25, "") : ""))) {
                                    int check14 = LookupStringDecryptor.checkValue();
                                    // The literal "5678" is passed to decrypt, and the string it
                                    // returns is the value the task's entry is compared against.
                                    String expected = LookupStringDecryptor.decrypt(5,
                                            check14 * 5 % check14 == 0 ? "5678" : StringDecryptor.decrypt("", 87));
                                    int check15 = LookupStringDecryptor.checkValue();
                                    // equals is called on the non-null expected string, so a
                                    // missing or null value in the results counts as a mismatch.
                                    if (!expected.equals(body.get(LookupStringDecryptor.decrypt(145,
                                            check15 * 2 % check15 == 0 ? "" : StringDecryptor.decrypt("", 57))))
                                            && fido2Callback != null) {
                                        int check16 = LookupStringDecryptor.checkValue();
                                        // The cast throws ClassCastException if the stored value
                                        // is not a String; a null value is allowed.
                                        String publicKey = (String) body.get(LookupStringDecryptor.decrypt(2009,
                                                check16 * 4 % check16 == 0 ? "" : LookupStringDecryptor.decrypt(90, "")));
                                        int check17;
                                        Intent failure = new Intent(LookupStringDecryptor.decrypt(99,
                                                (check17 = LookupStringDecryptor.checkValue()) * 2 % check17 != 0
                                                ? LookupStringDecryptor.decrypt(18, "") : ""));
                                        int check18 = LookupStringDecryptor.checkValue();
                                        failure.setPackage(LookupStringDecryptor.decrypt(29,
                                                check18 * 3 % check18 == 0 ? "" : StringDecryptor.decrypt("", 31)));
                                        int check19 = LookupStringDecryptor.checkValue();
                                        String extraKey = LookupStringDecryptor.decrypt(-2,
                                                check19 * 4 % check19 == 0 ? "" : LookupStringDecryptor.decrypt(96, ""));
                                        // The extra is the value under one key, a decrypted
                                        // separator and publicKey joined in that order;
                                        // StringBuilder.append writes "null" for a null String.
                                        StringBuilder builder1 = new StringBuilder();
                                        int check20 = LookupStringDecryptor.checkValue();
                                        StringBuilder builder2 = builder1.append((String) body.get(LookupStringDecryptor.decrypt(5,
                                                check20 * 2 % check20 != 0 ? LookupStringDecryptor.decrypt(15, "") : "")));
                                        int check21 = LookupStringDecryptor.checkValue();
                                        failure.putExtra(extraKey,
                                                builder2.append(LookupStringDecryptor.decrypt(252,
                                                check21 * 5 % check21 != 0 ? LookupStringDecryptor.decrypt(54, "") : ""))
                                                .append(publicKey).toString());
                                        Fido2Constant failureCallback = fido2Callback;
                                        int check22 = LookupStringDecryptor.checkValue();
                                        // The mismatch report is sent here and returns, so the
                                        // shared onFailed after the chain is not reached for it.
                                        failureCallback.onFailed(1,
                                                LookupStringDecryptor.decrypt(46,
                                                check22 * 4 % check22 != 0 ? LookupStringDecryptor.decrypt(29, "") : ""),
                                                failure);
                                        return;
                                    }
                                }
                                // Results were present but neither the options nor the mismatch
                                // condition held, so the completion ends with no report.
                                return;
                            }
                            // Reached only when results are null; without a callback it ends
                            // quietly.
                            if (fido2Callback == null) {
                                return;
                            }
                            int check13;
                            it = new Intent(LookupStringDecryptor.decrypt(495,
                                    (check13 = LookupStringDecryptor.checkValue()) * 3 % check13 == 0
                                    ? "" : StringDecryptor.decrypt("", 88)));
                            int check14 = LookupStringDecryptor.checkValue();
                            it.setPackage(LookupStringDecryptor.decrypt(-24,
                                    check14 * 2 % check14 != 0 ? LookupStringDecryptor.decrypt(36, "") : ""));
                            int check15 = LookupStringDecryptor.checkValue();
                            String extraKey = LookupStringDecryptor.decrypt(4,
                                    check15 * 2 % check15 != 0 ? StringDecryptor.decrypt("", 36) : empty);
                            int check16 = LookupStringDecryptor.checkValue();
                            it.putExtra(extraKey,
                                    LookupStringDecryptor.decrypt(66,
                                    check16 * 5 % check16 == 0 ? "" : LookupStringDecryptor.decrypt(118, "")));
                            callback = fido2Callback;
                            int check17 = LookupStringDecryptor.checkValue();
                            messageData = check17 * 5 % check17 == 0 ? "" : LookupStringDecryptor.decrypt(124, "");
                            // The null-results branch supplies messageId 66 for the shared report.
                            messageId = 66;
                        }
                        // Shared report for the retry, cancelled and null-results branches, each
                        // of which has set the intent, callback and decrypt arguments.
                        callback.onFailed(1, LookupStringDecryptor.decrypt(messageId, messageData), it);
                    }
                };
                // Added before execution starts, so the callback is in the list before the task
                // can finish.
                registerTask.callbacks.add(finalCallback);
                // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks
                // instead of waiting on the default serial executor.
                registerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            }
        } else {
            int check8 = LookupStringDecryptor.checkValue();
            if (params.containsKey(LookupStringDecryptor.decrypt(-43,
                    check8 * 4 % check8 != 0 ? LookupStringDecryptor.decrypt(58, "") : ""))) {
                throw null;
            }
        }
    }

    /**
     * Same branch order as handleRegisterRequest, but it runs only for a non-empty request, starts
     * a SignTask rather than a RegisterTask, and reports failures with code 2.
     */
    public void handleSignRequest(String requestJson) {
        // TextUtils.isEmpty is true for both null and "", so an empty string skips every branch
        // and, not being null, also skips the failure report at the end.
        if (!TextUtils.isEmpty(requestJson)) {
            Bundle params = new Bundle();
            int check = LookupStringDecryptor.checkValue();
            // Every key and value in the sign path comes from its own decrypt arguments, so a key
            // that matches in the register method need not match here.
            String key = LookupStringDecryptor.decrypt(54,
                    check * 4 % check != 0 ? LookupStringDecryptor.decrypt(68, "") : "");
            int check1 = LookupStringDecryptor.checkValue();
            params.putString(key,
                    LookupStringDecryptor.decrypt(-9,
                    check1 * 3 % check1 != 0 ? StringDecryptor.decrypt("", 14) : ""));
            int check2 = LookupStringDecryptor.checkValue();
            params.putString(LookupStringDecryptor.decrypt(493,
                    check2 * 5 % check2 != 0 ? StringDecryptor.decrypt("", 94) : ""), requestJson);
            // Stored before branching, as on the register side, so the shared field holds the
            // latest request whichever handler ran.
            lastPayload = requestJson;

            int check3 = LookupStringDecryptor.checkValue();
            if (params.containsKey(LookupStringDecryptor.decrypt(6,
                    check3 * 5 % check3 == 0 ? "" : LookupStringDecryptor.decrypt(27, "")))) {
                // Uses the application context so the proxy does not keep the activity.
                ProxyHolder.getInstance().init(activityRef.get().getApplicationContext());
                handleSignRequest(requestJson);
            }

            int check4 = LookupStringDecryptor.checkValue();
            // As on the register side, both this key and the next must be present for the parse;
            // otherwise control moves on to the lookup check.
            boolean hasPayload = params.containsKey(LookupStringDecryptor.decrypt(297,
                    check4 * 3 % check4 == 0 ? "" : LookupStringDecryptor.decrypt(102, "")));
            if (hasPayload) {
                int check5 = LookupStringDecryptor.checkValue();
                if (params.containsKey(LookupStringDecryptor.decrypt(35,
                        check5 * 5 % check5 != 0 ? LookupStringDecryptor.decrypt(5, "") : ""))) {
                    // Holds 15 only while parsing; the finally block restores 255 on every exit.
                    state = 15;
                    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                    boolean done = false;

                    try {
                        // Reads tags until the end of the stream; a length-delimited field restarts the read.
                        while (!done) {
                            int check6 = LookupStringDecryptor.checkValue();
                            // The stream is rebuilt each time the loop runs, over the bytes of the
                            // decrypted string, not over the request.
                            CodedInputStream input = CodedInputStream.newInstance(LookupStringDecryptor.decrypt(138,
                                    check6 * 5 % check6 != 0 ? StringDecryptor.decrypt("", 25) : "").getBytes());

                            // A zero tag means the input is exhausted; that path decodes a Bundle
                            // value with NO_PADDING and assigns it to requestJson.
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    input.readBytes();
                                    continue;
                                }
                            } else {
                                int check7 = LookupStringDecryptor.checkValue();
                                requestJson = String.valueOf(Base64.decode(params.getString(LookupStringDecryptor.decrypt(841,
                                        check7 * 4 % check7 != 0 ? StringDecryptor.decrypt("", 103) : "")), 1));
                            }
                            // Any tag other than 10 ends the loop after one pass.
                            done = true;
                        }

                        // The stream over the request bytes is not read or kept.
                        CodedInputStream.newInstance(requestJson.getBytes());
                    } catch (InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(null);
                    } catch (IOException e) {
                        new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(null);
                    } finally {
                        // Restores the idle gate even if parsing threw, so the final branch can
                        // start a task on a later call.
                        state = 255;
                        unknownFields.build();
                    }
                    return;
                }
            }

            int check5 = LookupStringDecryptor.checkValue();
            // Registration lookup for the sign path; it produces the same three reported fields as
            // the register side.
            if (params.containsKey(LookupStringDecryptor.decrypt(3,
                    check5 * 2 % check5 != 0 ? LookupStringDecryptor.decrypt(1, "") : ""))) {
                int check6 = LookupStringDecryptor.checkValue();
                String userName = params.getString(LookupStringDecryptor.decrypt(1705,
                        check6 * 5 % check6 == 0 ? "" : StringDecryptor.decrypt("", 61)));
                Bundle deregistrationResult = new Bundle();
                int result;
                String regNumKey;
                // Null or empty usernames fall to the map lookup; others use the list overload and
                // report the username as the key.
                if (userName != null && userName.length() != 0) {
                    ArrayList<byte[]> list = new ArrayList<>();
                    result = ProxyHolder.getInstance().proxy.native_GetRegNumFor(DxAuthTzProxy.nativeContext, userName, list);
                    for (byte[] bs : list) {
                        // Flags 11 are URL_SAFE | NO_WRAP | NO_PADDING, matching the encoding used
                        // everywhere in this class.
                        deregistrationResult.putString(Base64.encodeToString(bs, 11), userName);
                        int check7 = LookupStringDecryptor.checkValue();
                        LookupStringDecryptor.decrypt(184,
                                check7 * 3 % check7 == 0 ? "" : StringDecryptor.decrypt("", 10));
                        int check8 = LookupStringDecryptor.checkValue();
                        LookupStringDecryptor.decrypt(3,
                                check8 * 4 % check8 != 0 ? LookupStringDecryptor.decrypt(96, "") : "");
                    }
                    regNumKey = userName;
                } else {
                    HashMap<byte[], String> aaid2UsernameMap = new HashMap<>();
                    result = ProxyHolder.getInstance().proxy.native_GetRegNumFor(DxAuthTzProxy.nativeContext, userName, aaid2UsernameMap);
                    // State 239 blocks the final branch until the next parse resets it to 255.
                    state = 239;
                    Iterator<Map.Entry<byte[], String>> iterator = aaid2UsernameMap.entrySet().iterator();
                    // Only one entry of the map is reported, and which one depends on HashMap
                    // iteration order.
                    if (iterator.hasNext()) {
                        Map.Entry<byte[], String> entry = iterator.next();
                        regNumKey = Base64.encodeToString(entry.getKey(), 11);
                        deregistrationResult.putString(regNumKey, entry.getValue());
                        int check7 = LookupStringDecryptor.checkValue();
                        LookupStringDecryptor.decrypt(242,
                                check7 * 3 % check7 == 0 ? "" : StringDecryptor.decrypt("", 102));
                        entry.getValue();
                        int check8 = LookupStringDecryptor.checkValue();
                        LookupStringDecryptor.decrypt(166,
                                check8 * 3 % check8 != 0 ? LookupStringDecryptor.decrypt(2, "") : "");
                    } else {
                        // An empty result map leaves the username, null or empty here, as the
                        // reported key.
                        regNumKey = userName;
                    }
                }

                int check7 = LookupStringDecryptor.checkValue();
                deregistrationResult.putString(LookupStringDecryptor.decrypt(91,
                        check7 * 3 % check7 == 0 ? "" : LookupStringDecryptor.decrypt(7, "")), userName);
                int check8 = LookupStringDecryptor.checkValue();
                deregistrationResult.putInt(LookupStringDecryptor.decrypt(97,
                        check8 * 3 % check8 == 0 ? "" : StringDecryptor.decrypt("", 41)), result);
                int check9 = LookupStringDecryptor.checkValue();
                deregistrationResult.putString(LookupStringDecryptor.decrypt(58,
                        check9 * 2 % check9 != 0 ? LookupStringDecryptor.decrypt(48, "") : ""), regNumKey);
                // reset clears any earlier pending Bundle before this one is set and dispatched
                // with -1.
                BundleState.getInstance().reset().setPending(-1, deregistrationResult).dispatch();
                return;
            }

            int check6 = LookupStringDecryptor.checkValue();
            // Key deletion branch, with the same username-or-all behavior as on the register side.
            if (params.containsKey(LookupStringDecryptor.decrypt(66,
                    check6 * 2 % check6 != 0 ? LookupStringDecryptor.decrypt(30, "") : ""))) {
                int check7 = LookupStringDecryptor.checkValue();
                String username1 = params.getString(LookupStringDecryptor.decrypt(1003,
                        check7 * 4 % check7 == 0 ? "" : LookupStringDecryptor.decrypt(4, "")));
                int deregisteredCount;
                if (username1 != null && username1.length() != 0) {
                    HashMap<byte[], String> regNumMap3 = new HashMap<>();
                    ProxyHolder.getInstance().proxy.native_GetRegNumFor(DxAuthTzProxy.nativeContext, username1, regNumMap3);
                    // Only keys found for the username are deleted; the lookup's own return value
                    // is not kept.
                    deregisteredCount = ProxyHolder.getInstance().proxy.deleteAllKeysFromMap(regNumMap3);
                } else {
                    int check8 = LookupStringDecryptor.checkValue();
                    LookupStringDecryptor.decrypt(64,
                            check8 * 2 % check8 == 0 ? "" : LookupStringDecryptor.decrypt(53, ""));
                    ArrayList<byte[]> list = new ArrayList<>();
                    // Without a username, deleteAllKeys is called with an empty list and its count
                    // is reported.
                    deregisteredCount = ProxyHolder.getInstance().proxy.deleteAllKeys(list);
                }

                Bundle isRegisteredResult = new Bundle();
                int check8 = LookupStringDecryptor.checkValue();
                isRegisteredResult.putInt(LookupStringDecryptor.decrypt(113,
                        check8 * 4 % check8 == 0 ? "" : StringDecryptor.decrypt("", 100)), deregisteredCount);
                int check9 = LookupStringDecryptor.checkValue();
                // The second int is always -1, as on the register side.
                isRegisteredResult.putInt(LookupStringDecryptor.decrypt(567,
                        check9 * 5 % check9 != 0 ? LookupStringDecryptor.decrypt(81, "") : ""), -1);
                BundleState.getInstance().reset().setPending(-1, isRegisteredResult).dispatch();
                return;
            }

            int check7 = LookupStringDecryptor.checkValue();
            if (params.containsKey(LookupStringDecryptor.decrypt(187,
                    check7 * 4 % check7 == 0 ? "" : StringDecryptor.decrypt("", 117)))) {
                // Snapshot of the gate; values other than 15 and 255 make this branch do nothing.
                int currentState = state;
                if (currentState == 15) {
                    int check8 = LookupStringDecryptor.checkValue();
                    String publicKeyB64 = params.getString(String.valueOf(Base64.decode(LookupStringDecryptor.decrypt(129,
                            check8 * 4 % check8 == 0 ? "" : LookupStringDecryptor.decrypt(8, "")), 1)));
                    HashMap<byte[], String> regNumMap = new HashMap<>();
                    ArrayList<byte[]> keyList = new ArrayList<>();
                    int removed = ProxyHolder.getInstance().proxy.deleteAllKeys(keyList);
                    // The shift count is masked to five bits, so the effective shift stays between
                    // 0 and 31.
                    state <<= removed;
                    int regNum = ProxyHolder.getInstance().proxy.native_GetRegNumFor(DxAuthTzProxy.nativeContext, publicKeyB64, regNumMap);
                    int removedFromMap = ProxyHolder.getInstance().proxy.deleteAllKeysFromMap(regNumMap);
                    int shiftedState = state;
                    int check9 = LookupStringDecryptor.checkValue();
                    // Parsed as regNum & (shiftedState << (removedFromMap + value + regNum)), with
                    // a missing Bundle int read as 0. Example: shiftedState 255, removedFromMap 0,
                    // value 0, regNum 1 gives 1 & (255 << 1) = 1 & 510 = 0.
                    state = regNum & shiftedState << removedFromMap + params.getInt(LookupStringDecryptor.decrypt(6,
                            check9 * 3 % check9 != 0 ? StringDecryptor.decrypt("", 102) : ""))
                            + regNum;
                    return;
                }
                if (currentState == 255) {
                    // The request here is non-empty, because the outer isEmpty test guards this
                    // whole block.
                    SignTask signTask = new SignTask(requestJson);
                    // A final copy for the anonymous class, since requestJson can be reassigned by
                    // the parse loop.
                    String finalRequestJson = requestJson;
                    // Runs when SignTask completes and reads its results, cancelled and retry
                    // fields.
                    FlowCallback finalCallback = new FlowCallback() {
                        @Override
                        public void onComplete() {
                            SignTask task = signTask;
                            Map<String, Object> body = task.results;
                            String request = pendingData = finalRequestJson;
                            boolean cancelled = task.cancelled;
                            String empty = "";
                            // Unlike the register side, cancelled is tested before retry, so a
                            // task with both flags set is reported as cancelled.
                            if (cancelled) {
                                if (fido2Callback != null) {
                                    int check;
                                    // StringDecryptor.decrypt takes the string first and the int
                                    // second, the reverse of LookupStringDecryptor.decrypt; the
                                    // ternary picks the string argument.
                                    Intent it = new Intent(StringDecryptor.decrypt((check = StringDecryptor.checkValue())
                                            * 4 % check == 0 ? "" : LookupStringDecryptor.decrypt(96, ""), 189));
                                    int check1 = StringDecryptor.checkValue();
                                    it.setPackage(StringDecryptor.decrypt(check1 * 5 % check1 == 0
                                            ? "" : LookupStringDecryptor.decrypt(63, ""), 144));
                                    int check2 = StringDecryptor.checkValue();
                                    String extraKey = StringDecryptor.decrypt(check2 * 5 % check2 != 0
                                            ? LookupStringDecryptor.decrypt(104, "") : empty, 169);
                                    int check3 = StringDecryptor.checkValue();
                                    it.putExtra(extraKey,
                                            StringDecryptor.decrypt(check3 * 4 % check3 == 0
                                            ? "" : LookupStringDecryptor.decrypt(47, ""), 60));
                                    Fido2Constant callback = fido2Callback;
                                    int check4 = StringDecryptor.checkValue();
                                    // Each sign-side report uses code 2 and returns right after
                                    // sending.
                                    callback.onFailed(2,
                                            StringDecryptor.decrypt(check4 * 2 % check4 == 0
                                            ? "" : LookupStringDecryptor.decrypt(88, ""), -7), it);
                                    return;
                                }
                            } else {
                                // Reached only when the task was not cancelled; a cancelled task
                                // with no callback ends without a report.
                                boolean retry = task.retry;
                                String noReason = "";
                                if (retry) {
                                    if (fido2Callback != null) {
                                        int check;
                                        Intent it = new Intent(StringDecryptor.decrypt((check = StringDecryptor.checkValue())
                                                * 4 % check != 0 ? LookupStringDecryptor.decrypt(99, "") : "", -60));
                                        int check1 = StringDecryptor.checkValue();
                                        it.setPackage(StringDecryptor.decrypt(check1 * 4 % check1 != 0
                                                ? StringDecryptor.decrypt("", 61) : "", 87));
                                        int check2 = StringDecryptor.checkValue();
                                        String extraKey = StringDecryptor.decrypt(check2 * 4 % check2 == 0
                                                ? "" : LookupStringDecryptor.decrypt(97, ""), 24);
                                        int check3 = StringDecryptor.checkValue();
                                        it.putExtra(extraKey,
                                                StringDecryptor.decrypt(check3 * 3 % check3 != 0
                                                ? LookupStringDecryptor.decrypt(52, "") : "", 139));
                                        Fido2Constant callback = fido2Callback;
                                        int check4 = StringDecryptor.checkValue();
                                        // A retry with no callback produces no report.
                                        callback.onFailed(2,
                                                StringDecryptor.decrypt(check4 * 2 % check4 != 0
                                                ? StringDecryptor.decrypt("", 126) : noReason, -93), it);
                                        return;
                                    }
                                } else if (body == null) {
                                    if (fido2Callback != null) {
                                        int check;
                                        Intent it = new Intent(StringDecryptor.decrypt((check = StringDecryptor.checkValue())
                                                * 4 % check == 0 ? "" : LookupStringDecryptor.decrypt(37, ""), 1121));
                                        int check1 = StringDecryptor.checkValue();
                                        it.setPackage(StringDecryptor.decrypt(check1 * 4 % check1 == 0
                                                ? "" : LookupStringDecryptor.decrypt(116, ""), -60));
                                        int check2 = StringDecryptor.checkValue();
                                        String extraKey = StringDecryptor.decrypt(check2 * 4 % check2 == 0
                                                ? "" : LookupStringDecryptor.decrypt(26, ""), 5);
                                        int check3 = StringDecryptor.checkValue();
                                        it.putExtra(extraKey,
                                                StringDecryptor.decrypt(check3 * 5 % check3 == 0
                                                ? "" : StringDecryptor.decrypt("", 60), 5));
                                        Fido2Constant callback = fido2Callback;
                                        int check4 = StringDecryptor.checkValue();
                                        callback.onFailed(2,
                                                StringDecryptor.decrypt(check4 * 5 % check4 != 0
                                                ? StringDecryptor.decrypt("", 40) : noReason, 3), it);
                                        return;
                                    }
                                } else {
                                    // A null captured request skips the options test and goes on
                                    // to the comparison below.
                                    if (request != null) {
                                        int check = StringDecryptor.checkValue();
                                        if (body.containsKey(StringDecryptor.decrypt(check * 2 % check != 0
                                                ? StringDecryptor.decrypt("", 74) : "", 241))) {
                                            int check1 = StringDecryptor.checkValue();
                                            // The cast throws ClassCastException if the stored
                                            // object is not request options.
                                            PublicKeyCredentialRequestOptions options = (PublicKeyCredentialRequestOptions) body.get(StringDecryptor.decrypt(check1
                                                    * 3 % check1 == 0 ? "" : LookupStringDecryptor.decrypt(121, ""), 196));
                                            Fido2ApiClient fido2Client = Fido.getFido2ApiClient(activityRef.get().getApplicationContext());
                                            // getSignPendingIntent returns a Play services Task;
                                            // its success result goes to the listener object
                                            // holding this handler.
                                            fido2Client.getSignPendingIntent(options).addOnSuccessListener(new SessionIntentListener(Fido2Handler.this));
                                            return;
                                        }
                                    }
                                    int check = StringDecryptor.checkValue();
                                    // When neither the options key nor this key is present, the
                                    // completion ends without a report.
                                    if (body.containsKey(StringDecryptor.decrypt(check * 5 % check != 0
                                            ? StringDecryptor.decrypt("", 56) : "", -71))) {
                                        int check1 = StringDecryptor.checkValue();
                                        String expected = StringDecryptor.decrypt(check1 * 3 % check1 != 0
                                                ? LookupStringDecryptor.decrypt(24, "") : "", 108);
                                        int check2 = StringDecryptor.checkValue();
                                        // A missing or null value counts as a mismatch, because
                                        // equals is called on the non-null expected string.
                                        if (!expected.equals(body.get(StringDecryptor.decrypt(check2 * 4 % check2 == 0
                                                ? "" : StringDecryptor.decrypt("", 77), 47))) && fido2Callback != null) {
                                            int check3 = StringDecryptor.checkValue();
                                            String publicKey = (String) body.get(StringDecryptor.decrypt(check3 * 5
                                                    % check3 == 0 ? "" : LookupStringDecryptor.decrypt(1, ""), 4));
                                            int check4;
                                            Intent it = new Intent(StringDecryptor.decrypt((check4 = StringDecryptor.checkValue())
                                                    * 2 % check4 != 0 ? LookupStringDecryptor.decrypt(87, "") : "", 45));
                                            int check5 = StringDecryptor.checkValue();
                                            it.setPackage(StringDecryptor.decrypt(check5 * 4 % check5 == 0
                                                    ? "" : StringDecryptor.decrypt("", 5), 6));
                                            int check6 = StringDecryptor.checkValue();
                                            String extraKey = StringDecryptor.decrypt(check6 * 3 % check6 != 0
                                                    ? StringDecryptor.decrypt("", 9) : empty, 777);
                                            StringBuilder builder1 = new StringBuilder();
                                            int check7 = StringDecryptor.checkValue();
                                            StringBuilder builder2 = builder1.append((String) body.get(StringDecryptor.decrypt(check7
                                                    * 4 % check7 == 0 ? "" : StringDecryptor.decrypt("", 67), 49)));
                                            int check8 = StringDecryptor.checkValue();
                                            // The extra is the value under one key, a decrypted
                                            // separator and publicKey; a null String appends as
                                            // "null".
                                            it.putExtra(extraKey,
                                                    builder2.append(StringDecryptor.decrypt(check8 * 5 % check8 != 0
                                                    ? StringDecryptor.decrypt("", 87) : "", -92)).append(publicKey).toString());
                                            Fido2Constant callback = fido2Callback;
                                            int check9 = StringDecryptor.checkValue();
                                            // This is the last statement reached on the mismatch
                                            // path, so no return is needed after it.
                                            callback.onFailed(2,
                                                    StringDecryptor.decrypt(check9 * 2 % check9 == 0
                                                    ? "" : StringDecryptor.decrypt("", 36), 4), it);
                                        }
                                    }
                                }
                            }
                        }
                    };
                    // Added before execution, so completion can never run before the callback is
                    // listed.
                    signTask.callbacks.add(finalCallback);
                    // Runs on the shared thread pool, so several sign tasks can run at once and
                    // each writes pendingData when it finishes.
                    signTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    return;
                }
            } else {
                int check8 = LookupStringDecryptor.checkValue();
                if (params.containsKey(LookupStringDecryptor.decrypt(138,
                        check8 * 5 % check8 != 0 ? StringDecryptor.decrypt("", 120) : ""))) {
                    throw null;
                }
            }
        } else if (requestJson == null && fido2Callback != null) {
            int check;
            Intent intent = new Intent(LookupStringDecryptor.decrypt(437,
                    (check = LookupStringDecryptor.checkValue()) * 3 % check == 0
                    ? "" : LookupStringDecryptor.decrypt(72, "")));
            int check1 = LookupStringDecryptor.checkValue();
            intent.setPackage(LookupStringDecryptor.decrypt(-35,
                    check1 * 4 % check1 != 0 ? StringDecryptor.decrypt("", 52) : ""));
            int check2 = LookupStringDecryptor.checkValue();
            String extraKey = LookupStringDecryptor.decrypt(-18,
                    check2 * 3 % check2 != 0 ? StringDecryptor.decrypt("", 16) : "");
            int check3 = LookupStringDecryptor.checkValue();
            intent.putExtra(extraKey,
                    LookupStringDecryptor.decrypt(5,
                    check3 * 2 % check3 == 0 ? "" : LookupStringDecryptor.decrypt(84, "")));
            Fido2Constant callback = fido2Callback;
            int check4 = LookupStringDecryptor.checkValue();
            // Sends the missing-request failure with code 2 and the intent built above.
            callback.onFailed(2,
                    LookupStringDecryptor.decrypt(-56,
                    check4 * 5 % check4 == 0 ? "" : LookupStringDecryptor.decrypt(70, "")), intent);
        }
    }
}
