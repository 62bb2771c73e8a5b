/*
 * Stores one nullable string under the key selectedTaskList in the ModernNotepad preferences file,
 * opening that file afresh on each call instead of caching it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the selected task list name in the private preferences file.
 */
public final class TaskListPrefs {

    public static final String getSelectedTaskList(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("ModernNotepad", Context.MODE_PRIVATE);
        // Returns null when nothing has been saved yet.
        return preferences.getString("selectedTaskList", null);
    }

    public static final void setSelectedTaskList(Context context, String selectedTaskList) {

        SharedPreferences preferences = context.getSharedPreferences("ModernNotepad", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putString("selectedTaskList", selectedTaskList);
        // apply updates the in-memory values at once and writes to disk in the background.
        edit.apply();
    }
}
