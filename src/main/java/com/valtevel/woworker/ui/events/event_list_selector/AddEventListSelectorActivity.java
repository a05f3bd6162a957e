/*
 * Hosts a searchable list from which the user picks either an event type or a location, which is
 * returned to the caller as an activity result. onCreate gets from EventListSelectorProvider the
 * presenter matching an integer extra (default 0), initializes it and wires the search field so
 * that the search action, clearing and typing all call presenter.search. The presenter drives the
 * screen through the EventListSelectorView methods and finally calls returnSelection, which packs
 * the object into a result Intent and finishes. When adding locations is enabled, a location
 * picker can be opened, and its result takes the same returnSelection path.
 */
package com.valtevel.woworker.ui.events.event_list_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.binding.EventLocationListBinding;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.ui.events.event_map_location.AddEventLocationActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.hidden.runtime.StringDecoder;

public class AddEventListSelectorActivity extends BaseActivity implements EventListSelectorView {

    /**
     * Inflated in onCreate before the presenter is initialized, so presenter callbacks that touch
     * the toolbar, list or labels find it set.
     */
    private EventLocationListBinding binding;
    private EventListSelectorProvider providerFactory;
    /**
     * Chosen once in onCreate from the provider; every search event goes to it.
     */
    private EventListSelectorPresenter presenter;

    @Override
    public void hideKeyboard() {
        // Hides the keyboard only when some view has focus, because the window token comes from
        // that focused view.
        if (this.getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(StringDecoder.decode(-452916251125788L)))
                    .hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showAlertDialog(this, title, message);
    }


    @Override
    public void setToolbarTitle(String title) {
        // Installs the binding's toolbar as the action bar first, so that getSupportActionBar
        // below returns it.
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setTitle(title);
            // The back arrow is tinted with the primary color and used as the up indicator.
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            upArrow.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showTitle(String title) {
        // Shows the given text in a progress dialog, which finishLoading dismisses.
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }


    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity; getActivity supplies the activity
        // itself.
        return getApplicationContext();
    }

    @Override
    public void returnSelection(Object object) {
        // Hides the keyboard first. By runtime type, it returns an EventType with result code 134
        // or a LocationEvent with result code 120 and finishes; any other object is ignored and
        // the activity stays open.
        hideKeyboard();

        if (object instanceof EventType) {
            Intent data = new Intent();
            data.putExtra(StringDecoder.decode(-453010740406300L), (EventType) object);
            this.setResult(134, data);
            finish();
        } else if (object instanceof LocationEvent) {
            Intent data = new Intent();
            data.putExtra(StringDecoder.decode(-453057985046556L), (LocationEvent) object);
            this.setResult(120, data);
            finish();
        }
    }

    @Override
    public void setAddLocationVisible(boolean visible) {
        // When visible, tints the add-location button and makes it open the location picker; when
        // hidden, the whole layout is set to GONE.
        if (visible) {
            binding.addLocationLayout.setVisibility(View.VISIBLE);
            binding.addLocationButton.getBackground().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            binding.addLocationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openLocationPicker();
                }
            });
        } else {
            binding.addLocationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEmptyMessage(String msg, boolean visible) {
        if (visible) {
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.emptyText.setText(msg);
        } else {
            binding.emptyText.setVisibility(View.GONE);
        }
    }

    public void openLocationPicker() {
        Intent intent = new Intent(this, AddEventLocationActivity.class);
        // Uses request code 100. onActivityResult checks only the result code, so the picker's
        // location comes through only when it answers with 120.
        startActivityForResult(intent, 100);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A 120 result carries a LocationEvent that goes straight to returnSelection, which then
        // finishes this activity with the same code.
        if (resultCode == 120) {
            LocationEvent locationEvent = (LocationEvent) data.getSerializableExtra(StringDecoder.decode(-452972085700636L));
            returnSelection(locationEvent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EventLocationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        CommonUtils.applyDefaultTint(binding.searchInput);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Intent intent = getIntent();

        // The provider builds both presenters, the int extra picks the one that runs, and
        // initPresenter is called before any listener can trigger a search.
        providerFactory = new EventListSelectorProvider(this, intent);
        presenter = providerFactory.getPresenter(getIntent().getIntExtra(StringDecoder.decode(-452894776289308L), 0));
        presenter.initPresenter();

        // Vertical, non-reversed list layout.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action triggers a search, flagged as user-initiated. Returning
                // false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = textView.getText().toString();
                    presenter.search(text.toString(), true);
                }
                return false;
            }
        });

        binding.searchInput.setListener(new ClearableEditText.OnClearListener() {
            @Override
            public void onClear() {
                // Clearing the field runs a search that is not user-initiated, using a fixed
                // query.
                presenter.search(StringDecoder.decode(-455183993858076L), false);
            }
        });

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Searches while typing. An emptied field searches with a fixed query, one or two
                // characters do nothing, and three or more are searched without the user-initiated
                // flag; typing a, ab, abc therefore searches only at abc.
                if (editable.toString().length() == 0) {
                    presenter.search(StringDecoder.decode(-453096639752220L), false);
                } else if (editable.toString().length() >= 3) {
                    presenter.search(editable.toString().toString(), false);
                }
            }
        });

    }

    @Override
    public Activity getActivity() {
        return this;
    }


}
