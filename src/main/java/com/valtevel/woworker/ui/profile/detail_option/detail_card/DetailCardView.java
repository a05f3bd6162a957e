package com.valtevel.woworker.ui.profile.detail_option.detail_card;

import android.app.Activity;
import com.valtevel.woworker.data.entities.CardProfile;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Screen contract for the card detail. The page indicator is shown only when the profile holds
 * more than one card.
 */
public interface DetailCardView extends LoadingView {

    /**
     * Muestra el perfil
     * @param profile
     */
    void showProfile(CardProfile profile);

    /**
     * Muestra u oculta el estado vacío.
     * @param isEmpty
     */
    void showEmptyState(boolean isEmpty);

    /**
     * Muestra el error surgido.
     * @param exception
     */
    void errorService(HappyException exception);

    /**
     * Muestra las tarjetitas que están abajito para dedazear entre cartas.
     * @param show
     */
    void showPageIndicator(boolean show);

    Activity getActivity();
}
