// Stand-in for the config of the measurement library that SessionHelper was merged in from.
package analytics;

import java.util.EnumSet;
import java.util.Set;

/** The flags that are on (none unless added); one set serves every app id. */
public final class AnalyticsConfig {
    public final Set<AnalyticsFlags> enabledFlags = EnumSet.noneOf(AnalyticsFlags.class);

    public boolean isFlagEnabled(String appId, AnalyticsFlags flag) {
        return enabledFlags.contains(flag);
    }
}
