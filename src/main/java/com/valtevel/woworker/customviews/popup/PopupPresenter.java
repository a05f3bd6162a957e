/*
 * Turns PopupItems into displayable options and decides what picking one does. showOptions keeps
 * the item list that findItem later searches by type, so it must run before any option is picked
 * or any result arrives. Types 2, 3 and 4 ask for confirmation and then ask the data source to
 * load with modes 0, 1 and 2; type 5 opens the add-ticket screen with a new file URI; any other
 * type calls its callback with no data. A load's result comes back through showBundle, which
 * routes the bundle to the item whose type it carries.
 */
package com.valtevel.woworker.customviews.popup;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.StringDecoder;

import java.util.ArrayList;

public class PopupPresenter implements PopupView {
    private final ActivityPopupView view;
    // Mapear la lista de opciones cargadas en la vista
    private ArrayList<PopupItem> options;
    private final PopupDataSource dataSource;

    public PopupPresenter(ActivityPopupView view) {
        this.view = view;
        // The data loader reports back to this presenter, not to the screen, so loading text,
        // results and errors all pass through here first.
        this.dataSource = new PopupDataLoader(view.getContext());
        this.dataSource.setView(this);
    }

    private void onOptionClicked(String key, int mode, PopupItem item) {
        // The item's type travels with the request so that showBundle can match the result back to
        // this item.
        dataSource.loadOptions(key, mode, item.getType());
    }

    // Buscar evento por type
    private PopupItem findItem(int type) {
        // The first item with a matching type wins, so items that repeat a type are never reached;
        // null is returned when none match.
        for (PopupItem item : options) {
            if (type == item.getType()) {
                return item;
            }
        }

        return null;
    }

    // Pasar la respuesta al view que invoco este evento
    private void invokeCallback(Bundle data, PopupItem popupItem) {
        PopupCallback callback = popupItem.getCallback();
        if (callback != null) callback.onResult(data);
    }

    @Override
    public void showMessage(String message) {
        view.showTitle(message);
    }

    @Override
    public void showBundle(Bundle data) {
        // Buscar el evento
        PopupItem popupItem = findItem(data.getInt(StringDecoder.decode(-203778083186716L)));
        // A result whose type matches no item is dropped.
        if (popupItem != null) invokeCallback(data, popupItem);
    }

    @Override
    public void showOption(PopupOption item) {
        // Buscar el evento
        PopupItem popupItem = findItem(item.getType());

        if (popupItem != null) {
            // Los tipos 2, 3 y 4 piden confirmación antes de cargar los datos
            if (2 == item.getType()) {
                Bundle bundle = popupItem.getBundle();
                String title = bundle.getString(StringDecoder.decode(-202850370250780L));
                String key = bundle.getString(StringDecoder.decode(-202919089727516L));

                view.showConfirmDialog(StringResources.getString(StringDecoder.decode(-202979219269660L)), TextFormatUtils.replaceOrDefault(StringResources.getString(StringDecoder.decode(-203013579008028L)), title), (dialog, which) -> onOptionClicked(key, 0, popupItem));
            } else if (3 == item.getType()) {
                Bundle bundle = popupItem.getBundle();
                String title = bundle.getString(StringDecoder.decode(-203120953190428L));
                String key = bundle.getString(StringDecoder.decode(-203189672667164L));

                view.showConfirmDialog(StringResources.getString(StringDecoder.decode(-203249802209308L)), TextFormatUtils.replaceOrDefault(StringResources.getString(StringDecoder.decode(-203335701555228L)), title), (dialog, which) -> onOptionClicked(key, 1, popupItem));
            }
            else if (4 == item.getType()) {
                Bundle bundle = popupItem.getBundle();
                String title = bundle.getString(StringDecoder.decode(-203443075737628L));
                String key = bundle.getString(StringDecoder.decode(-203511795214364L));

                view.showConfirmDialog(StringResources.getString(StringDecoder.decode(-203571924756508L)), TextFormatUtils.replaceOrDefault(StringResources.getString(StringDecoder.decode(-203649234167836L)), title), (dialog, which) -> onOptionClicked(key, 2, popupItem));
            }

            // El tipo 5 abre la pantalla de ticket con un fichero nuevo
            if (5 == item.getType()) {
                Uri fileImg = DimenUtils.createFileUri(view.getActivity(), StringDecoder.decode(-203748018415644L));
                view.openAddTicket(fileImg);
            } else if (item.getType() < 2 || item.getType() > 4) {
                // Simplemente invocar el callback respectivo por evento
                invokeCallback(null, popupItem);
            }
        }
    }

    @Override
    public void showOptions(ArrayList<PopupItem> items, boolean darkBg) {
        // Guardar referencia
        options = items;
        ArrayList<Object> optionList = new ArrayList<>();

        PopupOptionFactory factory = new PopupOptionFactory();

        for (PopupItem item : items) {
            // Si solo tiene el tipo, se crea la opción
            if (item.getPopupOption() == null) {
                // Types the factory cannot build an option for are left out, so the list shown can
                // be shorter than items.
                PopupOption option = factory.getOption(item.getType());
                if (option != null) optionList.add(option);
            } else {
                // Si ya tiene un PopupOption lo usamos
                optionList.add(item.getPopupOption());
            }
        }

        view.showOptionList(optionList, darkBg);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
