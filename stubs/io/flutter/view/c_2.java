/* Stand-in for the outside engine's semantics actions. */
package io.flutter.view;

/**
 * Flutter's enum has many more actions, each with an integer value.
 */
public enum c_2 {
    TAP,
    SET_TEXT
}
