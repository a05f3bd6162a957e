package com.valtevel.woworker.utils;

/** Ids of views that the code creates and later looks up. */
public class ViewIds {

    /** The video player of a post, see ContactType.VIDEO_VIEW_ID. */
    public static final int VIDEO_PLAYER = ContactType.VIDEO_VIEW_ID;
}
