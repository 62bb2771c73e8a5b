package f.a0;

import android.util.Log;

/**
 * Logging front end. get() builds a single logcat logger lazily on first use.
 */
public abstract class Logger {
    public static Logger logger;

    public static synchronized Logger get() {
        if (logger == null) {
            // Level 3 matches android.util.Log.DEBUG, so debug and every higher level get through.
            logger = new LogcatLogger(3);
        }
        return logger;
    }

    public static String tag(String str) {
        // This holds the string length, not a hash code.
        int hashCode = str.length();
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        // The tag is "WM-" plus at most the first 20 characters, so it is at most 23 long,
        // matching the builder capacity. For example, a 25-character name is cut to 20.
        sb.append(hashCode >= 20 ? str.substring(0, 20) : str);
        return sb.toString();
    }

    public abstract void debug(String str, String str2, Throwable... thArr);

    public abstract void error(String str, String str2, Throwable... thArr);

    public abstract void info(String str, String str2, Throwable... thArr);

    public abstract void warning(String str, String str2, Throwable... thArr);

    public static class LogcatLogger extends Logger {
        public int level;

        public LogcatLogger(int i) {
            this.level = i;
        }

        @Override
        public void debug(String str, String str2, Throwable... thArr) {
            // Each method logs only when level is at or below that method's Log constant: 3 debug,
            // 4 info, 5 warn, 6 error.
            if (this.level <= 3) {
                if (thArr.length < 1) {
                    Log.d(str, str2);
                } else {
                    // Only the first throwable is logged; any further ones are dropped.
                    Log.d(str, str2, thArr[0]);
                }
            }
        }

        @Override
        public void error(String str, String str2, Throwable... thArr) {
            if (this.level <= 6) {
                if (thArr.length < 1) {
                    Log.e(str, str2);
                } else {
                    Log.e(str, str2, thArr[0]);
                }
            }
        }

        @Override
        public void info(String str, String str2, Throwable... thArr) {
            if (this.level <= 4) {
                if (thArr.length < 1) {
                    Log.i(str, str2);
                } else {
                    Log.i(str, str2, thArr[0]);
                }
            }
        }

        @Override
        public void warning(String str, String str2, Throwable... thArr) {
            if (this.level <= 5) {
                if (thArr.length < 1) {
                    Log.w(str, str2);
                } else {
                    Log.w(str, str2, thArr[0]);
                }
            }
        }
    }
}
