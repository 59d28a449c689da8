/*
 * Answers whether a flag is on by checking membership in the set it was built with, the same for
 * every app id.
 */
package analytics;

import java.util.Set;

/** Says which flags are enabled. */
public final class AnalyticsConfig {
    private final Set<Flags> enabled;

    public AnalyticsConfig(Set<Flags> enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled(String appId, Flags flag) {
        return enabled.contains(flag);
    }
}
