package unnamed;

import android.util.Log;

/** Error messages to android.util.Log; null-safe. */
public class ErrorLog {
    public static final String TAG = "LingoCards";

    /** Nothing to set up: messages go straight to android.util.Log. */
    public static void init() {
    }

    public static void log(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
