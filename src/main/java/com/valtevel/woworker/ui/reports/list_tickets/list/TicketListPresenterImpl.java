/*
 * Drives a ticket list screen: it reads its mode, color, category and filter answers from the
 * arguments, shows the tickets cached for that category at once, then asks the interactor for
 * fresh data and renders what comes back through the callback methods. Mode 1001 renders rows
 * through a RequestTicketsAdapter and only saves a preference, while other modes render a paged
 * ManagedTicketsAdapter and send page requests. The state shared across methods is the single
 * adapter, the page counter, the filter answers and the list of selected tickets. Long clicks,
 * popup options and reload keep that list in step with each ticket's checked flag, and a pending
 * flag holds back further action popups until showActions has run.
 */
package com.valtevel.woworker.ui.reports.list_tickets.list;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.data.model.ActionResponse;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.TicketsResponse;
import com.valtevel.woworker.ui.popup.PopupMenuHelper;
import com.valtevel.woworker.ui.popup.PopupOptionListener;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same instance is registered with the interactor as its callback in the constructor and
 * passed to PopupMenuHelper as the option listener in showActions, so both flows report back here.
 */
class TicketListPresenterImpl implements TicketsListCallback, PopupOptionListener {

    private final TicketsListView view;

    /**
     * Built in the constructor from the view's context; every data load, save and ticket action
     * goes through it, and its results come back through the callback methods of this class.
     */
    private final TicketsListPresenter interactor;

    /**
     * Read once after the arguments; updateCreateButton leaves the create button untouched when
     * this is null.
     */
    private final SessionResponse userSession;

    /**
     * Last cached JSON read for categoryId; it is handed back to the interactor with every
     * sendRequest or savePreference call, so it must be refreshed by loadCachedTickets or
     * loadCachedRequestTickets before those calls.
     */
    private String responseJson;

    /**
     * Created only once, as a RequestTicketsAdapter in mode 1001 or a ManagedTicketsAdapter
     * otherwise; later results update it in place. Selection code casts it to
     * ManagedTicketsAdapter, so it assumes the managed mode and a non-null adapter.
     */
    private Object adapter;

    /**
     * Taken from isQrShown on each response and used to re-enable the list, both after a response
     * and when reload leaves selection mode.
     */
    private boolean hasMorePages;

    private int listColor;

    /**
     * 1001 selects the request-list flow, 1002 lets reload reset the selection, and any other
     * value (0 when the argument is missing) uses the managed flow without that reset.
     */
    private int mode;

    private TypeTicket ticketType;

    /**
     * Category key for every request and for the cached JSON lookup; replaced by the ticket type's
     * category id whenever a type is passed in the arguments.
     */
    private String categoryId = f.b.a.a_2.a(-339572064184348L);

    /**
     * Zero-based page sent with each request; set back to 0 when the filters change and raised by
     * one on each load-more click.
     */
    private int page = 0;

    private int pageSize = 50;

    private int totalCount = 0;

    /**
     * Filter answers sent with each request; replaced as a whole by readArguments and
     * setGenericFields.
     */
    private ArrayList<GenericFieldAnswer> fieldAnswers = new ArrayList<>();

    /**
     * View the action popup is anchored to; stored by onViewClicked before the interactor answers
     * through showActions.
     */
    private View anchorView;

    /**
     * True from a handled click until 300 ms after showActions runs; clicks in between are
     * ignored.
     */
    private boolean actionPending = false;

    /**
     * Tickets picked by click or long click; each entry should have its checked flag set, which
     * toggleTicketSelection, onNoneOption and reload keep true.
     */
    private ArrayList<Ticket> selectedTickets = new ArrayList<>();

    /**
     * When true, a plain click toggles selection instead of opening the ticket; set by a long
     * click and cleared only by reload in mode 1002.
     */
    private boolean selectionMode = false;

    static {
        f.b.a.a_2.a(-342376677828636L);
    }

