/*
 * Handles company-area search results: bindView fills a row with the area's name, description and
 * icon, and openResult opens a WallActivity for the chosen area. openResult first asks an
 * AreaFilter, built with this handler as its callbacks, for the area by id. If an area comes back,
 * the wall opens at once. Otherwise a progress dialog is shown, and openArea, onJoinSuccess or
 * failureCall later dismiss it; the first two also open the wall. onJoinSuccess reads
 * selectedArea, which only openResult sets, so openResult must run first.
 */
package com.valtevel.woworker.ui.search.results;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.search.results.GroupedResultsAdapter.ChildViewHolder;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.areas.AreaCallbacks;
import com.valtevel.woworker.utils.areas.AreaFilter;
import com.valtevel.woworker.utils.network.api.requests.GetRequest;

import image.loading.AvatarImageLoader;
import strings.obfuscation.decoder.StringDecoder;

public class AreaResultHandler implements SearchResultHandler, AreaCallbacks, GetRequest.GetRequestCallback {
    private Activity activity;
    /**
     * Loaded again from LocalStorage on each openResult call and handed to the AreaFilter built
     * there.
     */
    private SessionResponse session;
    /**
     * The result last passed to openResult; it stays null until openResult has run.
     */
    private CompanyArea selectedArea;

    public AreaResultHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Relies on selectedArea having been set by openResult. Only the id is passed here, while
     * openArea passes the whole area.
     */
    @Override
    public void onJoinSuccess(Bundle bundle) {
        final Intent intent = new Intent(activity, WallActivity.class);
        intent.putExtra(StringDecoder.decode(-309653322000412L), selectedArea.getId());
        activity.startActivity(intent);
        ((BaseActivity) activity).dismissProgress();
    }

    @Override
    public void openArea(CompanyArea companyArea, boolean isAdmin, boolean isMember, boolean isSubArea) {
        // A null area opens nothing, but the progress shown by openResult is still cleared.
        if (companyArea != null) {
            Intent intentOpenArea = new Intent(activity, WallActivity.class);
            intentOpenArea.putExtra(StringDecoder.decode(-309627552196636L), companyArea);
            activity.startActivity(intentOpenArea);
        }

        // The guard lets a host that is not a BaseActivity reach this callback without a
        // ClassCastException.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissProgress();
        }
    }

    /**
     * Area changes are ignored here.
     */
    @Override
    public void onAreaChanged(CompanyArea area, boolean isAdmin, Coworker me) {

    }

    @Override
    public void bindView(Object object, ChildViewHolder holder, AvatarImageLoader loader) {
        CompanyArea area = (CompanyArea) object;
        holder.nameView.setText(area.getName());
        // Area rows use the avatar view for the icon and hide both the subtitle and the thumbnail.
        holder.subtitleView.setVisibility(View.GONE);
        holder.detailView.setText(area.getDescription());
        loader.attach(holder.avatar);
        // A missing icon falls back to the default URL given to UrlUtils.orDefault.
        loader.load(UrlUtils.orDefault(area.getIcon(), StringDecoder.decode(-309533062916124L)));
        holder.thumbnail.setVisibility(View.GONE);
    }

    @Override
    public void openResult(Object object) {
        // Fixed arguments, passed to getArea together with the constant 1550 exactly as written.
        boolean isArea = false;
        boolean showSendToAll = true;
        boolean isFromList = true;
        this.selectedArea = (CompanyArea) object;
        LocalStorage localStorage = LocalStorage.getInstance(activity);
        this.session = SessionResponse.loadSession(localStorage, activity);
        AreaFilter areaFilter = new AreaFilter(activity, session, localStorage, this);
        // A non-null area opens the wall here; null takes the progress branch, whose dialog only
        // the callback methods on this handler dismiss.
        CompanyArea area = areaFilter.getArea(selectedArea.getId(), isArea, showSendToAll, isFromList, 1550);
        if (area != null) {
            Intent intent = new Intent(activity, WallActivity.class);
            intent.putExtra(StringDecoder.decode(-309558832719900L), area);
            activity.startActivity(intent);
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setProgressMessage(StringUtils.getString(StringDecoder.decode(-309584602523676L)));
            ((BaseActivity) activity).showProgressDialog();
        }
    }

    /**
     * Ends the progress started in openResult. This cast assumes a BaseActivity host.
     */
    @Override
    public void failureCall(HappyException e) {
        ((BaseActivity) activity).dismissProgress();
    }
}
