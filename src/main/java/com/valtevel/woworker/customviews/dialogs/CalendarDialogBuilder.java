/*
 * Builds a date-picker dialog anchored to the bottom of the screen around a CalendarEvents view,
 * and reports the picked day to a DialogCallbacks listener as a Date. The constructor inflates the
 * layout and wires the views right away, so setData and setDate can run before show. show then
 * creates the dialog, stores it, and sizes and styles its window. A cell click goes through
 * onDateSelected, which builds a date string and parses it. If dismissOnPick is set, it then
 * closes the dialog.
 */
package com.valtevel.woworker.customviews.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.binding.DatePickerBinding;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;
import com.valtevel.woworker.ui.reports.add_ticket.TicketScheduleHelper;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.TextFormatUtils;

import java.util.Calendar;
import java.util.Date;

import decoder.StringDecoder;

public class CalendarDialogBuilder extends AlertDialog.Builder {

    private String title;
    private DatePickerBinding binding;
    private TextView titleView;
    private CalendarEvents calendar;
    private DialogCallbacks listener;
    private boolean dismissOnPick;
    private int width;
    private AlertDialog dialog;
    private int color;

    public CalendarDialogBuilder(Activity activity, String title, DialogCallbacks listener, boolean dismissOnPick, int color) {
        super(activity);
        this.title = title;
        this.listener = listener;
        this.dismissOnPick = dismissOnPick;
        // Pixel width of the dialog is 95% of the screen in integer math; a 1080 px screen gives
        // 1080 * 95 / 100 = 1026. Multiplying before dividing avoids losing precision.
        this.width = DisplayUtils.screenWidth(activity) * 95 / 100;
        this.color = color;
        // Must come after the field assignments above, because bindViews and bindCalendar read
        // title, color and width.
        setupDialog();
    }

    private void onDateSelected(int year, int month, int day){
        StringBuilder date = new StringBuilder();
        // Year, month and day are joined with decoded separators, and month and day go through
        // padTwoDigits. The month the calendar reports is incremented first, so a reported month
        // of 0 is written as 1.
        date.append(year).append(StringDecoder.decode(-162980188842012L)).append(TextFormatUtils.padTwoDigits(++month)).append(StringDecoder.decode(-162988778776604L)).append(TextFormatUtils.padTwoDigits(day));
        // The string is parsed with a decoded pattern, so that pattern and the separators above
        // have to agree for the listener to get the intended day.
        listener.onDateSelected(DateUtils.parseDateWithFormat(date.toString(), StringDecoder.decode(-162997368711196L)));
        if(dismissOnPick){
            dialog.dismiss();
        }
    }

    private void bindCalendar(){
        titleView.setText(title);
        calendar.setColor(color);
        // The calendar is 24 dp narrower than the dialog, e.g. 1026 px minus the pixel value of 24
        // dp.
        calendar.setWidth(width - DimenUtils.dpToPx(24));
        calendar.setShowYearSelector(true);
        // First draw has no data or range yet; setData and setDate redraw after changing them.
        calendar.drawCalendar();
        calendar.setClickCell((year, month, day, cell) -> {
            onDateSelected(year, month, day);
        });
    }

    private void bindViews(){
        titleView = binding.titleText;
        calendar = binding.calendarView;
        ImageView close = binding.closeButton;
        close.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // The field is read when the button is clicked, so it dismisses whichever dialog the
        // latest show() stored.
        close.setOnClickListener(v -> dialog.dismiss());
    }

    private void setupDialog(){
        // The service fetched by a decoded name is cast to LayoutInflater. The binding is inflated
        // with no parent because the builder takes the view through setView.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-162911469365276L));
        binding = DatePickerBinding.inflate(inflater, null, false);
        setView(binding.getRoot());
        bindViews();
        bindCalendar();
        setOnDismissListener(dialog -> {

        });
        setOnCancelListener(dialog -> {

        });
    }


    public void dismissIfShowing() {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setData(TicketScheduleHelper ticketScheduleHelper) {
        calendar.setData(ticketScheduleHelper);
        calendar.drawCalendar();
    }

    public void setDate(Date firstDate) {
        // The range runs from the current time to firstDate, in that argument order.
        calendar.setDateRange(Calendar.getInstance().getTime(), firstDate);
        calendar.drawCalendar();
    }

    @SuppressLint("InflateParams")
    @Override
    public AlertDialog show() {
        // dialog is assigned only here. Dismissing from the close button or a pick
        // requires show() to have run first.
        dialog = super.show();
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
            // Fondo del alertDialog
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            // The radius is in pixels; this drawable replaces the window background so the
            // dialog's corners are rounded.
            gd.setCornerRadius(20);
            dialog.getWindow().setBackgroundDrawable(gd);
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps every window setting except the gravity,
        // width and animation overridden below.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = width;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }
}
