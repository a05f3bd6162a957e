/*
 * Builds the flat list of share targets for the share screen, mixing title-only header rows with
 * destination rows. getDestinationsByType reads the stored session and, when interaction is
 * enabled, appends up to four sections in this order: a personal wall section, the company's area
 * tree, personal groups from cache and chat groups from cache. The three recursive walkers differ
 * only in which areas they accept, and addSection picks one by the option value 0, 1 or 2, then
 * removes its own header if nothing was added. insertDestination expands one chosen area into its
 * category rows for the picker's second step.
 */
package com.valtevel.woworker.ui.share;

import android.content.Context;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.area.list.CompanyAreaFilter;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;

import lib.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class ShareDestinationProvider implements DestinationSource{

    /**
     * Shared store used both to load the session and to read the cached chat-area and
     * personal-group responses.
     */
    private final LocalStorage storage;
    private final Context context;

    static {
        StringDecoder.decode(-449630601144348L);
    }

    public ShareDestinationProvider(Context context){
        this.context = context;
        this.storage = LocalStorage.getInstance(context);
    }

    /**
     * Depth-first walk that appends an area, and then descends into its sub-areas, so a parent
     * always precedes its children. Because of precedence the test is (interactive and at least
     * one type-5 create category) or hasChat, so an area with a chat qualifies even when
     * interaction is off for it. isAdded is threaded through the recursion: once anything at any
     * depth is added it stays true, and it never goes back to false.
     */
    private boolean addInteractiveAreas(ArrayList<CompanyArea> areas,ArrayList<Destination> resume,boolean isAdded){
        for(CompanyArea a: areas){
            if((a.isInteractiveEnabled() && a.getCreateCategoriesByType(5, true).size() > 0) || a.hasChat()){
                isAdded = true;
                resume.add(new Destination(a));
            }

            if(!a.getAreas().isEmpty()){
                isAdded = addInteractiveAreas(a.getAreas(),resume,isAdded);
            }
        }

        return isAdded;
    }

    /**
     * Same walk as addInteractiveAreas, but an area qualifies only when it is both interactive and
     * has a chat.
     */
    private boolean addChatAreas(ArrayList<CompanyArea> areas,ArrayList<Destination> resume,boolean isAdded){
        for(CompanyArea a: areas){
            if(a.isInteractiveEnabled() && a.hasChat()){
                isAdded = true;
                resume.add(new Destination(a));
            }

            if(!a.getAreas().isEmpty()){
                isAdded = addChatAreas(a.getAreas(),resume,isAdded);
            }
        }

        return isAdded;
    }
    /**
     * Same walk, but an area qualifies when it is interactive and has at least one type-5 create
     * category, whether or not it has a chat.
     */
    private boolean addCategoryAreas(ArrayList<CompanyArea> areas,ArrayList<Destination> resume,boolean isAdded){
        for(CompanyArea a: areas){
            if(a.isInteractiveEnabled() && a.getCreateCategoriesByType(5, true).size() > 0){
                isAdded = true;
                resume.add(new Destination(a));
            }

            if(!a.getAreas().isEmpty()){
                isAdded = addCategoryAreas(a.getAreas(),resume,isAdded);
            }
        }

        return isAdded;
    }

    /**
     * Builds the wall area and category here instead of reading them from storage, both using the
     * session image and id -2. The presenter's click handler compares against this -2 id, so
     * tapping the wall row returns it directly instead of opening the category step.
     */
    private void addPersonalWall(SessionResponse session, ArrayList<Destination> resume){
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(-2));
        area.setName(StringResources.get(StringDecoder.decode(-449454507485212L)));
        area.setIcon(session.getImage());
        area.setInteractiveEnabled(1);
        area.setInteractiveReaction(1);
        area.setType(String.valueOf(5));

        Category c = new Category();
        c.setName(StringResources.get(StringDecoder.decode(-449501752125468L)));
        c.setImage(session.getImage());
        c.setId(String.valueOf(-2));
        c.setType(5);
        c.setInteractiveEnabled(1);
        c.setCreateEnabled(1);
        c.setHelpMsg(StringResources.get(StringDecoder.decode(-449548996765724L)));

        Destination response = new Destination();
        response.setCompanyArea(area);
        response.setCategory(c);

        resume.add(response);
    }

    /**
     * Appends the header and then every area that CompanyAreaFilter.filterIndividual keeps from
     * the cached chat areas. No option filter is applied here, and the header stays even when the
     * filtered list is empty.
     */
    private void addChatGroups(SessionResponse data, ArrayList<Destination> resume){
        CompanyAreasResponse response = loadCachedAreas(data);
        if (response == null){
            return;    //No intentes leer nada si el caché está vacío
        }
        resume.add(new Destination(StringResources.get(StringDecoder.decode(-449162449709084L))));
        for (CompanyArea companyArea : CompanyAreaFilter.filterIndividual(response.getAreas())){
            resume.add(new Destination(companyArea));
        }
    }

    /**
     * The areas come from the session's company object, so unlike the group and chat sections this
     * one does not depend on the cache.
     */
    private void addAreas(SessionResponse data, int option, ArrayList<Destination> resume){
        addSection(option,
                StringResources.get(StringDecoder.decode(-449050780559388L)),
                data.getCompany().getAreas(),
                resume);
    }

    /**
     * Groups come from the cached groups response, narrowed by CompanyAreaFilter.filterGroups, and
     * then filtered again by option inside addSection.
     */
    private void addPersonalGroups(SessionResponse data, int option, ArrayList<Destination> resume){
        CompanyAreasResponse response = loadCachedGroups(data);
        if (response == null){
            return;    //No intentes leer nada si el caché está vacío
        }
        addSection(option,
                StringResources.get(StringDecoder.decode(-449080845330460L)),
                CompanyAreaFilter.filterGroups(response.getAreas()),
                resume);
    }

    /**
     * Returns null both when no string is cached under this session's key and when parsing fails.
     * A parse failure is logged, not rethrown, so the caller just skips the section.
     */
    private CompanyAreasResponse loadCachedAreas(SessionResponse data){
        CompanyAreasResponse response = null;
        String strResponse = storage.getString(CacheKeys.chatAreasKey(data.getId()));

        if(strResponse != null){
            try {
                response = ResponseParser.parseCompanyAreasResult(strResponse);
            } catch (HappyException e) {
                LogUtils.logError(
                        StringDecoder.decode(-449338543368220L),
                        StringDecoder.decode(-449407262844956L),
                        e);
            }
        }

        return response;
    }

    /**
     * Same pattern as loadCachedAreas, using the personal-groups key and parseGroupsResult.
     */
    private CompanyAreasResponse loadCachedGroups(SessionResponse data){
        CompanyAreasResponse response = null;
        String strResponse = storage.getString(CacheKeys.personalGroupsKey(data.getId()));

        if(strResponse != null){
            try {
                response = ResponseParser.parseGroupsResult(strResponse);
            } catch (HappyException e) {
                LogUtils.logError(
                        StringDecoder.decode(-449222579251228L),
                        StringDecoder.decode(-449291298727964L),
                        e);
            }
        }

        return response;
    }

    /**
     * The header is appended first so that areas land under it. An option outside 0–2 matches no
     * case, leaves added false and removes the header again. Example: with option 2 and no
     * interactive chat areas, the header is added, addChatAreas returns false, and the list ends
     * as it started.
     */
    private void addSection(int option, String title, ArrayList<CompanyArea> areas, ArrayList<Destination> resume){
        resume.add(new Destination(title));
        boolean added = false;
        switch (option){
            case 0:
                added = addInteractiveAreas(areas, resume, false);
                break;
            case 1:
                added = addCategoryAreas(areas, resume, false);
                break;
            case 2:
                added = addChatAreas(areas, resume, false);
                break;
        }

        // Drop the section title when nothing was added under it
        if (!added){
            // The header is certain to be the last element, because a walker that returns false
            // has appended nothing after it.
            resume.remove(resume.size() - 1);
        }
    }


    /**
     * Second-step expansion. Filter 0 gathers the area's type-5 and then type-8 create categories,
     * 1 gathers only type 5, 2 only type 8, and any other value gives an empty list. Each category
     * becomes its own Destination that carries the parent area, so a later tap knows both. A new
     * list is built on every call.
     */
    @Override
    public ArrayList<Destination> insertDestination(int filter,Destination destination){
        ArrayList<Category> categories= new ArrayList<>();
        switch (filter){
            case 0:
                categories.addAll(destination.getCompanyArea().getCreateCategoriesByType(5, true));
                categories.addAll(destination.getCompanyArea().getCreateCategoriesByType(8, true));
                break;
            case 1:
                categories.addAll(destination.getCompanyArea().getCreateCategoriesByType(5, true));
                break;
            case 2:
                categories.addAll(destination.getCompanyArea().getCreateCategoriesByType(8, true));
                break;
        }

        ArrayList<Destination> destinations = new ArrayList<>();
        for (Category category:categories){
            Destination destination1 = new Destination(category);
            destination1.setCompanyArea(destination.getCompanyArea());
            destinations.add(destination1);
        }
        return destinations;
    }

    /**
     * Returns an empty list when no session is stored or interaction is off; the presenter then
     * shows its empty state instead of building an adapter. Type 2 never gets the personal wall.
     * Example: with profile and personal wall enabled and type 0, the list starts with the wall
     * header and the wall row, followed by the areas, groups and chats.
     */
    @Override
    public ArrayList<Destination> getDestinationsByType(int type) {
        SessionResponse session = getUserData();
        ArrayList<Destination> response = new ArrayList<>();

        if (session != null && session.getConfig().isInteractiveEnabled()){
            if (session.getConfig().isProfileEnabled() && session.getConfig().isPersonalWallEnabled() && type != 2){
                // This header is added directly rather than through addSection, so it is never
                // removed; the wall row always follows it.
                response.add(new Destination(StringResources.get(StringDecoder.decode(-449003535919132L))));
                addPersonalWall(session, response);
            }

            addAreas(session, type, response);

            if (session.getConfig().isPersonalGroupEnabled()){
                addPersonalGroups(session, type, response);
            }

            if (session.getConfig().isChatEnabled()){
                addChatGroups(session, response);
            }
        }

        return response;
    }

    /**
     * Delegates to SessionResponse.loadSession on every call; this class keeps no copy of the
     * session.
     */
    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(storage,context);
    }
}
