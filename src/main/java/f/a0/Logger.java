/*
 * Provides one process-wide logger, created lazily by get, that builds tags and sends messages to
 * Android logcat, filtered by a minimum level. LogcatLogger compares its level against the Log
 * priority constants and passes at most the first throwable on to Log.
 */
package f.a0;

import android.util.Log;

public abstract class Logger {
    /**
     * Assigning this before the first get call replaces the default logcat logger.
     */
    public static Logger logger;

    /**
     * Synchronized so that threads racing on the first call create only one logger.
     */
    public static synchronized Logger get() {
        if (logger == null) {
            // Log.DEBUG lets debug and every higher level through.
            logger = new LogcatLogger(Log.DEBUG);
        }
        return logger;
    }

    /**
     * Prefixes WM- and keeps at most 20 characters of name, so a tag is never longer than 23
     * characters; the 24-character name ConstraintTrackingWorker becomes WM-ConstraintTrackingWo.
     */
    public static String tag(String name) {
        int length = name.length();
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        sb.append(length >= 20 ? name.substring(0, 20) : name);
        return sb.toString();
    }

    public abstract void debug(String tag, String message, Throwable... throwables);

    public abstract void error(String tag, String message, Throwable... throwables);

    public abstract void info(String tag, String message, Throwable... throwables);

    public abstract void warning(String tag, String message, Throwable... throwables);

    public static class LogcatLogger extends Logger {
        public int level;

        public LogcatLogger(int level) {
            this.level = level;
        }

        @Override
        public void debug(String tag, String message, Throwable... throwables) {
            // Each method logs only when level is at or below that method's Log constant.
            if (this.level <= Log.DEBUG) {
                if (throwables.length < 1) {
                    Log.d(tag, message);
                } else {
                    // Only the first throwable is passed on, and any others are dropped.
                    Log.d(tag, message, throwables[0]);
                }
            }
        }

        @Override
        public void error(String tag, String message, Throwable... throwables) {
            // With a level of WARN, error and warning pass while debug and info are dropped.
            if (this.level <= Log.ERROR) {
                if (throwables.length < 1) {
                    Log.e(tag, message);
                } else {
                    Log.e(tag, message, throwables[0]);
                }
            }
        }

        @Override
        public void info(String tag, String message, Throwable... throwables) {
            if (this.level <= Log.INFO) {
                if (throwables.length < 1) {
                    Log.i(tag, message);
                } else {
                    Log.i(tag, message, throwables[0]);
                }
            }
        }

        @Override
        public void warning(String tag, String message, Throwable... throwables) {
            if (this.level <= Log.WARN) {
                if (throwables.length < 1) {
                    Log.w(tag, message);
                } else {
                    Log.w(tag, message, throwables[0]);
                }
            }
        }
    }
}
