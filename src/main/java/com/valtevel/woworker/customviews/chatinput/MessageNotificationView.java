/*
 * Floating chat notification panel that slides in from the top, lets the user reply inline, and
 * dismisses itself. show hands the message to the presenter, which fills the panel and calls
 * slideIn; when that animation ends, a background thread waits three seconds and closes the panel
 * unless a touch was seen. Updates to the same area arrive on the EventBus and reach the presenter
 * on the UI thread. The static isShowing flag is set in show and cleared when the slide-out
 * removes the root from its parent, so getView must already sit inside a ViewGroup before closing.
 */
package com.valtevel.woworker.customviews.chatinput;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.binding.ChatReplyBinding;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.UrlUtils;
import com.valtevel.woworker.utils.events.EventBus;
import com.valtevel.woworker.utils.events.EventListener;
import com.valtevel.woworker.utils.events.BusEventType;

import java.util.HashMap;

@SuppressWarnings("FieldCanBeLocal")
public class MessageNotificationView implements ChatPanelView, View.OnTouchListener, EventListener {
    /**
     * Milliseconds the auto-close thread sleeps before checking whether to close.
     */
    private static final long DELAY_TIME = 3000;
    /**
     * Set by any touch or by tapping the reply button and never cleared here, so once the user
     * interacts, auto-close no longer fires.
     */
    private boolean touching = false;

    private ChatReplyBinding binding;
    private ChatCallback presenter;
    /**
     * Slide-out targets per direction; down has no entry, so slideOut(down) returns without
     * animating.
     */
    private final HashMap<Direction, TranslationBounds> offsets = new HashMap<>();
    private boolean dragEnabled = false;
    /**
     * Static, so every instance shares it; the latest show or finished slide-out decides its
     * value.
     */
    private static boolean isShowing;

    /**
     * Start and end offsets for a TranslateAnimation, kept in that constructor's argument order.
     */
    public static class TranslationBounds {
        private final int fromX;
        private final int toX;
        private final int fromY;
        private final int toY;

        public TranslationBounds(int fromX, int toX, int fromY, int toY) {
            this.fromX = fromX;
            this.toX = toX;
            this.fromY = fromY;
            this.toY = toY;
        }
    }

    public enum Direction {
        up, down, left, right
    }

    private TranslationBounds getOffset(Direction direction) {
        return offsets.get(direction);
    }

    public MessageNotificationView(Context context) {
        init(context);
        // Up moves the panel 1000 px upward, and right and left move it 1000 px sideways.
        offsets.put(Direction.up, new TranslationBounds(0, 0, 0, -1000));
        offsets.put(Direction.right, new TranslationBounds(0, 1000, 0, 0));
        offsets.put(Direction.left, new TranslationBounds(0, -1000, 0, 0));
    }

    /**
     * Adds to the current translation, so callers pass the change since the previous touch event,
     * not an absolute position.
     */
    private void moveX(double amount) {
        binding.getRoot().setTranslationX((float) (binding.getRoot().getTranslationX() + amount));
    }

    /**
     * The binding must exist before the presenter is built, because the presenter's constructor
     * asks this view for its context, which comes from the binding root.
     */
    private void init(Context context) {
        binding = ChatReplyBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        presenter = new ChatPanelPresenter(this);
        binding.contentLayout.setFocusable(true);
        binding.contentLayout.setClickable(true);
        binding.getRoot().setOnTouchListener(this);
        // slideOut unregisters, so each instance listens only until it starts closing.
        EventBus.register(this);
    }

    public static boolean isShowing() {
        return isShowing;
    }

