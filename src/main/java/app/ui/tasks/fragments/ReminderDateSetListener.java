/*
 * Date-set callback for the reminder picker. It sets year, month and day on the fragment's
 * selectedReminderDate, keeping the hour and minute already there. It then opens a 24-hour time
 * picker starting at that time, whose result goes to ReminderTimeSetListener.
 */
package app.ui.tasks.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Puts the picked day on selectedReminderDate, then asks for the time of day.
 */
public final class ReminderDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DetailFragment fragment;

    public ReminderDateSetListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        fragment.selectedReminderDate.set(year, month, dayOfMonth);
        new TimePickerDialog(fragment.requireContext(), new ReminderTimeSetListener(this),
                fragment.selectedReminderDate.get(Calendar.HOUR_OF_DAY), fragment.selectedReminderDate.get(Calendar.MINUTE), true).show();
    }
}
