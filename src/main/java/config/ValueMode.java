/*
 * Single-constant enum; DEFAULT is the only value mode defined.
 */
package config;

/** How values are kept. */
public enum ValueMode {
    DEFAULT
}
