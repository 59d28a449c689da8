package io.flutter.view;

/** Stand-in for the outside engine's semantics actions. */
public enum c_2 {
    TAP,
    SET_TEXT
}
