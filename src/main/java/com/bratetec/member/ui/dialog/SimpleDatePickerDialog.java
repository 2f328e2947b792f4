/*
 * Shows a full-screen three-column picker for year, month and day, and passes the chosen numbers
 * to OnDatePickConfirmListener when the confirm button is pressed. Each column is a ListView whose
 * DatePickAdapter holds two blank rows, then the values, then three blank rows, so the first and
 * last values can sit in the middle of the five visible rows. The adapter's selectedPosition marks
 * that middle row and is where the picked value is read from. One scroll listener, shared by all
 * three columns, snaps each column to a whole row and calls modifyDateList when the year or month
 * changes, so the day column always has the right number of days for that month. The starting
 * values are applied in a posted runnable that runs after the lists are laid out.
 */
package com.bratetec.member.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evlavan.utils.LogUtils;
import com.evlavan.utils.MonitorUtils;
import com.evlavan.views.FreeAdapter;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class SimpleDatePickerDialog extends Dialog {
    private static final String TAG = SimpleDatePickerDialog.class.getSimpleName();
    /**
     * Used only to bound the year list; Date.getYear() returns the year minus 1900.
     */
    private Date currentDate = new Date();
    private DatePickView datePickView;
    private OnDatePickConfirmListener mOnDatePickConfirmListener;

    public interface OnDatePickConfirmListener {
        /**
         * month is 1-based, as in the "月" labels, and date runs from 1 to at most 31.
         */
        void onDatePick(int year, int month, int date);
    }

    /**
     * y, m and d are the starting year, 1-based month and day; a value with no matching row leaves
     * that column at its first value.
     */
    public SimpleDatePickerDialog(Context context, final int y, final int m, final int d) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        datePickView = new DatePickView(context);
        setContentView(datePickView);
        DatePickAdapter yearAdapter = new DatePickAdapter(context, new ArrayList<String>());
        DatePickAdapter monthAdapter = new DatePickAdapter(context, new ArrayList<String>());
        DatePickAdapter dateAdapter = new DatePickAdapter(context, new ArrayList<String>());
        yearAdapter.addItem("");
        yearAdapter.addItem("");
        yearAdapter.addItem("");

        // getYear() is the year minus 1900, so the bound is the current year plus one; a getYear()
        // of 100 makes the loop add 1900 through 2000 inclusive.
        for (int i = 1900 ; i < currentDate.getYear() + 1901 ; i++) {
            yearAdapter.addItem(i + "年");
        }

        yearAdapter.addItem("");
        yearAdapter.addItem("");
        // Reversing turns three leading and two trailing blanks into two leading and three
        // trailing, with the newest year first, which matches the month and day padding.
        Collections.reverse(yearAdapter.getItems());

        monthAdapter.addItem("");
        monthAdapter.addItem("");

        for (int i = 1 ; i < 13 ; i++) {
            monthAdapter.addItem(i + "月");
        }

        monthAdapter.addItem("");
        monthAdapter.addItem("");
        monthAdapter.addItem("");

        // Placeholder days; modifyDateList replaces them once the adapter is attached.
        dateAdapter.addItem("");
        dateAdapter.addItem("");

        for (int i = 1 ; i < 32 ; i++) {
            dateAdapter.addItem(i + "日");
        }

        dateAdapter.addItem("");
        dateAdapter.addItem("");
        dateAdapter.addItem("");

        datePickView.yearList.setAdapter(yearAdapter);
        datePickView.monthList.setAdapter(monthAdapter);
        datePickView.dateList.setAdapter(dateAdapter);
        // Rebuilds the day column for the starting month, so a February or a 30-day month begins
        // with the right day count.
        modifyDateList(y, m);

        AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView absListView, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Snap to the nearest row once scrolling stops
                    boolean shift = false;

                    try {
                        LogUtils.d(TAG, "[onScrollStateChanged] absListView.getChildAt(0).getTop() -> " + absListView.getChildAt(0).getTop() + ", resize(80) -> " + resize(80));

                        // resize(80) is one row height in pixels; if more than 70/115 of that row
                        // has scrolled off the top, the column snaps forward a row. On a
                        // 1080-pixel-wide screen resize(80) is 115, so the threshold is 70 pixels.
                        if (Math.abs(absListView.getChildAt(0).getTop()) > ((resize(80) * 70) / 115)) {
                            shift = true;
                        }
                    }
                    catch (Exception e) {
                        // getChildAt(0) is null when no row is laid out; the exception keeps the
                        // column on its first visible row.
                        shift = false;
                    }

                    // With N values the count is N+5, so the cap N-1 keeps the middle row (top+2)
                    // at N+1, the last value's index; getFirstVisiblePosition is never below 0, so
                    // the middle row is never above index 2.
                    int position = Math.min(absListView.getCount() - 6, absListView.getFirstVisiblePosition());

                    if (shift) {
                        position++;
                    }

                    // The cap is applied again because the shift can push the row past it.
                    final int final_index = Math.min(absListView.getCount() - 6, position);
                    absListView.setSelection(final_index);
                    // Posted so the highlight is set after setSelection has laid the rows out;
                    // final_index+2 is the middle of the five rows, under the centre band.
                    absListView.post(new Runnable() {
                        @Override
                        public void run() {
                            ((DatePickAdapter) absListView.getAdapter()).setSelectedPosition(final_index+2);

                            // Only the year and month decide the day count, so a scroll in the day
                            // column just moves its highlight.
                            if (absListView.equals(datePickView.yearList) || absListView.equals(datePickView.monthList)) {
                                int y, m;

                                try {
                                    y = Integer.parseInt(((DatePickAdapter) datePickView.yearList.getAdapter()).getSelectedValue().replace("年", ""));
                                    m = Integer.parseInt(((DatePickAdapter) datePickView.monthList.getAdapter()).getSelectedValue().replace("月", ""));
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                    // A blank row yields "" and parseInt throws; the day list is
                                    // then left as it was.
                                    return;
                                }

                                modifyDateList(y, m);
                            }
                        }
                    });
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {}
        };

        datePickView.yearList.setOnScrollListener(mOnScrollListener);
        datePickView.monthList.setOnScrollListener(mOnScrollListener);
        datePickView.dateList.setOnScrollListener(mOnScrollListener);

        datePickView.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the button does nothing, and the dialog stays open.
                if (mOnDatePickConfirmListener != null) {
                    int selectedYear, selectedMonth, selectedDate;

                    try {
                        selectedYear = Integer.parseInt(((DatePickAdapter) datePickView.yearList.getAdapter()).getSelectedValue().replace("年", ""));
                        selectedMonth = Integer.parseInt(((DatePickAdapter) datePickView.monthList.getAdapter()).getSelectedValue().replace("月", ""));
                        selectedDate = Integer.parseInt(((DatePickAdapter) datePickView.dateList.getAdapter()).getSelectedValue().replace("日", ""));

                        mOnDatePickConfirmListener.onDatePick(selectedYear, selectedMonth, selectedDate);
                        dismiss();
                    }
                    catch (Exception e) {
                        // A blank selection in any column makes parseInt throw; the dialog stays
                        // open and shows an alert instead.
                        e.printStackTrace();
                        new AlertDialog.Builder(getContext()).setMessage("請選擇正確日期").create().show();
                    }
                }
            }
        });

        // Posted so the ListViews are attached and laid out before setSelection is called.
        datePickView.post(new Runnable() {
            @Override
            public void run() {

                for (int i = 0 ; i < datePickView.yearList.getCount() ; i++) {
                    if (datePickView.yearList.getItemAtPosition(i).toString().equalsIgnoreCase(y+"年")) {
                        // Scrolling to i-2 puts the match in the middle of the five rows; e.g.
                        // "1月" is at index 2, so the list scrolls to 0.
                        datePickView.yearList.setSelection(i-2);
                        final int index = i;
                        datePickView.yearList.post(new Runnable() {
                            @Override
                            public void run() {
                                ((DatePickAdapter) datePickView.yearList.getAdapter()).setSelectedPosition(index);
                            }
                        });
                        // Stops at the first match; if nothing matches, the column stays at the
                        // top with the default selectedPosition of 2.
                        break;
                    }
                }

                // Same lookup as for the year, for the month column.
                for (int i = 0 ; i < datePickView.monthList.getCount() ; i++) {
                    if (datePickView.monthList.getItemAtPosition(i).toString().equalsIgnoreCase(m+"月")) {
                        datePickView.monthList.setSelection(i-2);
                        final int index = i;
                        datePickView.monthList.post(new Runnable() {
                            @Override
                            public void run() {
                                ((DatePickAdapter) datePickView.monthList.getAdapter()).setSelectedPosition(index);
                            }
                        });
                        break;
                    }
                }

                // Same lookup for the day column, which modifyDateList has already sized for the
                // starting month.
                for (int i = 0 ; i < datePickView.dateList.getCount() ; i++) {
                    if (datePickView.dateList.getItemAtPosition(i).toString().equalsIgnoreCase(d+"日")) {
                        datePickView.dateList.setSelection(i-2);
                        final int index = i;
                        datePickView.dateList.post(new Runnable() {
                            @Override
                            public void run() {
                                ((DatePickAdapter) datePickView.dateList.getAdapter()).setSelectedPosition(index);
                            }
                        });
                        break;
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the day items in place and keeps the adapter's selectedPosition, so the highlight
     * stays on the same row index. A month outside 1 to 12 adds no days, which leaves only blank
     * rows.
     */
    private void modifyDateList(int year, int month) {
        DatePickAdapter dateAdapter = (DatePickAdapter) datePickView.dateList.getAdapter();
        boolean leap = false;

        dateAdapter.getItems().clear();
        dateAdapter.notifyDataSetChanged();

        dateAdapter.addItem("");
        dateAdapter.addItem("");

        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            for (int i = 1 ; i < 32 ; i++) {
                dateAdapter.addItem(i + "日");
            }
        }
        else if (month == 4 || month == 6 || month == 9 || month == 11) {
            for (int i = 1 ; i < 31 ; i++) {
                dateAdapter.addItem(i + "日");
            }
        }
        else if (month == 2) {
            // Gregorian rule that also excludes multiples of 4000; && binds tighter than ||. E.g.
            // 1900 gives 28 days and 2000 gives 29.
            leap = ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0 && year % 4000 != 0);

            // The bound 30 adds days 1 to 29; the bound 29 adds days 1 to 28.
            for (int i = 1; i < (leap ? 30 : 29); i++) {
                dateAdapter.addItem(i + "日");
            }
        }

        // Runs before the trailing blanks are added, when the list holds two blanks plus the days.
        // Position 30 is day 29; in a February that is not leap, it moves back to day 28 at position 29.
        dateAdapter.recoverSelectedPosition(leap || month != 2);

        dateAdapter.addItem("");
        dateAdapter.addItem("");
        dateAdapter.addItem("");
        dateAdapter.notifyDataSetChanged();
    }

    /**
     * Scales a length given against a 750-unit-wide layout to the screen width in pixels, rounding
     * to nearest by adding 0.5 before truncating; e.g. 80 at width 1080 gives 115.2, which becomes
     * 115.
     */
    private int resize(int i) {
        return ((int) ((((float) i) * ((float) MonitorUtils.getMonitorWidth(getContext())) / 750.0f) + 0.5f));
    }

    /**
     * Stacks its parts from the bottom up: a 100-high spacer, the confirm button, then a 400-high
     * white panel holding the three columns. With 80-high rows the panel shows five rows, and an
     * 80-high band centred in it lies behind the third row, the one the snapping treats as
     * selected.
     */
    private static class DatePickView extends FreeLayout {

        public FreeLayout emptyTempView;
        public ListView yearList, monthList, dateList;
        public FreeTextView confirmButton;

        public DatePickView(Context context) {
            super(context);
            setFreeLayoutFF();
            setBackgroundColor(0xaa000000);

            emptyTempView = (FreeLayout) addFreeView(new FreeLayout(context), -1, 100, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});

            confirmButton = (FreeTextView) addFreeView(new FreeTextView(context), -1, 100, emptyTempView, new int[]{RelativeLayout.ABOVE});
            confirmButton.setTextSizeFitResolution(45);
            confirmButton.setTextColor(-1);
            confirmButton.setBackgroundColor(0xff3344ff);
            confirmButton.setGravity(Gravity.CENTER);
            confirmButton.setText("確定");

            FreeLayout mainLayout = (FreeLayout) addFreeView(new FreeLayout(context), -1, 400, confirmButton, new int[]{RelativeLayout.ABOVE});
            mainLayout.setBackgroundColor(-1);

            // Added before the lists, so it is drawn beneath them and shows through as the
            // selection band.
            View line = mainLayout.addFreeView(new View(context), -1, 80, new int[]{RelativeLayout.CENTER_VERTICAL});
            line.setBackgroundColor(0xff998732);

            // The column widths 300, 225 and 225 add up to 750, the same reference width that
            // resize divides by.
            yearList = (ListView) mainLayout.addFreeView(new ListView(context), 300, -1);
            yearList.setDivider(null);
            yearList.setDividerHeight(0);
            yearList.setCacheColorHint(-1);
            yearList.setVerticalScrollBarEnabled(false);

            monthList = (ListView) mainLayout.addFreeView(new ListView(context), 225, -1, yearList, new int[]{RelativeLayout.RIGHT_OF});
            monthList.setDivider(null);
            monthList.setDividerHeight(0);
            monthList.setCacheColorHint(-1);
            monthList.setVerticalScrollBarEnabled(false);

            dateList = (ListView) mainLayout.addFreeView(new ListView(context), 225, -1, monthList, new int[]{RelativeLayout.RIGHT_OF});
            dateList.setDivider(null);
            dateList.setDividerHeight(0);
            dateList.setCacheColorHint(-1);
            dateList.setVerticalScrollBarEnabled(false);
        }
    }

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public SimpleDatePickerDialog setOnDatePickConfirmListener(OnDatePickConfirmListener onDatePickConfirmListener) {
        mOnDatePickConfirmListener = onDatePickConfirmListener;

        return this;
    }

    /**
     * Tracks the highlighted row of one column. The scroll listener and the starting runnable set
     * it, and getSelectedValue reads it.
     */
    private class DatePickAdapter extends FreeAdapter<String, FreeTextView> {

        /**
         * 2 is the first value row after the two leading blanks.
         */
        private int selectedPosition = 2;

        public static final int POSITION_SHOULD_NOT_EXIST_IN_REGULAR_MONTH = 30;

        public DatePickAdapter(Context context, ArrayList<String> data) {
            super(context, data);
        }

        @Override
        public FreeTextView initView(int position) {
            FreeTextView textView = new FreeTextView(getContext());
            textView.setLayoutParams(new ListView.LayoutParams(-1, 80));
            textView.setTextSizeFitResolution(35);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(0xff9a9a9a);
            return textView;
        }

        @Override
        public void setView(int position, FreeTextView view) {
            view.setText((CharSequence) getItem(position));
            // The selected row is white and all others are grey; setSelectedPosition calls
            // notifyDataSetChanged so the rows redraw with the new colours.
            view.setTextColor(position == selectedPosition ? -1 : 0xff9a9a9a);
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }

        public int getSelectedPosition() {
            return this.selectedPosition;
        }

        public String getSelectedValue() {
            // Returns "" when the highlight is on a blank row, and callers' parseInt then throws.
            return (String) getItem(this.selectedPosition);
        }

        /**
         * The argument is true whenever position 30 holds a real day. Only position 30 is moved;
         * every other position is left unchanged.
         */
        public void recoverSelectedPosition(boolean leap) {
            if (leap == false && getSelectedPosition() == POSITION_SHOULD_NOT_EXIST_IN_REGULAR_MONTH) {
                setSelectedPosition(Math.max(0, getSelectedPosition() - 1));
            }
        }
    }
}
