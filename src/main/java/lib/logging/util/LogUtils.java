package lib.logging.util;

/**
 * Process-wide switch for the app's debug logging.
 */
public final class LogUtils {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }
}
