/*
 * Extends the edit text so its owner is told about delete presses. Every input connection handed
 * to the keyboard is wrapped, and on each delete key down the wrapper calls the
 * OnDelKeyEventListener before passing the event on. Some keyboards delete by calling
 * deleteSurroundingText instead of sending key events; those calls are turned into delete key
 * events, so both paths reach the same listener.
 */
package com.bratetec.member.ui.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.evlavan.views.FreeEditText;

/**
 * Edit text that reports delete key presses, also from soft keyboards that
 * only call deleteSurroundingText.
 */
public class SecurityEditText extends FreeEditText {
    private OnDelKeyEventListener delKeyEventListener;

    public SecurityEditText(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection originalConnection = super.onCreateInputConnection(outAttrs);
        // With mutable set to true, the wrapper's target can be swapped later through setTarget.
        // Calls the wrapper does not override go straight to the original connection.
        return new ZanyInputConnection(originalConnection, true);
    }

    public void setDelKeyEventListener(OnDelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    private class ZanyInputConnection extends InputConnectionWrapper {
        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only ACTION_DOWN counts, so one press and release reports a single delete, and the
            // listener runs before the text changes.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (delKeyEventListener != null)
                    delKeyEventListener.onDeleteClick();
            }

            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character backspace becomes a DEL down and up pair sent through this wrapper,
            // so the listener fires. The result is true only if both sends succeed, and the up
            // event is not sent if the down fails. Calls with any other lengths pass through
            // without notifying the listener.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    public interface OnDelKeyEventListener {
        void onDeleteClick();
    }
}
