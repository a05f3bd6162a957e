package com.valtevel.woworker.ui.profile.detail_option;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.UserInfoContainer;
import com.valtevel.woworker.ui.profile.ViewRecorder;
import com.valtevel.woworker.ui.profile.ProfileScreens;
import com.valtevel.woworker.ui.profile.detail_option.detail_card.DetailCardPresenter;
import com.valtevel.woworker.ui.profile.detail_option.detail_card.ProfileCardActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_card.DetailCardView;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.DetailInfoView;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.DetailInformationPresenterImpl;
import com.valtevel.woworker.ui.profile.detail_option.documents.DocumentsPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The profile options behind the dashboard: ID cards, personal info fields, personal documents.
 * Extras are put under the keys the screens read (hidden names: the callers' ids differ here).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileOptionsTest {

    private static final String INFO_JSON = "{\"id\":\"7\",\"user_info\":[{\"title\":\"Phone\",\"type\":1,"
            + "\"user_info_id\":4,\"id_type_user_info\":5,\"value\":\"600\",\"parent\":{\"parent_id\":1}}]}";

    private final ViewRecorder screen = new ViewRecorder();
    private Activity host;

    @Before
    public void signIn() {
        AppTestSupport.signIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** ID cards, opened from the dashboard: without a card the empty state shows. */
    @Test
    public void cardsShowTheEmptyStateWithoutACard() {
        ProfileCardActivity cards = ProfileScreens.open(ProfileCardActivity.class, new Intent());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.empty_card).getVisibility());
        assertEquals(View.GONE, cards.findViewById(R.id.cards).getVisibility());
    }

    /** A card asked for by its id (the home-screen shortcut) is fetched; its failure is shown. */
    @Test
    public void aCardIsFetchedByItsId() {
        new DetailCardPresenter(screen.view(DetailCardView.class, host),
                new Intent().putExtra(f.b.a.a_2.a(-272798207633436L), "7"));
        assertTrue(AppTestSupport.waitFor(() -> screen.last("errorService") != null));
    }

    /** Personal info: my fields are listed by group, the fresh list is requested and fails. */
    @Test
    public void personalInfoListsMyFieldsAndRequestsTheList() {
        ProfileResponse profile = new Gson().fromJson(INFO_JSON, ProfileResponse.class);
        DetailInformationPresenterImpl presenter = new DetailInformationPresenterImpl(
                screen.view(DetailInfoView.class, host), new Intent().putExtra(decoder.StringDecoder.decode(-278596413483036L), profile));
        presenter.initPresenter();

        assertTrue(screen.last("setAdapter") != null);
        assertArrayEquals(new Object[]{1}, screen.last("expandGroups").args);
        assertTrue(AppTestSupport.waitFor(() -> screen.last("errorService") != null));
    }

    /** A field type can be added while under its maximum (0 = no limit); the phone is at its one. */
    @Test
    public void onlyFieldsUnderTheirMaximumCanBeAdded() {
        ProfileResponse profile = new Gson().fromJson(INFO_JSON, ProfileResponse.class);
        DetailInformationPresenterImpl presenter = new DetailInformationPresenterImpl(
                screen.view(DetailInfoView.class, host), new Intent().putExtra(decoder.StringDecoder.decode(-278596413483036L), profile));
        presenter.initPresenter();
        presenter.setUserInfoContainer(new Gson().fromJson("{\"items\":["
                + "{\"title\":\"Phone\",\"id_type_user_info\":5,\"max_count\":1},"
                + "{\"title\":\"Mail\",\"id_type_user_info\":6,\"max_count\":0}]}", UserInfoContainer.class));
        presenter.addActionButton();

        assertEquals(Collections.singletonList("Mail"), screen.last("showChoices").args[0]);
    }

    /** Personal documents: a private folder asks for the PIN, which is checked with the server. */
    @Test
    public void privateFolderAsksForThePin() {
        Activity screenHost = Robolectric.buildActivity(ProfileOptionDetailActivity.class).get();
        ArrayList<DocumentProfile> documents = new Gson().fromJson("[{\"container\":\"payslips\","
                + "\"file_name\":\"Payslips\",\"type\":0,\"private_access\":true}]",
                new TypeToken<ArrayList<DocumentProfile>>() { }.getType());
        RecyclerView list = new RecyclerView(screenHost);
        list.setLayoutManager(new LinearLayoutManager(screenHost));
        DocumentsPresenter presenter = new DocumentsPresenter(screen.view(ProfileOptionDetailView.class, screenHost),
                list, null, new ArrayList<>(), new DocumentProfile(), 202);
        presenter.initPresenter();
        presenter.showDocumentList(null, documents);
        assertEquals(null, screen.last("errorService"));

        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        androidx.appcompat.app.AlertDialog pin = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        firstEditText(pin.getWindow().getDecorView()).setText("1234");
        pin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(AppTestSupport.waitFor(() -> screen.last("errorService") != null));
    }

    private static EditText firstEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
