/*
 * Drives a document list screen: it reads the area to show from the launching Intent, requests
 * multimedia pages from a MultimediaRepository and renders each page in a DocumentAdapter. The
 * repository reports back through the MultimediaListener methods, and onDataLoaded routes every
 * page through displayResults. displayResults inserts month headers, then either creates the
 * adapter or feeds it the new rows. The page field holds the last requested page and is advanced
 * only by the footer's load-more listener.
 */
package com.valtevel.woworker.ui.multimedia.documents;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.data.model.MultimediaPage;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.multimedia.MultimediaIntentBuilder;
import com.valtevel.woworker.ui.multimedia.MultimediaListener;
import com.valtevel.woworker.ui.multimedia.MultimediaView;
import com.valtevel.woworker.ui.multimedia.MultimediaRepository;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;

import encoded.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class DocumentListPresenter implements MultimediaListener {

    private final MultimediaView view;

    private final MultimediaRepository model;

    /**
     * Zero-based index of the page most recently requested; also handed to the adapter as
     * currentPage.
     */
    private int page = 0;

    private String areaId;
    private CompanyArea area;
    /**
     * 0 when the Intent carried the marker extra and area stays null, 1 when an area came in;
     * updateTitle reads area's name only in the second case.
     */
    private int sourceType;

    /**
     * True only inside the constructor, from before the cached page is displayed until after the
     * first loadPage call; passed to the repository and checked in displayResults.
     */
    private boolean loading;

    private DocumentAdapter adapter;

    public DocumentListPresenter(MultimediaView view, Intent data) {
        this.view = view;
        // The listener is registered before any request so that callbacks from the first load
        // reach this presenter.
        this.model = new MultimediaRepository(view.getContext());
        model.setListener(this);

        readIntentExtras(data);
        String url = model.buildUrl(areaId);
        if (url != null) {
            loading = true;
            try {
                // Parsed and displayed synchronously so the list has content before the request
                // below answers; a parse failure is only logged and the request still goes out.
                displayResults(ResponseParser.parseMultimediaPage(url));
            } catch (HappyException ex) {
                ex.printStackTrace();
            }
        }
        loadPage(areaId, page, 51);
        loading = false;
    }


    private void readIntentExtras(Intent data) {
        if (data.hasExtra(StringDecoder.decode(-311500157937692L))) {
            areaId = StringDecoder.decode(-311568877414428L);
            sourceType = 0;
        } else {
            area = (CompanyArea) data.getSerializableExtra(StringDecoder.decode(-311573172381724L));
            areaId = area.getId();
            sourceType = 1;
        }
    }

    /**
     * Header rows are flagged entries that carry only the date shown as their caption.
     */
    private Multimedia buildHeader(String date) {
        Multimedia header = new Multimedia();
        header.setDate(date);
        header.setHeader(true);
        return header;
    }
    // ---------------------------------------------------------------------------------------------
    // display results
    // ---------------------------------------------------------------------------------------------

    private void displayResults(MultimediaPage multimediaPage) {
        ArrayList<Multimedia> items = new ArrayList<>();

        String currentDate, prevDate;
        // Headers go before the first item and before any item whose month differs from the item
        // before it. For items dated A, A, B with B in the next month, the output is header, A, A,
        // header, B.
        for (int i = 0; i < multimediaPage.getMultimediaContent().size(); i++) {
            Multimedia item = multimediaPage.getMultimediaContent().get(i);
            if (i == 0) {
                items.add(buildHeader(item.getDate()));
            } else {
                Multimedia prevMultimedia = multimediaPage.getMultimediaContent().get(i - 1);

                // Both dates are converted to the same format before comparison; currentDate holds
                // the previous item's date and prevDate the current one's.
                currentDate = DateUtils.reformatDate(prevMultimedia.getDate(), StringDecoder.decode(-311594647218204L), StringDecoder.decode(-311641891858460L));
                prevDate = DateUtils.reformatDate(item.getDate(), StringDecoder.decode(-311727791204380L), StringDecoder.decode(-311775035844636L));

                if (DateUtils.isDifferentMonth(currentDate, prevDate)) {
                    items.add(buildHeader(item.getDate()));
                }
            }

            items.add(item);
        }

        // The first page creates the adapter, layout manager and listeners. Later pages go through
        // updateData, which replaces all rows when page is 0 (as when the request repeats the
        // cached page 0) and appends otherwise.
        if (adapter == null) {
            adapter = new DocumentAdapter(
                    view.getActivity(),
                    items,
                    multimediaPage.getMultimediaContent(),
                    page,
                    multimediaPage.getTotalPages(),
                    v -> openDetail((Multimedia) v.getTag()),
                    v -> loadNextPage()
            );
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getActivity());
            view.getRecyclerView().setLayoutManager(linearLayoutManager);
            view.getRecyclerView().setAdapter(adapter);
        } else {
            adapter.updateData(items, multimediaPage.getMultimediaContent(), page, multimediaPage.getTotalPages(), page == 0);
        }

        // items is empty only when the page had no content. Pages remaining then trigger a
        // request for the next page, except for the cached page 0 the constructor requests again.
        if (!loading && items.size() == 0 && (page + 1) < multimediaPage.getTotalPages()) {
            loadNextPage();
        }
    }

    /**
     * Builds the detail Intent from the destination type, always adds the destination id and, when
     * a session exists, the user id, then adds extras per type.
     */
    private void openDetail(Multimedia item) {
        MultimediaIntentBuilder intentBuilder = new MultimediaIntentBuilder(view.getContext());
        Intent intent = intentBuilder.build(String.valueOf(item.getDestinationType()));
        intent.putExtra(StringDecoder.decode(-311860935190556L), String.valueOf(item.getDestinationId()));

        SessionResponse responseSession = model.getUserData();
        if (responseSession != null) {
            intent.putExtra(StringDecoder.decode(-311908179830812L), responseSession.getId());
        }

        // Each known destination type maps to a fixed section value, and types 1 and 3 add further
        // extras. Any other type falls back to value 0.
        switch (item.getDestinationType()) {
            case 0:
                intent.putExtra(StringDecoder.decode(-311942539569180L), String.valueOf(1));
                break;
            case 1:
                intent.putExtra(StringDecoder.decode(-311964014405660L), String.valueOf(8));
                intent.putExtra(StringDecoder.decode(-311985489242140L), 1);
                break;
            case 2:
                intent.putExtra(StringDecoder.decode(-312024143947804L), String.valueOf(2));
                break;
            case 3:
                intent.putExtra(StringDecoder.decode(-312045618784284L), String.valueOf(9));
                intent.putExtra(StringDecoder.decode(-312067093620764L), item.getDestinationId());
                intent.putExtra(StringDecoder.decode(-312114338261020L), String.valueOf(item.getAreaId()));
                break;
            case 4:
                intent.putExtra(StringDecoder.decode(-312161582901276L), String.valueOf(4));
                break;
            default:
                intent.putExtra(StringDecoder.decode(-312183057737756L), String.valueOf(0));
        }
        view.openIntent(intent);
    }

    private void loadNextPage() {
        // The pre-increment advances page before the request, so displayResults for that response
        // sees the new index.
        loadPage(areaId, ++page, 51);
    }
    // ---------------------------------------------------------------------------------------------
    // MultimediaListener overrides and loader
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onDataLoaded(MultimediaPage multimediaPage) {
        displayResults(multimediaPage);
    }

    @Override
    public void startLoading(String message, boolean showLoader) {
        // Only the message is used; the showLoader flag is ignored here.
        view.showTitle(message);
    }

    @Override
    public void updateTitle() {
        if (sourceType == 0) {
            view.setHeader(sourceType, StringResources.getString(StringDecoder.decode(-312204532574236L)));
        } else {
            // Area-based lists show the resource title, a separator and then the area name.
            String title = StringResources.getString(StringDecoder.decode(-312247482247196L));
            view.setHeader(sourceType, title + StringDecoder.decode(-312290431920156L) + area.getName());
        }
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    public void loadPage(String areaId, int page, int multimediaType) {
        // The repository receives the current loading flag, which is true only for the
        // constructor's request after a URL was found, and always true as the last argument.
        model.requestMultimedia(loading, areaId, page, multimediaType, true);
    }
}
