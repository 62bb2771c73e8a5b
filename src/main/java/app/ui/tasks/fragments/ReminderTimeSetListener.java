/*
 * Receives the picked time for a reminder and stores it in the fragment's selectedReminderDate,
 * reached through the wrapped ReminderDateSetListener. It then shows the formatted date, with a
 * clock icon, in reminder_picker.
 */
package app.ui.tasks.fragments;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import app.cylaren.furkan.modernnotepad.R;

import com.google.android.material.textfield.TextInputEditText;

import helper.core.ui.util.CursorUtil;

import java.util.Calendar;

public final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final ReminderDateSetListener dateSetListener;

    public ReminderTimeSetListener(ReminderDateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only hour and minute are replaced, so the day already in selectedReminderDate is kept;
        // choosing 9:30 sets HOUR_OF_DAY to 9 and MINUTE to 30.
        dateSetListener.fragment.selectedReminderDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
        dateSetListener.fragment.selectedReminderDate.set(Calendar.MINUTE, minute);
        EditText text = (TextInputEditText) dateSetListener.fragment.findViewById(R.id.reminder_picker);
        text.setText(CursorUtil.formatDate(dateSetListener.fragment.selectedReminderDate.getTime()));
        text.setCompoundDrawablesWithIntrinsicBounds(null, null, dateSetListener.fragment.getClockIcon(), null);
    }
}
