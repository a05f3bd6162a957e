package com.valtevel.woworker.utils;

import android.view.View;

/**
 * Kinds of a profile's contact entries (UserInfo.getType()), which are also the keys of the
 * action each entry opens, and the ids given to the players that posts create in code. Types 10
 * and 11 (dates) are compared as numbers where they are used.
 */
public class ContactType {

    /** An entry with no action. */
    public static final Integer NONE = 0;
    public static final Integer TEXT = 1;
    public static final Integer EMAIL = 2;
    /** A phone number; it is dialled, so DIAL is the same type. */
    public static final Integer PHONE = 3;
    public static final Integer DIAL = PHONE;
    /** A number called through an installed calling app. */
    public static final Integer CALL = 4;
    /** A profile handle or address on a social network. */
    public static final Integer LINK = 5;
    /** A web page. */
    public static final Integer BROWSER = 6;
    /** An app opened by its package. */
    public static final Integer PACKAGE = 7;
    public static final Integer NUMBER = 8;
    public static final Integer SELECTION = 9;
    public static final Integer MULTI_SELECTION = 12;

    /** Id of the video player a post puts in its media container. */
    public static final int VIDEO_VIEW_ID = View.generateViewId();
    public static final int videoViewId = VIDEO_VIEW_ID;
    /** Id of an audio player in a chat row. */
    public static final int mediaPlayerViewId = View.generateViewId();
}
