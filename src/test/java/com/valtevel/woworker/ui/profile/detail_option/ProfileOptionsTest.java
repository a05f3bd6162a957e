/*
 * Exercises three profile-option presenters (DetailCardPresenter, DetailInformationPresenterImpl
 * and DocumentsPresenter). Each is built over an activity created without lifecycle calls and a
 * ViewDouble that records the view calls. Inputs come as Intent extras or constructor arguments
 * parsed from JSON with Gson. Requests fail in this setup, so tests wait for errorService. Card
 * data is seeded through LocalStorage to check that the presenter shows it before its fetch
 * answers. The document tests bind one RecyclerView row and click it, then look at the dialog
 * shown or the activity started next.
 */
package com.valtevel.woworker.ui.profile.detail_option;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.data.entities.CardProfile;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.UserInfoContainer;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.profile.detail_option.detail_card.DetailCardPresenter;
import com.valtevel.woworker.ui.profile.detail_option.detail_card.DetailCardView;
import com.valtevel.woworker.ui.profile.detail_option.detail_card.ProfileCardActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.DetailInfoView;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.DetailInformationPresenterImpl;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.ProfileOptionInfoActivity;
import com.valtevel.woworker.ui.profile.detail_option.documents.DocumentsPresenter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/** The dashboard's profile options (ID cards, personal info, documents), each through its screen's presenter. */
@RunWith(RobolectricTestRunner.class)
public class ProfileOptionsTest {

    /**
     * Profile "7" with one phone field of type 5 whose parent_id is 1. Both personalInfo and
     * tapFolder parse it, and this one entry is what puts the phone at its maximum in the
     * max-count test.
     */
    private static final String PROFILE = "{\"id\":\"7\",\"user_info\":[{\"title\":\"Phone\",\"type\":1,"
            + "\"user_info_id\":4,\"id_type_user_info\":5,\"value\":\"600\",\"parent\":{\"parent_id\":1}}]}";

    /**
     * Replaced by each helper, so assertions always read the presenter built last.
     */
    private ViewDouble screen;
    private final Gson gson = new Gson();

    @Before
    public void signIn() {
        // Every presenter here runs with a signed-in session.
        AppTestSupport.signIn();
    }

    /**
     * Puts one extra under the key the caller chooses, which decides how the cards arrive: an id
     * string or a whole CardProfile. It then calls updateView once so the first state is recorded.
     */
    private DetailCardPresenter cards(String key, java.io.Serializable value) {
        screen = new ViewDouble(Robolectric.buildActivity(ProfileCardActivity.class).get());
        DetailCardPresenter presenter = new DetailCardPresenter(screen.as(DetailCardView.class), new Intent().putExtra(key, value));
        presenter.updateView();
        return presenter;
    }

    /** ID cards asked for by id (the home-screen shortcut): nothing stored shows empty; the fetch fails. */
    @Test
    public void aCardIsFetchedByItsId() {
        // Id "7" with nothing cached must give showEmptyState(true), and then the fetch fails.
        cards(f.b.a.a_2.a(-272798207633436L), "7");
        assertArrayEquals(new Object[]{true}, screen.last("showEmptyState"));
        assertTrue(AppTestSupport.waitFor(() -> screen.last("errorService") != null));
    }

    /** A card stored by an earlier fetch is shown by its id before the fetch answers. */
    @Test
    public void aStoredCardIsShownByItsId() {
        // The cached entry under cardProfileKey("7") holds one card whose only code content is id
        // A-17. The two numeric keys at its head are the same ones used in the awards cache entry.
        LocalStorage.getInstance(RuntimeEnvironment.getApplication()).putString(CacheKeys.cardProfileKey("7"),
                "{\"-125351980361756\":1,\"-125382045132828\":1,\"id\":\"7\",\"cards\":[{\"code_contents\":[{\"key\":\"id\",\"value\":\"A-17\"}]}]}");
        DetailCardPresenter presenter = cards(f.b.a.a_2.a(-272798207633436L), "7");
        assertArrayEquals(new Object[]{false}, screen.last("showEmptyState"));
        // With a single code content, the code is that content's value alone.
        assertEquals("A-17", presenter.getCodeValue(0));
    }

