/*
 * Checks that SharedState saves a Bundle under a key in the host's preferences and that a fresh
 * instance with the same host and key reads it back. The Flags passed to AnalyticsHost decide what
 * survives: strings, longs and doubles come back in every case, int and long arrays only with
 * ARRAY_VALUES, and booleans in neither test. COPY_BUNDLES is shown to hand out bundles that can
 * be edited without touching the stored value.
 */
package app.state;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import analytics.AnalyticsHost;
import analytics.Flags;

import android.os.Bundle;

import java.util.EnumSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Bundle persistence.
@RunWith(RobolectricTestRunner.class)
public class BundleTest {
    /**
     * Six entries of six different types, so each test can see which types the store keeps.
     */
    private Bundle saved() {
        Bundle bundle = new Bundle();
        bundle.putString("s", "text");
        bundle.putLong("l", 7L);
        bundle.putDouble("d", 1.5);
        bundle.putIntArray("ia", new int[] {1, 2});
        bundle.putLongArray("la", new long[] {3L});
        bundle.putBoolean("b", true);
        return bundle;
    }

    @Test
    public void savedValuesLoadInALaterInstance() {
        AnalyticsHost host = new AnalyticsHost(RuntimeEnvironment.getApplication(), EnumSet.of(Flags.COPY_BUNDLES));
        // A separate instance does the saving, so the load below has to go through the shared host
        // rather than this object.
        new SharedState(host, "key").saveBundle(saved());
        SharedState loader = new SharedState(host, "key");
        Bundle loaded = loader.loadBundle();
        assertEquals("text", loaded.getString("s"));
        assertEquals(7L, loaded.getLong("l"));
        assertEquals(1.5, loaded.getDouble("d"), 0);
        // Only the string, the long and the double come back; without ARRAY_VALUES the two arrays
        // and the boolean are left out.
        assertEquals(3, loaded.size());
        loaded.putString("s", "changed");
        // Editing a loaded bundle must not change what the next load returns.
        assertEquals("text", loader.loadBundle().getString("s"));
    }

    @Test
    public void arraysSurviveWithTheArrayFlag() {
        AnalyticsHost host = new AnalyticsHost(RuntimeEnvironment.getApplication(), EnumSet.of(Flags.ARRAY_VALUES));
        new SharedState(host, "key").saveBundle(saved());
        Bundle loaded = new SharedState(host, "key").loadBundle();
        assertArrayEquals(new int[] {1, 2}, loaded.getIntArray("ia"));
        assertArrayEquals(new long[] {3L}, loaded.getLongArray("la"));
        // The arrays survive here, yet the boolean is still dropped.
        assertFalse(loaded.containsKey("b"));
    }

    @Test
    public void emptyOrUnreadableStoreLoadsTheDefault() {
        AnalyticsHost host = new AnalyticsHost(RuntimeEnvironment.getApplication(), EnumSet.noneOf(Flags.class));
        new SharedState(host, "key").saveBundle(saved());
        // Saving an empty bundle removes the key instead of storing an empty value, as the next
        // line checks.
        new SharedState(host, "key").saveBundle(new Bundle());
        assertFalse(host.preferences().contains("key"));
        // Stores text that cannot be parsed, to show that a bad stored value loads as an empty
        // bundle instead of throwing.
        host.preferences().edit().putString("key", "not json").commit();
        assertTrue(new SharedState(host, "key").loadBundle().isEmpty());
        assertThrows(IllegalArgumentException.class, () -> new SharedState(host, ""));
    }
}
