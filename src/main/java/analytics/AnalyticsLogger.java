/*
 * Writes analytics errors to the Android log under the "Analytics" tag; logValue puts the value
 * after a colon, so ("bad id", 42) logs "bad id: 42".
 */
package analytics;

import android.util.Log;

/** The analytics log; errors is its error level. */
public final class AnalyticsLogger {
    public final Errors errors = new Errors();

    public static final class Errors {
        public void log(String message) {
            Log.e("Analytics", message);
        }

        public void logValue(Object value, String message) {
            log(message + ": " + value);
        }
    }
}
