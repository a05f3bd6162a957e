package com.valtevel.woworker.events.list;

import android.os.Bundle;
import android.view.View;

import com.cristianlay.celeste.R;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarCellEvents;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.add_story.AreaTarget;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.filters.AreaFilter;

import text.secure.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Presenter for the calendar screen; as the interactor's EventsView it receives loaded stories,
 * errors and loading state and forwards them to CalendarView.
 */
public class CalendarPresenter implements EventsView {
    private final StoryRepository interactor;
    private final CalendarView view;
    private final SessionResponse userData;
    private final CompanyArea companyArea;
    private final Category category;
    private ArrayList<AreaTarget> areaCategoryPairs;
    private Calendar calendar;

    public CalendarPresenter(CalendarView view, Bundle bundle) {
        this.view = view;
        // The listener is set before any load so callbacks from the interactor come back to this
        // presenter.
        this.interactor = new StoryInteractor(view.getContext());
        this.interactor.setListener(this);
        this.userData = this.interactor.getUserData();

        // No podemos asumir que el area y la categoria están en el bundle
        this.companyArea = (CompanyArea) bundle.getSerializable(StringDecoder.decode(-459633579976732L));
        this.category = (Category) bundle.getSerializable(StringDecoder.decode(-459655054813212L));

        // If the session, area or category is missing, the add button is neither hidden nor set
        // up.
        if (userData != null && companyArea != null && category != null) {
            // Se habilita la opción de agregar si el área y la categoría lo permiten
            if (userData.getConfig().isInteractiveEnabled() &&
                    companyArea.isInteractiveEnabled() &&
                    category.isCreateEnabled()) {
                // Si es el area de compañia, verificar el permiso
                if (companyArea.getId().equals(String.valueOf(-9)) && !userData.getCompany().hasCreateEvents()) {
                    view.hideAddButton();
                } else {
                    showCreateMenu();
                }
            } else {
                view.hideAddButton();
            }
        }
    }

    /**
     * Construye las opciones que saldrán en el menú.
     */
    private ArrayList<com.hlab.fabrevealmenu.model.FABMenuItem> buildMenuItems(String mainTitle, ArrayList<AreaTarget> targets) {
        ArrayList<com.hlab.fabrevealmenu.model.FABMenuItem> menuItems = new ArrayList<>();
        // El primero es el titulo
        menuItems.add(new com.hlab.fabrevealmenu.model.FABMenuItem(-1, mainTitle, 0,
                TextFormatUtils.colorPrimary));

        // Los siguientes son asi mero
        for (int i = 0; i < targets.size(); i++) {
            AreaTarget target = targets.get(i);
            menuItems.add(new com.hlab.fabrevealmenu.model.FABMenuItem(i, target.getCategory().getName() +
                    StringDecoder.decode(-459771018930204L) + target.getArea().getName(), 0, 0));
        }
        return menuItems;
    }

