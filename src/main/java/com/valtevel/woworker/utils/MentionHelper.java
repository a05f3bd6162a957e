package com.valtevel.woworker.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valtevel.woworker.beans.Mention;

import java.util.ArrayList;

/**
 * The mentions of a text being written: each coworker picked from the suggestions, with the place
 * of their name in the text. Positions follow the edits made before a name; editing inside a name
 * drops that mention.
 */
public class MentionHelper {

    private final ArrayList<Mention> mentions = new ArrayList<>();

    public MentionHelper(EditText input, MentionSuggestions suggestions) {
        suggestions.setMentionAdded((coworker, name, start) -> mentions.add(
                new Mention(CommonUtils.parseIntOrDefault(coworker.getId(), 0), start, name.length(), name)));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                update(start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** count characters from start become after characters. */
    private void update(int start, int count, int after) {
        for (int i = mentions.size() - 1; i >= 0; i--) {
            Mention mention = mentions.get(i);
            int from = mention.getPosition();
            int to = from + mention.getLength();
            if (start + count <= from && !(count == 0 && start == from && after == 0)) {
                // before the name: the name moves
                mentions.set(i, new Mention(mention.getId(), from + after - count, mention.getLength(),
                        mention.getValue()));
            } else if (start < to && (start + count > from || start > from)) {
                // inside the name
                mentions.remove(i);
            }
        }
    }

    public ArrayList<Mention> getMentions() {
        return new ArrayList<>(mentions);
    }

    /** Mentions already in the text (a draft or a story being edited). */
    public void setMentions(ArrayList<Mention> mentions) {
        this.mentions.clear();
        if (mentions != null) {
            this.mentions.addAll(mentions);
        }
    }

    public ArrayList<Mention> getSelectedMentions() {
        return getMentions();
    }

    public void setSelectedMentions(ArrayList<Mention> mentions) {
        setMentions(mentions);
    }
}
