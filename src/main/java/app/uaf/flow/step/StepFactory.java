/*
 * Chooses which Step handles an incoming message. createStep reads the message string from the
 * Bundle, parses it as JSON, reads its type string and compares it with six names in turn. The
 * first match returns a new step built from the same activity, bundle and shared JsonFieldChecker,
 * plus a helper made fresh for that step type. If nothing matches, it throws
 * InvalidInputException.
 */
package app.uaf.flow.step;

import android.app.Activity;
import android.os.Bundle;

import app.fido.client.ProxyHolder;
import app.protocol.wire.AttributeParser;
import app.protocol.wire.AuthDataJsonWriter;
import app.protocol.wire.ChannelParser;
import app.protocol.wire.EmptyMessage;
import app.protocol.wire.SessionHolder;
import app.protocol.wire.TlvStorage;
import app.uaf.flow.JsonFieldChecker;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class StepFactory {
    public final Activity activity;
    public final Bundle bundle;
    public final JsonFieldChecker parser;

    public StepFactory(final Activity activity, final Bundle bundle) throws JsonFieldChecker.ProtocolException {
        this.activity = activity;
        this.bundle = bundle;
        // Built once, so every step from this factory shares the same checker and proxy.
        parser = new JsonFieldChecker(ProxyHolder.getInstance().getProxy());
    }

    public Step createStep() throws JSONException, JsonFieldChecker.ProtocolException {
        int seed = StringDecryptor.valueOf();
        // The cast throws ClassCastException if the Bundle holds a non-String under this key. A
        // missing key gives null.
        final String message = (String) bundle.get(StringDecryptor.valueOf(seed * 3 % seed == 0 ? ""
                : StringDecryptor.valueOf("", 35), 531));
        // Null is rejected before JSON parsing, so the caller gets an InvalidInputException rather
        // than a failure inside JSONObject.
        if (message == null) {
            seed = StringDecryptor.valueOf();
            throw new JsonFieldChecker.InvalidInputException(StringDecryptor.valueOf(seed * 3 % seed == 0 ? ""
                    : LookupStringDecryptor.equals(18, ""), 5));
        }

        final JSONObject jsonObject = new JSONObject(message);
        seed = StringDecryptor.valueOf();
        // getString throws JSONException when the type field is absent.
        final String messageType = jsonObject.getString(StringDecryptor.valueOf(seed * 2 % seed == 0 ? ""
                : StringDecryptor.valueOf("", 109), 2565));
        seed = StringDecryptor.valueOf();
        // Names are compared with equals, so case matters, and they are tried in this fixed order
        // with the first match winning.
        if (messageType.equals(StringDecryptor.valueOf(seed * 5 % seed == 0 ? ""
                : StringDecryptor.valueOf("", 21), 133))) {
            return new ConfirmStep(activity, bundle, parser, new ChannelParser(activity));
        }
        seed = StringDecryptor.valueOf();
        if (messageType.equals(StringDecryptor.valueOf(seed * 5 % seed == 0 ? ""
                : LookupStringDecryptor.equals(77, ""), 3))) {
            return new ValidationStep(activity, bundle, parser, new SessionHolder(activity));
        }
        seed = StringDecryptor.valueOf();
        if (messageType.equals(StringDecryptor.valueOf(seed * 2 % seed != 0
                ? LookupStringDecryptor.equals(1, "") : "", 105))) {
            return new LoginStep(activity, bundle, parser, new AttributeParser());
        }
        seed = StringDecryptor.valueOf();
        if (messageType.equals(StringDecryptor.valueOf(seed * 2 % seed == 0 ? ""
                : LookupStringDecryptor.equals(45, ""), 9))) {
            return new ModeStep(activity, bundle, parser, new TlvStorage(activity));
        }
        seed = StringDecryptor.valueOf();
        if (messageType.equals(StringDecryptor.valueOf(seed * 5 % seed == 0 ? ""
                : LookupStringDecryptor.equals(65, ""), 24))) {
            return new RegisterStep(activity, bundle, parser, new AuthDataJsonWriter());
        }
        seed = StringDecryptor.valueOf();
        if (messageType.equals(StringDecryptor.valueOf(seed * 5 % seed != 0
                ? StringDecryptor.valueOf("", 103) : "", 50))) {
            return new AuthStep(activity, bundle, parser, new EmptyMessage());
        }
        seed = StringDecryptor.valueOf();
        // An unmatched type throws with the type text appended to the message, so a type "X" ends
        // the message with X.
        throw new JsonFieldChecker.InvalidInputException(StringDecryptor.valueOf(seed * 5 % seed != 0
                ? StringDecryptor.valueOf("", 123) : "", 4) + messageType);
    }
}
