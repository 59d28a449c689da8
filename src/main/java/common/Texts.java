/*
 * Joins its arguments in order with no separator, so ("a", "b") gives "ab".
 */
package common;

/** Text helpers. */
public final class Texts {
    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
