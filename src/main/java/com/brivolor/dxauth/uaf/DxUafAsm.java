/*
 * Answers an authenticator request either directly or through a protocol step. A request bundle
 * with one recognised key lists the key IDs registered through the native proxy, another deletes
 * keys, and any other bundle becomes a Step built by StepFactory and started. Each direct branch,
 * and each parse failure, publishes its result through BundleState's reset, setPending and
 * dispatch chain. The main-thread handler passes messages with what 100 to the callback that
 * doRequest stored most recently.
 */
package com.brivolor.dxauth.uaf;

import app.fido.client.BundleState;
import app.fido.client.ProxyHolder;
import app.fido.client.Tag;
import app.uaf.flow.JsonFieldChecker.ProtocolException;
import app.uaf.flow.step.Step;
import app.uaf.flow.step.StepFactory;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.brivolor.dxauth.common.DxAuthTzProxy;
import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DxUafAsm {

	public int requestCode;

	public Callback callback;

	public Activity activity;

	/**
	 * Each constructor call replaces this shared reference, so the most recently built object is
	 * the one it holds.
	 */
	public static DxUafAsm instance;
	public static WeakReference<DxUafAsm> instanceRef;

	public final Tag logger = Tag.forClass(DxUafAsm.class);

	public Step currentRequest = null;

	public DxUafAsm(Activity activity) {
		super();
		instance = this;
		this.instanceRef = new WeakReference<DxUafAsm>(instance);
		this.activity = activity;
	}

	public static interface Callback {
		public void onUafAsmResponse(int requestCode, int resultCode, Bundle data);
	}


	/**
	 * The callback and request code are stored first, before any branch can finish, because the
	 * handler reads the callback field when it delivers a reply.
	 */
	public void doRequest(Callback callback, int requestCode, Bundle data, String uafMessage) {
		this.callback = callback;
		this.requestCode = requestCode;

		if (data == null || uafMessage == null) {
			LookupStringDecryptor.decrypt(21, ""); // text of a stripped log call
			// A missing bundle or message ends the request at once with result code 4096 and no
			// data bundle.
			BundleState.getInstance().reset().setPending(4096, null).dispatch();
			return;
		}

		LookupStringDecryptor.decrypt(1887, ""); // text of a stripped log call
		// The proxy is initialised with the application context before any native call below uses
		// ProxyHolder.proxy.
		ProxyHolder.getInstance().init(activity.getApplicationContext());

		if (data.containsKey(LookupStringDecryptor.decrypt(3, ""))) {

			String appID = data.getString(LookupStringDecryptor.decrypt(235, ""));

			int ret;
			Bundle bundle = new Bundle();  // bundle that will hold RegIDs.
			String protocolVersion = "";

			// appID could be null or blank string.
			if (appID == null || appID.length() == 0) {
				// Byte arrays hash by identity, so two equal key IDs stay separate entries here;
				// once encoded, a later entry with the same key ID overwrites the earlier one in
				// the bundle.
				HashMap<byte[], String> keyIdsMap = new HashMap<byte[], String>();
				ProxyHolder.getInstance();
				ret = ProxyHolder.proxy.native_GetRegNumFor(DxAuthTzProxy.nativeContext, appID, keyIdsMap);
				for (Map.Entry<byte[], String> entry : keyIdsMap.entrySet()) {
					byte[] keyID = entry.getKey();
					protocolVersion = entry.getValue();
					// Key IDs become URL-safe Base64 without padding or line breaks, so a 3-byte
					// ID yields 4 characters and a 1-byte ID yields 2 rather than 4.
					bundle.putString(Base64.encodeToString(keyID, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE), protocolVersion);
					// texts of stripped log calls
					LookupStringDecryptor.decrypt(4, "");
					LookupStringDecryptor.decrypt(875, "");
				}

			} else {	// appID is specified, ask for its key IDs.

				ArrayList<byte[]> arrKeyIds = new ArrayList<byte[]>();
				ProxyHolder.getInstance();
				ret = ProxyHolder.proxy.native_GetRegNumFor(DxAuthTzProxy.nativeContext, appID, arrKeyIds);
				// store in result structure
				for (byte [] keyID : arrKeyIds) {
					// With a given appID, each key ID found is mapped to that appID instead of to
					// a per-key protocol version.
					bundle.putString(Base64.encodeToString(keyID, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE), appID);
					// texts of stripped log calls
					LookupStringDecryptor.decrypt(6, "");
					LookupStringDecryptor.decrypt(3, "");
				}
			}

			bundle.putString(LookupStringDecryptor.decrypt(585, ""), appID);
			// The native return value travels with the listed key IDs so the receiver can tell a
			// failed lookup from an empty one.
			bundle.putInt(LookupStringDecryptor.decrypt(-3, ""), ret);

			BundleState.getInstance().reset().setPending(Activity.RESULT_OK, bundle).dispatch();
			return;

		} else if (data.containsKey(LookupStringDecryptor.decrypt(164, ""))) {
			String appID = data.getString(LookupStringDecryptor.decrypt(171, ""));
			int ret;

			// A non-empty appID limits deletion to the keys looked up for it; otherwise
			// deleteAllKeys is called with an empty list.
			if (appID != null && appID.length() != 0) {
				HashMap<byte[], String> keyIdsToAppIdsMap = new HashMap<byte[], String>();
				ProxyHolder.getInstance();
				ProxyHolder.proxy.native_GetRegNumFor(DxAuthTzProxy.nativeContext, appID, keyIdsToAppIdsMap);
				ProxyHolder.getInstance();
				ret = ProxyHolder.proxy.deleteAllKeysFromMap(keyIdsToAppIdsMap);
			} else {
				LookupStringDecryptor.decrypt(63, ""); // text of a stripped log call
				ArrayList<byte[]> keyIdsToDelete = new ArrayList<byte[]>();
				ProxyHolder.getInstance();
				ret = ProxyHolder.proxy.deleteAllKeys(keyIdsToDelete);
			}

			Bundle bundle = new Bundle();
			bundle.putInt(LookupStringDecryptor.decrypt(693, ""), ret);
			BundleState.getInstance().reset().setPending(Activity.RESULT_OK, bundle).dispatch();
			return;
		}

		try {
			// Any bundle that matches neither key is handed to StepFactory, and the created step
			// is kept in currentRequest before it is started.
			currentRequest = new StepFactory(activity, data).createStep();
			currentRequest.start();

		} catch (ProtocolException e) {
			e.printStackTrace();
			StringDecryptor.decrypt("", 3); // text of a stripped log call

			JSONObject json = new JSONObject();
			try {
				json.put(StringDecryptor.decrypt("", 191), 1);
			} catch (JSONException jsone) {
				jsone.printStackTrace();
			}
			Bundle bundle = new Bundle();
			bundle.putString(StringDecryptor.decrypt("", 11), json.toString());
			// A parse failure is still reported with RESULT_OK; the failure is carried as a JSON
			// object holding the value 1.
			BundleState.getInstance().reset().setPending(Activity.RESULT_OK, bundle).dispatch();

		} catch (JSONException e) {
			e.printStackTrace();
			StringDecryptor.decrypt("", 3); // text of a stripped log call

			JSONObject json = new JSONObject();
			try {
				json.put(StringDecryptor.decrypt("", 191), 1);
			} catch (JSONException jsone) {
				jsone.printStackTrace();
			}
			Bundle bundle = new Bundle();
			bundle.putString(StringDecryptor.decrypt("", 11), json.toString());
			BundleState.getInstance().reset().setPending(Activity.RESULT_OK, bundle).dispatch();

		}
	}


	/**
	 * Bound to the main looper, so the callback always runs on the UI thread.
	 */
	public Handler handler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 100) {
				int requestCode = msg.arg1;
				int resultCode = msg.arg2;
				Bundle data = (Bundle) msg.obj;
				// Message fields map as arg1 to request code, arg2 to result code and obj to the
				// data bundle.
				callback.onUafAsmResponse(requestCode, resultCode, data);
			}
		}
	};
}
