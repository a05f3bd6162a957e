/*
 * Offers share actions for one entity as either a centered dialog or a popup list anchored to a
 * view, chosen by the constructor's dynamicLink flag. Construction itself shows the menu: each
 * constructor stores its arguments and then calls showDialogOptions or showPopupOptions, and both
 * of these first build shareUrl through generateUrl. The copy, in-app share and external actions
 * prefer externalUrl when it is non-empty and fall back to shareUrl, and the external-link option
 * is listed only when externalUrl is set. The mail option appears only when a MailListener was
 * given, which only the second constructor allows. The context must be a BaseActivity, since it is
 * cast to host the menus and to launch ShareActivity.
 */
package com.valtevel.woworker.customviews.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.utils.DialogPopup;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import text.codec.decoder.StringDecoder;

import java.util.ArrayList;

public class SharePopupView extends LinearLayout {

    private Context context;
    private View anchorView;
    private String entityId;
    private String subject;
    private String externalUrl;
    private String email;
    /**
     * Stays null for the first constructor, which keeps the mail option out of both menus.
     */
    private MailListener mailListener = null;
    /**
     * Filled by generateUrl before any option is listed; the actions read it when externalUrl is
     * empty.
     */
    private String shareUrl;

    /**
     * Variant without a MailListener, so neither menu offers the mail option.
     */
    public SharePopupView(Context context, View anchorView, String entityId, String subject, String externalUrl, String email, boolean dynamicLink) {
        super(context);
        this.context = context;
        this.anchorView = anchorView;
        this.entityId = entityId;
        this.subject = subject;
        this.externalUrl = externalUrl;
        this.email = email;
        // The menu opens as soon as the object is built; there is no separate show call.
        if (dynamicLink) {
            showDialogOptions();
        } else {
            showPopupOptions();
        }
    }

    /**
     * Same as the first constructor, but it stores mailListener, which is what adds the mail
     * option.
     */
    public SharePopupView(Context context, View anchorView, String entityId, String subject, String externalUrl, MailListener mailListener, String email, boolean dynamicLink) {
        super(context);
        this.context = context;
        this.anchorView = anchorView;
        this.entityId = entityId;
        this.subject = subject;
        this.externalUrl = externalUrl;
        this.email = email;
        // Must be assigned before the show call below, because both menu builders check it when
        // listing options.
        this.mailListener = mailListener;
        if (dynamicLink) {
            showDialogOptions();
        } else {
            showPopupOptions();
        }
    }

    /**
     * Builds shareUrl from a UniversalLink made of a decoded first argument, entityId and email,
     * so copy, share and external have a link even when externalUrl is empty.
     */
    private void generateUrl() {
        UniversalLink link = new UniversalLink(StringDecoder.decode(-220665894594588L), entityId, email);
        shareUrl = link.getGeneratedUrl();
    }

    /**
     * Dialog variant: each DialogPopupOption carries its own click lambda, so no type codes are
     * needed. Copy and in-app share are always listed; the share label joins a resource string, a
     * decoded separator and the app name.
     */
    private void showDialogOptions() {
        generateUrl();
        ArrayList<DialogPopupOption> options = new ArrayList<>();
        options.add(new DialogPopupOption(R.drawable.ic_copy_icon, StringResources.getString(StringDecoder.decode(-220318002243612L)), TextFormatUtils.colorPrimary, v -> copyLink()));
        options.add(new DialogPopupOption(R.drawable.ic_share_icon, StringResources.getString(StringDecoder.decode(-220386721720348L)) + StringDecoder.decode(-220442556295196L) + context.getString(R.string.app_name), TextFormatUtils.colorPrimary, v -> shareInApp()));
        if (!TextUtils.isEmpty(externalUrl)) {
            options.add(new DialogPopupOption(R.drawable.ic_external_link, StringResources.getString(StringDecoder.decode(-220451146229788L)), TextFormatUtils.colorPrimary, v -> openExternal()));
        }
        if (mailListener != null) {
            options.add(new DialogPopupOption(R.drawable.profile_icon_mail, StringResources.getString(StringDecoder.decode(-220494095902748L)), TextFormatUtils.colorPrimary, v -> sendByMail()));
        }
        // The cast requires context to be a BaseActivity; any other Context throws
        // ClassCastException here.
        DialogPopup popup = new DialogPopup((BaseActivity) context, StringResources.getString(StringDecoder.decode(-220558520412188L)), StringDecoder.decode(-220661599627292L), options, true, false, false);
        popup.show();
    }

