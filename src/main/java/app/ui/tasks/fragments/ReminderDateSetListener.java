package app.ui.tasks.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Puts the picked day on selectedReminderDate, then asks for the time of day.
 */
public final class ReminderDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DetailFragment this$0;

    public ReminderDateSetListener(DetailFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        this$0.selectedReminderDate.set(year, month, dayOfMonth);
        new TimePickerDialog(this$0.requireContext(), new ReminderTimeSetListener(this),
                this$0.selectedReminderDate.get(Calendar.HOUR_OF_DAY), this$0.selectedReminderDate.get(Calendar.MINUTE), true).show();
    }
}
