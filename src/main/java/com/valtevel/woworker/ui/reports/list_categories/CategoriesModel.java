package com.valtevel.woworker.ui.reports.list_categories;

import com.valtevel.woworker.data.model.TicketResponse;

/**
 * Interface CategoriesModel
 */
interface CategoriesModel {

    /**
     * Carga las categorias desde la db local
     */
    TicketResponse loadCategories();

    /**
     * Asigna el presenter que recibe los resultados
     */
    void setPresenter(CategoriesPresenterView presenter);

}
