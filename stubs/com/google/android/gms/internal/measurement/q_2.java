/* Stand-in for the outside script runtime's call of the value a name names. */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class q_2 extends n_2 {
    public final String name;
    public final List<n_2> arguments;

    public q_2(String name, List<n_2> arguments) {
        this.name = name;
        this.arguments = arguments;
    }
}
