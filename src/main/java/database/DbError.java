/*
 * Immutable code-and-message pair; toString joins them, so ("denied", "no access") prints "denied:
 * no access".
 */
package database;

/** A request's error: its code and message. */
public final class DbError {
    public final String code;
    public final String message;

    public DbError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
