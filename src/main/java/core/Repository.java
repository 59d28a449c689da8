/*
 * Keeps the disconnect tree and turns request outcomes into DbError values. toError maps a null
 * code to no error. warnIfFailed logs an operation only when it has an error. complete passes the
 * error and path on to a callback when one is given.
 */
package core;

import android.util.Log;

import database.DbError;

import events.CompletionCallback;

/** Holds the disconnect tree and reports the results of requests. */
public class Repository {
    public final DisconnectTree disconnectTree = new DisconnectTree();

    public static DbError toError(String code, String message) {
        // A null code means success, so ("denied", "no access") gives an error, while (null,
        // anything) gives null.
        return code == null ? null : new DbError(code, message);
    }

    public static void warnIfFailed(Repository repository, String operation, NodePath path, DbError error) {
        if (error != null) {
            Log.w("Repository", operation + " at " + path + " failed: " + error);
        }
    }

    public void complete(CompletionCallback callback, DbError error, NodePath path) {
        if (callback != null) {
            callback.onComplete(error, path);
        }
    }
}
