/*
 * Shows three mood icons with optional titles inside a card's root view and animates a choice. The
 * constructor finds the views, adds a hidden thanks text and a hidden 110 dp selected icon centred
 * in the main layout, then loads the icons and tags each one with a MoodTag. A tap copies the
 * tapped icon into the selected icon, fades out and disarms all three icons, flies the copy to the
 * centre and only then reports the tag to the MoodAnimationListener. The owner answers with
 * showThanks, which ends by calling onAnimationFinished, or with showMoods, which restores the
 * icons for another try.
 */
package com.valtevel.woworker.ui.wall.content.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import image.loading.AvatarImageLoader;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.MoodSettings;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;

import obfuscation.strings.decoder.StringDecoder;

public class MoodWidget {

  private final Activity activity;
  private final View root;
  private final MoodSettings settings;
  /**
   * One loader serves all icons; loadIcon points it at the target view before each load.
   */
  private final AvatarImageLoader imageLoader;
  /**
   * Passed as the first MoodTag argument, so getMoodId() returns this value for every icon.
   */
  private final int storyId;
  private final MoodAnimationListener listener;
  private RelativeLayout mainLayout;
  private ImageView happyIcon;
  private ImageView normalIcon;
  private ImageView sadIcon;
  private TextView happyTitle;
  private TextView normalTitle;
  private TextView sadTitle;
  private ImageView selectedIcon;
  private TextView thanksText;

