package com.valtevel.woworker.auth.login.terms;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a client's terms and login page in the browser: the page address is the given prefix
 * followed by the client code (or by the user, when one is given). Without a browser the
 * presenter shows the error.
 */
public class TermsRequestTask {

    public TermsRequestTask(BasePresenter presenter, String user, String clientCode, String pagePrefix) {
        Activity activity = presenter.getContext();
        String target = TextUtils.isEmpty(user) ? clientCode : user;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pagePrefix + target)));
            presenter.dismissLoading();
        } catch (ActivityNotFoundException e) {
            presenter.dismissLoading();
            presenter.showError(e.getMessage());
        }
    }
}
