package media;

import android.os.Build;

/** The device's platform. */
public final class Platform {
    public static final int SDK_LEVEL = Build.VERSION.SDK_INT;
}
