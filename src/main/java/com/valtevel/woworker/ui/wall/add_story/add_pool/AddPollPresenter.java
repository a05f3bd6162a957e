package com.valtevel.woworker.ui.wall.add_story.add_pool;

import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;

import java.util.ArrayList;

/**
 * Keeps the poll being written: its option texts and closing date. The screen reports every
 * option edit (onOptionTextChanged) and gets back whether the poll can be saved, and whether a
 * new empty option row must be added (the last row got text).
 */
public class AddPollPresenter {

    /** A poll needs at least two options with text. */
    static final int MIN_OPTIONS = 2;

    private final AddPollActivity view;
    private String dateTo;

    public AddPollPresenter(AddPollActivity view) {
        this.view = view;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
        view.setSaveEnabled(canSave());
    }

    public String getDateTo() {
        return dateTo;
    }

    public void onOptionTextChanged() {
        ArrayList<String> texts = view.getOptionTexts();
        // The last row got text: offer one more empty row.
        if (!texts.isEmpty() && !texts.get(texts.size() - 1).trim().isEmpty()) {
            view.addOptionRow(null);
        }
        view.setSaveEnabled(canSave());
    }

    public boolean canSave() {
        return countFilled(view.getOptionTexts()) >= MIN_OPTIONS;
    }

    private static int countFilled(ArrayList<String> texts) {
        int filled = 0;
        for (String text : texts) {
            if (!text.trim().isEmpty()) {
                filled++;
            }
        }
        return filled;
    }

    /**
     * The poll from the non-empty options, in screen order.
     */
    public Poll buildPoll() {
        ArrayList<PollOptions> options = new ArrayList<>();
        for (String text : view.getOptionTexts()) {
            if (!text.trim().isEmpty()) {
                PollOptions option = new PollOptions();
                option.setText(text.trim());
                options.add(option);
            }
        }
        Poll poll = new Poll();
        poll.setOptions(options);
        poll.setDate_to(dateTo);
        return poll;
    }
}
