/*
 * Two feature flags, which AnalyticsConfig checks by set membership.
 */
package analytics;

/** The features a host may have enabled. */
public enum Flags {
    COPY_BUNDLES,
    ARRAY_VALUES
}
