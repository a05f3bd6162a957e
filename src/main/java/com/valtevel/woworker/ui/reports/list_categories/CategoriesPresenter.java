/*
 * Turns category data from CategoriesDataSource into CategoryItemView tiles in the view's grid.
 * start renders whatever is cached, and showCategories renders again when the data source's
 * network callback brings new data. Each render clears the grid, drops hidden categories, and
 * shows either the tiles or the empty state. Loading and error calls from the data source go
 * straight to the view.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.data.model.TicketResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Class CategoriesPresenter
 * */
class CategoriesPresenter implements CategoriesPresenterView {

    private final CategoriesView view;
    private final CategoriesModel model;
    /**
     * Holds the last data returned by the model or passed to showCategories; it is only written.
     */
    private TicketResponse categories;

    /**
     * The intent is not read. The data source must know this presenter before start, since its
     * request callback reports back through it.
     */
    public CategoriesPresenter(CategoriesView view, Intent intent) {

        this.view = view;

        model = new CategoriesDataSource(view.getContext());
        model.setPresenter(this);
    }

    /**
     * Agregar item a la grilla
     * <p>
     * item
     * option
     */
    private void bindCategoryView(CategoryItemView item,
                                  TypeTicket option,
                                  View.OnClickListener listener) {

        // A null item means no matching tile exists, so a new one is built with the click
        // listener. An existing tile is rebound in place and added again, keeping its original
        // listener.
        if (item == null) {

            item = new CategoryItemView(
                    view.getActivity(),
                    option,
                    listener
            );

            view.addCategoryView(item);

        } else {
            item.setTypeOption(option);
            view.addCategoryView(item);
        }

    }

    /**
     * Keeps only categories whose hide value is 0; for example, hide values 0, 1, 0 keep the first
     * and third.
     */
    private ArrayList<TypeTicket> filterVisible(ArrayList<TypeTicket> categories) {
        ArrayList<TypeTicket> result = new ArrayList<>();

        for (TypeTicket category : categories) {
            if (category.getHide() == 0) result.add(category);
        }

        return result;
    }

    /**
     * Busca una vista en el grid
     *
     * @param id
     */
    private LinearLayout findCategoryView(int id) {
        // Relies on each tile's id being its category id, which CategoryItemView sets.
        LinearLayout item = (LinearLayout) view.getGridLayout().findViewById(id);

        return item;
    }

    /**
     * Renderiza las categorias
     * <p>
     * ticketsOptions
     */
    private void renderCategories(ArrayList<TypeTicket> ticketsOptions) {

        // Because the grid is cleared first, the lookup below finds only tiles added earlier in
        // this same pass with a matching id.
        view.getGridLayout().removeAllViews();

        ArrayList<TypeTicket> visibleCategories = filterVisible(ticketsOptions);

        if (visibleCategories.size() > 0) {

            view.showContent();

            for (TypeTicket option : visibleCategories) {

                CategoryItemView item = (CategoryItemView) findCategoryView(option.getIdTicketCategory());

                bindCategoryView(
                        item,
                        option,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View itemView) {
                                // The clicked view supplies the category, so one listener class
                                // serves every tile.
                                TypeTicket ticket = ((CategoryItemView) itemView).getTypeTicket();
                                view.openTickets(ticket);
                            }
                        }
                );

            }

        } else {
            // The empty state is used both for an empty list and for one where every category is
            // hidden.
            view.showEmpty();
        }

    }

    /**
     * Método inicial de la clase
     */
    @Override
    public void start() {
        // The model returns cached data right away; fresh data arrives later through
        // showCategories.
        categories = model.loadCategories();

        // An empty cache renders nothing, leaving the grid and empty view as they were until the
        // network reply.
        if(categories.getTypeTickets().size() > 0){
            renderCategories(categories.getTypeTickets());
        }

    }

    /**
     * Error de conexión al servidor
     * error
     */
    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    /**
     * Pausar el efecto de loading
     */
    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Muestra las categorias cargadas
     * ticketsResponse
     */
    @Override
    public void showCategories(TicketResponse ticketsResponse) {
        categories = ticketsResponse;
        renderCategories(ticketsResponse.getTypeTickets());
    }

    /**
     * Inicia el efecto loading
     * @param loading_text
     * @param isCheckIn
     */
    @Override
    public void startLoading(String loading_text, boolean isCheckIn) {
        // isCheckIn is ignored; only the text reaches the view.
        view.showTitle(loading_text);
    }
}
