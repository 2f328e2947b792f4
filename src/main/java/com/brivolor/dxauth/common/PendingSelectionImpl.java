package com.brivolor.dxauth.common;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A key choice waiting for the user: the request it serves, the dialog that offers the keys, and
 * the key picked once done.
 */
public class PendingSelectionImpl implements DxAuthTzProxy.PendingSelection {
    public final Request request;
    public AlertDialog.Builder dialog;
    public byte[] selectedKey;
    public boolean done;

    public PendingSelectionImpl(Request request) {
        this.request = request;
    }

    public static class Request {
        public String responseJson;
        public String keyName;
        public Context context;
    }
}
