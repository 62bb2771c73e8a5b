package e.a.a.b;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.util.CursorUtil;

import java.util.Date;

/**
 * Stands in for the shrinker's merged static helpers: each method hands on to the library call
 * (or the app's helper) that it replaced.
 */
public final class a {

    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static int a(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getColor(resources, id, theme);
    }

    public static String a(Date date, Context context) {
        return helper.core.ui.util.CursorUtil.formatDate(date);
    }

    public static NavController a(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static NavController b(View view) {
        return helper.core.ui.util.CursorUtil.findNavController(view);
    }
}
