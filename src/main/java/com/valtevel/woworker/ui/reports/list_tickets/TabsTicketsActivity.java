/*
 * Shows the ticket lists for one ticket type behind a row of tabs, and serves as the view that the
 * presenter created in onCreate drives. The presenter clears the tabs and adds new ones through
 * clearTabs and addTab, asks adjustTabWidths to size them, and then calls setupTabs. setupTabs
 * attaches a selection listener and selects the first tab. Each selection stores the tab's tag in
 * selectedTabId and swaps a new ListTicketsFragment into the content container. setSelectionMode
 * shows the options item and sets optionsVisible, which then changes the toolbar styling, the back
 * button and the menu click path. Filter answers that come back from other screens are kept in
 * answers and handed to the current fragment.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.cristianlay.celeste.R;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.binding.TabsTicketsBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;
import com.valtevel.woworker.ui.reports.list_tickets.list.ListTicketsFragment;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class TabsTicketsActivity extends BaseActivity implements TicketsView {

    /**
     * Built in onCreate; apart from that, the activity only asks it isFetchPending when leaving.
     */
    private TicketsLoadCallback presenter;

    private TabsTicketsBinding binding;

    /**
     * Tag of the currently selected tab, written in onTabSelected and passed into each new
     * ListTicketsFragment; the presenter tags its tabs 1001 and 1002.
     */
    private int selectedTabId;

    /**
     * The fragment currently shown; showTicketList replaces it with a fresh instance on every tab
     * selection, and the menu, back and result handlers forward to it.
     */
    private ListTicketsFragment listFragment;
    /**
     * Filter answers passed to every fragment that showTicketList creates; replaced only by a
     * successful result for request 432 that carries data.
     */
    private ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
    /**
     * Kept so setupTabs can remove the previous listener before adding a new one; otherwise
     * repeated setupTabs calls would stack listeners, and one selection would build several
     * fragments.
     */
    private TabLayout.OnTabSelectedListener tabListener;
    /**
     * Assigned on each onPrepareOptionsMenu, so setSelectionMode can only work after the menu has
     * been prepared.
     */
    private MenuItem optionsItem;
    /**
     * True while selection mode is on; setToolbarTitle picks its colour scheme from it, and
     * onBackPressed reloads instead of leaving.
     */
    private boolean optionsVisible = false;
    /**
     * Stays colorPrimary until setAccentColor runs; the presenter's constructor calls that before
     * it builds any title or tabs.
     */
    private int accentColor = CommonUtils.colorPrimary;

    static {
        f.b.a.a_2.a(-338335113603100L);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Either the placeholder or the tab row plus content is visible, never both; setupTabs picks
     * the empty state when the presenter added no tabs.
     */
    private void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            binding.tabsTickets.placeholderView.setVisibility(View.VISIBLE);
            binding.tabsTickets.tabLayout.setVisibility(View.GONE);
            binding.tabsTickets.contentView.setVisibility(View.GONE);
        } else {
            binding.tabsTickets.placeholderView.setVisibility(View.GONE);
            binding.tabsTickets.tabLayout.setVisibility(View.VISIBLE);
            binding.tabsTickets.contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tints the back arrow with the app's primary colour rather than the accent colour;
     * onBackPressed calls this only when the presenter had to look up the ticket type itself.
     */
    private void applyBackIcon() {
        ActionBar ab = getActionBarCompat();
        if (ab != null) {
            Drawable backDrawable = getResources().getDrawable(R.drawable.ic_action_back);
            backDrawable.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(backDrawable);
        }
    }

    /**
     * A new fragment is built on every call, carrying the current tab id, type, answers and accent
     * colour. When the activity is not active, the fragment is still stored but not attached.
     */
    private void showTicketList(TypeTicket typeTicket) {
        listFragment = ListTicketsFragment.newInstance(selectedTabId, typeTicket, answers, accentColor);
        listFragment.setTabsActivity(this);
        if (isActive()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.contentWallNotif, listFragment);
            // commit throws IllegalStateException once state has been saved; catching and logging
            // it means a late tab selection leaves the old content in place instead of crashing.
            try {
                transaction.commit();
            } catch (IllegalStateException ex) {
                LogUtils.error(f.b.a.a_2.a(-338197674649628L), f.b.a.a_2.a(-338283573995548L), ex);
            }
        }
    }

    /**
     * Runs only with tabs present, otherwise it shows the empty state. Unselected tab text uses a
     * fixed colour and the selected tab uses accentColor. Selecting tab 0 after the listener is
     * attached is what loads the first list through onTabSelected, because addTab inserts tabs
     * unselected.
     */
    @Override
    public void setupTabs(TypeTicket typeTicket) {
        if (binding.tabsTickets.tabLayout.getTabCount() > 0) {
            setEmptyState(false);
            binding.tabsTickets.tabLayout.setSelectedTabIndicatorColor(accentColor);
            binding.tabsTickets.tabLayout.setTabTextColors(Color.parseColor(f.b.a.a_2.a(-338128955172892L)),
                accentColor);
            binding.tabsTickets.tabLayout.setSmoothScrollingEnabled(true);

            if (tabListener != null) {
                binding.tabsTickets.tabLayout.removeOnTabSelectedListener(tabListener);
            }

            tabListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    ((TextViewCF) tab.getCustomView().findViewById(R.id.tabTitle)).setTextColor(accentColor);
                    // addTab stores the tag as an Integer, so this unboxing matches the ids the
                    // presenter passed.
                    selectedTabId = (Integer) tab.getTag();

                    // The outgoing fragment gets reloadTickets before showTicketList replaces it
                    // with a new one.
                    if(listFragment != null) {
                        listFragment.reloadTickets();
                    }
                    // typeTicket is the value captured from the setupTabs call that built this
                    // listener.
                    showTicketList(typeTicket);

                }

                // Resets the custom title view to a fixed, non-accent colour so only the selected
                // tab shows the accent.
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    ((TextViewCF) tab.getCustomView().findViewById(R.id.tabTitle)).setTextColor(Color.parseColor(f.b.a.a_2.a(-338421012949020L)));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            };

            binding.tabsTickets.tabLayout.addOnTabSelectedListener(tabListener);
            // Safe to index 0 here because the branch runs only when getTabCount is above zero.
            binding.tabsTickets.tabLayout.getTabAt(0).select();

        } else {
            setEmptyState(true);
        }
    }

    /**
     * Builds the tab from the option_tab layout with a custom title view and tags it with
     * idTabName for onTabSelected to read back. The view is inflated without a parent, so its
     * layout params are set explicitly before use.
     */
    @Override
    public void addTab(int currentPosition, String tabName, int idTabName) {
        TabLayout.Tab tab = binding.tabsTickets.tabLayout.newTab();
        tab.setTag(idTabName);
        View custom_tab = getLayoutInflater().inflate(R.layout.option_tab, null);
        TextView tabText = (TextViewCF) custom_tab.findViewById(R.id.tabTitle);
        tabText.setText(tabName);
        tabText.setTextColor(Color.parseColor(f.b.a.a_2.a(-338163314911260L)));
        custom_tab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.setCustomView(custom_tab);
        // Passing false keeps the tab unselected, so no list loads until setupTabs selects tab 0.
        binding.tabsTickets.tabLayout.addTab(tab, currentPosition, false);
    }

    @Override
    public void showMessage(String title, String description) {
        // A dialog cannot be attached to a finishing or destroyed activity, so errors that arrive
        // late are dropped.
        if(!isFinishing() && !isDestroyed()) {
            DialogUtils.showAlert(this, title, description);
        }
    }

    /**
     * Uses two styles: in selection mode a white bar with an accent-coloured arrow, and otherwise
     * an accent-coloured bar with a white arrow. The title is wrapped between fixed strings and
     * parsed as HTML. The status bar takes the accent colour in both cases.
     */
    @Override
    public void setToolbarTitle(String title) {
        ActionBar ab = getActionBarCompat();
        if (ab != null) {
            Drawable backDrawable = getResources().getDrawable(R.drawable.ic_action_back);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);

            if (optionsVisible) {
                ab.setTitle(Html.fromHtml(f.b.a.a_2.a(-337836897396764L) + title + f.b.a.a_2.a(-337935681644572L)));
                backDrawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
                ab.setHomeAsUpIndicator(backDrawable);
                ab.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            } else {
                ab.setTitle(Html.fromHtml(f.b.a.a_2.a(-337970041382940L) + title + f.b.a.a_2.a(-338068825630748L)));
                backDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                ab.setHomeAsUpIndicator(backDrawable);
                // Masking drops the alpha byte, e.g. 0xFF3366CC & 0xFFFFFF gives 0x3366CC, which
                // is formatted to text and parsed back; Color.parseColor throws
                // IllegalArgumentException if the text is not a colour it accepts.
                String colorHex = String.format(f.b.a.a_2.a(-338103185369116L), (0xFFFFFF & accentColor));
                ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorHex)));
            }
            setStatusBarColor(accentColor);
        }
    }

    /**
     * Shows the progress overlay with the given text as its message; the presenter routes
     * startLoading here.
     */
    @Override
    public void showTitle(String title) {
        setProgressMessage(title);
        showProgressView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabsTicketsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The binding and toolbar must exist before the presenter is built, because its
        // constructor immediately calls setAccentColor, setToolbarTitle, addTab and setupTabs on
        // this activity.
        setupToolbar(binding.toolbar);

        presenter = new com.valtevel.woworker.ui.reports.list_tickets.TicketsPresenter(this, getIntent());
    }

    @Override
    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    /**
     * Measurement is deferred to the next global layout so the custom tab views have real widths.
     * The listener removes itself first, so each call resizes only once.
     */
    @Override
    public void adjustTabWidths() {
        binding.tabsTickets.tabLayout.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.tabsTickets.tabLayout.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                    int screenWidth = DimenUtils.getScreenWidth(getContext());
                    // Allows tabs 85% of the screen, e.g. 1080 px gives 1080 - 162 = 918.
                    int maxWidth = screenWidth - ((15 * screenWidth) / 100);
                    int totalWidth = 0;
                    for (int i = 0; i < binding.tabsTickets.tabLayout.getTabCount();
                         i++) { // Sum the widths of all tabs plus their spacing
                        // Adds each custom view width plus 20 dp of spacing; at density 3, two 300
                        // px tabs give 2 × (300 + 60) = 720, which is under 918, so fixed mode is
                        // used.
                        totalWidth = totalWidth
                            + binding.tabsTickets.tabLayout.getTabAt(i).getCustomView().getWidth()
                            + DisplayUtils.dpToPx(getContext(), 20);
                    }

                    // Tabs that fit in 85% of the screen use fixed mode, otherwise they scroll
                    if (totalWidth < maxWidth) {
                        binding.tabsTickets.tabLayout.setTabMode(TabLayout.MODE_FIXED);
                        ViewGroup.LayoutParams params = binding.tabsTickets.tabLayout.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        binding.tabsTickets.tabLayout.setLayoutParams(params);
                    } else {
                        // Example: a total of 1000 px on a 1080 px screen is too wide for fixed
                        // mode, but the 80 px gap is still spread over the tabs; if the total
                        // reaches the screen width, the tabs just scroll.
                        binding.tabsTickets.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                        if (totalWidth < DimenUtils.getScreenWidth(getContext())) {
                            // Integer division drops the remainder, e.g. 80 / 3 = 26, so a couple
                            // of pixels can stay unused.
                            int sizeLeftSide =
                                (DimenUtils.getScreenWidth(getContext()) - totalWidth)
                                    / binding.tabsTickets.tabLayout.getTabCount();

                            for (int i = 0; i < binding.tabsTickets.tabLayout.getTabCount(); i++) {
                                ViewGroup.LayoutParams params = ((LinearLayout) binding.tabsTickets.tabLayout.getTabAt(i)
                                    .getCustomView()).getLayoutParams();

                                params.width =
                                    binding.tabsTickets.tabLayout.getTabAt(i).getCustomView().getWidth() + sizeLeftSide;
                                binding.tabsTickets.tabLayout.getTabAt(i).getCustomView()
                                    .setLayoutParams(params);
                            }
                        }
                    }
                }
            });
    }

    /**
     * Error handling is left to BaseActivity's handleError.
     */
    @Override
    public void errorService(HappyException he) {
        handleError(he);
    }

    public void updateTitle(String title) {
        setToolbarTitle(title);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    /**
     * Returns the application context, not the activity, so the presenter and model get a context
     * that outlives this screen; dialogs use the activity itself.
     */
    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

    /**
     * Does not restyle the toolbar itself; the new optionsVisible value takes effect on the next
     * setToolbarTitle call.
     */
    public void setSelectionMode(boolean visible) {
        if (visible) {
            optionsItem.setVisible(true);
            optionsVisible = true;
        } else {
            optionsItem.setVisible(false);
            optionsVisible = false;
        }
    }

    @Override
    public void clearTabs() {
        binding.tabsTickets.tabLayout.removeAllTabs();
    }

    /**
     * Because && binds tighter than ||, the first test reads as (413 and OK) or (431 and OK), and
     * both reapply the current answers. Other codes and cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 413
            && resultCode == RESULT_OK)
            || requestCode == 431
            && resultCode == RESULT_OK) {
            listFragment.applyFilters(answers);
        } else if (requestCode == 432
            && resultCode == RESULT_OK) {
            // Without data, the previous answers are kept and nothing is reapplied.
            if (data != null) {
                answers = (ArrayList<GenericFieldAnswer>) data.getSerializableExtra(
                    f.b.a.a_2.a(-337746703083548L));
                listFragment.applyFilters(answers);
            }
        }
    }

    /**
     * In selection mode, back does not leave the screen; it reloads the fragment's tickets.
     */
    @Override
    public void onBackPressed() { // Set the back behavior
        if (optionsVisible) {
            listFragment.reloadTickets();
        } else {
            if (presenter.isFetchPending()) {
                applyBackIcon();
            }
            super.onBackPressed();
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) { // Create and add options item
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    /**
     * Forwards the click with the view found by the item's id, then still returns the superclass
     * result.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.options_icon) { // OnClick
            View buttonView = findViewById(R.id.options_icon);
            listFragment.onSubmitClick(buttonView);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every preparation of the menu tints the item with the accent colour and hides it again. Only
     * setSelectionMode shows it.
     */
    @Override public boolean onPrepareOptionsMenu(Menu menu) { // Set visibility and color options menu
        boolean ret = super.onPrepareOptionsMenu(menu);
        // Refreshed on every preparation so setSelectionMode always acts on the item from the
        // current menu.
        optionsItem = menu.findItem(R.id.options_icon);
        optionsItem.getIcon()
            .setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        optionsItem.setVisible(false);
        return ret;
    }
}
