/*
 * Receives the time chosen in a picker and writes it into the fragment's selectedDueDate through
 * the DueDateSetListener it wraps. It then shows the formatted result, with a clock icon, in the
 * task_dueDate field.
 */
package app.ui.tasks.fragments;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.cylaren.furkan.modernnotepad.R;

import com.google.android.material.textfield.TextInputEditText;

import helper.core.ui.util.CursorUtil;

import java.util.Calendar;

public final class DueDateTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final DueDateSetListener dateSetListener;

    public DueDateTimeSetListener(DueDateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only hour and minute change, so the day already set in selectedDueDate is kept; picking
        // 14:05 sets HOUR_OF_DAY to 14 and MINUTE to 5.
        dateSetListener.fragment.selectedDueDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
        dateSetListener.fragment.selectedDueDate.set(Calendar.MINUTE, minute);
        ((TextInputEditText) dateSetListener.fragment.findViewById(R.id.task_dueDate)).setText(CursorUtil.formatDate(dateSetListener.fragment.selectedDueDate.getTime()));
        ((TextInputEditText) dateSetListener.fragment.findViewById(R.id.task_dueDate)).setCompoundDrawablesWithIntrinsicBounds(null, null, dateSetListener.fragment.getClockIcon(), null);
    }
}
