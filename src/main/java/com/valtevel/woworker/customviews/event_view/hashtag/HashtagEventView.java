/*
 * Shows a hashtag row in a post's event list and forwards clicks on it to a DetailPostCallback.
 * setupViews, run from the constructor, installs the click handler only for an interactive company
 * area. setHashtag builds the row text and sets the shared direct flag, which the click handler
 * reads later to either open the hashtag or offer a two-option dialog. The callback from
 * setIHashtagEvent must be set before the row is clicked.
 */
package com.valtevel.woworker.customviews.event_view.hashtag;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.customviews.event_view.EventBaseView;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostCallback;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;

import decoder.StringDecoder;

public class HashtagEventView extends EventBaseView {

    // When true, a click opens the hashtag at once instead of offering a choice dialog
    private boolean direct = true;
    private Hashtag hashtag;
    private DetailPostCallback listener;
    private CompanyArea companyArea;

    public HashtagEventView(Context context, CompanyArea companyArea) {
        super(context);
        // Assigned before setupViews because setupViews reads it to decide whether to attach the
        // click handler.
        this.companyArea = companyArea;
        setupViews();
    }

    protected void setupViews() {
        holder.icon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.wallcell_icon_event_hashtag));

        // With a null or non-interactive area no click listener is set, so tapping the row does
        // nothing.
        if (companyArea != null && companyArea.isInteractiveEnabled()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hashtag != null) {
                        if (direct) {
                            listener.onHashtagLongClick(hashtag);
                        } else {
                            String[] items = new String[]{StringUtils.localize(StringDecoder.decode(-215632192923676L)), StringUtils.localize(StringDecoder.decode(-215675142596636L))};
                            DialogUtils.showOptionsDialog((BaseActivity) getContext(), items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int pos) {
                                    // Position 0 calls onHashtagClick; any other position calls
                                    // onHashtagLongClick.
                                    if (pos == 0) {
                                        listener.onHashtagClick(hashtag);
                                    } else {
                                        listener.onHashtagLongClick(hashtag);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    public void setHashtag(Hashtag hashtag) {
        this.hashtag = hashtag;

        // The hashtag must be non-null, since it is dereferenced here before anything else.
        String text = hashtag.getHashtag() + StringDecoder.decode(-215726682204188L);
        // A total of zero or less in an interactive area gives direct mode and a fixed suffix;
        // otherwise the text ends with the count, so a total of 5 ends in 5 and clicks show the
        // dialog.
        if (hashtag.getTotal() <= 0 && companyArea != null && companyArea.isInteractiveEnabled()) {
            direct = true;
            text += StringUtils.localize(StringDecoder.decode(-215829761419292L));
        } else {
            direct = false;
            text += StringUtils.localize(StringDecoder.decode(-215735272138780L)) + StringDecoder.decode(-215816876517404L) + hashtag.getTotal();
        }

        holder.text.setText(text);
    }

    public void setIHashtagEvent(DetailPostCallback listener) {
        this.listener = listener;
    }

}
