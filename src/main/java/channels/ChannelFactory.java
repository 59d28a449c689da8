/*
 * Builds a MessageChannel from the capacity alone; with a capacity of zero or less, every trySend
 * fails.
 */
package channels;

import mailbox.MessageChannel;

/** Makes channels; the overflow and flags arguments are leftovers of defaults and are not used. */
public final class ChannelFactory {
    public static MessageChannel create(int capacity, Object onOverflow, int flags) {
        return new MessageChannel(capacity);
    }
}
