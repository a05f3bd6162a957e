/*
 * Substitutes placeholder tokens in a LinkPayload's content and delivers the finished text through
 * a ResultCallback, fetching values over the network when they are not known locally.
 * replaceTokens first fills the user's name, email and three session fields. execute then picks
 * one of three paths. If a token holds the link marker, RequestManager fetches a file by token. If
 * other tokens remain, it fetches user data by session id. If no tokens remain, the content is
 * returned at once. RequestManager reports back through replaceFirstMatch, fillUserInfo,
 * dismissProgress and showError, and replaceFirstMatch calls execute again, so link tokens are
 * resolved one by one before the chain ends.
 */
package com.valtevel.woworker.webcontent;

import android.app.ProgressDialog;
import android.content.Context;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.ValueSource;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.links.parser.LinkPayload;
import com.valtevel.woworker.utils.callbacks.ResultCallback;

import text.secure.decoder.StringDecoder;

import java.util.ArrayList;

public class ContentLoader {
    private final String userName;
    private final String userEmail;
    private final SessionResponse session;
    protected final Context context;
    private ProgressDialog progressDialog;
    /**
     * Created per loader and handed a back reference in the constructor, so every response it
     * receives is routed to this instance.
     */
    private final RequestManager requestHelper;

    static {
        StringDecoder.decode(-501354892290076L);
        StringDecoder.decode(-501363482224668L);
        StringDecoder.decode(-501372072159260L);
        StringDecoder.decode(-501389252028444L);
        StringDecoder.decode(-501406431897628L);
        StringDecoder.decode(-501427906734108L);
        StringDecoder.decode(-501466561439772L);
        StringDecoder.decode(-501500921178140L);
        StringDecoder.decode(-501535280916508L);
        StringDecoder.decode(-501556755752988L);
        StringDecoder.decode(-501582525556764L);
    }

    public ContentLoader(Context context, String userName, String userEmail, SessionResponse session) {
        this.userName = userName;
        this.userEmail = userEmail;
        this.session = session;
        this.context = context;
        requestHelper = new RequestManager(context);
        // The loader must be set before any fetch, because both fetch methods call
        // loader.showProgress straight away.
        requestHelper.setLoader(this);
    }

    // Replaces the known placeholders with local values and drops them from the token list.
    public LinkPayload replaceTokens(LinkPayload linkPayload) {
        String content = linkPayload.getContent();
        // A fresh list is built rather than editing the payload's list while the loop walks it.
        // Each token is added, and any check below that replaces it takes it back out, so only
        // tokens needing a remote value are left.
        ArrayList<String> tokens = new ArrayList<>();

        for (String token : linkPayload.getTokens()) {
            tokens.add(token);

            // Each placeholder is accepted in two wrapped forms, and a match on either triggers
            // the replacement. A token matching none of the five checks stays in the list for a
            // later fetch.
            if (wrapAltPlaceholder(StringDecoder.decode(-500710647195676L)).equals(token) || wrapPlaceholder(StringDecoder.decode(-500732122032156L)).equals(token)) {
                content = safeReplace(content, token, userName);
                // remove(Object) drops the first equal entry, which is the copy just added, since
                // any earlier equal token was already removed by this same check.
                tokens.remove(token);
            }

            if (wrapAltPlaceholder(StringDecoder.decode(-500753596868636L)).equals(token) || wrapPlaceholder(StringDecoder.decode(-500792251574300L)).equals(token)) {
                content = safeReplace(content, token, userEmail);
                tokens.remove(token);
            }

            if (wrapAltPlaceholder(StringDecoder.decode(-500830906279964L)).equals(token) || wrapPlaceholder(StringDecoder.decode(-500865266018332L)).equals(token)) {
                content = safeReplace(content, token, session.getId());
                tokens.remove(token);
            }

            if (wrapAltPlaceholder(StringDecoder.decode(-500899625756700L)).equals(token) || wrapPlaceholder(StringDecoder.decode(-500933985495068L)).equals(token)) {
                content = safeReplace(content, token, session.getToken());
                tokens.remove(token);
            }

            if (wrapAltPlaceholder(StringDecoder.decode(-500968345233436L)).equals(token) || wrapPlaceholder(StringDecoder.decode(-500989820069916L)).equals(token)) {
                content = safeReplace(content, token, session.getCode());
                tokens.remove(token);
            }

        }
        // Content and remaining tokens are written back onto the same payload object that is
        // returned.
        linkPayload.setContent(content);
        linkPayload.setTokens(tokens);
        return linkPayload;
    }

    protected void dispatchRequest(LinkPayload transformedLinkPayload, ResultCallback callback, String link) {
        // An empty link means no link token was found. A payload with leftover tokens then goes to
        // the user-data fetch, and one with no tokens ends here.
        if (link.isEmpty()) {
            if (transformedLinkPayload.getTokens().isEmpty()) {
                // An earlier fetch in the chain may have shown the dialog; dismissProgress does
                // nothing when none is showing.
                dismissProgress();
                callback.onResult(transformedLinkPayload.getContent());
            } else {
                requestHelper.fetchWithId(session, transformedLinkPayload, callback);
            }
        } else {
            requestHelper.fetchWithToken(session, link, transformedLinkPayload, callback);
        }
    }

