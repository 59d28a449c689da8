package session;

/** The caller's: owns a session. */
public interface SessionOwner {
}