    /**
     * Filtra los pares area-categoria para obtener solo los que permiten la creación.
     *
     * @param categories La lista original.
     * @return La lista filtrada.
     */
    private ArrayList<AreaTarget> filterCreatableAreas(ArrayList<AreaTarget> categories) {
        ArrayList<AreaTarget> areaPairs = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            AreaTarget target = categories.get(i);
            // Verificar el area
            if (target.getArea().isInteractiveEnabled()) {
                // Verificar la categoria
                if (target.getCategory().isCreateEnabled()) {
                    areaPairs.add(target);
                }
            }
        }
        return areaPairs;
    }

    /**
     * Obtiene la lista de pares (área, categoría) permitidos del usuario.
     */
    private ArrayList<AreaTarget> loadAreas() {
        AreaFilter areaFilter = new AreaFilter();
        ArrayList<AreaTarget> filtered = new ArrayList<>();
        // Tenemos que tomar todos los que vamos a mostrar en el menú
        if (userData != null) {
            filtered = areaFilter.filter(userData.getCompany().getAreas(),
                    10);
        }
        // Runs even without a session, then on an empty list.
        filtered = filterCreatableAreas(filtered);
        return filtered;
    }

    /**
     * Muestra el botón de agregar y el menú para agregar.
     */
    private void showCreateMenu() {
        // Kept in a field because the menu listener reads it when an item is picked.
        areaCategoryPairs = loadAreas();
        // Condiciones
        if (userData != null && userData.getConfig().isInteractiveEnabled()) {
            // Only reached from the constructor after companyArea and category were checked
            // non-null.
            if (category.isCreateEnabled()) {
                // Construir el menú
                if (companyArea.getId().equals(String.valueOf(-9))) {
                    // Si hay dos ó más áreas mostrar menú
                    if (areaCategoryPairs.size() > 1) {
                        FABRevealMenu fabMenu = view.getFabMenu();
                        fabMenu.setMenuItems(buildMenuItems(StringResources.get(StringDecoder.decode(-459693709518876L)),
                                areaCategoryPairs));
                        fabMenu.bindAnchorView(view.getAddButton());
                        fabMenu.setOnFABMenuSelectedListener(new com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener() {

                            @Override
                            public void onMenuItemSelected(View view, int id) {
                                // Obtener el area y la categoria
                                AreaTarget target = areaCategoryPairs.get(id - 1);
                                CalendarPresenter.this.view.openCreateStory(target.getArea(), target.getCategory());
                            }

                            @Override
                            public void onMenuVisibilityChanged(int itemId) {

                            }
                        });
                        fabMenu.setMenuDirection(com.hlab.fabrevealmenu.enums.Direction.UP);
                        // Configuraciones visuales
                        fabMenu.setTitleVisible(true);
                        fabMenu.setShowOverlay(true);
                        fabMenu.setOverlayBackground(R.color.colorWhite);
                        fabMenu.setMenuBackground(R.color.colorBlack);
                    } else if (areaCategoryPairs.size() == 1) {
                        AreaTarget target = areaCategoryPairs.get(0);
                        // Solo hay uno, asi que sabemos exactamente cuales son los datos
                        view.setCreateTarget(target.getArea(), target.getCategory());
                    }
                } else {
                    // Si no se pasan usando el parametro
                    view.setCreateTarget(companyArea, category);
                }
            }
        }
    }

    /**
     * Establece el mes actual en la variable local para determinar qué mes se está mostrando.
     *
     * @param month El mes a establecer (0-11).
     * @param year  El año a establecer.
     */
    private boolean selectMonth(int month, int year) {
        // Determinar si el mes es el actual o uno posterior
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH);
        // True for the current month or any later one; loadMonth sends it as the onlyFuture flag.
        boolean canCreate = year > currentYear || (year == currentYear && month >= currentMonth);

        // Cambiar el calendario
        calendar = now;
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        // Obtener la fecha real del ultimo dia del mes para evitar que se cambie al siguiente mes
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        return canCreate;
    }

    @Override
    public void showStories(ArrayList<Story> stories) {
        view.finishLoading();
        view.showEvents(stories, calendar);
    }

    public void loadMonth(int month, int year, boolean loadStories) {
        // selectMonth must run first, because showStories passes the calendar field to the view,
        // and showStories is also reached later from the network callback.
        boolean canCreate = selectMonth(month, year);
        // Como el valor del parametro es indexado desde cero, incrementar en uno para la carga.
        // Without an area in the bundle the month is requested with no area id.
        ArrayList<Story> stories = interactor.loadStories(companyArea != null ? companyArea.getId() : null, month + 1, year, canCreate);
        if (loadStories) {
            // With loadStories false the cached list is ignored and the view only fills when the
            // network response differs from the cache; with true the cached list, possibly null,
            // is shown at once.
            showStories(stories);
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    public void loadCurrentMonth(boolean shouldLoadSelection) {
        // Calendar.MONTH is 0-based, matching what loadMonth expects.
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH);
        int year = now.get(Calendar.YEAR);

        loadMonth(month, year, shouldLoadSelection);
    }

    public Category getCategory() {
        return category;
    }

    public String getUserId() {
        // Falls back to this default when there is no session.
        String userId = StringDecoder.decode(-459766723962908L);
        if (userData != null) {
            userId = userData.getId();
        }
        return userId;
    }

    /**
     * Asigna al calendario el listener de sus celdas.
     *
     * @param calendarCellEvents Object being passed to the calendar.
     */
    public void setCalendarListener(CalendarCellEvents calendarCellEvents) {
        view.setCalendarListener(calendarCellEvents);
    }

    /**
     * Abre una historia
     */
    public void openStory(Story story) {
        view.openStoryDetail(story.getId(),
                StringResources.get(StringDecoder.decode(-459736659191836L)),
                story.getEventId(),
                story.getIdEventDate(),
                story.getState());
    }

    @Override
    public void startLoading(String message, boolean isErrorLayout) {
        view.showLoading(message);
    }
}
