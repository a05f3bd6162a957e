/*
 * Holds one post for display: text, creation time, author, photo, hashtags, mentions, location,
 * URL, id, type, and pinned, locked and editable flags. Every value is set once through the
 * constructor and read back through getters; there are no setters. Because it implements
 * Serializable, the mention and location objects it holds must be serializable too for a whole
 * post to be written.
 */
package com.valtevel.woworker.model.post;

import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Mention;

import java.io.Serializable;
import java.util.ArrayList;

public class PostData implements Serializable {


    private String text;
    private String createdAt;
    private String author;
    private String photo;
    private ArrayList<String> hashtags;
    private ArrayList<Mention> mentions;
    private LocationEvent location;
    private String url;
    private String id;
    private String type;
    private boolean pinned;
    private boolean editable;

    private boolean locked;


    /**
     * The parameter order differs from the field order: locked comes before editable and photo
     * comes last. Callers must pass the three booleans as pinned, locked, editable.
     */
    public PostData(String id, String text, String createdAt, String author, LocationEvent location,
                    String url, ArrayList<Mention> mentions, ArrayList<String> hashtags, String type,
                    boolean pinned,boolean locked, boolean editable, String photo) {

        super();
        this.id = id;
        this.text = text;
        this.createdAt = createdAt;
        this.author = author;
        this.location = location;
        this.url= url;
        this.mentions= mentions;
        this.hashtags= hashtags;
        this.type= type;
        this.pinned = pinned;
        this.locked = locked;
        this.editable= editable;
        this.photo= photo;
    }

    public String getText() {
        return text;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getAuthor() {
        return author;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Returns the stored list itself, so changes made through it show in the post.
     */
    public ArrayList<String> getHashtags() {
        return hashtags;
    }

    public LocationEvent getLocation() {
        return location;
    }

    public ArrayList<Mention> getMentions() {
        return mentions;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isLocked() {
        return locked;
    }
}
