/*
 * Covers several SharedState roles picked by constructor: the process-wide instance from
 * getInstance, the integer kinds that fill particular fields, a session holder, a load balancer
 * created by a registered policy, transport shutdown, and a factory that builds StartupSchedulers
 * from ValueProviders.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import balancer.BalancerConfig;
import balancer.BalancerHelper;
import balancer.TransportState;

import collection.LongKeyMap;

import config.InclusionPolicy;

import inject.ValueProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rpc.BalancerRegistry;
import rpc.CallStatus;

import scheduling.StartupScheduler;

import session.SessionOwner;

import solver.ObjectPool;

// Trackers, kind holders, balancer, shutdown, scheduler factory, session holder.
@RunWith(RobolectricTestRunner.class)
public class HoldersTest {
    @Test
    public void getInstanceKeepsOneInstanceOnTheApplicationContext() {
        Context application = RuntimeEnvironment.getApplication();
        // Clears the static instance so the result does not depend on an earlier test.
        SharedState.instance = null;
        // A wrapper context is passed first, to show that the stored tracker keeps the application
        // context instead.
        SharedState first = SharedState.getInstance(new ContextWrapper(application), null);
        // A later call with a different context returns the same object.
        assertSame(first, SharedState.getInstance(application, null));
        assertSame(application, ((StorageTracker) first.quaternary).context);
    }

    @Test
    public void kindsAndSessionFillTheirFields() {
        // Each integer kind puts a known default into one field; these checks pin down which field
        // and which value.
        assertTrue(new SharedState(4).tertiary instanceof LongKeyMap);
        assertEquals("", new SharedState(5).quaternary);
        assertEquals(List.of(), new SharedState(8).quaternary);
        assertSame(InclusionPolicy.EXCLUDE, new SharedState(14).primary);
        assertTrue(new SharedState(1).primary instanceof ObjectPool);
        SessionOwner owner = new SessionOwner() { };
        // The session owner argument lands in quaternary.
        assertSame(owner, new SharedState(owner, new ArrayList(), List.of(), null).quaternary);
    }

    @Test
    public void balancerIsCreatedByTheRegisteredPolicy() {
        BalancerRegistry registry = new BalancerRegistry();
        // The policy factory here just wraps the helper in a list, so the created balancer is easy
        // to compare.
        registry.register("pick_first", helper -> List.of(helper));
        BalancerHelper helper = new BalancerHelper() { };
        assertEquals(List.of(helper), new SharedState(new BalancerConfig(registry, "pick_first"), helper).secondary);
        // An unregistered policy name fails at construction, with the name quoted in the message.
        String message = assertThrows(IllegalStateException.class, () -> new SharedState(new BalancerConfig(registry, "other"), helper)).getMessage();
        assertTrue(message.startsWith("Could not find policy 'other'"));
    }

    @Test
    public void shutdownKeepsTheFirstStatusAndWaitsForPendingItems() {
        List<CallStatus> told = new ArrayList<>();
        SharedState transport = new SharedState(new TransportState(told::add));
        CallStatus first = new CallStatus(1, "closing");
        // Only the first status reaches the listener; the second shutdown does not report again.
        transport.shutdown(first);
        transport.shutdown(new CallStatus(2, "again"));
        assertEquals(List.of(first), told);
        SharedState busy = new SharedState(new TransportState(told::add));
        ((Collection) busy.secondary).add(new Object());
        busy.shutdown(first);
        assertEquals(1, told.size());
    }

    @Test
    public void factoryBuildsANewSchedulerEachCall() {
        Executor executor = Runnable::run;
        ValueProvider executors = () -> executor;
        ValueProvider none = () -> null;
        // Only the first provider supplies a value; the other three give null.
        SharedState factory = new SharedState(executors, none, none, none);
        StartupScheduler scheduler = (StartupScheduler) factory.get();
        assertSame(executor, scheduler.executor);
        // Every get builds a new scheduler rather than returning a cached one.
        assertNotSame(scheduler, factory.get());
    }
}
