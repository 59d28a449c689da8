/*
 * Normalizes a slash path so that equal paths compare and hash equal: empty segments are dropped
 * and a single leading slash is added, so "a//b/" becomes "/a/b" and "/" stays "/".
 */
package core;

import java.util.Arrays;
import java.util.stream.Collectors;

/** A slash-separated path. */
public final class NodePath {
    private final String path;

    public NodePath(String path) {
        this.path = Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).collect(Collectors.joining("/", "/", ""));
    }

    public NodePath child(NodePath other) {
        // Re-normalizes the joined text, so "/a" with "/b" gives "/a/b", and the root "/" with
        // "/b" gives "//b", which becomes "/b".
        return new NodePath(path + other.path);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NodePath && path.equals(((NodePath) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
