package collection;

import java.util.HashMap;

/** A map. */
public class KeyMap<K, V> extends HashMap<K, V> {
}
