/*
 * Single-constant enum naming the default channel settings.
 */
package channels;

/** The channel settings. */
public enum ChannelDefaults {
    DEFAULT
}
