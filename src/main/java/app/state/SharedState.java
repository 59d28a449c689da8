/*
 * Bundles several unrelated helpers into one class that keeps four untyped slots, primary through
 * quaternary, whose meaning is set by the constructor that filled them. Each group of instance
 * methods casts those slots back to the types its matching constructor stored. onRequestResult
 * pairs with the repository constructor, the service URL methods with the Random layout, offer
 * with the channel consumer layout, shutdown with the transport layout, send and setMessageHandler
 * with the four-argument layout, the filter methods with the query bounds layout and the bundle
 * methods with the analytics layout. A method called on an instance built for another purpose
 * finds slots of the wrong type or null. One shared instance, built from four trackers, is kept in
 * a static field.
 */
package app.state;

import analytics.AnalyticsHost;
import analytics.AnalyticsLogger;
import analytics.Flags;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;
import android.util.SparseArray;

import androidx.lifecycle.a0_2;

import balancer.BalancerConfig;
import balancer.BalancerHelper;
import balancer.TransportState;

import callbacks.CallHandler;

import channels.ChannelDefaults;
import channels.ChannelFactory;

import checks.Checks;

import collect.FixedList;

import collection.KeyMap;
import collection.LongKeyMap;

import com.google.android.gms.internal.ads.d4_2;
import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.internal.measurement.eb_2;
import com.google.android.gms.internal.measurement.f6_2;
import com.google.android.gms.internal.measurement.g_2;
import com.google.android.gms.internal.measurement.ja_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.o_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.measurement.q_2;

import common.CoroutineLauncher;
import common.Texts;

import config.InclusionPolicy;
import config.ValueMode;

import connection.ResultCallback;

import core.NodePath;
import core.Repository;

import coroutine.CoroutineHost;
import coroutine.JobHandle;
import coroutine.JobImpl;

import database.DbError;

import di.InstanceFactory;

import emoji.EmojiEntry;
import emoji.EntryTree;

import engine.MessageExecutor;

import events.CompletionCallback;

import filter.ChildFilter;
import filter.ChildSource;

import flatbuf.MetadataList;
import flatbuf.Table;

import handlers.HandlerAdapter;

import inject.ValueProvider;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.c_2;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import listeners.ResultListener;

import mailbox.ClosedResult;
import mailbox.FailedResult;
import mailbox.MessageChannel;

import messaging.Codec;
import messaging.IncomingHandler;
import messaging.Messenger;
import messaging.MethodBridge;
import messaging.MethodCodecs;
import messaging.Reply;
import messaging.ReplyAdapter;
import messaging.ValueCodec;

import nodes.BlankNode;
import nodes.ChildName;
import nodes.KeyedNode;
import nodes.NodeIndex;
import nodes.SortedNode;
import nodes.TreeNode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import persistence.EventStorage;

import provider.BalancerProvider;

import query.QueryBounds;

import rpc.BalancerRegistry;
import rpc.CallStatus;

import runtime.ContextKeys;
import runtime.Evaluator;

import scheduling.StartupScheduler;
import scheduling.WorkPlanner;

import script.Scope;

import sequences.Sequences;

import session.SessionOwner;

import solver.ObjectPool;
import solver.Variable;

import sorting.KindComparator;

import source.ServiceUrl;

import store.CompletionAction;
import store.CompletionHandler;
import store.ConsumeTask;
import store.MessageConsumer;
import store.StoreMessage;
import store.UndeliveredAction;

import sync.SyncGuard;

import tasks.HandlerQueue;

import verify.Assertions;

import work.TaskRunner;

/**
 * Implements three interfaces at once, but each interface method only works on an instance whose
 * slots were filled by the matching constructor: get needs four value providers, onRequestResult
 * needs the repository layout and the filter methods need the query bounds layout.
 */
public final class SharedState implements InstanceFactory, ResultCallback, ChildFilter {
    /**
     * Written only by getInstance, so it stays null until the first call there and then holds that
     * one tracker-based instance.
     */
    public static SharedState instance;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;

