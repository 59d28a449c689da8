/*
 * Exercises SharedState as message channels over one shared MessageExecutor: instances built with
 * the same channel name and ValueCodec reach each other, replies come back decoded, and a message
 * with no handler is answered with null. It also checks that the process-text channel answers with
 * the activities the PackageManager resolves for a text intent, and that the accessibility state
 * both answers its channel and forwards semantics actions to FlutterJNI.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import engine.MessageExecutor;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.c_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import messaging.ValueCodec;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The process-text, accessibility and message channels.
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    /**
     * One executor serves every instance in a test, so a sender and a receiver built on it find
     * each other by channel name.
     */
    private final MessageExecutor executor = new MessageExecutor();
    /**
     * Collects messages and replies in arrival order; the assertions read it right after each
     * send, so they rely on delivery being synchronous.
     */
    private final List<Object> answers = new ArrayList<>();

    @Test
    public void channelsExchangeDecodedValues() {
        SharedState sender = new SharedState(executor, "chat", ValueCodec.INSTANCE, null);
        SharedState receiver = new SharedState(executor, "chat", ValueCodec.INSTANCE, null);
        receiver.setMessageHandler((message, reply) -> {
            answers.add(message);
            // The map reply arrives as a JSON object, which is why the check below compares its
            // text form.
            reply.reply(Map.of("n", 2));
        });
        sender.send("ping", answers::add);
        assertEquals("ping", answers.get(0));
        assertEquals("{\"n\":2}", answers.get(1).toString());
        // With the handler removed, a send still gets a reply, but a null one, so the list grows
        // to three.
        receiver.setMessageHandler(null);
        sender.send("ping", answers::add);
        assertEquals(3, answers.size());
        assertNull(answers.get(2));
    }

    @Test
    public void processTextAnswersTheResolvedActivities() {
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "app";
        info.activityInfo.name = "app.Translate";
        info.nonLocalizedLabel = "Translate";
        shadowOf(manager).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info);
        // Kept only for its effect: after it is built, the flutter/processtext channel used below
        // answers.
        new SharedState(executor, manager);
        SharedState caller = new SharedState(executor, "flutter/processtext", ValueCodec.INSTANCE, null);
        caller.send(Map.of("method", "ProcessText.queryTextActions"), answers::add);
        caller.send(Map.of("method", "other"), answers::add);
        // Each resolved activity appears as a map from its activity name to its label.
        assertEquals("[{\"app.Translate\":\"Translate\"}]", answers.get(0).toString());
        // An unknown method gets a reply whose first element is JSON null.
        assertEquals(true, ((JSONArray) answers.get(1)).isNull(0));
    }

    @Test
    public void accessibilityRepliesAndDispatches() {
        FlutterJNI jni = new FlutterJNI();
        SharedState accessibility = new SharedState(executor, jni);
        // The accessibility channel answers any message with null.
        new SharedState(executor, "flutter/accessibility", ValueCodec.INSTANCE, null).send("announce", answers::add);
        assertEquals(Arrays.asList((Object) null), answers);
        // Without arguments the forwarded action carries null args, checked through the values the
        // JNI object records.
        accessibility.dispatchSemanticsAction(3, c_2.TAP);
        assertEquals(Arrays.asList(3, c_2.TAP, null), Arrays.asList(jni.lastId, jni.lastAction, jni.lastArgs));
        accessibility.dispatchSemanticsActionWithArgs(4, c_2.SET_TEXT, "hi");
        // The argument object is passed through as the same instance.
        assertSame("hi", jni.lastArgs);
        assertEquals(4, jni.lastId);
    }
}
