/*
 * Coordinates the detail screen: it takes the process or its id from the launch extras, asks the
 * model for cached data, and turns the process's configured actions into rows for the adapter. The
 * adapter is created once and given to the view, then refreshed in place through updateData.
 * loadData builds the list only on its first call; later refreshes arrive through onDataLoaded
 * when the model sees changed JSON. Row clicks resolve an intent and, for one action type and
 * level, also send the action to the server; status clicks open a dialog describing the row's
 * state.
 */
package com.valtevel.woworker.ui.wall.process.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.ProcessAction;
import com.valtevel.woworker.beans.ProcessActionDetail;
import com.valtevel.woworker.model.action.ActionItem;
import com.valtevel.woworker.data.model.ProcessDetailResponse;
import com.valtevel.woworker.ui.wall.process.detail.intent.ProcessIntentRouter;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.StringResources;
import strings.encoded.decoder.StringDecoder;

import java.util.ArrayList;

public class ProcessDetailPresenterImpl implements ProcessDetailPresenter {

    private final ProcessDetailView view;
    private final ProcessDetailModel model;
    /**
     * Makes sure only the first loadData call builds the list from cached or extras data.
     */
    private boolean firstLoad = true;
    private String processId;
    private com.valtevel.woworker.beans.Process process;
    private ProcessDetailAdapter adapter;

    public ProcessDetailPresenterImpl(ProcessDetailView view){
        this.view = view;
        model = new ProcessDetailModelImpl(view.getContext());
        model.setPresenter(this);
    }

    /**
     * Flattens actions times details into one row per detail, so an action with no details yields
     * no rows. The blocked notice is added at most once.
     */
    private ArrayList<ActionItem> buildItems() {
        ArrayList<ActionItem> itemList = new ArrayList<>();
        boolean addBlockedItem = true;
        for (ProcessAction action : this.process.getConfig()) {
            for(ProcessActionDetail actionDetail : action.getDetail()) {
                // A blocked process gets one notice row before its first pending action
                if (process.isBlocked() && addBlockedItem && action.getStatus() == 0) {
                    addBlockedItem = false;
                    // The notice row has type and level -1; onStatusClick sends it to its third
                    // branch, which picks the status_0 drawable.
                    itemList.add(
                            new ActionItem(
                                    this.process.getId(),
                                    StringDecoder.decode(-402334421280796L),
                                    -1,
                                    -1,
                                    StringDecoder.decode(-402338716248092L),
                                    null,
                                    this.process.getBlockedMsg()
                            )
                    );
                }
                // The level comes from getDetailStatus, so for ticket actions details of the same
                // action can get different levels.
                itemList.add(new ActionItem(
                        this.process.getId(),
                        action.getActionId(),
                        action.getTypeId(),
                        getDetailStatus(action, actionDetail),
                        action.getStartDate(),
                        actionDetail,
                        StringDecoder.decode(-402343011215388L)
                ));
            }
        }

        return itemList;
    }

    /**
     * Rows of type 3 at level 2 also send the action, using the extras id when no process object
     * is loaded; the intent is resolved and started for every non-null item.
     */
    private void onItemClick(final ActionItem item) {
        if (item != null) {
            ProcessIntentRouter intentRouter = new ProcessIntentRouter(this.view.getActivity());
            if (item.getTypeId() == 3 &&
                    item.getLevel() == 2) {
                model.sendAction(this.process != null ? this.process.getId() : this.processId, item.getLabel());
            }
            Intent intent = intentRouter.resolveIntent(item, this.view.getContext());
            view.startIntent(intent);
        }
    }

