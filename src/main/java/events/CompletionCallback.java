/*
 * Callback told that a request has ended; Repository.complete calls it with the error, or null,
 * and the path.
 */
package events;

import core.NodePath;

import database.DbError;

/** The caller's: told when a request completes, with its error or null. */
public interface CompletionCallback {
    void onComplete(DbError error, NodePath path);
}
