package com.valtevel.woworker.ui.reports.list_categories;

import com.valtevel.woworker.data.model.TicketResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Interface CategoriesPresenterView
 *
 */
interface CategoriesPresenterView {

    /**
     * Método inicial de la clase
     */
    void start();

    /**
     * Error de conexión al servidor
     * error
     */
    void errorService(HappyException error);

    /**
     * Pausar el efecto de loading
     */
    void finishLoading();

    /**
     * Muestra las categorias cargadas
     * ticketsResponse
     */
    void showCategories(TicketResponse ticketsResponse);

    /**
     * Inicia el efecto loading
     * @param loading_text
     * @param isCheckIn
     */
    void startLoading(String loading_text, boolean isCheckIn);
}
