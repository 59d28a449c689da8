/*
 * Tests two static helpers for maps of timestamps, and the service URL choice. selectServiceUrl
 * skips URLs excluded by location or by priority until SystemClock reaches the stored time,
 * prefers the lowest priority left, and among equal priorities draws by weight with the given
 * Random.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.SystemClock;

import collect.FixedList;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import source.ServiceUrl;

// Timestamp maps and the service URL choice.
@RunWith(RobolectricTestRunner.class)
public class ServiceUrlTest {
    @Test
    public void timestampMapsKeepTheLaterTimeAndDropExpired() {
        Map<Object, Object> map = new HashMap<>();
        // putMaxTimestamp keeps the larger time for a key, so 50 does not replace 100 for a.
        SharedState.putMaxTimestamp("a", 100, map);
        SharedState.putMaxTimestamp("a", 50, map);
        SharedState.putMaxTimestamp("b", 101, map);
        assertEquals(100L, map.get("a"));
        // removeExpired drops entries at or below the given time: a at 100 goes, b at 101 stays.
        SharedState.removeExpired(100, map);
        assertEquals(Map.of("b", 101L), map);
    }

    @Test
    public void excludedUrlsAreSkippedUntilTheirTime() {
        SharedState chooser = new SharedState(7);
        ServiceUrl near = new ServiceUrl("near", 0, 1);
        ServiceUrl last = new ServiceUrl("last", 2, 1);
        FixedList urls = new FixedList(near, new ServiceUrl("far", 1, 1), last);
        long until = SystemClock.elapsedRealtime() + 1000;
        ((Map) chooser.primary).put("near", until);
        ((Map) chooser.secondary).put(1, until);
        // near is excluded by its location and far by its priority 1, so last is picked despite
        // its priority 2.
        assertSame(last, chooser.selectServiceUrl(urls));
        // Advancing exactly to the stored time is enough to lift both exclusions, so near comes
        // back.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertSame(near, chooser.selectServiceUrl(urls));
        // An empty list gives null.
        assertNull(chooser.selectServiceUrl(new FixedList()));
    }

    @Test
    public void urlsSharingTheBestPriorityAreDrawnByWeight() {
        ServiceUrl light = new ServiceUrl("light", 0, 1);
        ServiceUrl heavy = new ServiceUrl("heavy", 0, 3);
        FixedList urls = new FixedList(new ServiceUrl("later", 1, 9), heavy, light);
        SharedState chooser = new SharedState(new Random(5));
        // The expected pick repeats the draw: nextInt over the total weight 4, with 0 to 2 landing
        // on heavy; later is never a candidate because its priority 1 is worse.
        ServiceUrl expected = new Random(5).nextInt(4) < 3 ? heavy : light;
        assertSame(expected, chooser.selectServiceUrl(urls));
        assertSame(expected, chooser.selectServiceUrl(urls));
    }
}