    /**
     * Reached through the repository constructor: primary is the base path, secondary maps
     * relative child paths to nodes, tertiary is the caller's callback and quaternary the
     * repository.
     */
    @Override
    public final void onRequestResult(String errorCode, String errorMessage) {
        NodePath path = (NodePath) this.primary;
        DbError error = Repository.toError(errorCode, errorMessage);
        Repository repository = (Repository) this.quaternary;
        Repository.warnIfFailed(repository, "onDisconnect().updateChildren", path, error);
        // Children are remembered only when the update succeeded, so a failed request leaves the
        // disconnect tree unchanged while the callback below still runs with the error.
        if (error == null) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.secondary).entrySet()) {
                // Map keys are relative paths, so a key of a/b under base path /users gives
                // /users/a/b.
                NodePath childPath = path.child((NodePath) entry.getKey());
                repository.disconnectTree.remember(childPath, (TreeNode) entry.getValue());
            }
        }
        CompletionCallback callback = (CompletionCallback) this.tertiary;
        repository.complete(callback, error, path);
    }

    /**
     * The method is synchronized, so two threads cannot both see null and build two instances;
     * once one exists, the context and runner passed later are ignored.
     */
    public static synchronized SharedState getInstance(Context context, TaskRunner runner) {
        SharedState current = instance;
        if (current == null) {
            current = new SharedState(context, runner);
            instance = current;
            return current;
        }
        return current;
    }

    /**
     * Removes every entry whose timestamp is at or before time, so a value equal to time already
     * counts as expired. Keys are collected first and removed afterwards, because removing while
     * iterating the entry set would throw a ConcurrentModificationException.
     */
    public static void removeExpired(long time, Map map) {
        ArrayList expired = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Long timestamp = (Long) entry.getValue();
            if (timestamp <= time) {
                expired.add(entry.getKey());
            }
        }

        for (int i = 0; i < expired.size(); i++) {
            map.remove(expired.get(i));
        }
    }

    /**
     * Keeps the later of the stored and the new timestamp for a key: with 500 stored, time 300
     * leaves 500 and time 900 stores 900. A missing key simply takes time.
     */
    public static void putMaxTimestamp(Object key, long time, Map map) {
        if (!map.containsKey(key)) {
            map.put(key, time);
        } else {
            Long stored = (Long) map.get(key);
            map.put(key, Math.max(time, stored));
        }
    }

    /**
     * Chooses one of several fixed slot layouts by number; any number not listed below falls
     * through to the default layout.
     */
    public SharedState(int kind) {
        initByKind(kind);
    }

    // Sets up the fields for the given kind.
    private void initByKind(int kind) {
        // The kind must match the methods used later; for example, kind 7 gives the maps and
        // Random that applyExclusions and selectServiceUrl cast their slots to.
        switch (kind) {
            case 4: {
                this.primary = new KeyMap();
                this.secondary = new SparseArray<>();
                this.tertiary = new LongKeyMap();
                this.quaternary = new KeyMap();
            } break;
            case 5: {
                this.primary = null;
                this.secondary = new ArrayList<>();
                this.tertiary = null;
                this.quaternary = "";
            } break;
            // Same layout as the Random constructor, with a fresh unseeded Random.
            case 7: {
                Random random = new Random();
                this.initWithRandom(random);
            } break;
            case 8: {
                this.quaternary = Collections.emptyList();
            } break;
            // The root scope goes in tertiary and a child of it in secondary, while the module
            // table goes in quaternary. The module table is reachable from scripts through the
            // name require and already holds one entry under internal.platform. evaluate later
            // casts primary to the evaluator and tertiary to this root scope.
            case 9: {
                Evaluator evaluator = new Evaluator(24, 0);
                this.primary = evaluator;
                Scope scope = new Scope(null, evaluator);
                this.tertiary = scope;
                this.secondary = scope.newChild();
                a0_2 modules = new a0_2(2);
                this.quaternary = modules;
                scope.define("require", new eb_2(modules));
                n1_2 platform = new n1_2();
                modules.a.put("internal.platform", platform);
                scope.define("runtime.counter", new g_2(0.0d));
            } break;
            // Only enum-style defaults are stored here and quaternary is left null.
            case 14: {
                this.primary = InclusionPolicy.EXCLUDE;
                this.secondary = ValueMode.DEFAULT;
                this.tertiary = ChannelDefaults.DEFAULT;
                this.quaternary = null;
            } break;
            // Three pools built with the same arguments plus an array of 32 Variable slots that
            // start out null.
            default: {
                this.primary = new ObjectPool(256, 0);
                this.secondary = new ObjectPool(256, 0);
                this.tertiary = new ObjectPool(256, 0);
                this.quaternary = new Variable[32];
            } break;
        }
    }

    /**
     * Layout used by the URL methods: primary maps a location to its expiry time, secondary maps a
     * priority to its expiry time, tertiary caches the pick for each group of equal priority and
     * quaternary draws the weighted choice.
     */
    private void initWithRandom(Random rand) {
        this.tertiary = new HashMap<>();
        this.quaternary = rand;
        this.primary = new HashMap<>();
        this.secondary = new HashMap<>();
    }

    /**
     * The unchecked cast lets any throwable, checked or not, leave a method that declares none. It
     * never returns normally; the return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * The slot order must match what send and setMessageHandler cast to: primary the messenger,
     * secondary the channel name, tertiary the codec and quaternary an optional handler queue that
     * may be null.
     */
    public SharedState(Object first, Object second, Object third, Object fourth) {
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
        this.quaternary = fourth;
    }

    public SharedState(Random random) {
        initWithRandom(random);
    }

    public SharedState(SessionOwner owner, ArrayList items, List others, ResultListener listener) {
        this.quaternary = owner;
        this.primary = items;
        this.secondary = others;
        this.tertiary = listener;
    }

    /**
     * Looks up the provider for the configured policy name. On success tertiary holds the provider
     * and secondary holds the balancer it built with the helper; an unknown name throws
     * IllegalStateException and no instance is built.
     */
    public SharedState(BalancerConfig config, BalancerHelper helper) {
        this.quaternary = config;
        this.primary = helper;
        BalancerRegistry registry = config.registry;
        String policy = config.policyName;
        BalancerProvider provider = registry.find(policy);
        this.tertiary = provider;
        if (provider != null) {
            this.secondary = provider.create(helper);
        } else {
            throw new IllegalStateException(Texts.concat("Could not find policy '", policy, "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files."));
        }
    }

    /**
     * primary is a fresh private lock object that shutdown synchronizes on, and secondary is the
     * set of pending items. tertiary stays null until shutdown records a status.
     */
    public SharedState(TransportState state) {
        quaternary = state;
        primary = new Object();
        secondary = new HashSet<>();
    }

    /**
     * Turns query bounds into an inclusive node range: tertiary holds the lower bound and
     * quaternary the upper bound, both compared by isInRange under the index kept in secondary.
     */
    public SharedState(QueryBounds bounds) {
        this.primary = new b5_2(10, bounds.index);
        this.secondary = bounds.index;
        if (bounds.hasStart()) {
            if (!bounds.hasStart()) {
                throw new IllegalArgumentException("Cannot get index start name if start has not been set");
            }
            ChildName name = bounds.startName;
            // A start value without a name starts at the smallest name, so every child holding the
            // start value counts as in range.
            if (name == null) name = ChildName.MIN;
            KeyedNode node = bounds.index.boundFor(name, bounds.startValue());
            this.tertiary = node;
        } else {
            NodeIndex index = bounds.index;
            // getClass here only throws NullPointerException when the index is null, before the
            // minimum bound is used.
            index.getClass();
            this.tertiary = KeyedNode.MIN;
        }
        if (bounds.hasEnd()) {
            if (!bounds.hasEnd()) {
                throw new IllegalArgumentException("Cannot get index end name if start has not been set");
            }
            ChildName name = bounds.endName;
            // An end value without a name runs up to the largest name, so every child holding the
            // end value is included.
            if (name == null) name = ChildName.MAX;
            KeyedNode node = bounds.index.boundFor(name, bounds.endValue());
            this.quaternary = node;
        } else {
            // Without an end, the range is open to the index's own largest bound.
            this.quaternary = bounds.index.maxBound();
        }
    }

    public SharedState(Context context, TaskRunner runner) {
        // The trackers get the application context rather than the caller's context, so they do
        // not keep the caller's context reachable.
        Context applicationContext = context.getApplicationContext();
        this.primary = new ChargingTracker(applicationContext, runner);
        this.secondary = new BatteryTracker(applicationContext, runner);
        this.tertiary = new NetworkTracker(applicationContext, runner);
        this.quaternary = new StorageTracker(applicationContext, runner);
    }

    /**
     * Reads emoji metadata from a flatbuffer table. secondary becomes a char buffer with two slots
     * per entry, because one code point needs at most two UTF-16 chars, and tertiary a lookup tree
     * filled with every entry. With 3 entries the buffer has 6 chars, and entry 1 writes its code
     * point at positions 2 and 3.
     */
    public SharedState(Typeface typeface, MetadataList metadata) {
        int charCount = 0;

        this.quaternary = typeface;
        this.primary = metadata;
        this.tertiary = new EntryTree(1024);
        // A field offset of 0 means the vector is missing, so the count stays 0 and no entries are
        // read. Otherwise the int at start is a relative offset to the vector, whose first int is
        // its length.
        int offset = metadata.offset(6);
        if (offset != 0) {
            int start = offset + metadata.position;
            ByteBuffer buffer = metadata.buffer;
            int vector = buffer.getInt(start) + start;
            charCount = buffer.getInt(vector);
        }
        this.secondary = new char[2 * charCount];
        int countOffset = metadata.offset(6);
        int count = 0;
        if (countOffset != 0) {
            int start = countOffset + metadata.position;
            ByteBuffer buffer = metadata.buffer;
            int vector = buffer.getInt(start) + start;
            count = buffer.getInt(vector);
        }

        int index = 0;
        while (index < count) {
            EmojiEntry entry = new EmojiEntry(this, index);
            Table item = entry.item();
            int codepoint = item.offset(4);
            // A missing code point field is read as code point 0.
            if (codepoint != 0) {
                codepoint = item.buffer.getInt(codepoint + item.position);
            } else {
                codepoint = 0;
            }

            Character.toChars(codepoint, (char[]) this.secondary, 2 * index);
            // An entry with no code points fails this check before insertion, since its end index
            // would be -1.
            Assertions.check("invalid metadata codepoint length", entry.codepointCount() > 0);
            ((EntryTree) this.tertiary).put(entry, 0, entry.codepointCount() - 1);
            index += 1;
        }
    }

    /**
     * The channel is created with capacity Integer.MAX_VALUE and quaternary counts offered
     * messages. When the scope's context has a job, a completion handler built from onComplete and
     * this instance is registered on that job.
     */
    public SharedState(CoroutineHost scope, CompletionAction onComplete, MessageConsumer consumer) {
        UndeliveredAction undelivered = UndeliveredAction.INSTANCE;
        this.primary = scope;
        this.secondary = consumer;
        this.tertiary = ChannelFactory.create(Integer.MAX_VALUE, null, 6);
        this.quaternary = new AtomicInteger(0);
        JobHandle job = (JobHandle) scope.context().get(ContextKeys.JOB);
        if (job != null) {
            CompletionHandler handler = new CompletionHandler(onComplete, this, undelivered, 0);
            ((JobImpl) job).onCompletion(false, true, handler);
        }
    }

    public SharedState(AnalyticsHost host, String key) {
        this.quaternary = host;
        // An empty or null key is rejected before it is used as the preferences key.
        Checks.checkNotEmpty(key);

        this.primary = key;
        // Both branches create a new empty bundle; loadBundle falls back to it when nothing is
        // stored.
        this.secondary = host.config().isEnabled(null, Flags.COPY_BUNDLES) ? new Bundle() : new Bundle();
    }

    public SharedState(Repository repository, NodePath path, Map children, CompletionCallback callback) {
        this.quaternary = repository;
        this.primary = path;
        this.secondary = children;
        this.tertiary = callback;
    }

    /**
     * Creates the flutter/processtext method channel with the standard codec and attaches a call
     * handler built around this instance; the package manager is kept in secondary.
     */
    public SharedState(MessageExecutor executor, PackageManager manager) {
        CallHandler handler = new CallHandler(7, this);
        this.quaternary = handler;

        this.secondary = manager;
        MethodBridge bridge = new MethodBridge(executor, "flutter/processtext", MethodCodecs.STANDARD, null);
        this.primary = bridge;

        bridge.setCallHandler(handler);
    }

    public SharedState(MessageExecutor executor, FlutterJNI jni) {
        b5_2 handler = new b5_2(23, this);
        this.quaternary = handler;
        // The inner instance uses the four-argument layout with no handler queue, so
        // setMessageHandler registers directly on the executor and not on a queue.
        SharedState channel = new SharedState(executor, "flutter/accessibility", ValueCodec.INSTANCE, null);
        this.primary = channel;
        channel.setMessageHandler(handler);

        // Kept for the two dispatch methods, which cast secondary to FlutterJNI.
        this.secondary = jni;
    }

    // Drops entries that have expired, then keeps the URLs whose location and priority are not excluded.
    public final ArrayList applyExclusions(FixedList urls) {
        // elapsedRealtime counts from boot and does not follow wall-clock changes, so the stored
        // expiry times must come from the same clock.
        long now = SystemClock.elapsedRealtime();
        // Both exclusion maps are pruned before the check, so an entry whose expiry time equals
        // now no longer excludes anything.
        removeExpired(now, (Map) this.primary);
        removeExpired(now, (Map) this.secondary);
        ArrayList available = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            ServiceUrl url = (ServiceUrl) urls.get(i);
            // A URL is dropped when either its location or its priority is still excluded; one
            // active entry is enough.
            if (!((Map) this.primary).containsKey(url.location) && !((Map) this.secondary).containsKey(url.priority)) {
                available.add(url);
            }
        }
        return available;
    }

    // Picks among the URLs sharing the best priority by weight; the choice is cached per group.
    public final ServiceUrl selectServiceUrl(FixedList urls) {
        ArrayList list = applyExclusions(urls);
        Object selected;
        // With zero or one remaining URL no random draw happens; an empty list gives null.
        if (list.size() >= 2) {
            // The grouping below takes the first entry's priority and collects the run of entries
            // that share it, so entries with that priority must sit together at the front after
            // sorting.
            Collections.sort(list, new KindComparator(2));
            ArrayList group = new ArrayList<>();
            int index = 0;
            int priority = ((ServiceUrl) list.get(0)).priority;
            int position = 0;
            // The loop ends either at the first entry with a different priority or at the end of
            // the list.
            while (true) {
                if (position < list.size()) {
                    ServiceUrl url = (ServiceUrl) list.get(position);
                    if (priority == url.priority) {
                        group.add(new Pair(url.location, url.weight));
                        position++;
                        continue;
                    }
                    // A group of one URL is returned directly, without a draw or a cache entry.
                    if (group.size() == 1) {
                        selected = list.get(0);
                        break;
                    }
                }
                // The cache key is the list of location and weight pairs, so a group with the same
                // locations and weights in the same order gets its earlier pick back.
                ServiceUrl chosen = (ServiceUrl) ((Map) this.tertiary).get(group);
                if (chosen == null) {
                    // After sorting, the group's URLs are the first group.size() entries of the
                    // list.
                    List candidates = list.subList(0, group.size());
                    int totalWeight = 0;
                    for (int i = 0; i < candidates.size(); i++) {
                        totalWeight += ((ServiceUrl) candidates.get(i)).weight;
                    }
                    // Random.nextInt throws IllegalArgumentException when the total weight is zero
                    // or negative, so a group whose weights sum to 0 cannot be drawn from.
                    int nextInt = ((Random) this.quaternary).nextInt(totalWeight);
                    int weightSum = 0;
                    // Walks the running weight sum: with weights 1 and 3 the total is 4, a draw of
                    // 0 picks the first URL because 0 < 1, and draws 1 to 3 pick the second.
                    // Falling off the end picks the last candidate.
                    while (true) {
                        if (index >= candidates.size()) {
                            chosen = (ServiceUrl) Sequences.last(candidates);
                            break;
                        }
                        chosen = (ServiceUrl) candidates.get(index);
                        weightSum += chosen.weight;
                        if (nextInt < weightSum) {
                            break;
                        }
                        index++;
                    }
                    ((Map) this.tertiary).put(group, chosen);
                    return chosen;
                }
                return chosen;
            }
        } else {
            selected = Sequences.first(list, null);
        }
        return (ServiceUrl) selected;
    }

    /**
     * Passes straight through to the FlutterJNI stored by the accessibility constructor.
     */
    public final void dispatchSemanticsAction(int id, c_2 action) {
        ((FlutterJNI) this.secondary).dispatchSemanticsAction(id, action);
    }

    public final void dispatchSemanticsActionWithArgs(int id, c_2 action, Serializable args) {
        ((FlutterJNI) this.secondary).dispatchSemanticsAction(id, action, args);
    }

    @Override
    public final Object get() {
        // Each call asks all four providers again and builds a new scheduler; nothing is cached
        // here.
        Executor executor = (Executor) ((ValueProvider) this.primary).get();
        EventStorage storage = (EventStorage) ((ValueProvider) this.secondary).get();
        WorkPlanner planner = (WorkPlanner) ((ValueProvider) this.tertiary).get();
        SyncGuard guard = (SyncGuard) ((ValueProvider) this.quaternary).get();
        return new StartupScheduler(executor, storage, planner, guard);
    }

    // Queues the message and starts the consumer when the queue was idle.
    public final void offer(StoreMessage message) {
        try {
            // Capacity is Integer.MAX_VALUE, so trySend normally succeeds; only a closed or failed
            // result stops the message.
            Object result = ((MessageChannel) this.tertiary).trySend(message);
            if (result instanceof ClosedResult) {
                Throwable cause = ((ClosedResult) result).cause;
                // A channel closed with no cause is reported with a fixed closed-normally message
                // instead of a null throwable.
                throw cause == null ? new d4_2("Channel was closed normally") : cause;
            }
            if (result instanceof FailedResult) {
                throw new IllegalStateException("Check failed.");
            }
            // Only the offer that finds the counter at 0 launches a ConsumeTask; later offers only
            // enqueue and raise the counter.
            if (((AtomicInteger) this.quaternary).getAndIncrement() == 0) {
                CoroutineLauncher.launch((CoroutineHost) this.primary, new ConsumeTask(this, null));
            }
        } catch (Throwable t) {
            // Throws the caught throwable on unchanged, checked ones included, without wrapping
            // it.
            throw rethrow(t);
        }
    }

    // Records the status once; notifies right away when nothing is pending.
    public final void shutdown(CallStatus status) {
        boolean empty;
        // tertiary being non-null means a status was already recorded, so a second shutdown is
        // ignored. Reading the pending set under the same lock gives one consistent snapshot.
        synchronized (this.primary) {
            if (this.tertiary != null) {
                return;
            }
            this.tertiary = status;
            empty = ((Collection) this.secondary).isEmpty();
        }
        // The listener is called outside the lock, and only when nothing was pending at shutdown.
        if (empty) {
            ((TransportState) this.quaternary).shutdownListener.onShutdown(status);
        }
    }

    /**
     * Encodes with the stored codec and sends on the stored channel name. A null reply sends with
     * no reply adapter.
     */
    public final void send(Object message, Reply reply) {
        ((Messenger) this.primary).send((String) this.secondary, ((Codec) this.tertiary).encode(message), reply == null ? null : new ReplyAdapter(this, reply));
    }

    /**
     * A null handler is passed on as null, not wrapped. A handler queue in quaternary decides
     * which messenger call is used.
     */
    public final void setMessageHandler(IncomingHandler handler) {
        HandlerQueue queue = (HandlerQueue) this.quaternary;
        if (queue != null) {
            ((Messenger) this.primary).setHandlerOnQueue((String) this.secondary, handler != null ? new HandlerAdapter(this, handler) : null, queue);
        } else {
            ((Messenger) this.primary).setHandler((String) this.secondary, handler != null ? new HandlerAdapter(this, handler) : null);
        }
    }

    /**
     * Runs the statements in order, and each result replaces the previous one, so only the last is
     * returned. With no statements the preset n_2.r comes back.
     */
    public final n_2 evaluate(Scope scope, p4_2... statements) {
        n_2 result = n_2.r;
        for (p4_2 statement : statements) {
            result = f6_2.e(statement);
            // Called on the root scope kept in tertiary after every statement, not on the scope
            // passed in.
            f6_2.n((Scope) this.tertiary);
            if (result instanceof q_2 || result instanceof o_2) {
                // Results of these two kinds are evaluated again by the stored evaluator in the
                // caller's scope before becoming the current result.
                result = ((Evaluator) this.primary).evaluate(scope, result);
            }
        }
        return result;
    }

    @Override
    public final b5_2 getIndexedFilter() {
        // The wrapped filter built over the same index in the query bounds constructor.
        return (b5_2) this.primary;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final SortedNode applyFilter(SortedNode node, TreeNode priority) {
        // Returns the node unchanged; range limits are applied in the update methods instead.
        return node;
    }

    @Override
    public final NodeIndex getIndex() {
        return (NodeIndex) this.secondary;
    }

    @Override
    public final SortedNode updateWithFilter(SortedNode node, ChildName key, TreeNode child, NodePath path, ChildSource source, a0_2 changes) {
        // A child outside the range is passed on as an empty node, so the wrapped filter handles
        // it like a removal.
        if (!isInRange(new KeyedNode(key, child))) {
            child = BlankNode.INSTANCE;
        }

        return ((b5_2) this.primary).updateWithFilter(node, key, child, path, source, changes);
    }

    @Override
    public final SortedNode updateChildren(SortedNode current, SortedNode updated, a0_2 changes) {
        SortedNode result;
        // An empty or leaf update produces an empty node under this filter's index.
        if (updated.node.isEmpty() || updated.node.isLeafNode()) {
            result = new SortedNode(BlankNode.INSTANCE, (NodeIndex) this.secondary);
        } else {
            // The priority is cleared and each out-of-range child is blanked on the copy, so only
            // children inside the range keep their values.
            result = new SortedNode(updated.node.withPriority(BlankNode.INSTANCE), updated.index, updated.children);
            for (KeyedNode child : updated) {
                boolean inRange = isInRange(child);
                if (!inRange) {
                    result = result.withChild(child.key, BlankNode.INSTANCE);
                }
            }
        }

        ((b5_2) this.primary).updateChildren(current, result, changes);
        return result;
    }

    /**
     * Inclusive at both ends under the stored index: a child equal to the lower or to the upper
     * bound counts as in range.
     */
    public final boolean isInRange(KeyedNode id) {
        return ((NodeIndex) this.secondary).compare((KeyedNode) this.tertiary, id) <= 0
                && ((NodeIndex) this.secondary).compare(id, (KeyedNode) this.quaternary) <= 0;
    }

    public final void saveBundle(Bundle bundle) {
        if (bundle == null) {
            // A null argument stores an empty bundle, which removes the saved key below. With the
            // copy flag on, later edits to the caller's bundle do not reach the cached one.
            bundle = new Bundle();
        } else if (((AnalyticsHost) this.quaternary).config().isEnabled(null, Flags.COPY_BUNDLES)) {
            bundle = new Bundle(bundle);
        }

        SharedPreferences sp = ((AnalyticsHost) this.quaternary).preferences();
        SharedPreferences.Editor edit = sp.edit();

        // An empty bundle removes the stored entry instead of writing an empty array.
        if (bundle.size() == 0) {
            edit.remove((String) this.primary);
        }
        else {
            String key = (String) this.primary;
            JSONArray jsonArray = new JSONArray();

            for (String name : bundle.keySet()) {
                Object obj = bundle.get(name);
                if (obj != null) {
                    // Each value is written as an object with n for the name, t for a type tag and
                    // v for the value as text, for example a Long 5 under count becomes n count, t
                    // l, v 5.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("n", name);
                        ja_2.a();
                        AnalyticsLogger logger;
                        // Without the array flag only String, Long and Double values are written;
                        // int and long arrays then fall through to the error log and are left out.
                        if (!((AnalyticsHost) this.quaternary).config().isEnabled(null, Flags.ARRAY_VALUES)) {
                            jsonObject.put("v", String.valueOf(obj));
                            if (obj instanceof String) {
                                jsonObject.put("t", "s");
                                jsonArray.put(jsonObject);
                                continue;
                            } else if (obj instanceof Long) {
                                jsonObject.put("t", "l");
                                jsonArray.put(jsonObject);
                                continue;
                            } else if (obj instanceof Double) {
                                jsonObject.put("t", "d");
                                jsonArray.put(jsonObject);
                                continue;
                            } else {
                                logger = ((AnalyticsHost) this.quaternary).logger();
                            }
                        } else if (obj instanceof String) {
                            jsonObject.put("v", String.valueOf(obj));
                            jsonObject.put("t", "s");
                            jsonArray.put(jsonObject);
                            continue;
                        } else if (obj instanceof Long) {
                            jsonObject.put("v", String.valueOf(obj));
                            jsonObject.put("t", "l");
                            jsonArray.put(jsonObject);
                            continue;
                        } else if (obj instanceof int[]) {
                            // Arrays.toString gives text such as [1, 2, 3], which loadBundle
                            // parses back as a JSON array.
                            jsonObject.put("v", Arrays.toString((int[]) obj));
                            jsonObject.put("t", "ia");
                            jsonArray.put(jsonObject);
                            continue;
                        } else if (obj instanceof long[]) {
                            jsonObject.put("v", Arrays.toString((long[]) obj));
                            jsonObject.put("t", "la");
                            jsonArray.put(jsonObject);
                            continue;
                        } else if (obj instanceof Double) {
                            jsonObject.put("v", String.valueOf(obj));
                            jsonObject.put("t", "d");
                            jsonArray.put(jsonObject);
                            continue;
                        } else {
                            logger = ((AnalyticsHost) this.quaternary).logger();
                        }
                        // Reached only for unsupported value types; that entry is logged and
                        // skipped while the rest are still saved.
                        logger.errors.logValue(obj.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                    } catch (JSONException e) {
                        ((AnalyticsHost) this.quaternary).logger().errors.logValue(e, "Cannot serialize bundle value to SharedPreferences");
                    }
                }
            }
            // apply queues the write in the background and does not report failure.
            edit.putString(key, jsonArray.toString());
        }
        edit.apply();
        // The cache keeps the whole bundle, including values that were skipped above, so
        // loadBundle returns them until the cache is rebuilt from preferences.
        this.tertiary = bundle;
    }

    // Reads the bundle persisted as a JSON array of {n: name, t: type, v: value} entries.
    public final Bundle loadBundle() {
        Bundle bundle;
        SharedPreferences sp;

        // Preferences are read only while nothing is cached; after a successful load or save the
        // cached bundle is used.
        if (this.tertiary == null) {
            sp = ((AnalyticsHost) this.quaternary).preferences();
            String stored = sp.getString((String) this.primary, null);

            if (stored != null) {
                try {
                    bundle = new Bundle();
                    JSONArray jsonArray = new JSONArray(stored);

                    int i = 0;
                    while (i < jsonArray.length()) {
                        // Each entry has its own try, so one bad entry is logged and dropped while
                        // the others still load.
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String name = jsonObject.getString("n");
                            String type = jsonObject.getString("t");

                            if (type.equals("s")) {
                                bundle.putString(name, jsonObject.getString("v"));
                            } else if (type.equals("l")) {
                                bundle.putLong(name, Long.parseLong(jsonObject.getString("v")));
                            } else if (type.equals("d")) {
                                bundle.putDouble(name, Double.parseDouble(jsonObject.getString("v")));
                            } else if (type.equals("ia")) {
                                // Array entries are restored only while the array flag is on;
                                // otherwise they are skipped without any log.
                                ja_2.a();
                                if (((AnalyticsHost) this.quaternary).config().isEnabled(null, Flags.ARRAY_VALUES)) {
                                    String value = jsonObject.getString("v");
                                    JSONArray values = new JSONArray(value);
                                    int length = values.length();
                                    int[] ints = new int[length];
                                    for (int j = 0; j < length; j++) {
                                        // optInt yields 0 for an element that is not a number
                                        // instead of throwing.
                                        ints[j] = values.optInt(j);
                                    }
                                    bundle.putIntArray(name, ints);
                                }
                            } else if (type.equals("la")) {
                                ja_2.a();
                                if (((AnalyticsHost) this.quaternary).config().isEnabled(null, Flags.ARRAY_VALUES)) {
                                    String value = jsonObject.getString("v");
                                    JSONArray values = new JSONArray(value);
                                    int length = values.length();
                                    long[] longs = new long[length];
                                    for (int k = 0; k < length; k++) {
                                        longs[k] = values.optLong(k);
                                    }
                                    bundle.putLongArray(name, longs);
                                }
                            } else {
                                ((AnalyticsHost) this.quaternary).logger().errors.logValue(type, "Unrecognized persisted bundle type. Type");
                            }
                        } catch (JSONException | NumberFormatException e) {
                            ((AnalyticsHost) this.quaternary).logger().errors.log("Error reading value from SharedPreferences. Value dropped");
                        }
                        i++;
                    }

                    // Reached only when the stored text parsed as a JSON array; a parse failure
                    // leaves the cache null and falls to the default below.
                    this.tertiary = bundle;
                } catch (JSONException e) {
                    ((AnalyticsHost) this.quaternary).logger().errors.log("Error loading bundle from SharedPreferences. Values will be lost");
                }
            }

            // Falls back to the empty bundle from the constructor. Nothing is written to
            // preferences here.
            if (this.tertiary == null) this.tertiary = this.secondary;
        }

        // With the copy flag on, callers get a copy and their edits do not change the cache;
        // otherwise they get the cached bundle itself.
        if (((AnalyticsHost) this.quaternary).config().isEnabled(null, Flags.COPY_BUNDLES)) {
            bundle = (Bundle) this.tertiary;
            Checks.checkNotNull(bundle);
            return new Bundle(bundle);
        }
        bundle = (Bundle) this.tertiary;
        Checks.checkNotNull(bundle);
        return bundle;
    }
}