    public TicketListPresenterImpl(TicketsListView view, Bundle arguments) {
        this.view = view;
        this.interactor = new TicketsListInteractor(view.getContext());
        this.interactor.setCallback(this);

        // Arguments are read first because mode, ticketType and fieldAnswers decide every step
        // below; userSession is fetched before updateCreateButton, which depends on it.
        readArguments(arguments);

        userSession = interactor.getUserData();

        this.view.showCount(listColor);
        this.view.hideLoadingDialog();

        // Request-list mode: tabs and list are disabled and, with a ticket type, the category id,
        // create button and FAB menu are set up before cached rows are shown and the preference is
        // saved.
        if (mode == 1001) {

            view.setTabsEnabled(false);
            view.setListEnabled(false);
            if (ticketType != null) {
                categoryId = String.valueOf(ticketType.getIdTicketCategory());
                updateCreateButton();
                showCategoryOptions();
            }
            // Must run before savePreference, since it fills responseJson, which savePreference
            // receives.
            loadCachedRequestTickets();
            interactor.savePreference(categoryId, responseJson);

        } else {

            view.setTabsEnabled(true);
            // Calls size() on the answers from the arguments, so this path expects the bundle to
            // carry that key.
            view.setRefreshing(fieldAnswers.size() > 0);
            if (ticketType != null) {
                categoryId = String.valueOf(ticketType.getIdTicketCategory());
                view.setFabVisible(false);
            }
            // Cached tickets are drawn first so the list is filled at once; sendRequest then
            // fetches page 0 with the current filters and the cached JSON.
            loadCachedTickets();
            interactor.sendRequest(categoryId, page, pageSize, fieldAnswers, responseJson);
        }
    }

    @Override
    public void onViewClicked(View view) {
        // Debounce: only the first click passes until showActions clears the flag, so the anchor
        // and the selection sent to the interactor belong to that click.
        if (!actionPending) {
            actionPending = true;
            anchorView = view;
            interactor.showTickets(selectedTickets);
        }
    }

    /**
     * After an evaluation is done, the list leaves selection mode (in mode 1002) and the current
     * filters are re-applied, which resets to page 0 and reloads.
     */
    @Override
    public void showTicket(EvaluationTicket ticket) {
        view.finishLoading();
        reload();
        setGenericFields(fieldAnswers);
    }

    @Override
    public void showMessage(String json) {
        // Defaults used if parsing fails; a missing key leaves that field and the ones after it at
        // their defaults, while fields read earlier keep their parsed values.
        long id = 0;
        String hash = f.b.a.a_2.a(-340830489602076L);
        String actionName = f.b.a.a_2.a(-340826194634780L);

        try {
            JSONObject jObject = new JSONObject(json);

            // The id is read as any JSON number and narrowed to long; a non-numeric value makes
            // the cast throw, which the JSONException handler does not catch.
            id = ((Number) jObject.get(f.b.a.a_2.a(-340834784569372L))).longValue();
            actionName = (String) jObject.get(f.b.a.a_2.a(-340877734242332L));
            hash = (String) jObject.get(f.b.a.a_2.a(-340920683915292L));

        } catch (JSONException e) {
            LogUtils.logError(f.b.a.a_2.a(-340942158751772L), f.b.a.a_2.a(-341032353064988L), e);
        }

        // The id is turned into a date, and DateUtils checks it against a window of 1 in both
        // directions; a match lets the interactor save the ticket with its hash and action name,
        // anything else shows a message instead.
        if (DateUtils.isWithinDaysBefore(1, DateUtils.fromMillis(id)) || DateUtils.isWithinDaysAfter(1, DateUtils.fromMillis(id))) {

            interactor.saveTicket(hash, id, actionName);
        } else {

            view.showMessage(StringResources.getString(f.b.a.a_2.a(-341079597705244L)), StringResources.getString(f.b.a.a_2.a(-341105367509020L)));
        }
    }

    @Override
    public void startLoading(String title, boolean isEvaluation) {
        // Only the title is shown; loading itself is finished elsewhere through finishLoading.
        view.showTitle(title);
    }

