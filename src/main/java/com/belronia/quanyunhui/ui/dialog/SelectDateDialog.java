/*
 * Shows a bottom-anchored dialog with year, month and day wheels, starts it at today's date, and
 * refills the day wheel whenever the year or month changes so its length fits that month. Each
 * wheel's current item is an offset from its first value: the year is 1920 plus the year item, and
 * month and day are 1 plus their items. The change listeners and the confirm handler both use
 * these same offsets.
 */
package com.belronia.quanyunhui.ui.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.library.widget.wheel.WheelView;
import com.belronia.quanyunhui.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom-sheet year/month/day picker. Confirm reports the date as yyyy-MM-dd.
 */
public class SelectDateDialog extends DialogFragment {
    Context context;
    @BindView(R.id.wheel_year)
    WheelView wheel_year;
    @BindView(R.id.wheel_month)
    WheelView wheel_month;
    @BindView(R.id.wheel_day)
    WheelView wheel_day;
    private OnDateSelectedListener listener;

    /**
     * Lists the years 1920 to 2050, so item 0 is 1920, and the cyclic wheel wraps from 2050 back
     * to 1920.
     */
    private void setupYearWheel() {
        com.cyratro.library.widget.wheel.NumericWheelAdapter yearAdapter = new com.cyratro.library.widget.wheel.NumericWheelAdapter(1920, 2050);
        wheel_year.setAdapter(yearAdapter);
        wheel_year.setCyclic(true);
    }

    private void setupMonthWheel() {
        // Lists the months 1 to 12 with two digits, with item 0 as January.
        com.cyratro.library.widget.wheel.NumericWheelAdapter monthAdapter = new com.cyratro.library.widget.wheel.NumericWheelAdapter(1, 12, "%02d");
        wheel_month.setAdapter(monthAdapter);
        wheel_month.setCyclic(true);
    }

    /**
     * Takes the actual year and month, not wheel items, and lists the days from 1 to that month's
     * length.
     */
    private void setupDayWheel(int year, int month) {
        com.cyratro.library.widget.wheel.NumericWheelAdapter dayAdapter = new com.cyratro.library.widget.wheel.NumericWheelAdapter(1, daysInMonth(year, month), "%02d");
        wheel_day.setAdapter(dayAdapter);
        wheel_day.setCyclic(true);
    }

    /**
     * Returns the length of months 1 to 12. February gets 29 days whenever the year is divisible
     * by 4 and 28 otherwise, and any other month value falls through to 30. For example, (2024, 2)
     * gives 29 and (2023, 2) gives 28.
     */
    private int daysInMonth(int year, int month) {

        boolean isLeap = 0 == (year % 4);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;

            case 2:
                return isLeap ? 29 : 28;
        }

        return 30;
    }

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.iv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The dialog closes first and then reports, so the listener must be set before the
                // user can confirm.
                dismiss();
                // For example, items 104, 2 and 4 give "2024-03-05", the server's yyyy-MM-dd.
                listener.onDateSelected(String.format(Locale.CHINA,"%4d-%02d-%02d",1920 + wheel_year.getCurrentItem(),1 + wheel_month.getCurrentItem(),1 + wheel_day.getCurrentItem()));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only stores the activity, because this dialog reads no arguments.
        context = getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.datepicker_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the dialog to the bottom edge at full width, with a white background and a height
        // set by its content.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Year and month changes both rebuild the day wheel from the values the two wheels now
        // show, so February's length follows the year as well as the month.
        wheel_year.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                setupDayWheel(wheel_year.getCurrentItem() + 1920, wheel_month.getCurrentItem() + 1);

            }
        });

        wheel_month.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                setupDayWheel(wheel_year.getCurrentItem() + 1920, wheel_month.getCurrentItem() + 1);

            }
        });

        // Calendar.MONTH counts from 0, hence the + 1; the other fields already hold the real year
        // and day.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        setupYearWheel();
        setupMonthWheel();
        // The day wheel is sized for the current month before any item is selected, so today's day
        // fits within its range.
        setupDayWheel(year, month);

        // Converts today's values into offsets, so 2025-07-18 selects items 105, 6 and 17.
        wheel_year.setCurrentItem(year - 1920);
        wheel_month.setCurrentItem(month - 1);
        wheel_day.setCurrentItem(day - 1);


    }

    /**
     * Receives the date string built when the user confirms.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }
}
