package com.valtevel.woworker.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Suggests coworkers while "@" and the start of a name are typed in a text field: the coworkers
 * cached for the user whose name or last name starts with what follows the "@" are listed under
 * the field. Picking one puts their full name in place of "@..." and tells the mention helper.
 */
public class MentionSuggestions {

    /** Marks the start of a mention being typed. */
    public static final char MENTION_MARK = '@';

    /** Told of the coworker picked (their full name) and of how many names match. */
    public interface Listener {
        void onSuggestionSelected(String text);

        void onResultsCount(int count);
    }

    /**
     * Told of what happens with mentions: while typing (the query after "@", the position picked)
     * and when a mention or link shown in a text is tapped (the mentioned user's id, a link).
     */
    public interface MentionListener {
        default void onItemSelected(int index) {
        }

        default void onQueryChanged(String query) {
        }

        default void onMentionClick(int userId) {
        }

        default void onMentionClick(String url) {
        }

        default void onUrlClick(String url) {
        }

        default void onUserIdClick(int userId) {
        }
    }

    /** Gets the coworker picked and where their name now is in the text. */
    interface MentionAdded {
        void onMentionAdded(Coworker coworker, String name, int start);
    }

    private final Activity activity;
    private final EditText input;
    private final ListPopupWindow popup;
    private final ArrayList<Coworker> matches = new ArrayList<>();
    private Listener listener;
    private MentionListener mentionListener;
    private MentionAdded mentionAdded;
    private ArrayList<Coworker> coworkers;
    /** Start of the "@" being typed, -1 when no mention is being typed. */
    private int queryStart = -1;

    public MentionSuggestions(Activity activity, EditText input) {
        this.activity = activity;
        this.input = input;
        this.popup = new ListPopupWindow(activity);
        popup.setAnchorView(input);
        popup.setModal(false);
        popup.setOnItemClickListener((parent, view, position, id) -> select(position));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMentionListener(MentionListener mentionListener) {
        this.mentionListener = mentionListener;
    }

    void setMentionAdded(MentionAdded mentionAdded) {
        this.mentionAdded = mentionAdded;
    }

    /** The full name a coworker is mentioned by. */
    static String nameOf(Coworker coworker) {
        String name = coworker.getName() != null ? coworker.getName() : "";
        if (coworker.getLastName() != null && !coworker.getLastName().isEmpty()) {
            name += " " + coworker.getLastName();
        }
        return name;
    }

    private ArrayList<Coworker> getCoworkers() {
        if (coworkers == null) {
            LocalStorage storage = LocalStorage.getInstance(activity);
            coworkers = storage.parseCoworkers(storage.getString(CacheKeys.coworkersKey()));
        }
        return coworkers;
    }

    /** Looks for an "@" typed before the cursor with no blank after it, and lists the matches. */
    private void onInputChanged() {
        String text = input.getText().toString();
        int cursor = input.getSelectionEnd();
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        int start = text.lastIndexOf(MENTION_MARK, cursor - 1);
        boolean typing = start >= 0 && (start == 0 || Character.isWhitespace(text.charAt(start - 1)));
        String query = typing ? text.substring(start + 1, cursor) : null;
        if (query == null || query.contains(" ") || query.contains("\n")) {
            queryStart = -1;
            popup.dismiss();
            return;
        }
        queryStart = start;
        if (mentionListener != null) {
            mentionListener.onQueryChanged(query);
        }
        String lower = query.toLowerCase(Locale.getDefault());
        matches.clear();
        ArrayList<String> names = new ArrayList<>();
        for (Coworker coworker : getCoworkers()) {
            String name = nameOf(coworker);
            String last = coworker.getLastName() != null ? coworker.getLastName().toLowerCase(Locale.getDefault()) : "";
            if (name.toLowerCase(Locale.getDefault()).startsWith(lower) || last.startsWith(lower)) {
                matches.add(coworker);
                names.add(name);
            }
        }
        if (listener != null) {
            listener.onResultsCount(matches.size());
        }
        if (matches.isEmpty()) {
            popup.dismiss();
            return;
        }
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        if (!activity.isFinishing() && input.getWindowToken() != null) {
            popup.show();
        }
    }

    /** Puts the name of the coworker at this position in place of the "@..." being typed. */
    void select(int position) {
        if (position < 0 || position >= matches.size() || queryStart < 0) {
            return;
        }
        Coworker coworker = matches.get(position);
        String name = nameOf(coworker);
        int start = queryStart;
        int end = Math.max(start, input.getSelectionEnd());
        queryStart = -1;
        popup.dismiss();
        input.getText().replace(start, end, name + " ");
        input.setSelection(Math.min(input.length(), start + name.length() + 1));
        if (mentionAdded != null) {
            mentionAdded.onMentionAdded(coworker, name, start);
        }
        if (mentionListener != null) {
            mentionListener.onItemSelected(position);
        }
        if (listener != null) {
            listener.onSuggestionSelected(name);
        }
    }
}
