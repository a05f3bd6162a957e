/*
 * Shows one tab's ticket list and the floating buttons around it, while a TicketListPresenterImpl
 * decides what appears. newInstance stores the category, ticket id, type and earlier filter
 * answers in the arguments, and onCreateView passes them to the presenter after binding the views.
 * The presenter then calls back to set the colour and the adapter, toggle the empty view, and
 * enable the filter, scan and new-ticket buttons. The filter, detail and new-ticket screens are
 * started from the host activity with request codes 432, 431 and 413, so their results reach the
 * activity. A code scan is started for this fragment and parsed in onActivityResult.
 */
package com.valtevel.woworker.ui.reports.list_tickets.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cristianlay.celeste.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.ui.reports.list_tickets.filter_tickets.FilterTicketsActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public class ListTicketsFragment extends BaseFragment implements TicketsListView {

  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.filter_button) FloatingActionButton filterButton;
  @BindView(R.id.qr_button) FloatingActionButton qrButton;
  @BindView(R.id.new_incidence) FloatingActionButton newIncidence;
  @BindView(R.id.fabMenu) FABRevealMenu fabMenu;
  @BindView(R.id.empty_view) LinearLayout emptyView;

  private TicketsListCallback presenter;
  /**
   * showCount replaces this colour. Buttons and launched screens read it when they are tinted or
   * clicked, so a later change affects only what is painted or sent afterwards.
   */
  private int color = TextFormatUtils.colorPrimary;
  private TabsTicketsActivity tabsActivity;
  private LinearLayoutManager linearLayoutManager;

  public static ListTicketsFragment newInstance(int ticketId, TypeTicket type, ArrayList<GenericFieldAnswer> answers,
                                                int categoryId) {
    ListTicketsFragment fragment = new ListTicketsFragment();

    Bundle args = new Bundle();
    args.putInt(StringDecoder.decode(-344013060368412L), categoryId);
    args.putInt(StringDecoder.decode(-344038830172188L), ticketId);
    args.putSerializable(StringDecoder.decode(-344081779845148L), type);
    args.putSerializable(StringDecoder.decode(-344133319452700L), answers);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A non-null result from parseActivityResult is handled here. Only a null result passes the
    // call on to super, so other request codes still get normal handling.
    com.google.zxing.integration.android.IntentResult result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

    if (result != null) {
      if (result.getContents() != null) {
        presenter.showMessage(result.getContents());
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent, so the root element's layout attributes are not resolved against
    // a container.
    View v = inflater.inflate(R.layout.activity_list_ticket, null);
    ButterKnife.bind(this, v);

    // Both buttons start hidden; they appear only when the presenter enables them through
    // setTabsEnabled or setListEnabled.
    filterButton.hide();
    qrButton.hide();

    // The presenter is created after binding, so any view callback it makes from its constructor
    // finds the bound fields set.
    presenter = new TicketListPresenterImpl(this, getArguments());

    return v;
  }

  @Override
  public void finishLoading() {
    dismissProgressDialog();
  }

  public void onSubmitClick(View view) {
    presenter.onViewClicked(view);
  }

  @Override
  public void errorService(HappyException e) {
    // The fragment may already be detached when a service error arrives; in that case the error is
    // dropped.
    if (getActivity() != null) {
      ((BaseActivity) getActivity()).handleError(e);
    }
  }

  @Override
  public void showEmptyState() {
    // showEmptyState hides the empty view and shows the list, and hideEmptyState does the reverse.
    emptyView.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showTitle(String title) {
    setProgressMessage(title);
    showProgress();
  }

  @Override
  public void hideEmptyState() {
    emptyView.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.GONE);
  }

  @Override
  public void hideLoadingDialog() {
    // Sets a new linear layout manager and adds a divider that matches its orientation.
    linearLayoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(linearLayoutManager);
    androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
    recyclerView.addItemDecoration(dividerItemDecoration);
  }

  @Override
  public void showMessage(String title, String message) {
    if (isAdded()) {
      DialogUtils.showAlert((BaseActivity) getActivity(), title, message);
    }
  }

  @Override
  public void setRefreshing(boolean active) {
    // With active filters the button is filled with the theme colour and shows the selected icon;
    // otherwise it is white and shows the plain icon tinted with the theme colour.
    if (active) {
      filterButton.setBackgroundTintList(ColorStateList.valueOf(color));
      filterButton.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_selected_fab));
      filterButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    } else {
      filterButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
      filterButton.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_none_fab));
      filterButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
  }

  @Override
  public void setTabsEnabled(boolean enable) {
    if (enable) {
      filterButton.show();
      filterButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Sends the current category, the current answers and the colour to the filter screen;
          // its answers come back to the host activity under request 432.
          Intent i = new Intent(getActivity(), FilterTicketsActivity.class);
          i.putExtra(StringDecoder.decode(-343875621414940L), presenter.getTypeTicket().getIdTicketCategory());
          i.putExtra(StringDecoder.decode(-343897096251420L), presenter.getGenericFields());
          i.putExtra(StringDecoder.decode(-343987290564636L), color);

          getActivity().startActivityForResult(i, 432);
        }
      });
    } else {
      filterButton.hide();
    }
  }

  @Override
  public void setListEnabled(boolean enable) {
    if (enable) {
      qrButton.show();
      qrButton.setBackgroundTintList(ColorStateList.valueOf(color));
      qrButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
      qrButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Clicking the scan button runs clearFilters, which starts a code scan.
          clearFilters();
        }
      });
    } else {
      qrButton.hide();
    }
  }

  @Override
  public void setFabVisible(boolean enable) {
    if (enable) {
      newIncidence.show();
    } else {
      newIncidence.hide();
    }
  }

  public void setTabsActivity(TabsTicketsActivity activity) {
    tabsActivity = activity;
  }

  /**
   * The presenter is created in onCreateView, so this method and applyFilters work only after the
   * view exists.
   */
  public void reloadTickets() {
    presenter.reload();
  }

  public void applyFilters(ArrayList<GenericFieldAnswer> list) {
    presenter.setGenericFields(list);
  }

  @Override
  public void showCount(int color) {
    this.color = color;
  }

  @Override
  public TabsTicketsActivity getTabsActivity() {
    return tabsActivity;
  }

  @Override
  public void onResult(Object result) {
    // The presenter passes its adapter as a plain Object; the cast throws for anything other than
    // a RecyclerView.Adapter.
    recyclerView.setAdapter((RecyclerView.Adapter) result);
  }

  @Override
  public void openTicket(Ticket ticket) {
    Intent i = new Intent(getContext(), DetailTicketActivity.class);
    i.putExtra(StringDecoder.decode(-344223513765916L), ticket);
    // Also sends the presenter's total count and the colour; the result goes to the host activity
    // under request 431.
    i.putExtra(StringDecoder.decode(-344253578536988L), presenter.getTotalCount());
    i.putExtra(StringDecoder.decode(-344296528209948L), color);
    getActivity().startActivityForResult(i, 431);
  }

  @Override
  public void showTypesAndFilters(final ArrayList<TypeTicket> typeTickets, final ArrayList<com.hlab.fabrevealmenu.model.FABMenuItem> items) {
    newIncidence.setBackgroundTintList(ColorStateList.valueOf(color));

    // With several types, the reveal menu anchored on the new-ticket button lets the user pick
    // one. With a single type, a plain click opens the add screen for typeTickets.get(0).
    if (typeTickets.size() > 1) {
      fabMenu.setMenuItems(items);
      fabMenu.bindAnchorView(newIncidence);
      fabMenu.setOnFABMenuSelectedListener(new com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener() {
        @Override
        public void onMenuItemSelected(View view, int position) {
          Intent i = new Intent(getActivity(), AddTicketActivity.class);
          // Menu positions are offset by one from the list, so position 1 picks
          // typeTickets.get(0).
          i.putExtra(StringDecoder.decode(-342544181553180L), (Serializable) typeTickets.get(position - 1));
          i.putExtra(StringDecoder.decode(-342595721160732L), color);
          getActivity().startActivityForResult(i, 413);
        }

        @Override
        public void onMenuVisibilityChanged(int visibility) {

        }
      });
      fabMenu.setMenuDirection(com.hlab.fabrevealmenu.enums.Direction.UP);
      fabMenu.setTitleVisible(true);
      fabMenu.setShowOverlay(true);
      fabMenu.setOverlayBackground(R.color.colorWhite);
      fabMenu.setMenuBackground(R.color.colorBlack);
    } else {
      newIncidence.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent i = new Intent(getActivity(), AddTicketActivity.class);
          i.putExtra(StringDecoder.decode(-342466872141852L), (Serializable) typeTickets.get(0));
          i.putExtra(StringDecoder.decode(-342518411749404L), color);
          getActivity().startActivityForResult(i, 413);
        }
      });
    }
  }

  @Override
  public void onCalendarDaySelected(ArrayList<CalendarDay> days, int row, int column) {
    DialogUtils.showCalendarDaysDialog((BaseActivity) getActivity(), days, row, column, false, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int position) {
        // The dialog position indexes days.
        openTicket(days.get(position).getObject());
      }
    });
  }

  @Override
  public void clearFilters() {
    // Bound to this fragment, so the scanner's result is delivered to onActivityResult above,
    // where its contents go to presenter.showMessage.
    com.google.zxing.integration.android.IntentIntegrator integrator = com.google.zxing.integration.android.IntentIntegrator.forSupportFragment(this);
    integrator.setPrompt(StringDecoder.decode(-344322298013724L));

    integrator.initiateScan();
  }
}
