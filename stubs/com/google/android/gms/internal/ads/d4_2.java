/* Stand-in for the outside exception thrown on sending to a channel that was closed normally. */
package com.google.android.gms.internal.ads;

public final class d4_2 extends IllegalStateException {
    public d4_2(String message) {
        super(message);
    }
}
