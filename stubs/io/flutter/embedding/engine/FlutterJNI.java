/*
 * Stand-in for the outside engine's native bridge, which does not run here: it keeps the node id,
 * action and arguments last dispatched.
 */
package io.flutter.embedding.engine;

import io.flutter.view.c_2;

public class FlutterJNI {
    public int lastId;
    public c_2 lastAction;
    public Object lastArgs;

    public void dispatchSemanticsAction(int id, c_2 action) {
        dispatchSemanticsAction(id, action, null);
    }

    /**
     * Only records; Flutter's version encodes args, calls native code.
     */
    public void dispatchSemanticsAction(int id, c_2 action, Object args) {
        lastId = id;
        lastAction = action;
        lastArgs = args;
    }
}
