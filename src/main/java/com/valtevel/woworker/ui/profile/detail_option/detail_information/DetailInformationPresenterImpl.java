/*
 * Presenter for a profile's detail information screen. It reads the viewed profile from the
 * launching intent, and initPresenter builds the model, fetches the session user and shows the
 * profile's filtered items grouped under their parents in an expandable adapter. When the model
 * reports a fresh list through onListLoaded, or an item is marked verified, the list is filtered
 * again and regrouped into the same adapter. A tap on an item leads to an options dialog, a date
 * picker or edit dialog, a contact intent or an opened document, depending on whether the session
 * user owns the profile and on the config. Saves, removals and visibility toggles go to the model,
 * and addable items come from per-type counts checked against each item's maximum.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserInfoParent;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.UserInfoContainer;
import com.valtevel.woworker.ui.profile.ProfileDialog;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.detail_information_log.LogActivity;
import com.valtevel.woworker.ui.profile.intent.ContactActionMapper;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

public class DetailInformationPresenterImpl implements DetailInfoPresenter {

    /**
     * Holds the filtered list after initPresenter but the raw model response after onListLoaded;
     * countByType and onItemUpdated read it.
     */
    private ArrayList<UserInfo> userInfos = new ArrayList<>();
    private final DetailInfoView view;
    private DetailInfoAdapter infoAdapter;
    private ProfileResponse userProfile;
    /**
     * Model, session user and filter are set only by initPresenter, so the click, save and load
     * callbacks that use them need it to run first.
     */
    private DetailInfoModel interactor;
    private SessionResponse userData;
    private UserInfoContainer userInfoContainer;
    /**
     * Filters a raw item list before display; it is built with the ownership flag, so it can only
     * be created once userData is known.
     */
    private ProfileDialog userInfoBuilder;

    /* HashMap con los items de la lista (agrupados).
     * Padre y lista de hijos
     */
    private HashMap<UserInfoParent,ArrayList<UserInfo>> childrenByParent;
    /**
     * Distinct parents in display order; the same instances serve as keys in childrenByParent.
     */
    private ArrayList<UserInfoParent> parents;
    
    // Listado de items donde se pueden agregar
    private ArrayList<UserInfo> visibleItems;

    // Llamadas al decodificador cuyo resultado no se usa
    static {
        StringDecoder.decode(-279068859885596L);
        StringDecoder.decode(-279077449820188L);
        StringDecoder.decode(-279086039754780L);
        StringDecoder.decode(-279094629689372L);
    }

    /* Obtiene el resultado de userInfoContainer y con ello construye los items que son capaces de añadirse
    * en el perfil del usuario
    */
    private ArrayList<UserInfo> getAddableItems() {
        // Falls back to the model's cached container when none was given through
        // setUserInfoContainer.
        if (userInfoContainer == null) {
            this.userInfoContainer = interactor.getCachedResult();
        }
        ArrayList<UserInfo> userInfoAvailable = new ArrayList<>();
        // Obtiene en un mapa el número de items por tipo
        HashMap<Integer,Integer> numberByTypeId = countByType();
        // Each candidate is checked against how many items of its type the profile already has.
        for (int i = 0; i < userInfoContainer.getItems().size(); i++) {
            // Obtiene el item
            UserInfo userInfo = userInfoContainer.getItems().get(i);
            // Obtiene el tipo de item
            int distinctId = userInfo.getIdTypeUserInfo();
            // Determina si el tipo está en el mapa
            boolean containsId = numberByTypeId.containsKey(distinctId);
            // Por defecto se agregara a la lista de  users
            boolean isAddable = true;
            // Types the profile has none of yet are always addable; otherwise a max of zero means
            // no limit.
            if (containsId) {
                // En caso de haber encontrado el tipo, guardará en count las veces que se ha registrado
                Integer count = numberByTypeId.get(distinctId);
                if (count == null) {
                    count = 0;
                }
                int max = userInfo.getMaxCount();
                // Para el tipo 11 el máximo será uno
                if (userInfo.getType() == 11) max = 1;
                // Example: with two items of this type present, a max of 3 gives 3 > 2 and the
                // item is offered, but a max of 2 does not; type 11 is capped at one, so any
                // existing one hides it.
                isAddable = max == 0 || max > count;
            }
            // De ser capaz de añadirse se guardará en el arreglo
            if (isAddable) userInfoAvailable.add(userInfo);
        }
        return userInfoAvailable;
    }

    /**
     * Only the profile is read here; the model and session user arrive later in initPresenter.
     */
    public DetailInformationPresenterImpl(DetailInfoView view, Intent intent) {
        this.view = view;
        readIntent(intent);
    }

    private void readIntent(Intent intent) {
        // The extra must hold a ProfileResponse, or the cast throws.
        userProfile = (ProfileResponse) intent.getSerializableExtra(StringDecoder.decode(-278596413483036L));
    }

    private void showItems(ArrayList<UserInfo> userInfo) {
        // A null or empty list shows the progress state rather than an empty list.
        if (userInfo != null && userInfo.size() > 0) {
            view.showList();
            groupItems(userInfo);
            // The adapter is built once and afterwards only fed new groups, so the view keeps the
            // same adapter across reloads.
            if (this.infoAdapter == null) {
                this.infoAdapter = new DetailInfoAdapter(this.view.getContext(), isOwnProfile(), parents, childrenByParent);
                this.view.setAdapter(this.infoAdapter);
            } else {
                this.infoAdapter.updateData(parents, childrenByParent);
            }

            // Every group is expanded after each refresh.
            this.view.expandGroups(this.infoAdapter.getGroupCount());
        } else {
            view.showProgress();
        }
    }

    /**
     * Rebuilds parents and childrenByParent from scratch, grouping by parent id. Example: items
     * with parent ids 1, 2, 1 give parents for ids 1 and 2, the first holding two children; the
     * parent object kept for an id is the first one met.
     */
    private void groupItems(final ArrayList<UserInfo> userInfo) {
        /* Map donde guardara los hijos en forma de lista dentro del padre
         * La clave es el id del padre
         */
        HashMap<Integer,ArrayList<UserInfo>> children = new HashMap<>();
        // Reinicializa
        parents = new ArrayList<>();
        childrenByParent = new HashMap<>();
        // Recorre la lista de respuesta y la agrega por padre y por hijo
        for (UserInfo info : userInfo) {
            // Si no contiene su padre, lo agrega a la lista de padres
            if (!containsParent(info.getParent())) {
                parents.add(info.getParent());
            }
            // Recupera a todos los hijos del padre
            ArrayList<UserInfo> userInfos = children.get(info.getParent().getParentId());
            // Si almuno no tenia hijos agregados en el arreglo, lo inicializa
            if (userInfos == null) userInfos = new ArrayList<>();
            // Agrega a la lista al hijo actual
            userInfos.add(info);
            // Sobreescribe el mapa con los nuevos resultados de la lista (con el nuevo hijo)
            children.put(info.getParent().getParentId(),userInfos);
        }
        // Recorre la lista de padres para agregar el mapa al hashmap
        for (UserInfoParent parent : parents) {
            // Every parent in the list was added together with at least one child under its id, so
            // this lookup is never null.
            ArrayList<UserInfo> infos = children.get(parent.getParentId());
            sortItems(infos);
            childrenByParent.put(parent,infos);
        }
        // Parents are sorted by parentOrder only after the map is filled; the map does not depend
        // on list order.
        sortParents(parents);
    }

    /* Ordena la lista de hijos */
    private void sortItems(ArrayList<UserInfo> infos) {
        // Ascending by order, e.g. orders 3, 1, 2 become 1, 2, 3.
        Collections.sort(infos, (r1, r2) -> r1.getOrder() - r2.getOrder());
    }

    private void sortParents(ArrayList<UserInfoParent> parents) {
        Collections.sort(parents, (r1,r2) -> r1.getParentOrder() - r2.getParentOrder());
    }

    /**
     * Linear search by parent id, so two distinct parent objects with the same id count as one.
     */
    private boolean containsParent(UserInfoParent user) {
        boolean contains = false;
        for (UserInfoParent info : parents) {
            if (info.getParentId().equals(user.getParentId())) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /* Da más opciones con un item cuando es presionado dependiendo de si es o no el perfil del usuario
    * y de la configuración
    */
    @Override
    public void onChildClicked(final UserInfo info) {
        if (isOwnProfile()) {
            // Options are offered only when interaction is enabled in the session config and the
            // item is editable or has an editable visibility; otherwise the tap just opens its
            // link or document.
            if (userData.getConfig().isInteractiveEnabled() && (info.isEditableByUser() || info.isHiddenEditable())) {
                ArrayList<BaseData> options = buildOptions(info);
                // Labels are copied in option order, so a picked index maps to the same position
                // in options.
                String[] items = new String[options.size()];
                for (int i = 0; i < options.size(); i++) {
                    items[i] = options.get(i).getValue();
                }
                view.showSelectionDialog(items, options,info);
            } else {
                openDocument(info);
            }
        } else {
            // For someone else's profile a contact intent is tried first, falling back to the
            // item's link or document when the mapper gives none.
            Intent nextIntent = new ContactActionMapper(view.getActivity()).resolveIntent(info);
            if (nextIntent != null) {
                view.getActivity().startActivity(nextIntent);
            } else {
                openDocument(info);
            }
        }
    }

    /* Habilita ciertos items que serán asignados a las opciones en la lista */
    private ArrayList<BaseData> buildOptions(UserInfo info) {
        ArrayList<BaseData> data = new ArrayList<>();

        // Editable items get two fixed options, plus a third while the item is verifiable and not
        // yet verified.
        if (info.isEditableByUser()) {
            data.add(new BaseData(StringDecoder.decode(-278888471259164L), StringUtils.translate(StringDecoder.decode(-278897061193756L))));
            data.add(new BaseData(StringDecoder.decode(-278927125964828L), StringUtils.translate(StringDecoder.decode(-278935715899420L))));
            if (info.isVerifiable() && !info.isVerified()) {
                data.add(new BaseData(StringDecoder.decode(-278965780670492L), StringUtils.translate(StringDecoder.decode(-278974370605084L))));
            }
        }

        boolean showHideItem = info.isHiddenEditable();
        // For type 11 items of one specific company, editing options are dropped and only the
        // visibility toggle is left, even when the item is not marked hidden-editable.
        if (info.getType() == 11 && StringDecoder.decode(-279004435376156L).equals(userData.getCompany().getId())) {
            data.clear(); // No permitir su edicion
            showHideItem = true;
        }

        if (showHideItem) {
            String text;
            // The toggle label follows the current state, hidden or shown.
            if (info.isHidden()) {
                text = StringUtils.translate(StringDecoder.decode(-279017320278044L));
            } else {
                text = StringUtils.translate(StringDecoder.decode(-279038795114524L));
            }
            data.add(new BaseData(StringDecoder.decode(-279060269951004L), text));
        }
        return data;
    }

    /* Abre la url o el documento asociado al item */
    private void openDocument(final UserInfo info) {
        // Sources are tried in order: url, then document url, then document id; an item with none
        // of them does nothing.
        if (!TextUtils.isEmpty(info.getUrl())) {
            DimenUtils.openUrl(view.getActivity(), info.getUrl());
        } else if (!TextUtils.isEmpty(info.getDocument_url())) {
            DimenUtils.openUrl(view.getActivity(), info.getDocument_url());
        } else if (!TextUtils.isEmpty(info.getDocument_id())) {
            // A document id is turned into a generated link, which is wrapped in a second link and
            // followed with the session user's data.
            UniversalLink link = new UniversalLink(StringDecoder.decode(-278712377600028L), StringDecoder.decode(-278845521586204L), info.getDocument_id());
            UniversalLink localUrl = new UniversalLink(StringDecoder.decode(-278884176291868L), link.getGeneratedUrl());
            localUrl.redirection(view.getActivity(), userData);
        }
    }

    /**
     * Opens the picker at today's date unless the item is already saved (non-zero id) and its
     * value parses to a date.
     */
    private void openDatePicker(final UserInfo info) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (info.getUserInfoId() != 0) {
            Calendar saved = DateUtils.parseCalendar(info.getValue());
            if (saved != null) {
                // Solo el tipo 10 conserva el año guardado
                if (info.getType() == 10) {
                    // A type 11 item therefore opens on its saved day and month but in the current
                    // year.
                    year = saved.get(Calendar.YEAR);
                }
                month = saved.get(Calendar.MONTH);
                day = saved.get(Calendar.DAY_OF_MONTH);
            }
        }
        view.showDatePicker(info, year, month, day);
    }

    /**
     * Counts items per type id, e.g. types 4, 4, 7 give {4: 2, 7: 1}.
     */
    private HashMap<Integer, Integer> countByType() {
        // Registra la cantidad de cuadros por cada tipo
        HashMap<Integer, Integer> numberByTypeId = new HashMap<>();
        for (UserInfo info : userInfos) {
            int id = info.getIdTypeUserInfo();
            if (numberByTypeId.containsKey(id)) {
                Integer count = numberByTypeId.get(id);
                if (count == null) count = 0;
                numberByTypeId.put(id, ++count);
            } else {
                numberByTypeId.put(id, 1);
            }
        }
        return numberByTypeId;
    }


    /**
     * Compares the session user id with the profile id; needs both userData and userProfile set.
     */
    private boolean isOwnProfile() {
        return userData.getId().equals(userProfile.getId());
    }

    private void deleteItem(UserInfo userInfo) {
        interactor.removeUserInfo(userInfo.getUserInfoId());
    }

    private void saveUserInfo(int id, int type, String value, int currentUserTypeId, boolean hidden) {
        interactor.searchUserInfo(id, type, currentUserTypeId, value, hidden);
    }

    /* Guarda el valor; un item nuevo se envía con id -1 */
    @Override
    public void saveValue(final UserInfo userInfo, final String value) {
        int id = userInfo.getUserInfoId();
        // A zero id marks an item not yet saved and is sent as -1; the hidden flag is always sent
        // as false here.
        if( id == 0 )
            id = -1;
        saveUserInfo(id, userInfo.getType(), value, userInfo.getIdTypeUserInfo(), false);
    }

    @Override
    public void addActionButton() {
        // Refreshes visibleItems, which onChoiceSelected indexes into, so the labels and that list
        // share positions.
        visibleItems = getAddableItems();
        ArrayList<String> userInfoLabel = new ArrayList<>();
        for (UserInfo info : visibleItems) {
            userInfoLabel.add(info.getTitle());
        }
        // No choice dialog when nothing can be added.
        if (visibleItems.size() > 0) this.view.showChoices(userInfoLabel);
    }

    @Override
    public void setUserInfoContainer(UserInfoContainer userInfoContainer) {
        this.userInfoContainer = userInfoContainer;
    }

    @Override
    public void onSaveClicked() {
        // Opens the log screen with the profile's change log as an extra.
        Intent intent = new Intent((Context) view, LogActivity.class);
        intent.putExtra(StringDecoder.decode(-278690902763548L), userProfile.getUserInfoLog());
        view.getActivity().startActivity(intent);
    }

    @Override
    public void onItemSelected(final BaseData choice, UserInfo info) {
        // Each key is tested separately, so a choice whose key matches none of them does nothing.
        if (StringDecoder.decode(-278652248057884L).equals(choice.getKey())) {
            // Types 10 and 11 are edited with a date picker and others with the edit dialog;
            // onChoiceSelected applies the same rule.
            if (info.getType() == 11 || info.getType() == 10) {
                openDatePicker(info);
            } else {
                view.showInfoEditDialog(info);
            }
        }
        if (StringDecoder.decode(-278660837992476L).equals(choice.getKey())) {
            deleteItem(info);
        }
        if (StringDecoder.decode(-278669427927068L).equals(choice.getKey())) {
            deleteValue(StringDecoder.decode(-278678017861660L), info);
        }
        if (StringDecoder.decode(-278682312828956L).equals(choice.getKey())) {
            // Visibility toggles by saving the current id, type and value with the hidden flag
            // inverted.
            saveUserInfo(info.getUserInfoId(), info.getType(), info.getValue(), info.getIdTypeUserInfo(), !info.isHidden());
        }
    }

    @Override
    public void onItemRemoved(UserInfo info) {
        // Only asks the view for a confirmation dialog; nothing is removed here.
        view.showDeleteDialog(info);
    }

    @Override
    public void deleteValue(final String choiceKey, final UserInfo info) {
        interactor.updateUserInfo(info, choiceKey);
    }

    @Override
    public void onItemUpdated(final UserInfo info) {
        // Every item with the same id as the updated one is marked verified before the filtered
        // list is shown again.
        for (UserInfo item : userInfos) {
            if (item.getUserInfoId() == info.getUserInfoId()) {
                item.setVerified(true);
            }
        }
        showItems(userInfoBuilder.filter(userInfos));
    }

    @Override
    public void onChoiceSelected(int index) {
        // The index comes from the labels built in addActionButton, which must have run first.
        UserInfo info = visibleItems.get(index);
        if (info.getType() == 10 || info.getType() == 11) {
            openDatePicker(info);
        } else {
            view.showInfoEditDialog(info);
        }
    }

    @Override
    public void initPresenter() {

        // The model gets this presenter as its callback target before any request, so its results
        // come back to onListLoaded and the loading methods.
        interactor  = new DetailInfoModelImpl(this.view.getContext());
        interactor.setPresenter(this);
        userData = interactor.getUserData();

        // Without a session user both action buttons are turned off and nothing is listed.
        if(userData !=null) {

            userInfoBuilder = new ProfileDialog(view.getActivity(), isOwnProfile());
            // The items carried in the intent are filtered and shown at once; the list from
            // loadUserInfos replaces them through onListLoaded.
            userInfos = userInfoBuilder.filter(userProfile.getUserInfo());
            view.setButtonColor(view.getContext().getResources().getColor(R.color.profile_personal_data_1));
            interactor.loadUserInfos();

            // Adding needs an own profile with interaction enabled; the log button needs an own
            // profile with a non-empty change log.
            view.setAddLoading(isOwnProfile() && userData.getConfig().isInteractiveEnabled());
            view.setSaveLoading(isOwnProfile() && userProfile.getUserInfoLog().size() > 0);
            showItems(userInfos);

        }else{
            view.setAddLoading(false);
            view.setSaveLoading(false);
        }

    }

    @Override
    public void startLoading (String message, boolean isForEdit){
        view.showTitle(message);
    }

    @Override
    public void errorService (HappyException error){
        view.errorService(error);
    }

    @Override
    public void finishLoading (){
        view.finishLoading();
    }

    @Override
    public void onListLoaded ( ArrayList<UserInfo> response){
        // Stores the unfiltered response, so later per-type counts include items the filter hides;
        // only the filtered copy is displayed.
        userInfos = response;
        ArrayList<UserInfo> infos = userInfoBuilder.filter(userInfos);
        showItems(infos);
    }

}
