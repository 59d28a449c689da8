package com.google.android.gms.internal.measurement;

/** Stand-in for the outside flag registry's check-in; there is no registry here, so it does nothing. */
public final class ja_2 {
    public static void a() {
    }
}
