/*
 * Single-constant enum; EXCLUDE is the only inclusion policy defined.
 */
package config;

/** Which values are included. */
public enum InclusionPolicy {
    EXCLUDE
}
