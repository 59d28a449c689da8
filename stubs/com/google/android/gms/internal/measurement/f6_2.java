/* Stand-in for the outside script runtime's statement helpers. */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

import script.Scope;

public final class f6_2 {
    // The statement's value: a call, a name, a string or a number.
    public static n_2 e(p4_2 statement) {
        if (statement.arguments != null) {
            List<n_2> arguments = new ArrayList<>();
            for (p4_2 argument : statement.arguments) {
                arguments.add(e(argument));
            }
            return new q_2(statement.name, arguments);
        }
        if (statement.name != null) {
            return new o_2(statement.name);
        }
        return statement.literal instanceof String ? new s_2((String) statement.literal) : new g_2(((Number) statement.literal).doubleValue());
    }

    // Counts one more statement under "runtime.counter".
    public static void n(Scope scope) {
        scope.define("runtime.counter", new g_2(((g_2) scope.get("runtime.counter")).value + 1));
    }
}
