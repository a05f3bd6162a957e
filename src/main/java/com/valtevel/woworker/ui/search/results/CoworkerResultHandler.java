/*
 * Handles coworker search results. bindView shows the full name and, unless the signed-in account
 * or the coworker is a guest, the coworker's area names joined into one line. openResult opens
 * ProfileActivity with a new Coworker that holds only the id, name and last name, not the search
 * object itself.
 */
package com.valtevel.woworker.ui.search.results;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.search.results.GroupedResultsAdapter.ChildViewHolder;
import com.valtevel.woworker.utils.UrlUtils;

import image.loading.AvatarImageLoader;
import strings.obfuscation.decoder.StringDecoder;

import java.util.ArrayList;

public class CoworkerResultHandler implements SearchResultHandler {
    private final Activity activity;

    public CoworkerResultHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Concatenates the names with a separator between neighbours and none after the last. For
     * example, [A, B, C] gives A, sep, B, sep, C. A null list returns the starting value
     * unchanged.
     */
    private String joinAreaNames(ArrayList<String> areaNames) {
        String names = StringDecoder.decode(-311027711535132L);
        if (areaNames != null) {
            for (int i = 0; i < areaNames.size(); i++) {
                names += areaNames.get(i);

                // Only the last index skips the separator: with size 3, indexes 0 and 1 add one
                // and index 2 does not.
                if (i < areaNames.size() - 1) {
                    names += StringDecoder.decode(-311032006502428L);
                }
            }
        }
        return names;
    }

    @Override
    public void bindView(Object object, ChildViewHolder holder, AvatarImageLoader loader) {
        final Coworker coworker = (Coworker) object;
        String coworkerName = coworker.getName();
        // The last name is appended after a separator only when it is non-empty, so a missing last
        // name adds no trailing separator.
        if (!TextUtils.isEmpty(coworker.getLastName())) {
            coworkerName += StringDecoder.decode(-310954697091100L) + coworker.getLastName();
        }
        holder.nameView.setText(coworkerName);
        holder.subtitleView.setVisibility(View.GONE);
        // Casts the host to BaseActivity to read the signed-in account; any other host throws a
        // ClassCastException here.
        final boolean isPartnerUser = ((BaseActivity) activity).account.isGuest();
        if (isPartnerUser || coworker.isGuest()) {
            holder.detailView.setVisibility(View.GONE);
        } else {
            holder.detailView.setVisibility(View.VISIBLE);
            holder.detailView.setText(joinAreaNames(coworker.getAreas()));
        }
        loader.attach(holder.avatar);
        loader.load(UrlUtils.orDefault(coworker.getImage(), StringDecoder.decode(-310963287025692L)));
        holder.thumbnail.setVisibility(View.GONE);
    }

    @Override
    public void openResult(Object object) {
        Coworker sourceCoworker = (Coworker) object;
        Intent intent = new Intent(activity, ProfileActivity.class);
        // Only the id, name and last name are copied, so the profile extra carries just these
        // three fields.
        final Coworker coworker = new Coworker();
        coworker.setId(sourceCoworker.getId());
        coworker.setName(sourceCoworker.getName());
        coworker.setLastName(sourceCoworker.getLastName());
        intent.putExtra(StringDecoder.decode(-310989056829468L), coworker);
        activity.startActivity(intent);
    }
}