    @Override
    public ArrayList<GenericFieldAnswer> getGenericFields() {

        // Returns the live list held by the presenter, so changes made by a caller affect the next
        // request.
        return fieldAnswers;
    }

    @Override
    public void showFields(TicketsResponse ticketsResponse) {

        // Same steps as the status-1 branch of loadCachedTickets, applied to a fresh server
        // response.
        hasMorePages = ticketsResponse.isQrShown();
        totalCount = ticketsResponse.getTotalTickets();

        view.setListEnabled(hasMorePages);
        renderTickets(ticketsResponse.getTickets());
    }

    @Override
    public void errorService(HappyException ex) {

        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void setGenericFields(ArrayList<GenericFieldAnswer> genericFields) {

        // A filter change always restarts paging at 0 so the new results replace the list instead
        // of being appended.
        page = 0;
        fieldAnswers = genericFields;
        view.setRefreshing(fieldAnswers.size() > 0);
        // Mode 1001 only stores the preference; other modes redraw from cache and request page 0
        // with the new answers.
        if (mode == 1001) {
            interactor.savePreference(categoryId, responseJson);

        } else {

            loadCachedTickets();
            interactor.sendRequest(categoryId, page, pageSize, fieldAnswers, responseJson);
        }
    }

    @Override
    public void onCalendarDaySelected(ArrayList<CalendarDay> events, int row, int column) {
        view.onCalendarDaySelected(events, row, column);
    }

    @Override
    public void onTicketSelected(EvaluationTicket ticket) {

        // Shows an info dialog for the picked ticket in the list color; its button clears the
        // view's filters.
        DialogUtils.showInfoDialog((BaseActivity) view.getActivity(), ticket.getTicket().getGuid(),
                StringResources.getString(f.b.a.a_2.a(-341186971887644L)), StringResources.getString(f.b.a.a_2.a(-341307230971932L)),
                StringResources.getString(f.b.a.a_2.a(-341341590710300L)), listColor,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        view.clearFilters();
                    }
                });
    }

    @Override
    public void onTicketUpdated(ActionResponse response) {

        // Results of a ticket action are drawn through the same mode switch as a normal load.
        renderTickets(response.getTickets());
    }

    @Override
    public void onOption0(String extras) {

        // Option 0 needs only confirmation, so the action is sent with a fixed text instead of
        // typed input; all selected tickets go along with code 0.
        DialogUtils.showConfirmDialog((BaseActivity) view.getActivity(), extras,
                StringResources.getString(f.b.a.a_2.a(-341448964892700L)), StringResources.getString(f.b.a.a_2.a(-341547749140508L)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        interactor.showTicketPage(selectedTickets, 0, f.b.a.a_2.a(-344326592981020L), -1);
                    }
                });
    }

    @Override
    public void onOption1(String extras) {

        // Reads the first child of the ticket type, so this option requires at least one child;
        // the flag passed to the dialog is true only when that child's category type id is 7.
        boolean canValidate = ticketType.getChildren().get(0).getTicketCategoryTypeId() == 7;
        DialogUtils.showInputDialog((BaseActivity) view.getActivity(), extras,
                StringResources.getString(f.b.a.a_2.a(-341564929009692L)), StringResources.getString(f.b.a.a_2.a(-341663713257500L)),
                listColor, canValidate, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog hands back a View; only an EditText supplies text, so any
                        // other view sends nothing.
                        if (view instanceof EditText) {
                            String msg = ((EditText) view).getText().toString();
                            // The option number is sent as the action code, here 1, together with
                            // the typed text and all selected tickets.
                            interactor.showTicketPage(selectedTickets, 1, msg, -1);
                        }
                    }
                });
    }

    @Override
    public void onOption2(String extras) {

        DialogUtils.showInputDialog((BaseActivity) view.getActivity(), extras,
                StringResources.getString(f.b.a.a_2.a(-341680893126684L)), StringResources.getString(f.b.a.a_2.a(-341779677374492L)),
                listColor, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view instanceof EditText) {
                            String msg = ((EditText) view).getText().toString();
                            interactor.showTicketPage(selectedTickets, 2, msg, -1);
                        }
                    }
                });
    }

    @Override
    public void onOption3(String extras) {
    }

    @Override
    public void onOption4(String extras) {

        DialogUtils.showConfirmDialog((BaseActivity) view.getActivity(), extras,
                StringResources.getString(f.b.a.a_2.a(-341796857243676L)), StringResources.getString(f.b.a.a_2.a(-341895641491484L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Like option 0, option 4 sends a fixed text after confirmation, with code
                        // 4.
                        interactor.showTicketPage(selectedTickets, 4, f.b.a.a_2.a(-344330887948316L), -1);
                    }
                });
    }

    @Override
    public void onOption5(String extras) {

        // Option 5 passes true as the dialog flag, while options 2, 6, 7 and 8 pass false.
        DialogUtils.showInputDialog((BaseActivity) view.getActivity(), extras,
                StringResources.getString(f.b.a.a_2.a(-341912821360668L)), StringResources.getString(f.b.a.a_2.a(-342011605608476L)),
                listColor, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view instanceof EditText) {
                            String msg = ((EditText) view).getText().toString();
                            interactor.showTicketPage(selectedTickets, 5, msg, -1);
                        }
                    }
                });
    }

    @Override
    public void onOption6(String extras) {

        DialogUtils.showInputDialog((BaseActivity) view.getActivity(), extras,
                StringResources.getString(f.b.a.a_2.a(-342028785477660L)), StringResources.getString(f.b.a.a_2.a(-342127569725468L)),
                listColor, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view instanceof EditText) {
                            String msg = ((EditText) view).getText().toString();
                            interactor.showTicketPage(selectedTickets, 6, msg, -1);
                        }
                    }
                });
    }

    @Override
    public void onOption7(String extras) {

        DialogUtils.showInputDialog((BaseActivity) view.getActivity(), extras,
                StringResources.getString(f.b.a.a_2.a(-342144749594652L)), StringResources.getString(f.b.a.a_2.a(-342243533842460L)),
                listColor, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view instanceof EditText) {
                            String msg = ((EditText) view).getText().toString();
                            interactor.showTicketPage(selectedTickets, 7, msg, -1);
                        }
                    }
                });
    }

    @Override
    public void onOption8(String extras) {

        DialogUtils.showInputDialog((BaseActivity) view.getActivity(), extras,
                StringResources.getString(f.b.a.a_2.a(-342260713711644L)), StringResources.getString(f.b.a.a_2.a(-342359497959452L)),
                listColor, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view instanceof EditText) {
                            String msg = ((EditText) view).getText().toString();
                            interactor.showTicketPage(selectedTickets, 8, msg, -1);
                        }
                    }
                });
    }

    @Override
    public void onOption9(String extras) {
    }

    @Override
    public void onOption17(String extras) {
    }

    @Override
    public void onOption10(String extras) {
    }

    @Override
    public void onOption11(String extras) {
    }

    @Override
    public void onOption12(String extras) {
    }

    @Override
    public void onOption13(String extras) {
    }

    @Override
    public void onOption14(String extras) {
    }

    @Override
    public void onOption15(String extras) {
    }

    @Override
    public void onOption16(String extras) {
    }

    @Override
    public void sendAction(EvaluationTicket ticket, long id, String hash, String action) {

        // Code 3 is handled here for a single ticket rather than through the popup options, and
        // only after two checks: the ticket must offer action 3, and the hash must match.
        this.view.finishLoading();

        if (ticket.getTicket().containsAction(3)) {

            // The string built from id, guid and user id is hashed with TextFormatUtils.hashString
            // and must equal the received hash, tying the hash to this ticket and user; a mismatch
            // shows an error instead of the input dialog.
            String compare = id + ticket.getTicket().getGuid() + ticket.getTicket().getIdUser();

            if (TextFormatUtils.hashString(compare).equals(hash)) {

                // The dialog subject joins a localized label with the ticket's guid, category name
                // and user name.
                String subject = StringResources.getString(f.b.a.a_2.a(-340315093526556L))
                        + f.b.a.a_2.a(-340345158297628L)
                        + ticket.getTicket().getGuid()
                        + f.b.a.a_2.a(-340353748232220L)
                        + ticket.getTicket().getCategoryName()
                        + f.b.a.a_2.a(-340370928101404L)
                        + ticket.getTicket().getUserName();

                String showSubject = TextFormatUtils.replaceOrDefault(StringResources.getString(f.b.a.a_2.a(-340388107970588L)), ticket.getTicket().getGuid());
                String placeHolder = StringResources.getString(f.b.a.a_2.a(-340512662022172L));

                DialogUtils.showInputDialog((BaseActivity) this.view.getActivity(), subject, showSubject,
                        placeHolder, listColor, false, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (view instanceof EditText) {

                                    String msg = ((EditText) view).getText().toString();

                                    // Only this ticket is sent, not the current selection, so this
                                    // action never touches selectedTickets.
                                    ArrayList<Ticket> tickets = new ArrayList<>();
                                    tickets.add(ticket.getTicket());
                                    interactor.showTicketPage(tickets, 3, msg, -1);
                                }
                            }
                        });

            } else {

                this.view.showMessage(StringResources.getString(f.b.a.a_2.a(-340572791564316L)), StringResources.getString(f.b.a.a_2.a(-340598561368092L)));
            }

        } else {
            // Tickets without action 3 get a message and no dialog.
            this.view.showMessage(StringResources.getString(f.b.a.a_2.a(-340680165746716L)), StringResources.getString(f.b.a.a_2.a(-340705935550492L)));
        }
    }

    @Override
    public void showActions(ArrayList<ActionTicket> actions) {

        ArrayList<Object> options = new ArrayList<>();

        // With no actions no menu appears, but the pending flag below is still cleared.
        if (actions != null && actions.size() > 0) {

            for (ActionTicket action : actions) {

                // Each server action becomes a popup option keyed by its own id, so the listener's
                // option number follows the action id.
                PopupOption option = new PopupOption(action.getId(), action.getLabel(), f.b.a.a_2.a(-340186244507676L), f.b.a.a_2.a(-340190539474972L), listColor);
                options.add(option);
            }

            // Adds one selection entry at the end: id -101 when every ticket in the adapter is
            // already selected, otherwise -100; for example 5 selected out of 5 gives -101.
            if (selectedTickets.size() == ((ManagedTicketsAdapter) adapter).getTickets().size()) {

                PopupOption option = new PopupOption(-101, StringResources.getString(f.b.a.a_2.a(-340194834442268L)), f.b.a.a_2.a(-340250669017116L), f.b.a.a_2.a(-340254963984412L), listColor);
                options.add(option);

            } else {

                PopupOption option = new PopupOption(-100, StringResources.getString(f.b.a.a_2.a(-340259258951708L)), f.b.a.a_2.a(-340306503591964L), f.b.a.a_2.a(-340310798559260L), listColor);
                options.add(option);
            }

            PopupMenuHelper menuHelper = new PopupMenuHelper(view.getActivity());

            menuHelper.showOptions(anchorView, options, TicketListPresenterImpl.this);
        }

        // Clears the click guard 300 ms later on the current thread's looper, so a quick second
        // tap right after the menu opens is still ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                actionPending = false;
            }
        }, 300);
    }

    @Override
    public void reload() {

        // Only mode 1002 with a built adapter leaves selection mode; other modes keep their state.
        if (mode == 1002 && adapter != null) {

            // Checked flags are cleared before the list is emptied, because after clear() the
            // tickets could no longer be reached to uncheck them.
            for (Ticket ticket : selectedTickets) {
                ticket.setChecked(false);
            }

            selectedTickets.clear();
            selectionMode = false;
            view.getTabsActivity().setSelectionMode(false);
            // Restores the normal toolbar title to the category name, so ticketType must be set in
            // this mode.
            view.getTabsActivity().setToolbarTitle(ticketType.getName());
            view.setTabsEnabled(true);
            view.setListEnabled(hasMorePages);
            ((ManagedTicketsAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void onNoneOption() {

        // Unchecks and drops every selected ticket, then the title shows a count of 0.
        for (Ticket ticket : selectedTickets) {
            ticket.setChecked(false);
        }

        selectedTickets.clear();
        view.getTabsActivity().setToolbarTitle(selectedTickets.size() + f.b.a.a_2.a(-341371655481372L) + StringResources.getString(f.b.a.a_2.a(-341380245415964L)));
        ((ManagedTicketsAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public void onClearOption() {

        // Clears everything first, then toggles each ticket in the adapter; since the list is
        // empty and every flag is off, each toggle adds the ticket and checks it, so this ends
        // with all tickets selected.
        onNoneOption();
        for (Ticket ticket : ((ManagedTicketsAdapter) adapter).getTickets()) {

            toggleTicketSelection(ticket);
        }
    }

    /**
     * Construye el menú con la categoría y sus tipos interactivos
     */
    private void showCategoryOptions() {

        // The first menu item always exists, with id -1, the category name and the list color;
        // typeTickets collects the types that follow it.
        ArrayList<com.hlab.fabrevealmenu.model.FABMenuItem> fabMenuItems = new ArrayList<>();
        ArrayList<TypeTicket> typeTickets = new ArrayList<>();
        fabMenuItems.add(new com.hlab.fabrevealmenu.model.FABMenuItem(-1, ticketType.getName(), 0, listColor));
        if (ticketType.getChildren().size() > 0) {
            // Item ids are positions in the child list, not in typeTickets: with children A (not
            // interactive) and B (interactive), B gets id 1 but sits at index 0 of typeTickets.
            for (int i = 0; i < ticketType.getChildren().size(); i++) {

                TypeTicket type = ticketType.getChildren().get(i);
                if (type.getCanInteractive() == 1) {

                    fabMenuItems.add(new com.hlab.fabrevealmenu.model.FABMenuItem(i, type.getName(), 0, 0));
                    typeTickets.add(type);
                }
            }
        } else {

            // With no children, the category itself is the only candidate and gets id 0 if
            // interactive.
            if (ticketType.getCanInteractive() == 1) {

                fabMenuItems.add(new com.hlab.fabrevealmenu.model.FABMenuItem(0, ticketType.getName(), 0, 0));
                typeTickets.add(ticketType);
            }
        }

        // A size of 1 means only the category header was added and no type can be created, so the
        // FAB is hidden.
        if (fabMenuItems.size() == 1) {
            view.setFabVisible(false);
        }

        view.showTypesAndFilters(typeTickets, fabMenuItems);
    }

    /**
     * Muestra el botón de crear si la configuración y la categoría lo permiten
     */
    private void updateCreateButton() {
        if (userSession != null) {

            // Visible only when the session config enables interactive use and either the category
            // or the type allows creation (value 1).
            view.setFabVisible(userSession.getConfig().isInteractiveEnabled() && (ticketType.getCategoryCanCreate() == 1 || ticketType.getCanCreate() == 1));
        }
    }

    /**
     * Redibuja los tickets según el modo de la lista
     */
    private void renderTickets(ArrayList<Ticket> tickets) {

        // Mode 1001 draws request rows; every other mode draws the paged managed list.
        if (mode == 1001) {

            showRequestTickets(tickets);

        } else {

            showManagedTickets(tickets);
        }
    }

    /**
     * Listener que pide la siguiente página de tickets
     */
    private View.OnClickListener createLoadMoreListener() {
        // Each adapter update gets a new listener, but all of them share the page field, so a
        // click always asks for the page after the last one requested.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page++;
                interactor.sendRequest(categoryId, page, pageSize, fieldAnswers, responseJson);
            }
        };
    }

    /**
     * Muestra los tickets gestionados
     */
    private void showManagedTickets(ArrayList<Ticket> tickets) {
        // Rows and calendar days come from TicketSections; calendar days stay empty unless it
        // reports events.
        TicketSections sections = new TicketSections(tickets);

        ArrayList<CalendarDay> calendarDays = new ArrayList<>();

        if (sections.getRows().size() > 0) {

            if (sections.hasCalendarEvents()) {

                calendarDays = sections.buildCalendarDays();
            }

            view.showEmptyState();

            // The first result builds the adapter and hands it to the view; later results go
            // through updateTickets on the same adapter.
            if (adapter == null) {

                adapter = new ManagedTicketsAdapter(view.getActivity(), tickets,
                        calendarDays, totalCount, listColor, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Ticket item = (Ticket) view.getTag();

                        // In selection mode a click toggles the ticket; otherwise it opens the
                        // ticket. The tag must hold the Ticket for the row.
                        if (selectionMode) {

                            toggleTicketSelection(item);

                        } else {

                            TicketListPresenterImpl.this.view.openTicket(item);
                        }

                    }
                }, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {

                        Ticket item = (Ticket) view.getTag();

                        // A long click enters selection mode, locks tabs and list, and selects the
                        // pressed ticket, returning true so no plain click follows.
                        selectionMode = true;
                        TicketListPresenterImpl.this.view.getTabsActivity().setSelectionMode(true);
                        TicketListPresenterImpl.this.view.setTabsEnabled(false);
                        TicketListPresenterImpl.this.view.setListEnabled(false);

                        toggleTicketSelection(item);

                        return true;
                    }
                }, createLoadMoreListener(), this);

                this.view.onResult((ManagedTicketsAdapter) adapter);

            } else if (adapter instanceof ManagedTicketsAdapter) {

                // On page 0 the last argument is true so the new results start the list, and on
                // later pages it is false, for the load-more path.
                if (page == 0) {

                    ((ManagedTicketsAdapter) adapter).updateTickets(tickets, calendarDays, totalCount, createLoadMoreListener(), true);

                } else {

                    ((ManagedTicketsAdapter) adapter).updateTickets(tickets, calendarDays, totalCount, createLoadMoreListener(), false);
                }
            }

        } else {

            // With no rows the adapter is left unchanged and only the view state changes.
            view.hideEmptyState();
        }
    }

    /**
     * Método privado para traer todos los tickets cached
     */
    private void loadCachedTickets() {
        // Reads the JSON cached for the current category; an empty or null value skips drawing.
        responseJson = interactor.getStringValue(categoryId);

        if (!TextUtils.isEmpty(responseJson)) {

            TicketsResponse response = new TicketsResponse();

            // If parsing fails, the freshly constructed TicketsResponse is checked instead, and
            // nothing is drawn unless its status is 1.
            try {

                response = ResponseParser.parseTicketsResponse(responseJson);

            } catch (HappyException e) {
                LogUtils.logError(f.b.a.a_2.a(-339924251502620L), f.b.a.a_2.a(-340014445815836L), e);
            }

            // Only status 1 counts as a usable cache; any other status leaves the list as it was.
            if (response.getStatus() == 1) {

                hasMorePages = response.isQrShown();
                totalCount = response.getTotalTickets();

                view.setListEnabled(hasMorePages);
                renderTickets(response.getTickets());
            }
        }
    }

    /**
     * Muestra los tickets solicitados
     */
    private void showRequestTickets(ArrayList<Ticket> tickets) {

        // Same row and calendar building as the managed list, but without paging, selection or a
        // total count.
        TicketSections sections = new TicketSections(tickets);

        ArrayList<CalendarDay> calendarDays = new ArrayList<>();

        if (sections.getRows().size() > 0) {

            if (sections.hasCalendarEvents()) {

                calendarDays = sections.buildCalendarDays();
            }

            view.showEmptyState();

            // Built once; later results replace its calendar days and rows through updateData.
            if (adapter == null) {

                adapter = new RequestTicketsAdapter(view.getActivity(), calendarDays, sections.getRows(), listColor, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Ticket item = (Ticket) view.getTag();

                        TicketListPresenterImpl.this.view.openTicket(item);
                    }
                }, this);

                this.view.onResult((RequestTicketsAdapter) adapter);

            } else if (adapter instanceof RequestTicketsAdapter) {

                ((RequestTicketsAdapter) adapter).updateData(calendarDays, sections.getRows());
            }

        } else {

            view.hideEmptyState();
        }
    }


    private void loadCachedRequestTickets() {

        // Fills responseJson from getStringOrEmpty, which the constructor then passes to
        // savePreference.
        responseJson = interactor.getStringOrEmpty(categoryId);

        if (!TextUtils.isEmpty(responseJson)) {

            ActionResponse aTicket = new ActionResponse();

            // A parse failure leaves the empty ActionResponse, whose status decides, as in
            // loadCachedTickets.
            try {

                aTicket = ResponseParser.parseActionResponse(responseJson);

            } catch (HappyException e) {
                LogUtils.logError(f.b.a.a_2.a(-339786812549148L), f.b.a.a_2.a(-339877006862364L), e);
            }

            if (aTicket.getStatus() == 1) {

                renderTickets(aTicket.getTickets());
            }
        }
    }

    /**
     * Método para setear argumentos
     */
    private void readArguments(Bundle arguments) {
        // The list color falls back to the profile_incidences_1 resource when absent, and mode
        // falls back to 0, which selects the managed flow.
        listColor = arguments.getInt(f.b.a.a_2.a(-339576359151644L), view.getContext().getResources().getColor(R.color.profile_incidences_1));
        mode = arguments.getInt(f.b.a.a_2.a(-339602128955420L), 0);
        // Bundle.getSerializable returns null for a missing key, so ticketType and fieldAnswers
        // can stay null.
        ticketType = (TypeTicket) arguments.getSerializable(f.b.a.a_2.a(-339645078628380L));
        fieldAnswers = (ArrayList<GenericFieldAnswer>) arguments.getSerializable(f.b.a.a_2.a(-339696618235932L));
    }

    /**
     * Actualiza el título de la selección y el estado del ticket
     */
    private void updateSelectionTitle(Ticket ticket) {
        // Called after the list has changed, so the count is already the new one; size 1 picks one
        // label, any other count the other (0 after removing the last ticket).
        if (selectedTickets.size() == 1) {

            view.getTabsActivity().setToolbarTitle(selectedTickets.size() + f.b.a.a_2.a(-340061690456092L) + StringResources.getString(f.b.a.a_2.a(-340070280390684L)));

        } else {

            view.getTabsActivity().setToolbarTitle(selectedTickets.size() + f.b.a.a_2.a(-340108935096348L) + StringResources.getString(f.b.a.a_2.a(-340117525030940L)));
        }

        // The checked flag is flipped after the list changes, so each call keeps membership and
        // flag in step only if they matched before.
        ticket.toggleChecked();
        ((ManagedTicketsAdapter) adapter).notifyDataSetChanged();
    }

    /**
     * Método para togglear el estado de seleccionado
     */
    private void toggleTicketSelection(Ticket ticket) {
        // Membership is tested with contains, so it relies on Ticket's equals; the same ticket
        // toggles off on the second call.
        if (selectedTickets.contains(ticket)) {

            selectedTickets.remove(ticket);
            updateSelectionTitle(ticket);

        } else {

            selectedTickets.add(ticket);
            updateSelectionTitle(ticket);
        }
    }

    @Override
    public int getTotalCount() {

        return mode;
    }

    @Override
    public TypeTicket getTypeTicket() {

        return ticketType;
    }
}
