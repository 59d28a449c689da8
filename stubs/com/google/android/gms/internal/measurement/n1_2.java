/* Stand-in for the outside script runtime's "internal.platform" module. */
package com.google.android.gms.internal.measurement;

public final class n1_2 extends n_2 {
}
