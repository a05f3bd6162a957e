/*
 * Reads the detail screen's data from the launch intent, themes the view's header for the
 * resulting type, and builds the ProfileOptionPresenters map that the activity picks its presenter
 * from. The constructor order matters. LocalStorage is initialised first, and readIntent settles
 * type before applyHeaderTheme reads it. The presenters then receive the final profile, documents,
 * document and type.
 */
package com.valtevel.woworker.ui.profile.detail_option;

import android.content.Intent;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import java.util.ArrayList;

import strings.decoder.runtime.StringDecoder;

public class ProfileOptionDetailPresenter implements ProfileOptionDetailState{

    private final ProfileOptionDetailView view;
    private ProfileResponse profileCards;
    /**
     * Starts empty, but readIntent overwrites it with the extra's value, which is null when the
     * intent has extras but not that one.
     */
    private ArrayList<DocumentProfile> documents = new ArrayList<>();
    private ProfileOptionPresenters presenters;
    /**
     * 0 unless the intent supplies a value or carries the URL extra, which forces 202.
     */
    private int type;
    private DocumentProfile document;

    public ProfileOptionDetailPresenter(ProfileOptionDetailView view, Intent intent) {
        this.view = view;
        new ProfileOptionDetailInitializer(view.getContext());
        readIntent(intent);
        applyHeaderTheme();
        presenters = new ProfileOptionPresenters( (ProfileOptionDetailActivity)this.view.getActivity(),
                this.view.getRecyclerView(),
                profileCards, documents, document, type);
    }

    private void applyHeaderTheme() {
        // Types 1 and 2 use the primary color fading to the same color at alpha 150 of 255 (about
        // 59% opaque). Types 202, 203 and 205 use paired color resources. Any other type, such as
        // the default 0, leaves the header unthemed.
        switch (type) {
            case 1:
                view.setHeaderColors(StringResources.getString(StringDecoder.decode(-280804026673180L)), new int[]{
                        TextFormatUtils.colorPrimary,
                        androidx.core.graphics.ColorUtils.setAlphaComponent(TextFormatUtils.colorPrimary, 150)});
                break;
            case 2:
                view.setHeaderColors(StringResources.getString(StringDecoder.decode(-280834091444252L)), new int[]{
                        TextFormatUtils.colorPrimary,
                        androidx.core.graphics.ColorUtils.setAlphaComponent(TextFormatUtils.colorPrimary, 150)});
                break;
            case 202:
                view.setHeaderColors(StringResources.getString(StringDecoder.decode(-280885631051804L)), new int[]{
                        view.getContext().getResources().getColor(R.color.profile_documents_1),
                        view.getContext().getResources().getColor(R.color.profile_documents_2)});
                break;

            case 203:
                view.setHeaderColors(StringResources.getString(StringDecoder.decode(-280941465626652L)), new int[]{
                        view.getContext().getResources().getColor(R.color.profile_score_1),
                        view.getContext().getResources().getColor(R.color.profile_score_2)});
                break;
            case 205:
                view.setHeaderColors(StringResources.getString(StringDecoder.decode(-280967235430428L)), new int[]{
                        view.getContext().getResources().getColor(R.color.vacations_1),
                        view.getContext().getResources().getColor(R.color.vacations_2)});
                break;
        }
    }

    private void readIntent(Intent intent) {
        // Without extras every field keeps its default: type 0, an empty documents list, and null
        // profile and document.
        if (intent.getExtras() != null) {

            profileCards = (ProfileResponse) intent.getSerializableExtra(StringDecoder.decode(-280477609158684L));

            documents = (ArrayList<DocumentProfile>) intent.getSerializableExtra(StringDecoder.decode(-280533443733532L));

            type =  intent.getIntExtra(StringDecoder.decode(-280610753144860L), 0);

            document = (DocumentProfile) intent.getSerializableExtra(StringDecoder.decode(-280662292752412L));

            // This extra overrides the type and document read above: the screen is forced to the
            // documents type 202, with a new document of type 0 whose container is the URL.
            if(intent.hasExtra(StringDecoder.decode(-280700947458076L))){
                String url = intent.getStringExtra(StringDecoder.decode(-280748192098332L));
                type = 202;
                document = new DocumentProfile();
                document.setType(0);
                document.setContainer(url);
                // split treats the decoded separator as a regular expression and drops trailing
                // empty pieces. The last remaining piece is the file name, or the whole URL if the
                // separator never matches.
                String[] split = url.split(StringDecoder.decode(-280795436738588L));
                String filename = split[split.length - 1];
                document.setFileName(filename);
            }
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public ProfileOptionPresenters getPresenters() {
        return presenters;
    }
}
