package l.p.c;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stands in for the shrunk copy of Kotlin's null-check helper, kotlin.jvm.internal.Intrinsics.
 */
public final class g_2 {

    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void a(String paramName) {
        Intrinsics.checkNotNullParameter(null, paramName);
    }

    public static void a() {
        Intrinsics.throwJavaNpe();
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
