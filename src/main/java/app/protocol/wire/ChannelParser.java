package app.protocol.wire;

import android.app.Activity;

/**
 * The channel a confirmation step talks through: the activity that shows it.
 */
public class ChannelParser {
    public final Activity activity;

    public ChannelParser(Activity activity) {
        this.activity = activity;
    }
}