    /**
     * Level is checked before type, so a real action at level 0 or 2 gets the default message and
     * the status_2 drawable. For example, a pending type 4 action (level 0) ends in the final else
     * branch.
     */
    private void onStatusClick(final ActionItem item) {
        String status;
        int statusResId;
        status = StringResources.get(StringDecoder.decode(-401844795009052L));
        if (item.getLevel() == -2) {
            status = StringResources.get(StringDecoder.decode(-401952169191452L));
            statusResId = R.drawable.process_action_status_3;
        } else if (item.getLevel() == 1) {
            status = StringResources.get(StringDecoder.decode(-402102493046812L));
            statusResId = R.drawable.process_action_status_1;
        } else if (item.getTypeId() == -1) {
            status = StringResources.get(StringDecoder.decode(-402227047098396L));
            statusResId = R.drawable.process_action_status_0;
        } else {
            statusResId = R.drawable.process_action_status_2;
        }

        view.showDialog(item.getDetail() != null ? item.getDetail().getName() : "", status, statusResId);
    }

    /**
     * A type 4 action with status 2 whose ticket status is anything but 13; ticket status 7, for
     * example, is actionable.
     */
    private boolean isTicketActionable(ProcessAction action, ProcessActionDetail actionDetail) {
        return action.getStatus() == 2 &&
                action.getTypeId() == 4 &&
                actionDetail.getTicketStatusId() != 13;
    }

    /**
     * Same type and status as isTicketActionable, limited to ticket statuses 3, 4 or 15.
     */
    private boolean isTicketResolved(ProcessAction action, ProcessActionDetail actionDetail) {
        return (action.getStatus() == 2 &&
                action.getTypeId() == 4 &&
                (actionDetail.getTicketStatusId() == 3 ||
                        actionDetail.getTicketStatusId() == 4 ||
                        actionDetail.getTicketStatusId() == 15));
    }

    private void updateView() {
        if (process != null) {
            ArrayList<ActionItem> items = buildItems();
            // Created only once, so later calls reuse the adapter already attached to the view.
            if (adapter == null) {
                adapter = new ProcessDetailAdapter(
                        this.process,
                        items,
                        v -> onItemClick((ActionItem) v.getTag()),
                        v -> onStatusClick((ActionItem) v.getTag())
                );
                view.setAdapter(adapter);
            } else {
                adapter.updateData(this.process, items);
            }
        }
    }

    /**
     * Resolved is checked before actionable, because ticket status 3 meets both. Examples with
     * status 2 and type 4: ticket 3 gives 1, ticket 7 gives -2, ticket 13 stays at 2.
     */
    private int getDetailStatus(ProcessAction action, ProcessActionDetail actionDetail) {
        int status = 2;
        if (action.getStatus() == 1 || isTicketResolved(action, actionDetail)) {
            status = 1;
        } else if (action.getStatus() == 0) {
            status = 0;
        } else if (isTicketActionable(action, actionDetail)) {
            status = -2;
        }
        return status;
    }

    @Override
    public void start() {
        view.setupRecyclerView();
    }

    @Override
    public void showMessage(String msg) {
        view.showTitle(msg);
    }

    @Override
    public void restoreState(Bundle extras) {
        if (extras != null) {
            this.process = (com.valtevel.woworker.beans.Process) extras.getSerializable(StringDecoder.decode(-401758895663132L));
            String fallbackId = StringDecoder.decode(-401840500041756L);
            // The extras id falls back to a default string, and the process object's own id
            // overrides it when a process is present.
            this.processId = extras.getString(StringDecoder.decode(-401793255401500L), fallbackId);
            if (this.process != null) {
                this.processId = this.process.getId();
            }
        }
    }

    @Override
    public void loadData() {
        // With an empty id nothing is fetched and the list is never built.
        if (!TextUtils.isEmpty(this.processId)) {
            ProcessDetailResponse response = model.fetchProcessDetail(this.processId);
            if (response != null) {
                // A cached response replaces the process only when it contains one; otherwise the
                // process from the extras remains.
                if (response.getProcess() != null) {
                    this.process = response.getProcess();
                }
            }
            if (this.firstLoad) {
                this.firstLoad = false;
                updateView();
            }
        }
    }

    @Override
    public void onDataLoaded(ProcessDetailResponse processResponse) {
        // A response without a process sets process to null, and updateView then leaves the
        // adapter showing its previous data.
        this.process = processResponse.getProcess();
        updateView();
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

}