    /** Two cards page with an indicator; one code content is the code, several a time-stamped JSON. */
    @Test
    public void cardsPageAndTheirCodesAreBuilt() throws Exception {
        // The CardProfile is passed whole. Its second card has two code contents.
        DetailCardPresenter presenter = cards(f.b.a.a_2.a(-272742373058588L), gson.fromJson("{\"cards\":["
                + "{\"code_contents\":[{\"key\":\"id\",\"value\":\"A-17\"}]},"
                + "{\"code_contents\":[{\"key\":\"id\",\"value\":\"A-17\"},{\"key\":\"n\",\"value\":\"2\"}]}]}", CardProfile.class));

        // Two cards turn the page indicator on.
        assertArrayEquals(new Object[]{true}, screen.last("showPageIndicator"));
        assertEquals("A-17", presenter.getCodeValue(0));
        // With two contents the code is a JSON object holding both keys and at least one entry
        // more, since length must exceed 2.
        JSONObject code = new JSONObject(presenter.getCodeValue(1));
        assertTrue(code.getString("n").equals("2") && code.has("id") && code.length() > 2);
    }

    /**
     * Passes PROFILE as a ProfileResponse extra. initPresenter both lists the fields and starts
     * the request.
     */
    private DetailInformationPresenterImpl personalInfo() {
        screen = new ViewDouble(Robolectric.buildActivity(ProfileOptionInfoActivity.class).get());
        DetailInformationPresenterImpl presenter = new DetailInformationPresenterImpl(
                screen.as(DetailInfoView.class),
                new Intent().putExtra(decoder.StringDecoder.decode(-278596413483036L), gson.fromJson(PROFILE, ProfileResponse.class)));
        presenter.initPresenter();
        return presenter;
    }

    /** Personal info: my fields are listed by group, the fresh list is requested and fails. */
    @Test
    public void personalInfoListsMyFieldsAndRequestsTheList() {
        personalInfo();
        assertNotNull(screen.last("setAdapter"));
        // expandGroups gets 1. PROFILE's only field sits under parent_id 1.
        assertArrayEquals(new Object[]{1}, screen.last("expandGroups"));
        assertTrue(AppTestSupport.waitFor(() -> screen.last("errorService") != null));
    }

    /** A field type can be added while under its maximum (0 = no limit); the phone is at its one. */
    @Test
    public void onlyFieldsUnderTheirMaximumCanBeAdded() {
        DetailInformationPresenterImpl presenter = personalInfo();
        // The phone (type 5, max 1) already has its one entry in PROFILE, and Mail's max 0 means
        // no limit, so only Mail is offered.
        presenter.setUserInfoContainer(gson.fromJson("{\"items\":[{\"title\":\"Phone\",\"id_type_user_info\":5,"
                + "\"max_count\":1},{\"title\":\"Mail\",\"id_type_user_info\":6,\"max_count\":0}]}", UserInfoContainer.class));
        presenter.addActionButton();
        assertEquals(Collections.singletonList("Mail"), screen.last("showChoices")[0]);
    }

    /** My documents as the dashboard opens them (profile, folders, 202; no folder chosen), row tapped. */
    private ProfileOptionDetailActivity tapFolder(int position) {
        // Builds the documents screen with PROFILE, two folders (the first private), a null folder
        // and 202. It then creates a row of view type 0, binds it at the given position and clicks
        // it.
        ProfileOptionDetailActivity host = Robolectric.buildActivity(ProfileOptionDetailActivity.class).get();
        ArrayList<DocumentProfile> folders = gson.fromJson("[{\"file_name\":\"Payslips\",\"private_access\":true},"
                + "{\"file_name\":\"Contracts\"}]", new TypeToken<ArrayList<DocumentProfile>>() { }.getType());
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        screen = new ViewDouble(host);
        new DocumentsPresenter(screen.as(ProfileOptionDetailView.class), list,
                gson.fromJson(PROFILE, ProfileResponse.class), folders, null, 202).initPresenter();
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        row.itemView.performClick();
        return host;
    }

    /** A private folder asks for the PIN, which is then checked with the server (failing here). */
    @Test
    public void privateFolderAsksForThePin() {
        tapFolder(0);
        // No progress is shown before the PIN dialog is confirmed.
        assertNull(screen.last("showTitle"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button sends the PIN check. Progress must be shown by the time the failure
        // arrives.
        assertTrue(AppTestSupport.waitFor(() -> screen.last("errorService") != null));
        assertNotNull(screen.last("showTitle"));
    }

    /** A folder without private access opens its own detail screen (documents, 202) at once. */
    @Test
    public void publicFolderOpensItsDetail() {
        // The click on the public folder should have started an activity, read back here.
        Intent next = AppTestSupport.nextStarted(tapFolder(1));
        assertEquals(ProfileOptionDetailActivity.class.getName(), next.getComponent().getClassName());
        // 202 must travel as an int extra; the default 0 would fail this check.
        assertEquals(202, next.getIntExtra(strings.obfuscation.decoder.StringDecoder.decode(-273528352073756L), 0));
        // A public folder opens without any dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
