/*
 * Shows a bottom card screen whose rows and survey cards are added by the controller, created in
 * init as WhatsupControllerImpl. Closing by tapping the background, the close button, Back or a
 * downward fling at the top of the scroll always goes through controller.onClose, which then calls
 * closeScreen or closeWithAnimation. Detail screens are started for result with fixed request
 * codes, and onActivityResult reloads the controller for the legal, post, survey and password
 * codes. A working-hours item chosen in the dialog or the tabs screen is kept and returned in the
 * result intent when the card slides out. The static stopped flag is false only while an instance
 * is between onStart and onStop, and WhatsupLauncher reads it before starting a new one.
 */
package com.valtevel.woworker.ui.whatsup;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.binding.WhatsupDialogBinding;
import com.valtevel.woworker.customviews.whatsup.IconLabelView;
import com.valtevel.woworker.customviews.whatsup.SurveyCard;
import com.valtevel.woworker.customviews.whatsup.SurveyCardHolder;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.ui.incidence.WorkingHoursDialog;
import com.valtevel.woworker.ui.incidence.WorkingHoursListener;
import com.valtevel.woworker.ui.legal.LegalActivity;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;
import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailTabsActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.events.EventListener;
import com.valtevel.woworker.utils.events.BusEventType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class WhatsupActivity extends BaseActivity implements WhatsupView, WorkingHoursListener, EventListener {

    /**
     * Shared by all instances and true until the first onStart, so WhatsupLauncher can start the
     * screen only while no instance is visible.
     */
    private static boolean stopped = true;

    static {
        StringDecoder.decode(-472531366766620L);
        StringDecoder.decode(-472595791276060L);
    }

    public static boolean isStopped() {
        return stopped;
    }

    private WhatsupDialogBinding binding;
    private WhatsupController controller;
    private android.view.GestureDetector gestureDetector;
    /**
     * Starts true because the scroll view starts at offset 0; the scroll listener updates it and
     * SwipeListener needs it true to close.
     */
    private boolean atTop = true;
    /**
     * Set by setResultData, or created lazily in closeWithAnimation, so earlier result data and
     * the selected working-hours item end up in the same intent.
     */
    private Intent resultIntent;
    /**
     * Stays null until onWorkingHoursSet runs; when it is not null, closeWithAnimation adds it to
     * the result with code 149.
     */
    private WorkingHours selectedItem;

    // ─── Init ─────────────────────────────────────────────────────────────────

    private void init() {
        // The controller is created first because every listener below and most view callbacks
        // call into it; getExtras may give null, and readArguments receives that value as is.
        controller = new WhatsupControllerImpl(this);
        if (getIntent() != null)
            controller.readArguments(getIntent().getExtras());

        gestureDetector = new android.view.GestureDetector(getContext(), new SwipeListener());

        // Reads getScrollY on every scroll change, so any offset other than 0 blocks the fling
        // close until the content is scrolled back to the top.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // Sólo cerramos por gesto si el scroll está arriba del todo
            atTop = binding.scrollView.getScrollY() == 0;
        });

        // A tap on the root area that no child consumes closes the screen the same way as the
        // close button.
        binding.getRoot().setOnClickListener(v -> controller.onClose());
        binding.close.setOnClickListener(v -> controller.onClose());

        // Colorea el icono de whatsup
        binding.iconWhatsup.setColorFilter(TextFormatUtils.colorPrimary, android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    // ─── WhatsupView ──────────────────────────────────────────────────────────

    @Override
    public void addItemView(int icon, String text, float alpha) {
        // Rows are appended in call order, and the controller passes alpha to dim individual
        // entries.
        IconLabelView view = new IconLabelView(this);
        view.setIconAndText(icon, text);
        view.setAlpha(alpha);
        binding.container.addView(view);
    }

    @Override
    public void addActionItem(SurveyCardHolder.SurveyItem item, String tag, float alpha) {
        SurveyCard card = new SurveyCard(this);
        card.bind(item);
        card.setTag(tag);
        // The click reports the tag given by the controller together with the item's own tag, so
        // the controller can tell which card and which option were chosen.
        card.setOnClickListener(v -> controller.onOptionSelected(tag, item.getTag()));
        card.setAlpha(alpha);
        binding.container.addView(card);
    }

    @Override
    public void clearItems() {
        binding.container.removeAllViews();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void hideLastSeparator() {
        // El separador está dentro del último LinearLayout agregado
        LinearLayout lastChild = (LinearLayout) binding.container.getChildAt(
                binding.container.getChildCount() - 1);
        FrameLayout separator = lastChild.findViewById(R.id.separator);
        separator.setVisibility(View.GONE);
    }

    @Override
    public void showInfoDialog() {
        DialogUtils.showMessage(this, StringDecoder.decode(-472046035462172L),
                StringResources.get(StringDecoder.decode(-472050330429468L)));
    }

    @Override
    public void showRegisterSuccess(String message) {
        // A null or empty message shows no dialog.
        if (!TextUtils.isEmpty(message)) {
            DialogUtils.showIconMessage(this, StringDecoder.decode(-472497007028252L), message,
                    String.valueOf(R.drawable.wh_register_ok),
                    StringResources.get(StringDecoder.decode(-472501301995548L)),
                    TextFormatUtils.colorPrimary, v -> {});
        }
    }

    @Override
    public void showMessage(String msg) {
        DialogUtils.showMessage(this, StringResources.get(StringDecoder.decode(-472350978140188L)), msg);
    }

    @Override
    public void setResultData(String resultData) {
        // Replaces any previous result intent, and it uses the same result code 149 that
        // closeWithAnimation sets.
        resultIntent = new Intent();
        resultIntent.putExtra(StringDecoder.decode(-472385337878556L), resultData);
        setResult(149, resultIntent);
    }

    @Override
    public void openChangePassword() {
        // Request code 153 is one of the four codes that make onActivityResult reload the
        // controller.
        startActivityForResult(new Intent(this, ChangePasswordActivity.class), 153);
    }

    @Override
    public void openProcessDetail(String id) {
        Intent intent = new Intent(this, ProcessDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-472449762387996L), id);
        // Code 27 matches neither branch of onActivityResult, so returning from process detail
        // triggers no reload there; onResume still calls loadData.
        startActivityForResult(intent, 27);
    }

    @Override
    public void openDetailPost(String postId) {
        Intent intent = new Intent(this, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-472192064350236L), postId);
        startActivityForResult(intent, 435);
    }

    @Override
    public void openSurvey(String surveyId) {
        Intent intent = new Intent(this, SurveyActivity.class);
        intent.putExtra(StringDecoder.decode(-472222129121308L), surveyId);
        // Code 105 reloads on return, and a survey result code of 105 also shows a confirmation
        // dialog.
        startActivityForResult(intent, 105);
    }

    @Override
    public void openLegal(ArrayList<Legal> legals) {
        Intent intent = new Intent(this, LegalActivity.class);
        intent.putExtra(StringDecoder.decode(-472265078794268L), legals);
        intent.setAction(StringDecoder.decode(-472290848598044L));
        startActivityForResult(intent, 437);
    }

    @Override
    public void showWorkingHoursDialog(WorkingHours workingHours, SessionResponse sessionResponse) {
        // dataProvider is inherited from BaseActivity; a new dialog opens only if none is showing,
        // the activity is not finishing and the session config enables working hours, and
        // sessionResponse must not be null.
        if ((dataProvider == null || !dataProvider.isDialogShowing())
                && !isFinishing()
                && sessionResponse.getConfig().isWorkingHoursEnabled()) {
            // Passing this as the listener routes the dialog's choice to onWorkingHoursSet and its
            // dismissal to onWorkingHoursDismissed.
            dataProvider = new WorkingHoursDialog(this, sessionResponse, workingHours, this,
                    1, 0, null);
            dataProvider.show();
        }
    }

    @Override
    public void closeWithAnimation() {
        // Timeline: after 200 ms the card slides from 0 to the root height over 400 ms, and 300 ms
        // after the slide starts the result is set and finish runs. Finish therefore happens at
        // about 500 ms, before the slide would end at 600 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Animamos el scrollLayout, no el root
                ObjectAnimator slide = ObjectAnimator.ofFloat(
                        binding.scrollLayout, StringDecoder.decode(-467317276469276L),
                        0, binding.getRoot().getHeight());
                slide.setDuration(400);
                slide.addListener(new android.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(android.animation.Animator a) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The selected item is added to the intent that already exists
                                // when setResultData ran earlier, so both values are returned
                                // together.
                                if (selectedItem != null) {
                                    if (resultIntent == null) resultIntent = new Intent();
                                    resultIntent.putExtra(StringDecoder.decode(-467373111044124L), selectedItem);
                                    setResult(149, resultIntent);
                                }
                                finish();
                                // Called right after finish so the fade card animations replace
                                // the default exit transition.
                                overridePendingTransition(R.anim.fade_in_card, R.anim.fade_out_card);
                            }
                        }, 300);
                    }
                    @Override public void onAnimationEnd(android.animation.Animator a) {}
                    @Override public void onAnimationCancel(android.animation.Animator a) {}
                    @Override public void onAnimationRepeat(android.animation.Animator a) {}
                });
                slide.start();
            }
        }, 200);
    }

    @Override
    public void onWorkingHoursDismissed() {
        // Dismissing the dialog opens the full working-hours tabs screen; its RESULT_OK with code
        // 16 comes back through onActivityResult as a selected item.
        Intent i = new Intent(this, WorkingHoursDetailTabsActivity.class);
        startActivityForResult(i, 16);
    }

    @Override
    public void onWorkingHoursSet(WorkingHours item) {
        // Kept here for the close result and also passed to the controller so it can act on the
        // choice.
        selectedItem = item;
        controller.selectItem(item);
    }

    @Override
    public boolean onEvent(BusEventType type, Bundle bundle) {
        // The base class handles the event first; REFRESH is then always marked handled and
        // reloads the controller, whatever the base class returned.
        boolean handled = super.onEvent(type, bundle);
        if (type == BusEventType.REFRESH) {
            controller.reload();
            handled = true;
        }
        return handled;
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than this activity; the dialogs and intents in
        // this class pass this directly.
        return getApplicationContext();
    }

    // ─── Lifecycle ────────────────────────────────────────────────────────────

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, since init attaches listeners to its views.
        binding = WhatsupDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The 500 ms fade is set as the window enter transition, which WhatsupLauncher uses by
        // starting this screen with scene transition options.
        Fade transition = new Fade();
        transition.setDuration(500);
        getWindow().setEnterTransition(transition);

        init();

        // El root empieza invisible hasta que se anima la entrada
        binding.getRoot().setVisibility(View.INVISIBLE);
        // The root stays invisible until the first layout pass, when its height is known; removing
        // the listener at once makes animateIn run only once.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        animateIn();
                    }
                });
    }

    /**
     * After 200 ms the card slides from the root height up to 0 over 350 ms, and the root turns
     * visible only when the slide starts, so the card first appears at its lower starting point.
     */
    public void animateIn() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Animamos el scrollLayout, no el root
                ObjectAnimator slide = ObjectAnimator.ofFloat(
                        binding.scrollLayout, StringDecoder.decode(-472655920818204L),
                        binding.getRoot().getHeight(), 0);
                slide.setDuration(350);
                slide.addListener(new android.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(android.animation.Animator a) {
                        binding.getRoot().setVisibility(View.VISIBLE);
                    }
                    @Override public void onAnimationEnd(android.animation.Animator a) {}
                    @Override public void onAnimationCancel(android.animation.Animator a) {}
                    @Override public void onAnimationRepeat(android.animation.Animator a) {}
                });
                slide.start();
            }
        }, 200);
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadData runs on every resume, including returns from child screens, which the four
        // reload codes in onActivityResult also reload.
        controller.loadData();
        binding.getRoot().setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    // ─── Touch ────────────────────────────────────────────────────────────────

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity itself are handled only by the gesture detector.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is fed to the detector before the child views; a fling that closes the
        // screen is consumed here and never reaches the scroll view. The null check covers touches
        // that arrive before init has run.
        if (gestureDetector != null) {
            if (gestureDetector.onTouchEvent(ev))
                return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; the controller chooses how to close.
        controller.onClose();
    }

    // ─── onActivityResult ─────────────────────────────────────────────────────

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from legal (437), post (435), survey (105) or change password (153) reloads,
        // whatever the result code.
        if (requestCode == 437 || requestCode == 435 || requestCode == 105 || requestCode == 153) {
            controller.reload();

            // The message comes from the result extras, and a string resource is used instead when
            // it is missing or empty.
            if (requestCode == 105 && resultCode == 105 && data != null) {
                String text = StringDecoder.decode(-471745387751452L);
                if (data.getExtras() != null)
                    text = data.getExtras().getString(StringDecoder.decode(-471749682718748L));
                if (TextUtils.isEmpty(text))
                    text = StringResources.get(StringDecoder.decode(-471784042457116L));
                DialogUtils.showMessageWithButton(this, StringResources.get(StringDecoder.decode(-471839877031964L)), text,
                        StringResources.get(StringDecoder.decode(-471908596508700L)), TextFormatUtils.colorPrimary, null);
            }
        } else if (requestCode == 16 && resultCode == RESULT_OK) {
            // A working hours item returned by the tabs screen is handled as if it had been chosen
            // in the dialog.
            if (data != null) {
                WorkingHours item = (WorkingHours) data.getSerializableExtra(StringDecoder.decode(-471955841148956L));
                if (item != null) onWorkingHoursSet(item);
            }
        }
    }

    // ─── SwipeListener ────────────────────────────────────────────────────────

    /**
     * Cierra por gesto si el scroll del card está en el tope (atTop == true),
     * el gesto baja más de 120 px y la velocidad vertical supera 200.
     */
    private class SwipeListener extends android.view.GestureDetector.SimpleOnGestureListener {

        /**
         * Example: with atTop true, a drag from y=300 to y=450 gives 150 > 120, and a velocity of
         * 800 > 200, so the screen closes. An upward fling gives a negative difference and never
         * closes, even though the velocity check uses the absolute value.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Solo cierra si el card está scrolleado arriba del todo
            if (atTop
                    && e1 != null
                    && e2 != null
                    && (e2.getY() - e1.getY()) > 120
                    && Math.abs(velocityY) > 200) {
                controller.onClose();
                return true;
            }
            return false;
        }
    }
}
