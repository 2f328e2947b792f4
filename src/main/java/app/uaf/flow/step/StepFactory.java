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

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;

import org.json.JSONException;
import org.json.JSONObject;

public class StepFactory {
    public final Activity activity;
    public final Bundle bundle;
    public final JsonFieldChecker parser;

    public StepFactory(final Activity activity, final Bundle bundle) throws JsonFieldChecker.ProtocolException {
        this.activity = activity;
        this.bundle = bundle;
        parser = new JsonFieldChecker(ProxyHolder.getInstance().getProxy());
    }

    public Step createStep() throws JSONException, JsonFieldChecker.ProtocolException {
        int seed = rgbPalletteEntry$1.valueOf();
        final String message = (String) bundle.get(rgbPalletteEntry$1.valueOf(seed * 3 % seed == 0 ? ""
                : rgbPalletteEntry$1.valueOf("", 35), 531));
        if (message == null) {
            seed = rgbPalletteEntry$1.valueOf();
            throw new JsonFieldChecker.InvalidInputException(rgbPalletteEntry$1.valueOf(seed * 3 % seed == 0 ? ""
                    : AuthenticatorSignAssertion$1.equals(18, ""), 5));
        }

        final JSONObject jsonObject = new JSONObject(message);
        seed = rgbPalletteEntry$1.valueOf();
        final String messageType = jsonObject.getString(rgbPalletteEntry$1.valueOf(seed * 2 % seed == 0 ? ""
                : rgbPalletteEntry$1.valueOf("", 109), 2565));
        seed = rgbPalletteEntry$1.valueOf();
        if (messageType.equals(rgbPalletteEntry$1.valueOf(seed * 5 % seed == 0 ? ""
                : rgbPalletteEntry$1.valueOf("", 21), 133))) {
            return new ConfirmStep(activity, bundle, parser, new ChannelParser(activity));
        }
        seed = rgbPalletteEntry$1.valueOf();
        if (messageType.equals(rgbPalletteEntry$1.valueOf(seed * 5 % seed == 0 ? ""
                : AuthenticatorSignAssertion$1.equals(77, ""), 3))) {
            return new ValidationStep(activity, bundle, parser, new SessionHolder(activity));
        }
        seed = rgbPalletteEntry$1.valueOf();
        if (messageType.equals(rgbPalletteEntry$1.valueOf(seed * 2 % seed != 0
                ? AuthenticatorSignAssertion$1.equals(1, "") : "", 105))) {
            return new LoginStep(activity, bundle, parser, new AttributeParser());
        }
        seed = rgbPalletteEntry$1.valueOf();
        if (messageType.equals(rgbPalletteEntry$1.valueOf(seed * 2 % seed == 0 ? ""
                : AuthenticatorSignAssertion$1.equals(45, ""), 9))) {
            return new ModeStep(activity, bundle, parser, new TlvStorage(activity));
        }
        seed = rgbPalletteEntry$1.valueOf();
        if (messageType.equals(rgbPalletteEntry$1.valueOf(seed * 5 % seed == 0 ? ""
                : AuthenticatorSignAssertion$1.equals(65, ""), 24))) {
            return new RegisterStep(activity, bundle, parser, new AuthDataJsonWriter());
        }
        seed = rgbPalletteEntry$1.valueOf();
        if (messageType.equals(rgbPalletteEntry$1.valueOf(seed * 5 % seed != 0
                ? rgbPalletteEntry$1.valueOf("", 103) : "", 50))) {
            return new AuthStep(activity, bundle, parser, new EmptyMessage());
        }
        seed = rgbPalletteEntry$1.valueOf();
        throw new JsonFieldChecker.InvalidInputException(rgbPalletteEntry$1.valueOf(seed * 5 % seed != 0
                ? rgbPalletteEntry$1.valueOf("", 123) : "", 4) + messageType);
    }
}