  /**
   * Shared by all three icons; the MoodTag cast relies on bindSettings having tagged each icon
   * before a click can arrive.
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      MoodTag tag = (MoodTag) v.getTag();

      showSelectedIcon(tag);
      onMoodClicked(tag, v);
    }
  };

  public MoodWidget(Activity activity,
                    View root,
                    MoodSettings settings,
                    int storyId,
                    MoodAnimationListener listener){
    this.activity = activity;
    this.root = root;
    this.settings = settings;
    this.imageLoader = new AvatarImageLoader(activity);
    this.storyId = storyId;
    this.listener = listener;

    init();
  }

  private void fadeOutMoods()
  {
    // Fill-after keeps the icons and titles transparent after the 200 ms fade, while the listener
    // fades the card content at the same time.
    AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
    fadeOut.setDuration(200);
    fadeOut.setFillAfter(true);

    listener.fadeOutMoods();

    happyIcon.startAnimation(fadeOut);
    // Clearing the listeners blocks a second pick while the first is animating or being sent;
    // showMoods puts them back.
    happyIcon.setOnClickListener(null);
    normalIcon.startAnimation(fadeOut);
    normalIcon.setOnClickListener(null);
    sadIcon.startAnimation(fadeOut);
    sadIcon.setOnClickListener(null);

    happyTitle.startAnimation(fadeOut);
    normalTitle.startAnimation(fadeOut);
    sadTitle.startAnimation(fadeOut);
  }

  private void animateToSelected(final MoodTag tag, View v)
  {
    // Both positions are screen coordinates, so the delta holds whatever parents the views sit in.
    // For example, a tapped icon at (100, 800) and a selected icon at (300, 600) give xDelta -200
    // and yDelta 200, so the copy starts over the tapped icon and slides to its own place.
    int[] locationMe = new int[2];
    v.getLocationOnScreen(locationMe);

    int[] locationDestiny = new int[2];
    selectedIcon.getLocationOnScreen(locationDestiny);

    int yDelta = locationMe[1] - locationDestiny[1];
    int xDelta = locationMe[0] - locationDestiny[0];

    TranslateAnimation translateAnimation = new TranslateAnimation(xDelta, 0, yDelta, 0);
    translateAnimation.setDuration(700);
    // Without pivot arguments, the scale grows from half size about the view's top-left corner.
    ScaleAnimation scaleAnimation = new ScaleAnimation(.5f, 1f, .5f, 1f);
    scaleAnimation.setDuration(700);

    AnimationSet animationSet = new AnimationSet(true);
    animationSet.addAnimation(scaleAnimation);
    animationSet.addAnimation(translateAnimation);
    animationSet.setFillAfter(true);
    // The 200 ms offset equals the fade-out, so the flight starts as the icons disappear; passing
    // true to the AnimationSet constructor makes both parts share the overshoot interpolator.
    animationSet.setStartOffset(200);
    animationSet.setInterpolator(new OvershootInterpolator());
    animationSet.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // The tag is reported only after the roughly 900 ms flight, so the mood is sent once the
        // selected icon has landed.
        listener.onMoodClicked(tag);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    selectedIcon.startAnimation(animationSet);
  }

  private void showSelectedIcon(MoodTag tag)
  {
    loadIcon(tag.getIconUrl(), selectedIcon);
  }

  private void loadIcon(String url, ImageView imageView)
  {
    imageView.setVisibility(View.VISIBLE);
    imageLoader.setImageView(imageView);
    imageLoader.load(url, true, true);
  }

  private void init()
  {
    // findViews must run first, since bindSettings uses the views it assigns.
    findViews();
    bindSettings();
  }

  private void findViews()
  {
    // The ids are looked up under root, which must contain main_layout, the three icons and the
    // three titles; a missing view comes back null and fails on first use.
    mainLayout = (RelativeLayout) root.findViewById(R.id.main_layout);
    happyIcon = (ImageView) root.findViewById(R.id.happy_icon);
    normalIcon = (ImageView) root.findViewById(R.id.normal_icon);
    sadIcon = (ImageView) root.findViewById(R.id.sad_icon);
    happyTitle = (TextView) root.findViewById(R.id.happy_title);
    normalTitle = (TextView) root.findViewById(R.id.normal_title);
    sadTitle = (TextView) root.findViewById(R.id.sad_title);

    RelativeLayout.LayoutParams thanksparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    thanksparams.addRule(RelativeLayout.CENTER_IN_PARENT);
    thanksText = new TextView(activity);
    thanksText.setText(StringUtils.getString(StringDecoder.decode(-360217971976220L)));
    thanksText.setTypeface(thanksText.getTypeface(), Typeface.BOLD_ITALIC);
    thanksText.setLayoutParams(thanksparams);
    thanksText.setTextAppearance(activity, R.style.TextSuperExtraLarge);
    // INVISIBLE rather than GONE keeps the view measured and laid out at the centre.
    thanksText.setVisibility(View.INVISIBLE);

    // This centred 110 dp square's laid-out position is the destination used by animateToSelected.
    RelativeLayout.LayoutParams selectedParams = new RelativeLayout.LayoutParams(DimenUtils.dpToPx(110), DimenUtils.dpToPx(110));
    selectedParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    selectedIcon = new ImageView(activity);
    selectedIcon.setLayoutParams(selectedParams);
    selectedIcon.setVisibility(View.INVISIBLE);

    // Both views are added after the existing children, so they draw on top of the icons, with
    // selectedIcon above thanksText.
    mainLayout.addView(thanksText);
    mainLayout.addView(selectedIcon);
  }

  private void onMoodClicked(MoodTag tag, View view)
  {
    // The fade-out and the flight start together, and the flight's start offset holds it back
    // until the fade ends.
    fadeOutMoods();
    animateToSelected(tag, view);
  }

  public void showMoods(){
    // Reverses fadeOutMoods: icons, titles and card content fade in over 100 ms, click listeners
    // are restored, and the selected icon is faded out and emptied.
    AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
    fadeIn.setDuration(100);
    fadeIn.setFillAfter(true);

    listener.fadeInMoods();

    happyIcon.startAnimation(fadeIn);
    happyIcon.setOnClickListener(clickListener);
    normalIcon.startAnimation(fadeIn);
    normalIcon.setOnClickListener(clickListener);
    sadIcon.startAnimation(fadeIn);
    sadIcon.setOnClickListener(clickListener);

    happyTitle.startAnimation(fadeIn);
    normalTitle.startAnimation(fadeIn);
    sadTitle.startAnimation(fadeIn);

    AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
    fadeOut.setDuration(200);
    fadeOut.setFillAfter(true);
    selectedIcon.startAnimation(fadeOut);
    selectedIcon.setImageDrawable(null);
  }

  public void showThanks(){
    thanksText.setVisibility(View.VISIBLE);
    // thanksText becomes visible before its animation starts, while the selected icon fades out
    // over 200 ms as the text appears.
    AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
    fadeOut.setDuration(200);
    fadeOut.setFillAfter(true);
    selectedIcon.startAnimation(fadeOut);

    AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
    fadeIn.setDuration(200);
    RotateAnimation rotateAnimation = new RotateAnimation(-60, 0, RotateAnimation.RELATIVE_TO_SELF, .5f, RotateAnimation.RELATIVE_TO_SELF, .5f);
    fadeIn.setDuration(700);

    AnimationSet animationSet = new AnimationSet(true);
    animationSet.addAnimation(fadeIn);
    animationSet.addAnimation(rotateAnimation);
    // The set's duration applies 700 ms to both children, so the fade and the rotation from -60°
    // to 0° about the text's centre end together.
    animationSet.setDuration(700);
    animationSet.setFillAfter(true);
    animationSet.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        Runnable runnable = new Runnable() {
          @Override
          public void run() {
            listener.onAnimationFinished();
          }
        };
        // A Handler created here posts to this thread's looper, so onAnimationFinished fires one
        // second after the 700 ms animation, about 1.7 s after showThanks.
        new Handler().postDelayed(runnable, 1000);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    thanksText.startAnimation(animationSet);
  }

  public void bindSettings()
  {
    loadIcon(settings.getHappyIcon(), happyIcon);
    loadIcon(settings.getNormalIcon(), normalIcon);
    loadIcon(settings.getSadIcon(), sadIcon);

    happyIcon.setOnClickListener(clickListener);
    normalIcon.setOnClickListener(clickListener);
    sadIcon.setOnClickListener(clickListener);

    // Titles are hidden only when all three are empty; if any one is set, all three get their
    // text, including empty ones.
    if (TextUtils.isEmpty(settings.getHappyTitle()) &&
        TextUtils.isEmpty(settings.getNormalTitle()) &&
        TextUtils.isEmpty(settings.getSadTitle()))
    {
      happyTitle.setVisibility(View.GONE);
      normalTitle.setVisibility(View.GONE);
      sadTitle.setVisibility(View.GONE);
    }
    else
    {
      happyTitle.setText(settings.getHappyTitle());
      normalTitle.setText(settings.getNormalTitle());
      sadTitle.setText(settings.getSadTitle());
    }

    // Types 1, 2 and 3 mark happy, normal and sad; each tag also carries the icon URL that
    // showSelectedIcon loads on a tap.
    happyIcon.setTag(new MoodTag(storyId, settings.getHappyIcon(), 1));
    normalIcon.setTag(new MoodTag(storyId, settings.getNormalIcon(), 2));
    sadIcon.setTag(new MoodTag(storyId, settings.getSadIcon(), 3));
  }

  /**
   * An inner, non-static class, so each instance is tied to its MoodWidget; it holds the id, icon
   * URL and type sent for a pick.
   */
  public class MoodTag
  {
    private int moodId;
    private String iconUrl;
    private int type;

    public MoodTag(int moodId, String iconUrl, int type)
    {
      this.moodId = moodId;
      this.iconUrl = iconUrl;
      this.type = type;
    }

    public int getMoodId()
    {
      return moodId;
    }

    public String getIconUrl()
    {
      return iconUrl;
    }

    public int getType()
    {
      return type;
    }
  }

}
