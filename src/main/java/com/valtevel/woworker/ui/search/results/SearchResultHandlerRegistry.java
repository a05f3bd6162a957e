/*
 * Maps result-type keys to the handler that draws and opens that kind of result, built once per
 * host activity. Most keys are resolved through StringUtils.getString, but two are used exactly as
 * StringDecoder returns them, so callers of getHandler must pass keys in the matching form.
 * Several keys share a handler class, yet each put creates its own instance.
 */
package com.valtevel.woworker.ui.search.results;

import android.app.Activity;

import com.valtevel.woworker.utils.StringUtils;

import strings.obfuscation.decoder.StringDecoder;

import java.util.HashMap;

public class SearchResultHandlerRegistry {
    /**
     * A later put with an equal key replaces the earlier one, so the thirteen keys must be
     * distinct for every handler to stay reachable.
     */
    private final HashMap<String, SearchResultHandler> handlers = new HashMap<>();

    public SearchResultHandlerRegistry(Activity activity) {
        this.handlers.put(StringUtils.getString(StringDecoder.decode(-309691976706076L)), new DocumentResultHandler(activity));
        this.handlers.put(StringUtils.getString(StringDecoder.decode(-309734926379036L)), new CoworkerResultHandler(activity));
        this.handlers.put(StringUtils.getString(StringDecoder.decode(-309769286117404L)), new UserPostResultHandler(activity));
        this.handlers.put(StringUtils.getString(StringDecoder.decode(-309825120692252L)), new UserPostResultHandler(activity));
        this.handlers.put(StringUtils.getString(StringDecoder.decode(-309850890496028L)), new UserPostResultHandler(activity));
        this.handlers.put(StringUtils.getString(StringDecoder.decode(-309902430103580L)), new TitledPostResultHandler(activity));
        this.handlers.put(StringUtils.getString(StringDecoder.decode(-309928199907356L)), new SurveyResultHandler(activity));
        this.handlers.put(StringUtils.getString(StringDecoder.decode(-309962559645724L)), new EventPostResultHandler(activity));
        this.handlers.put(StringUtils.getString(StringDecoder.decode(-309992624416796L)), new CoworkerResultHandler(activity));
        this.handlers.put(StringUtils.getString(StringDecoder.decode(-310022689187868L)), new CoworkerResultHandler(activity));
        this.handlers.put(StringDecoder.decode(-310074228795420L), new HashtagResultHandler(activity));
        this.handlers.put(StringUtils.getString(StringDecoder.decode(-310108588533788L)), new AreaResultHandler(activity));
        this.handlers.put(StringDecoder.decode(-310138653304860L), new RecordResultHandler(activity));
    }

    /**
     * Returns null for any key that was not registered, so callers must handle an unknown type.
     */
    public SearchResultHandler getHandler(String id) {
        return this.handlers.get(id);
    }
}
