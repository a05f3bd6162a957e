package com.valtevel.woworker.ui.reports.list_categories;

import android.app.Activity;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Interface CategoriesView
 */
interface CategoriesView extends LoadingView {

    Activity getActivity();

    /**
     * Recupera la grilla
     * @return GridLayout
     */
    GridLayout getGridLayout();

    /**
     * Agrega una vista al grid
     * <p>
     * view
     */
    void addCategoryView(LinearLayout view);

    /**
     * Mostrar error, de servicio
     *
     * @param error error al conectarse con el servidor
     */
    void errorService(HappyException error);

    /**
     * Show the content
     */
    void showContent();

    /**
     * Show empty state
     */
    void showEmpty();

    /**
     *  Abre el activity del listado de tickets
     */
    void openTickets(TypeTicket ticketTypeId);

}
