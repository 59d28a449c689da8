package collection;

import java.util.HashMap;

/** A map with Long keys. */
public class LongKeyMap<V> extends HashMap<Long, V> {
}
