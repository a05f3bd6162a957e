/*
 * Connects the screen to the model. start shows the cached list at once, and onBlockedUsersLoaded
 * shows a fresh one. Both paths go through showCoworkers, which chooses between the empty message
 * and the list. One adapter is created on the first display and refilled afterwards, while error
 * and loading calls pass straight through to the view.
 */
package com.valtevel.woworker.ui.settings.block_user;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.data.model.CoworkersResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

class BlockUserPresenter implements BlockUserPresenterContract {

    private final BlockUserView view;
    private final BlockUserModel model;

    private CoworkersResponse coworkers;
    private BlockedUsersAdapter adapter;

    public BlockUserPresenter(BlockUserView view) {
        this.view = view;
        this.model = new BlockUserModelImpl(view.getContext());
        this.model.setPresenter(this);
    }

    private void showCoworkers() {
        // An empty list shows the empty message and leaves any earlier adapter as it is.
        if (this.coworkers.getCoworkers().isEmpty()) {
            this.view.showEmptyView();
        } else {
            this.view.hideEmptyView();
            if (this.adapter == null) {
                // The click handler reads the Coworker from the row view's tag, which the adapter
                // sets while binding.
                this.adapter = new BlockedUsersAdapter(this.view.getContext(), this.coworkers.getCoworkers(), view -> {
                    Coworker item = (Coworker) view.getTag();
                    if (item != null) {
                        // Block type 1 removes the mute option and type 2 removes the full-block
                        // option. For example, type 2 gives canBlockMuteCoworker true and
                        // canBlockFullCoworker false.
                        boolean canBlockMuteCoworker = item.getBlockType() != 1;
                        boolean canBlockFullCoworker = item.getBlockType() != 2;
                        this.view.showUserMenu(item.getId(), item.getCompleteName(), view, canBlockMuteCoworker, canBlockFullCoworker);
                    }
                });
            } else {
                this.adapter.setData(this.coworkers.getCoworkers());
            }
            this.view.showUsers(adapter);
        }
    }

    @Override
    public void start() {
        this.coworkers = this.model.loadBlockedUsers();
        if (this.coworkers != null) {
            this.showCoworkers();
        }
    }

    @Override
    public void onBlockedUsersLoaded(CoworkersResponse coworkersResponse) {
        this.coworkers = coworkersResponse;
        this.showCoworkers();
    }

    @Override
    public void reload() {
        // The cached data returned here is not used. The fresh list arrives later through
        // onBlockedUsersLoaded.
        this.model.loadBlockedUsers();
    }

    @Override
    public void errorService(HappyException exception) {
        this.view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean async) {
        this.view.showTitle(message);
    }
}
