/*
 * Date-set callback for the due-date picker. It sets year, month and day on the fragment's
 * selectedDueDate, keeping the hour and minute already there. It then opens a 24-hour time picker
 * at that time, whose result goes to DueDateTimeSetListener.
 */
package app.ui.tasks.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Puts the picked day on selectedDueDate, then asks for the time of day.
 */
public final class DueDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DetailFragment fragment;

    public DueDateSetListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        fragment.selectedDueDate.set(year, month, dayOfMonth);
        new TimePickerDialog(fragment.requireContext(), new DueDateTimeSetListener(this),
                fragment.selectedDueDate.get(Calendar.HOUR_OF_DAY), fragment.selectedDueDate.get(Calendar.MINUTE), true).show();
    }
}
