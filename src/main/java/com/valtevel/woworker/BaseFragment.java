/*
 * Fragment counterpart of BaseActivity. onCreate reads the application's local storage, builds a
 * progress dialog and a DataCache, and loads the stored session into userData. onResume may
 * replace a plain layout_background colour with the configured decoration image. The progress
 * helpers refuse to show or dismiss while the fragment is detached, and several public methods
 * forward to one of them. The paging, title and loading fields are plain public state that
 * subclasses read and write.
 */
package com.valtevel.woworker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.target.CustomTarget;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;

import cache.data.DataCache;
import security.text.decoder.StringDecoder;

public class BaseFragment extends Fragment {

    public LocalStorage session;
    public ProgressDialog progressDialog;
    public DataCache imageCache;
    public SessionResponse userData;
    protected boolean resumed;
    /**
     * Registered during fragment construction, before the fragment is created, as AndroidX result
     * registration requires.
     */
    protected final ActivityResultHelper<Intent, ActivityResult> activityLauncher =
            ActivityResultHelper.create(this);
    private boolean showBackground = true;
    /**
     * Not read in this class; subclasses keep their paging position here.
     */
    public int currentPage = 0;
    public int lastPage = 0;
    public String title = StringDecoder.decode(-3359827996L);
    public String subtitle = StringDecoder.decode(-7654795292L);
    public boolean loading = false;

    public void setProgressText(String text) {
        progressDialog.setMessage(text);
    }

    /**
     * Shows only while the fragment is added and getActivity() is present and not finishing.
     * Cancelable is switched off right after showing.
     */
    public void showProgress() {
        if (!progressDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()
                && isAdded()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs getActivity() to be non-null here. userData stays null when no session is stored,
        // and onResume checks for that.
        session = ((AndroidApplication) getActivity().getApplication()).localStorage;
        progressDialog = new ProgressDialog(getActivity());
        DimenUtils.attachDialog(getActivity(), progressDialog);
        imageCache = new DataCache(getActivity());
        // Reads from session, so it must stay after the assignment above.
        userData = SessionResponse.loadSession(session, getActivity().getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resumed = false;
        // Unlike dismissProgressDialog, this dismisses without checking isAdded.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        String className = this.getClass().getPackage().getName();

        if (!className.contains(StringDecoder.decode(-11949762588L)) && showBackground) {
            // onResume needs a non-null view; a fragment whose onCreateView returns null would
            // fail on the next line.
            final View background = getView();
            Drawable drawable = background.getBackground();

            if (drawable instanceof ColorDrawable) {
                int color = ((ColorDrawable) drawable).getColor();
                int backgroundColor = getResources().getColor(R.color.layout_background);
                // Only a plain colour background equal to layout_background is replaced, and only
                // when the session has a decoration.
                if (color == backgroundColor && userData != null
                        && userData.getConfig().getDecoration() != null) {
                    if (getActivity() != null) {
                        Glide.with(getActivity().getApplicationContext())
                                .load(userData.getConfig().getDecoration()
                                        .getBackgroundApp())
                                .centerCrop()
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable,
                                                  com.bumptech.glide.request.transition.Transition<? super Drawable>
                                                          transition) {
                                        // The image can arrive after the fragment is detached, and
                                        // getResources() on a detached fragment throws, so nothing
                                        // is applied then.
                                        if (isAdded()) {
                                            drawable.setColorFilter(
                                                    getResources()
                                                            .getColor(
                                                                    R.color
                                                                            .layout_background),
                                                    PorterDuff.Mode.DST_OVER);
                                            background.setBackground(drawable);
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable drawable) {

                                    }
                                });
                    }
                }
            }
        }
    }

    public void dismissProgressDialog() {
        // Dismisses only while the fragment is added.
        if (progressDialog != null && progressDialog.isShowing() && isAdded()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Same as dismissProgressDialog.
     */
    public void dismissProgress() {
        dismissProgressDialog();
    }

    public void hideProgress() {
        dismissProgressDialog();
    }

    public void setProgressMessage(String text) {
        setProgressText(text);
    }

    /**
     * Sets the message, then shows the dialog.
     */
    public void showProgressText(String text) {
        setProgressText(text);
        showProgress();
    }

    /**
     * The activity this fragment is attached to, or null.
     */
    public android.app.Activity getHostActivity() {
        // Null before the fragment is attached and after it is detached.
        return getActivity();
    }

    /**
     * Empty hook for subclasses.
     */
    public void releaseResources() {

    }

    /**
     * Returns true for every fragment unless a subclass overrides it.
     */
    public boolean onBackPressed() {
        return true;
    }
}
