// Stand-in for the addapp pickers' DatePicker (cn.addapp.pickers.picker.DatePicker): a dialog with a year wheel and a
// month wheel (android.widget.NumberPicker) between a start and an end month; only the members this app calls.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public class DatePicker {

    public static final int YEAR_MONTH = 1;

    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    private final Activity activity;
    private int gravity = Gravity.BOTTOM;
    private int topPadding = 10;
    private int startYear = 2000, startMonth = 1, endYear = 2050, endMonth = 12;
    private int selectedYear, selectedMonth;
    private OnDatePickListener onDatePickListener;

    /** mode: YEAR_MONTH is the only mode this app uses. */
    public DatePicker(Activity activity, int mode) {
        // mode is ignored. This stub always builds a year wheel and a month wheel, while the
        // library lays out year-month-day, year-month or month-day wheels according to mode.
        this.activity = activity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** Top padding (dp) of the bar holding 取消 and 确定. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /** NumberPicker always shows one item above and below the selection. */
    public void setOffset(int offset) {
    }

    public void setRangeStart(int startYear, int startMonth) {
        this.startYear = startYear;
        this.startMonth = startMonth;
    }

    public void setRangeEnd(int endYear, int endMonth) {
        this.endYear = endYear;
        this.endMonth = endMonth;
    }

    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    /** The two wheels always share the width equally. */
    public void setWeightEnable(boolean weightEnable) {
    }

    /** NumberPicker draws its own divider lines. */
    public void setLineColor(int color) {
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;

        final NumberPicker yearWheel = new NumberPicker(activity);
        final NumberPicker monthWheel = new NumberPicker(activity);
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        yearWheel.setValue(Math.max(startYear, Math.min(endYear, selectedYear)));
        yearWheel.setWrapSelectorWheel(false);
        monthWheel.setWrapSelectorWheel(false);
        setMonthRange(yearWheel.getValue(), monthWheel);
        monthWheel.setValue(selectedMonth);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setMonthRange(newVal, monthWheel);
            }
        });

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        TextView confirm = new TextView(activity);
        confirm.setText("确定");
        confirm.setGravity(Gravity.END);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onDatePickListener instanceof OnYearMonthPickListener) {
                    int month = monthWheel.getValue();
                    ((OnYearMonthPickListener) onDatePickListener).onDatePicked(
                            String.valueOf(yearWheel.getValue()), month < 10 ? "0" + month : String.valueOf(month));
                }
            }
        });

        int padding = (int) (15 * density);
        LinearLayout topBar = new LinearLayout(activity);
        topBar.setPadding(padding, (int) (topPadding * density), padding, (int) (topPadding * density));
        topBar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.addView(yearWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(monthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(topBar);
        root.addView(wheels);
        dialog.setContentView(root);

        Window window = dialog.getWindow();
        window.setGravity(gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /** Months of the first and the last year are cut to the range. */
    private void setMonthRange(int year, NumberPicker monthWheel) {
        monthWheel.setMinValue(year == startYear ? startMonth : 1);
        monthWheel.setMaxValue(year == endYear ? endMonth : 12);
    }
}
