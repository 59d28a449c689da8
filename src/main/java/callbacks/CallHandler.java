/*
 * Answers only "ProcessText.queryTextActions". It takes the PackageManager from the owner's
 * secondary field and finds the activities that handle ACTION_PROCESS_TEXT for plain text. It
 * replies with a map from activity class name to label. Every other method gets a null reply.
 */
package callbacks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.state.SharedState;

import java.util.HashMap;
import java.util.Map;

import messaging.Reply;

/**
 * Answers method calls. Kind 7, the only kind, serves the process-text channel of its owner,
 * whose secondary field holds the PackageManager.
 */
public final class CallHandler {
    private final Object owner;

    public CallHandler(int kind, Object owner) {
        this.owner = owner;
    }

    public void onMethodCall(String method, Object arguments, Reply result) {
        if (!"ProcessText.queryTextActions".equals(method)) {
            result.reply(null);
            return;
        }
        // The owner must be a SharedState whose secondary field holds a PackageManager, or the
        // casts throw before any reply is sent.
        PackageManager manager = (PackageManager) ((SharedState) owner).secondary;
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        Map<String, String> actions = new HashMap<>();
        for (ResolveInfo info : manager.queryIntentActivities(intent, 0)) {
            // Keys are activity class names, so two activities with the same name keep only the
            // label put last.
            actions.put(info.activityInfo.name, String.valueOf(info.loadLabel(manager)));
        }
        result.reply(actions);
    }
}
