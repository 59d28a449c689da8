/*
 * Throws IllegalArgumentException with the message when the condition is false.
 */
package verify;

/** Checks that a condition holds. */
public final class Assertions {
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
