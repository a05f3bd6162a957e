package com.valtevel.woworker.utils.network.services.wall;

import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

import java.util.ArrayList;

/**
 * Loads the reactions that can be given to a post, on the pattern of {@link BaseService}.
 */
public class ReactionsRequest extends BaseService {

    public interface Callback extends ServiceCallback {
        void onReactionsLoaded(ArrayList<Reaction> reactions);
    }

    public static void load(final String url, final Callback callback) {
        get(url, callback, body -> callback.onReactionsLoaded(ResponseParser.parseReactions(body)));
    }
}
