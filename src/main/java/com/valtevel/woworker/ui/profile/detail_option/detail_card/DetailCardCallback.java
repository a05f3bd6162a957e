package com.valtevel.woworker.ui.profile.detail_option.detail_card;

import com.valtevel.woworker.data.entities.CardProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Results of a card fetch. The data argument carries the raw response text so it can be cached.
 */
public interface DetailCardCallback {

    /**
     * Devuelve la tarjeta.
     * @param profile
     */
    void onCardLoaded(CardProfile profile, String data);

    /**
     * Termina la carga.
     */
    void finishLoading();

    /**
     * Devuelve el error surgido.
     * @param exception
     */
    void errorService(HappyException exception);
}
