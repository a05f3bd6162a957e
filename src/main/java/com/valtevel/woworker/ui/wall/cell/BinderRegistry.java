/*
 * Picks the ViewBinder for a story cell in two steps: getViewType turns an incoming code into a
 * view type, and getBinder turns that view type into a binder. All eight binders are built once in
 * the constructor from the same activity, listener, image loader and session, and each instance is
 * reused for every cell of its type.
 */
package com.valtevel.woworker.ui.wall.cell;

import android.app.Activity;

import image.loading.AvatarImageLoader;

import com.valtevel.woworker.customviews.story.StoryActionListener;
import com.valtevel.woworker.data.model.SessionResponse;

import java.util.HashMap;

public class BinderRegistry {

    /**
     * View type to binder, with keys 0 through 7. Keys 0 and 1 each hold their own
     * ImportantStoryBinder instance.
     */
    private final HashMap<Integer, ViewBinder> binders;
    /**
     * Code to view type. Codes 1, 5 and 20 all share view type 1.
     */
    private final HashMap<Integer, Integer> viewTypes;

    public BinderRegistry(Activity activity, StoryActionListener presenter, AvatarImageLoader imageLoader, SessionResponse sessionResponse) {
        this.binders = new HashMap<>();
        this.viewTypes = new HashMap<>();
        this.binders.put(0, new ImportantStoryBinder(activity, presenter, imageLoader, sessionResponse));
        this.binders.put(1, new ImportantStoryBinder(activity, presenter, imageLoader, sessionResponse));
        this.binders.put(4, new DefaultStoryBinder(activity, presenter, imageLoader, sessionResponse));
        this.binders.put(3, new SuggestionStoryBinder(activity, presenter, imageLoader, sessionResponse));
        this.binders.put(2, new IdeaStoryBinder(activity, presenter, imageLoader, sessionResponse));
        this.binders.put(5, new EventStoryBinder(activity, presenter, imageLoader, sessionResponse));
        this.binders.put(6, new DayCounterBinder(activity, presenter, imageLoader, sessionResponse));
        this.binders.put(7, new TextStoryBinder(activity, presenter, imageLoader, sessionResponse));
        // configure view types
        this.viewTypes.put(1, 1);
        this.viewTypes.put(5, 1);
        this.viewTypes.put(7, 2);
        this.viewTypes.put(6, 3);
        this.viewTypes.put(4, 4);
        this.viewTypes.put(10, 5);
        this.viewTypes.put(9, 6);
        this.viewTypes.put(21, 7);
        this.viewTypes.put(20, 1);
    }


    public ViewBinder getBinder(int viewType) {
        return binders.get(viewType);
    }

    /**
     * An unknown code gives -1, and getBinder(-1) then returns null because no binder is stored
     * under that key. Example: code 21 gives 7, which is the TextStoryBinder, and code 10 gives 5,
     * which is the EventStoryBinder.
     */
    public int getViewType(int pinned) {
        Integer type = this.viewTypes.containsKey(pinned) ? this.viewTypes.get(pinned) : null;
        return type != null ? type : -1;
    }

    /**
     * This checks the binder keys, not the code table, so it answers for view types 0 to 7.
     */
    public boolean hasBinder(int pinned) {
        return binders.containsKey(pinned);
    }
}
