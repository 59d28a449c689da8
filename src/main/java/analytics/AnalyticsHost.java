/*
 * Bundles a Context with a set of enabled flags for analytics code. Preferences come from the
 * context's private "analytics" file. Each config() call wraps the same set in a new
 * AnalyticsConfig. One logger is created with the host and is shared by every caller of logger().
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/** The context, preferences, flags and log that analytics runs with. */
public final class AnalyticsHost {
    private final Context context;
    private final Set<Flags> enabled;
    private final AnalyticsLogger logger = new AnalyticsLogger();

    public AnalyticsHost(Context context, Set<Flags> enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    public SharedPreferences preferences() {
        return context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
    }

    public AnalyticsConfig config() {
        return new AnalyticsConfig(enabled);
    }

    public AnalyticsLogger logger() {
        return logger;
    }
}