    public void showProgress() {
        // The dialog is created lazily on first use and reused, and the isShowing check keeps a
        // second fetch from calling show again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(StringUtils.getText(StringDecoder.decode(-501311942617116L)));
            // Not cancelable, so it stays up until dismissProgress is called on success or
            // failure.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    protected String wrapPlaceholder(String value) {
        return StringDecoder.decode(-501127259023388L) + value + StringDecoder.decode(-501144438892572L);
    }

    protected String wrapAltPlaceholder(String value) {
        return StringDecoder.decode(-501110079154204L) + value + StringDecoder.decode(-501118669088796L);
    }

    /**
     * Replaces only the first token that contains tokenToReplace (a substring match, not equality)
     * with the fetched value, then calls execute again so the next link token or the user-data
     * lookup is handled. If no token matches, the payload is passed to execute unchanged.
     */
    public void replaceFirstMatch(ValueSource result, String tokenToReplace,
                                  LinkPayload transformedLinkPayload, ResultCallback callback) {
        String firstContent;
        String content;
        ArrayList<String> transformedTokens;
        for (String token : transformedLinkPayload.getTokens()) {
            if (token.contains(tokenToReplace)) {
                firstContent = token;
                content = transformedLinkPayload.getContent();
                transformedTokens = transformedLinkPayload.getTokens();

                String replacedContent = safeReplace(content, firstContent, result.getValue());
                transformedTokens.remove(firstContent);

                transformedLinkPayload.setTokens(transformedTokens);
                transformedLinkPayload.setContent(replacedContent);
                // Stops the loop right after removing from the list being iterated, so the
                // iterator never advances over the changed list.
                break;
            }
        }

        execute(transformedLinkPayload, callback);
    }

    /**
     * Every remaining token is checked against both wrapped forms of each UserInfo key. A token
     * with no matching key stays in the text. If two entries share a key, the first replaces every
     * occurrence and later ones find nothing left to replace. This ends the chain: the result goes
     * to the callback and the payload is not updated.
     */
    public void fillUserInfo(ProfileResponse profileResponse, LinkPayload transformedLinkPayload, ResultCallback callback) {
        ArrayList<UserInfo> userInfo = profileResponse.getUserInfo();
        String resultContent = transformedLinkPayload.getContent();
        ArrayList<String> tokens = transformedLinkPayload.getTokens();

        for (String token : tokens) {
            for (UserInfo info : userInfo) {
                if (wrapAltPlaceholder(info.getKey()).equals(token) ||
                    wrapPlaceholder(info.getKey()).equals(token)) {
                    resultContent  = safeReplace(resultContent, token, info.getValue());
                }
            }
        }
        callback.onResult(resultContent);
    }

    /**
     * String.replace swaps every occurrence, not just the first. If the call throws, for example
     * on a null replacement, the error is logged and the input content is returned as it was.
     */
    protected String safeReplace(String content, String token, String replacement) {
        try {
            content = content.replace(token, replacement);
        } catch (Exception e) {
            LogUtils.error(StringDecoder.decode(-501161618761756L), StringDecoder.decode(-501277582878748L), e);
        }
        return content;
    }

    // Returns the first token holding the link marker, rewritten by successive replacements; empty if none.
    protected String normalizeLink(LinkPayload linkPayload) {
        // Only the first token containing the marker is used, rewritten by four chained
        // replacements; otherwise this starting value is returned.
        String link = StringDecoder.decode(-501011294906396L);
        for (String token : linkPayload.getTokens()) {
            if (token.contains(StringDecoder.decode(-501015589873692L))) {
                link = token
                        .replace(StringDecoder.decode(-501041359677468L), StringDecoder.decode(-501049949612060L))
                        .replace(StringDecoder.decode(-501054244579356L), StringDecoder.decode(-501062834513948L))
                        .replace(StringDecoder.decode(-501067129481244L), StringDecoder.decode(-501084309350428L))
                        .replace(StringDecoder.decode(-501088604317724L), StringDecoder.decode(-501105784186908L));
                break;
            }
        }
        return link;
    }

    /**
     * Runs after local replacement and again after each fetched match; the normalized link decides
     * which branch of dispatchRequest is taken.
     */
    public void execute(LinkPayload linkPayload, ResultCallback callback) {
        String link = normalizeLink(linkPayload);
        dispatchRequest(linkPayload, callback, link);
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The cast requires the context to be a BaseActivity; any other Context throws
     * ClassCastException.
     */
    public void showError(HappyException error) {
        ((BaseActivity) context).handleError(error);
    }

    /**
     * Returns its input unchanged.
     */
    public String transform(String cchtml) {
        return cchtml;
    }

}
