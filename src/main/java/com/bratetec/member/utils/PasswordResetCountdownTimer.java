/*
 * Runs the same one-second countdown through a single lazily created shared instance. remainSecond
 * is volatile, so getRemainSecond and the worker's loop read it without the lock, while decrements
 * and writes still take it. While the count is positive, startCountdown ignores further calls;
 * with isRestart it starts from 300 and the listener, called on the worker thread, sees 299 down
 * to 0.
 */
package com.bratetec.member.utils;

public class PasswordResetCountdownTimer {
    private volatile int remainSecond = 0;

    private static PasswordResetCountdownTimer instance = null;

    public static PasswordResetCountdownTimer getInstance() {
        if (instance == null) {
            instance = new PasswordResetCountdownTimer();
        }
        return instance;
    }

    private OnCountdownStateChangedListener mOnCountdownStateChangedListener;

    public interface OnCountdownStateChangedListener {
        void onCountdownStateChanged(int remainSecondTemp);
    }

    public void setOnCountdownStateChangedListener(OnCountdownStateChangedListener listener) {
        this.mOnCountdownStateChangedListener = listener;
    }

    public synchronized void startCountdown(boolean isRestart) {
        if (remainSecond > 0) {
            return;
        }

        // Without isRestart, setRemainSecond(45) then startCountdown(false) reports 44 down to 0;
        // a value of 0 makes the thread exit at once.
        if (isRestart) {
            remainSecond = 300;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the volatile field directly, so setRemainSecond(0) from another thread
                // ends the loop after the current sleep and its decrement.
                while (remainSecond > 0) {
                    try {
                        Thread.sleep(1000);
                        int remainSecondTemp;
                        synchronized (PasswordResetCountdownTimer.this) {
                            remainSecondTemp = --remainSecond;
                        }
                        // The local copy keeps the null check and the call on one reference even
                        // if the listener is replaced meanwhile.
                        OnCountdownStateChangedListener listener = mOnCountdownStateChangedListener;
                        if (listener != null) {
                            listener.onCountdownStateChanged(remainSecondTemp);
                        }
                    } catch (InterruptedException e) {
                        // An interrupt drops that tick's decrement; counting continues.
                        e.printStackTrace();
                    }
                }
                synchronized (PasswordResetCountdownTimer.this) {
                    // Undoes the drop to -1 caused by a reset that arrives during a sleep.
                    if (remainSecond < 0) {
                        remainSecond = 0;
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Needs no lock because the volatile read sees the latest written value.
     */
    public int getRemainSecond() {
        return remainSecond;
    }

    public synchronized void setRemainSecond(int value) {
        remainSecond = value;
    }
}
