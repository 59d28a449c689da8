/* Stand-in for the outside script runtime's require(name), which answers a registered module. */
package com.google.android.gms.internal.measurement;

import androidx.lifecycle.a0_2;

import java.util.List;

public final class eb_2 extends n_2 {
    private final a0_2 modules;

    public eb_2(a0_2 modules) {
        this.modules = modules;
    }

    @Override
    public n_2 call(List<n_2> arguments) {
        String name = ((s_2) arguments.get(0)).value;
        n_2 module = (n_2) modules.a.get(name);
        if (module == null) {
            throw new IllegalArgumentException("Unknown module: " + name);
        }
        return module;
    }
}
