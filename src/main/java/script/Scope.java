/*
 * Chains script scopes: define writes to this scope only, get walks outward through the parents,
 * and newChild nests a scope that shares the same evaluator.
 */
package script;

import com.google.android.gms.internal.measurement.n_2;

import java.util.HashMap;
import java.util.Map;

import runtime.Evaluator;

/** Names defined for a script, looked up through the parent scopes. */
public final class Scope {
    private final Scope parent;
    private final Evaluator evaluator;
    private final Map<String, n_2> values = new HashMap<>();

    public Scope(Scope parent, Evaluator evaluator) {
        this.parent = parent;
        this.evaluator = evaluator;
    }

    public void define(String name, n_2 value) {
        values.put(name, value);
    }

    public n_2 get(String name) {
        // The innermost definition wins, and a name mapped to null still counts as defined.
        for (Scope scope = this; scope != null; scope = scope.parent) {
            if (scope.values.containsKey(name)) {
                return scope.values.get(name);
            }
        }
        // Reached after the root scope, whose parent is null.
        throw new IllegalArgumentException(name + " is not defined");
    }

    public Scope newChild() {
        return new Scope(this, evaluator);
    }
}
