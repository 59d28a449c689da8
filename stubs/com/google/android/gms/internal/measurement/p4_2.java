/*
 * Stand-in for the outside script runtime's statement as its caller builds it: a literal (a
 * number or a string), a name (arguments null), or a call of a name with argument statements.
 */
package com.google.android.gms.internal.measurement;

public final class p4_2 {
    public final Object literal;
    public final String name;
    public final p4_2[] arguments;

    public p4_2(Object literal) {
        this.literal = literal;
        this.name = null;
        this.arguments = null;
    }

    public p4_2(String name, p4_2[] arguments) {
        this.literal = null;
        this.name = name;
        this.arguments = arguments;
    }
}
