/*
 * Counts seconds down to zero on a background thread and reports each new value to one listener.
 * getInstance shares one lazily created timer, while getNewInstance gives an independent one.
 * remainSecond is the shared state, guarded by the object's lock, and startCountdown ignores calls
 * while it is positive.
 */
package com.bratetec.member.utils;

public class CountdownTimer {
    private int remainSecond = 0;

    private static CountdownTimer instance = null;

    public static CountdownTimer getInstance() {
        if (instance == null) {
            instance = new CountdownTimer();
        }
        return instance;
    }

    public static CountdownTimer getNewInstance() {
        return new CountdownTimer();
    }

    private OnCountdownStateChangedListener mOnCountdownStateChangedListener;

    public interface OnCountdownStateChangedListener {
        void onCountdownStateChanged(int remainSecondTemp);
    }

    public void setOnCountdownStateChangedListener(OnCountdownStateChangedListener listener) {
        this.mOnCountdownStateChangedListener = listener;
    }

    public synchronized void startCountdown(boolean isRestart) {
        // A running countdown wins; a second call, even with isRestart, is ignored until the value
        // reaches zero.
        if (remainSecond > 0) {
            return;
        }

        // Without isRestart the value from setRemainSecond is used, e.g. setRemainSecond(60) then
        // startCountdown(false) reports 59 down to 0; if the value is 0 the thread ends at once.
        if (isRestart) {
            remainSecond = 300;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (getRemainSecond() > 0) {
                    try {
                        Thread.sleep(1000);
                        int remainSecondTemp;
                        synchronized (CountdownTimer.this) {
                            // Decrement and read happen under the lock, so the listener gets
                            // exactly the value this tick produced; starting from 300 gives 300
                            // ticks reporting 299 through 0.
                            remainSecondTemp = --remainSecond;
                        }
                        // The listener runs on this background thread, not the caller's; copying
                        // it to a local keeps the null check and the call on the same reference.
                        OnCountdownStateChangedListener listener = mOnCountdownStateChangedListener;
                        if (listener != null) {
                            listener.onCountdownStateChanged(remainSecondTemp);
                        }
                    } catch (InterruptedException e) {
                        // An interrupted sleep skips that tick's decrement, and the loop goes on.
                        e.printStackTrace();
                    }
                }
                synchronized (CountdownTimer.this) {
                    // If setRemainSecond(0) lands during a sleep, the decrement yields -1; this
                    // puts the value back to 0 so getRemainSecond does not stay negative.
                    if (remainSecond < 0) {
                        remainSecond = 0;
                    }
                }
            }
        });
        thread.start();
    }

    public synchronized int getRemainSecond() {
        return remainSecond;
    }

    public synchronized void setRemainSecond(int value) {
        remainSecond = value;
    }
}
