/*
 * A multi-token autocomplete field that serves as the view for a HashtagController, which it
 * creates at construction and notifies after every edit. When suggestions arrive it installs the
 * adapter with a HashtagTokenizer and opens the dropdown at once. It also accepts content
 * committed by the keyboard. Depending on mode, it passes either the content URI or the link URI
 * to a comment listener.
 */
package com.valtevel.woworker.customviews.multi_auto_complete;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.HashtagTokenizer;

import util.strings.decoder.StringDecoder;

public class MultiAutoCompleteTextViewCF extends AppCompatMultiAutoCompleteTextView implements HashtagInputView
{
    /**
     * 0 forwards the content URI; any other value forwards the link URI.
     */
    private int mode = 0;

    private CommentView.CommentListener commentListener;

    private HashtagPresenter presenter;

    public MultiAutoCompleteTextViewCF(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    private void initListeners() {
        // Created before the watcher is added, so every edit finds a presenter.
        presenter = new HashtagController(this);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // TextWatcher also fires for programmatic setText, so those changes can trigger a
                // fetch too.
                presenter.onTextChanged();
            }

        });
    }

    /**
     * Must be set before content is committed. Otherwise the callback's exception is caught and
     * the commit is reported as not handled.
     */
    public void setCommentListener(CommentView.CommentListener commentListener, int mode){
        this.commentListener = commentListener;
        this.mode = mode;

    }

    @Override
    public String getValue(){
        StringDecoder.decode(-201025009149980L);
        return getText().toString();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        final InputConnection ic = super.onCreateInputConnection(editorInfo);
        // The field's accepted content MIME types are set to an empty array.
        androidx.core.view.inputmethod.EditorInfoCompat.setContentMimeTypes(editorInfo, new String[]{});
        final androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener callback =
                new androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener() {
                    @Override
                    public boolean onCommitContent(androidx.core.view.inputmethod.InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
                        // Below API 25, commits are acknowledged with true and nothing is
                        // forwarded.
                        if (androidx.core.os.BuildCompat.isAtLeastNMR1()) {
                            // INPUT_CONTENT_GRANT_READ_URI_PERMISSION
                            if ((flags & 1) != 0) {
                                try {
                                    // Permission is requested before the listener reads the URI.
                                    // Any exception, including one from the listener, makes the
                                    // commit return false.
                                    inputContentInfo.requestPermission();

                                    if(mode == 0){
                                        commentListener.onContentCommitted(inputContentInfo.getContentUri());
                                    } else {
                                        commentListener.onContentCommitted(inputContentInfo.getLinkUri());
                                    }

                                } catch (Exception e) {
                                    return false;
                                }
                            }
                        }
                        return true;
                    }
                };
        InputConnection inputConnection =
                androidx.core.view.inputmethod.InputConnectionCompat.createWrapper(ic, editorInfo, callback);
        return inputConnection;
    }

    @Override
    public void setAdapterAutoComplete(ArrayAdapter<String> adapter) {
        this.setAdapter(adapter);
        // The tokenizer is installed again with each adapter, and showDropDown opens the
        // suggestions immediately.
        setTokenizer(new HashtagTokenizer());
        showDropDown();

}

    public void setGroup(String group) {
        // Delegates to the presenter, whose group is used by later fetches.
        presenter.setGroup(group);
    }

    public void setTextChange(TextChangeListener textChangeListener) {
        // The listener is stored in the presenter, which calls it after each text change.
        presenter.setTextListener(textChangeListener);
    }
}
