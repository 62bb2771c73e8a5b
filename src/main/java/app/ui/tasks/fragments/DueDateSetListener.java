package app.ui.tasks.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Puts the picked day on selectedDueDate, then asks for the time of day.
 */
public final class DueDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DetailFragment this$0;

    public DueDateSetListener(DetailFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        this$0.selectedDueDate.set(year, month, dayOfMonth);
        new TimePickerDialog(this$0.requireContext(), new DueDateTimeSetListener(this),
                this$0.selectedDueDate.get(Calendar.HOUR_OF_DAY), this$0.selectedDueDate.get(Calendar.MINUTE), true).show();
    }
}
