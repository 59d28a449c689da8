/* Stand-in for the outside flag registry's check-in; there is no registry here, so it does nothing. */
package com.google.android.gms.internal.measurement;

public final class ja_2 {
    public static void a() {
    }
}
