// Stand-in for materialdaterangepicker's DatePickerDialog (library not served here): a dialog with a
// start and an end date picker that reports both dates (months zero-based) to its listener on OK.
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class DatePickerDialog extends DialogFragment {
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener mListener;
    private int mYear;
    private int mMonth;
    private int mDay;
    private String mStartTitle = "";
    private String mEndTitle = "";

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.mListener = listener;
        dialog.mYear = year;
        dialog.mMonth = monthOfYear;
        dialog.mDay = dayOfMonth;
        return dialog;
    }

    public void setStartTitle(String title) {
        mStartTitle = title;
    }

    public void setEndTitle(String title) {
        mEndTitle = title;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Start and end pickers are stacked in one scroll view here; the library shows them on two
        // tabs, labelled by setStartTitle and setEndTitle.
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView startLabel = new TextView(getActivity());
        startLabel.setText(mStartTitle);
        final DatePicker start = new DatePicker(getActivity());
        start.init(mYear, mMonth, mDay, null);
        TextView endLabel = new TextView(getActivity());
        endLabel.setText(mEndTitle);
        final DatePicker end = new DatePicker(getActivity());
        end.init(mYear, mMonth, mDay, null);
        content.addView(startLabel);
        content.addView(start);
        content.addView(endLabel);
        content.addView(end);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(content);
        return new AlertDialog.Builder(getActivity())
                .setView(scroll)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onDateSet(DatePickerDialog.this, start.getYear(), start.getMonth(),
                                    start.getDayOfMonth(), end.getYear(), end.getMonth(), end.getDayOfMonth());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
