/*
 * Lists ticket categories as a two-column grid under a collapsing toolbar with a gradient app bar.
 * On a fresh start that carries a particular extra, it waits for the shared-element enter
 * transition to finish before creating CategoriesPresenter and starting it. Otherwise it creates
 * the presenter in onCreate and starts it from onResume. The presenter calls back through the
 * CategoriesView methods to add tiles, switch between grid and empty view, show or dismiss the
 * progress dialog, and open the ticket list for a tapped category. Leaving by back or the up arrow
 * hides the toolbar and grid before the return transition.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.binding.ListCategoriesBinding;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;

import lib.strings.decoder.StringDecoder;

public class ListCategoriesActivity extends BaseActivity implements
        CategoriesView {

    /**
     * Usable width in pixels (screen width minus 12dp), split evenly among the columns by
     * addCategoryView.
     */
    private int width;
    private int columnCount;
    private ListCategoriesBinding binding;

    //Presenter
    private CategoriesPresenterView presenter;

    /**
     * The up arrow is tinted white and the app bar gets a bottom-left to top-right gradient
     * between the two accent colors. Everything after loading the arrow is skipped when there is
     * no support action bar.
     */
    public void setupToolbar() {

        Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // The cast requires the app bar background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) binding.appBar.getBackground();
            drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            drawable.setColors(new int[]{
                    getResources().getColor(R.color.profile_incidences_1),
                    getResources().getColor(R.color.profile_incidences_2)
            });

            binding.toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
            binding.toolbarLayout.setExpandedTitleColor(Color.WHITE);

            binding.toolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.profile_incidences_1));
            binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.profile_incidences_1));
            binding.toolbarLayout.setTitle(StringResources.get(StringDecoder.decode(-326575493146652L)));
            resetStatusBarColor();
        }
    }

    /**
     * Fixed at two; it sets both the grid's column count and each tile's width.
     */
    private int getColumnCount() {
        return 2;
    }

    /**
     * Tints the arrow with the primary color, clears both scrims and hides the toolbar and grid,
     * so the screen is bare while the exit transition runs.
     */
    private void resetActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            upArrow.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);

            binding.toolbarLayout.setStatusBarScrimColor(0);
            binding.toolbarLayout.setContentScrimColor(0);
            binding.toolbar.setVisibility(View.GONE);

            binding.gridLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Recupera la grilla
     * @return GridLayout
     */
    @Override
    public GridLayout getGridLayout() {
        return binding.gridLayout;
    }

    /**
     * Agrega una vista al grid
     * <p>
     * view
     */
    @Override
    public void addCategoryView(LinearLayout item) {
        // Each tile is width / columnCount wide, with height from its content; for example, 1044
        // px over 2 columns gives 522 px.
        item.setLayoutParams(new ViewGroup.LayoutParams(width / columnCount,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.gridLayout.addView(item);
    }

    /**
     * Mostrar un dialogo con un mensaje
     *
     * @param error
     * @param text
     */
    @Override
    public void showMessage(String error, String text) {
        // No dialog is shown once the activity is finishing or destroyed, since it could not
        // attach to a window that is going away.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showDialog(this, error, text);
        }
    }

    /**
     * Mostrar el titulo del dialog progress con un texto
     *
     * @param title
     */
    @Override
    public void showTitle(String title) {
        setProgressMessage(title);
        showProgressDialog();
    }

    /**
     * Mostrar error, de servicio
     *
     * @param error error al conectarse con el servidor
     */
    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    /**
     * Show the content
     */
    @Override
    public void showContent() {
        binding.emptyView.setVisibility(View.GONE);
        binding.gridLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Obtiene el contexto contexto
     *
     * @return context
     */
    @Override
    public Context getContext() {
        // Returns the application context, which the presenter passes to the data source.
        return getApplicationContext();
    }

    /**
     * Mostrar estado de que el dataSet se encuentra vacio
     */
    @Override
    public void showEmpty() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.gridLayout.setVisibility(View.GONE);
    }

    @Override
    public void openTickets(TypeTicket ticketTypeId) {
        // Passes the tapped category and the accent color to the ticket list.
        Intent intent = new Intent(ListCategoriesActivity.this,
                TabsTicketsActivity.class);
        intent.putExtra(StringDecoder.decode(-326614147852316L), ticketTypeId);
        intent.putExtra(
                StringDecoder.decode(-326665687459868L),
                getResources().getColor(
                        R.color.profile_incidences_1));
        startActivity(intent);
    }

    /**
     * Host Activity
     *
     * @return activity
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the bar reset and the transition finish.
        super.onBackPressed();

        resetActionBar();

        supportFinishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            resetActionBar();

            supportFinishAfterTransition();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = ListCategoriesBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        setSupportActionBar(binding.toolbar);

        // For example, a 1080 px screen where 12dp is 36 px gives 1044.
        width = DisplayUtils.screenWidth(this) - DimenUtils.dpToPx(12);
        columnCount = getColumnCount();
        binding.gridLayout.setColumnCount(columnCount);
        binding.gridLayout.setRowCount(2);

        setupToolbar();

        // The transition path is taken only on a fresh launch carrying this extra; a recreated
        // activity builds the presenter directly.
        if (savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(-326511068637212L))) {

            Transition transition = getWindow().getSharedElementEnterTransition();

            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition t) {

                }

                @Override
                public void onTransitionEnd(final Transition t) {

                    // The presenter is created once the shared element transition has finished
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs from a runnable posted to the main looper, so the presenter is
                            // built and started after this callback returns.
                            presenter = new CategoriesPresenter(ListCategoriesActivity.this, getIntent());
                            presenter.start();
                        }
                    }, 1);

                    // The listener removes itself, so a later run of the same transition does not
                    // create another presenter.
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition t) {
                    // A cancelled transition still creates and starts the presenter.
                    onTransitionEnd(t);
                }

                @Override
                public void onTransitionPause(Transition t) {

                }

                @Override
                public void onTransitionResume(Transition t) {

                }
            });
        } else {
            //Presenter
            presenter = new CategoriesPresenter(this, getIntent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In the transition path the presenter is still null at the first resume, so that path
        // starts only from the posted runnable. Every later resume calls start again, which
        // re-reads the cache and sends the request again.
        if (presenter != null) {
            presenter.start();
        }
    }
}
