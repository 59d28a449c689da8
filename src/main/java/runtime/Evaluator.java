/*
 * Evaluates values recursively. An o_2 is replaced by the scope's value for its name. A q_2 has
 * its arguments evaluated left to right, and then the scope's value for its name is called with
 * them. Any other value is returned as it is.
 */
package runtime;

import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.o_2;
import com.google.android.gms.internal.measurement.q_2;

import java.util.ArrayList;
import java.util.List;

import script.Scope;

/** Evaluates names and calls in a scope; calls nested deeper than maxDepth fail. */
public final class Evaluator {
    private final int maxDepth;
    private int depth;

    public Evaluator(int maxDepth, int depth) {
        this.maxDepth = maxDepth;
        this.depth = depth;
    }

    public n_2 evaluate(Scope scope, n_2 value) {
        if (value instanceof o_2) {
            return scope.get(((o_2) value).name);
        }
        if (!(value instanceof q_2)) {
            return value;
        }
        q_2 call = (q_2) value;
        try {
            // depth is raised before the check and lowered in finally, so a failed call still
            // restores it; starting at depth 0 with maxDepth 2, a call nested three deep throws.
            if (++depth > maxDepth) {
                throw new IllegalStateException("Maximum call depth exceeded");
            }
            List<n_2> arguments = new ArrayList<>();
            for (n_2 argument : call.arguments) {
                arguments.add(evaluate(scope, argument));
            }
            return scope.get(call.name).call(arguments);
        } finally {
            depth--;
        }
    }
}
