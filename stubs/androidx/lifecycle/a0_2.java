/*
 * Stand-in for an outside merged holder: kind 2 is the script runtime's module registry (name to
 * module); the range filter uses its map for the changes it records (child name to new child).
 */
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public final class a0_2 {
    public final Map<Object, Object> a = new HashMap<>();

    public a0_2(int kind) {
    }
}
