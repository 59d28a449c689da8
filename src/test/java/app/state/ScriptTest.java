/*
 * Drives SharedState kind 9 as a script runner: secondary holds the scope statements run in,
 * tertiary a scope holding runtime.counter, and quaternary the module registry that require reads.
 * evaluate returns the last statement's value and adds one to the counter for each statement it
 * runs; unknown names and unregistered modules both fail with IllegalArgumentException.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.lifecycle.a0_2;

import com.google.android.gms.internal.measurement.g_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.measurement.s_2;

import org.junit.Test;

import script.Scope;

// Script evaluation.
public class ScriptTest {
    @Test
    public void evaluatesStatementsAndCountsThem() {
        // Both evaluate calls below share this runner's scope and counter.
        SharedState script = new SharedState(9);
        Scope scope = (Scope) script.secondary;
        assertSame(n_2.r, script.evaluate(scope));
        // Two number statements give the value of the last one, 2.
        assertEquals(2.0, ((g_2) script.evaluate(scope, new p4_2(1.0), new p4_2(2.0))).value, 0);
        p4_2 require = new p4_2("require", new p4_2[] {new p4_2("internal.platform")});
        // require answers the module registered under that name.
        assertSame(((a0_2) script.quaternary).a.get("internal.platform"), script.evaluate(scope, require));
        s_2 value = new s_2("v");
        // A name defined in the scope evaluates to the very value stored.
        scope.define("x", value);
        assertSame(value, script.evaluate(scope, new p4_2("x", null)));
        // Four statements ran in all, 0 + 2 + 1 + 1, each adding one to the counter.
        assertEquals(4.0, ((g_2) ((Scope) script.tertiary).get("runtime.counter")).value, 0);
    }

    @Test
    public void unknownNamesAndModulesFail() {
        SharedState script = new SharedState(9);
        Scope scope = (Scope) script.secondary;
        assertThrows(IllegalArgumentException.class, () -> script.evaluate(scope, new p4_2("missing", null)));
        assertThrows(IllegalArgumentException.class, () -> script.evaluate(scope, new p4_2("require", new p4_2[] {new p4_2("nope")})));
    }
}
