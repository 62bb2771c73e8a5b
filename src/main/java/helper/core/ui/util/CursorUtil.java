/*
 * Formats dates for display and finds the NavController for a view.
 */
package helper.core.ui.util;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's date text and the view-to-NavController look-up.
 */
public final class CursorUtil {

    /**
     * The pattern gives a two-digit day, a short month name in the current locale, a four-digit
     * year and 24-hour time. A new formatter is made on each call, so no formatter is shared
     * between callers.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(date);
    }

    public static NavController findNavController(View view) {
        return Navigation.findNavController(view);
    }
}
