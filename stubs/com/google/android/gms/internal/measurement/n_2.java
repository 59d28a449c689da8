/* Stand-in for the outside script runtime's value type; r is the undefined value. */
package com.google.android.gms.internal.measurement;

import java.util.List;

public class n_2 {
    public static final n_2 r = new n_2();

    // Only functions can be called.
    public n_2 call(List<n_2> arguments) {
        throw new IllegalArgumentException(this + " is not a function");
    }
}
