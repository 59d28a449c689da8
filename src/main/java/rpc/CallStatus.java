/*
 * Immutable pair of an integer status code and a text description.
 */
package rpc;

/** A call's status: a code and a description. */
public final class CallStatus {
    public final int code;
    public final String description;

    public CallStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