    /**
     * Popup variant: options carry integer type codes (0 copy, 4 in-app share, 3 external, 11
     * mail) that the click listener maps back to actions, so a new option needs both a code here
     * and a case in the switch below.
     */
    private void showPopupOptions() {
        generateUrl();
        // The shared description gains a decoded joiner and a second resource string when
        // externalUrl is set, and the copy, external and mail rows reuse it.
        String description = StringResources.getString(StringDecoder.decode(-219918570285084L));
        if (!TextUtils.isEmpty(externalUrl)) {
            description += StringDecoder.decode(-219974404859932L) + StringResources.getString(StringDecoder.decode(-219982994794524L));
        }
        final ArrayList<PopupOption> options = new ArrayList<>();
        options.add(new PopupOption(0, StringResources.getString(StringDecoder.decode(-220068894140444L)), String.valueOf(R.drawable.ic_copy_icon), TextFormatUtils.colorPrimary, 25, description));
        options.add(new PopupOption(4, StringResources.getString(StringDecoder.decode(-220137613617180L)) + StringDecoder.decode(-220193448192028L) +context.getString(R.string.app_name), String.valueOf(R.drawable.ic_share_icon), TextFormatUtils.colorPrimary, 25, StringDecoder.decode(-220202038126620L)));
        if (!TextUtils.isEmpty(externalUrl)) {
            options.add(new PopupOption(3, StringResources.getString(StringDecoder.decode(-220206333093916L)), String.valueOf(R.drawable.ic_external_link), TextFormatUtils.colorPrimary, 25, description));
        }
        if (this.mailListener != null) {
            options.add(new PopupOption(11, StringResources.getString(StringDecoder.decode(-220249282766876L)), String.valueOf(R.drawable.profile_icon_mail), TextFormatUtils.colorPrimary, 25, description));
        }

        // Anchored to anchorView with the value 225 passed alongside the options; context must
        // again be a BaseActivity.
        DialogUtils.showPopupList((BaseActivity) context, anchorView, options, StringDecoder.decode(-220313707276316L), 225, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes this same final list, and the stored type, not the
                // position, decides the action; a type with no case does nothing.
                Object o = options.get(position);
                if (o instanceof PopupOption) {
                    int action = ((PopupOption) o).getType();
                    switch (action) {
                        case 0:
                            copyLink();
                            break;
                        case 3:
                            openExternal();
                            break;
                        case 4:
                            shareInApp();
                            break;
                        case 11:
                            sendByMail();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Copies externalUrl when it is non-empty, else shareUrl, under a resource label, then
     * confirms with a short toast. Example: with externalUrl null the clip holds the shareUrl made
     * by generateUrl.
     */
    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(-220799038580764L));
        ClipData clip;
        if (!TextUtils.isEmpty(externalUrl)) {
            clip = ClipData.newPlainText(StringResources.getString(StringDecoder.decode(-220841988253724L)), externalUrl);
        } else {
            clip = ClipData.newPlainText(StringResources.getString(StringDecoder.decode(-220910707730460L)), shareUrl);
        }
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, StringResources.getString(StringDecoder.decode(-220979427207196L)), Toast.LENGTH_SHORT).show();
    }

    public interface MailListener {
        void onEmailRequested(String email);
    }

    /**
     * Hands email to the listener; reachable only from the mail option, which is listed only when
     * mailListener is non-null.
     */
    private void sendByMail() {
        mailListener.onEmailRequested(email);
    }

    /**
     * Opens ShareActivity with a decoded action and extras: a decoded tag, a true flag, the
     * subject, and the link under one of two keys depending on whether externalUrl is set. It
     * starts for a result with request code 429, so the result returns to the hosting
     * BaseActivity.
     */
    private void shareInApp() {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.setAction(StringDecoder.decode(-221022376880156L));
        intent.putExtra(StringDecoder.decode(-221138340997148L), StringDecoder.decode(-221185585637404L));
        intent.putExtra(StringDecoder.decode(-221232830277660L), true);
        intent.putExtra(StringDecoder.decode(-221331614525468L), subject);
        if (!TextUtils.isEmpty(externalUrl)) {
            intent.putExtra(StringDecoder.decode(-221456168577052L), externalUrl);
        } else {
            intent.putExtra(StringDecoder.decode(-221567837726748L), shareUrl);
        }
        ((BaseActivity) context).startActivityForResult(intent, 429);
    }

    /**
     * Passes the subject and the link to DimenUtils.shareText, again preferring externalUrl over
     * shareUrl.
     */
    private void openExternal() {
        if (!TextUtils.isEmpty(externalUrl)) {
            DimenUtils.shareText(context, subject, externalUrl);
        } else {
            DimenUtils.shareText(context, subject, shareUrl);
        }
    }
}