    /**
     * Fill-after keeps the panel at the target offset until the end callback detaches it.
     */
    private void slideOut(final Direction direction) {
        TranslationBounds offset = getOffset(direction);
        if (offset == null)
            return;
        TranslateAnimation translate = new TranslateAnimation(offset.fromX, offset.toX, offset.fromY, offset.toY);
        translate.setDuration(500);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translate);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
                isShowing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.getRoot().startAnimation(animationSet);
        // This runs as the animation starts, so bus updates during the 500 ms slide are ignored.
        EventBus.unregister(this);
    }

    /**
     * The check runs on the UI thread after the delay and reads touching at that moment, not when
     * it was scheduled.
     */
    private void scheduleAutoClose() {
        new Thread() {
            public void run() {
                try {
                    // An interruption is ignored and the close check still runs.
                    Thread.sleep(DELAY_TIME);
                } catch (InterruptedException ignored) {
                }
                ((Activity) getContext()).runOnUiThread(() -> {
                    if (!touching) {
                        close();
                    }
                });
            }
        }.start();
    }

    private void moveY(double amount) {
        binding.getRoot().setTranslationY((float) (binding.getRoot().getTranslationY() + amount));
    }

    @Override
    public boolean onEvent(BusEventType type, Bundle data) {
        if (type == BusEventType.CHAT_MESSAGE_RECEIVED) {
            if (data == null) {
                return false;
            }
            MsgChat chat = (MsgChat) data.getSerializable("message");
            if (chat == null) {
                return false;
            }
            ((Activity) getContext()).runOnUiThread(() -> presenter.onMessageChanged(chat));
            return true;
        }
        return false;
    }

    @Override
    public String getMessageText() {
        return binding.replyEditText.getText().toString();
    }

    @Override
    public void setTitle(String title) {
        binding.text.setText(title);
    }

    /**
     * Installs the send action on every call; pressing send on the keyboard hides it and hands the
     * text to the presenter.
     */
    @Override
    public void setEditing(boolean editing) {
        CommonUtils.applyDefaultTint(binding.replyEditText);
        binding.replyEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.replyEditText.getWindowToken(), 0);
                presenter.onSend();
                return true;
            }
            return false;
        });
        // Editing hides the reply button, shows the text field, disables vertical drag and
        // bounces. Otherwise the button opens editing and sets touching, so auto-close cannot hide
        // the panel mid-reply.
        if (editing) {
            binding.showReplyButton.setVisibility(View.GONE);
            binding.showReplyButton.setOnClickListener(null);
            binding.replyEditText.setVisibility(View.VISIBLE);
            dragEnabled = false;
            animateBounce();
        } else {
            binding.showReplyButton.setVisibility(View.VISIBLE);
            binding.showReplyButton.setOnClickListener((v) -> {
                touching = true;
                setEditing(true);
            });
            binding.replyEditText.setVisibility(View.GONE);
            dragEnabled = true;
        }
    }

    @Override
    public void setImage(String imageUrl) {
        // A null or empty URL hides the image; otherwise a 200x200 resized version loads through
        // Glide.
        if (TextUtils.isEmpty(imageUrl)) {
            binding.bigImage.setVisibility(View.GONE);
        } else {
            // The context must be a BaseActivity, or this cast throws.
            Glide.with(((BaseActivity) getContext()).getApplicationContext())
                    .load(UrlUtils.getResizedUrl(imageUrl, "200x200"))
                    .into(binding.bigImage);
            binding.bigImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void slideIn() {
        // Starts 1000 px above its final place and overshoots slightly on arrival; auto-close is
        // armed only once the slide finishes.
        TranslateAnimation translate = new TranslateAnimation(0, 0, -1000, 0);
        translate.setDuration(500);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translate);
        animationSet.setFillAfter(true);
        animationSet.setInterpolator(new OvershootInterpolator(0.7f));
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scheduleAutoClose();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.getRoot().startAnimation(animationSet);
    }

    @Override
    public void setUser(String image, String name) {
        Glide.with(((BaseActivity) getContext()).getApplicationContext())
                .load(UrlUtils.getResizedUrl(image, "68x68"))
                .into(binding.userImage);
        binding.userNameText.setText(name);
    }

    @Override
    public void close() {
        // Closing by auto-close or after a sent reply always slides upward.
        slideOut(Direction.up);
    }

    /**
     * The flag is set before the presenter runs, so isShowing is true even when the message is the
     * user's own and nothing renders.
     */
    public void show(MsgChat chat) {
        isShowing = true;
        presenter.onMessageReceived(chat);
    }

    public View getView() {
        return binding.getRoot();
    }

    @Override
    public Context getContext() {
        // Other methods cast this context to Activity or BaseActivity.
        return binding.getRoot().getContext();
    }

    public void animateBounce() {
        // Nudges the panel 10 px down; with fill-after off it snaps back when done.
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, 10);
        translate.setDuration(200);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translate);
        animationSet.setFillAfter(false);
        animationSet.setInterpolator(new OvershootInterpolator(0.7f));
        binding.getRoot().startAnimation(animationSet);
    }

    /**
     * Last touch position, advanced on each move so moveX and moveY get per-event deltas.
     */
    private double startX;
    private double startY;
    /**
     * Position at ACTION_DOWN, used to classify the gesture by total distance travelled.
     */
    double downRawX = 0;
    double downRawY = 0;

    // Vertical drag (when enabled) opens the reply field; horizontal drag moves the panel
    // and dismisses it once released past the threshold.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touching = true;

        double cX = event.getRawX();
        double cY = event.getRawY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = cX;
            startY = cY;
            downRawX = event.getRawX();
            downRawY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Vertical when the total vertical distance since down exceeds the horizontal one; for
            // example, 30 px right and 80 px down counts as vertical.
            boolean isVertical = (Math.abs(downRawX - cX) < Math.abs(downRawY - event.getRawY()));
            // Vertical drags apply only while the panel is within 50 px of its horizontal rest
            // position.
            if (isVertical && Math.abs(binding.getRoot().getTranslationX()) < 50) {
                if (dragEnabled) {
                    moveY(cY - startY);
                    startY = cY;
                    // Raw Y is a screen position, so dragging the finger below 250 px from the top
                    // opens the reply field and snaps the panel back.
                    if (event.getRawY() > 250) {
                        setEditing(true);
                        ObjectAnimator.ofFloat(binding.getRoot(), "translationY", 0).setDuration(200).start();
                    }
                }
            } else {
                boolean isHorizontal = (Math.abs(downRawX - cX) > Math.abs(downRawY - event.getRawY()));
                // Horizontal drags move the panel only while the finger is more than 50 px from
                // the left screen edge.
                if (event.getRawX() > 50 && isHorizontal) {
                    moveX(cX - startX);
                    startX = cX;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Released more than 200 px right or left, the panel slides off that side; otherwise
            // both translations return to 0 and auto-close is armed again. For example, 150
            // springs back, while 250 slides out to the right.
            if (binding.getRoot().getTranslationX() > 200) {
                slideOut(Direction.right);
            } else if (binding.getRoot().getTranslationX() < -200) {
                slideOut(Direction.left);
            } else {
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(binding.getRoot(), "translationX", 0).setDuration(200);
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(binding.getRoot(), "translationY", 0).setDuration(200);
                anim1.start();
                anim2.start();
                scheduleAutoClose();
            }
        }
        // Consumes every event so the whole gesture stays with this listener.
        return true;
    }
}
