/* Stand-in for the outside script runtime's string value. */
package com.google.android.gms.internal.measurement;

public final class s_2 extends n_2 {
    public final String value;

    public s_2(String value) {
        this.value = value;
    }
}
