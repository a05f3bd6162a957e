/*
 * Drives the media grid for one fixed source or company area. It reads the source from the intent,
 * shows a cached first page at once, then asks the repository for fresh pages. Each page arrives
 * in onDataLoaded, where populateList puts a date header before every run of same-day items. It
 * then builds the adapter and three-column grid, or hands the rows to the existing adapter. The
 * loading flag is set true only in the constructor when cached text exists, and it makes the first
 * request skip the progress dialog.
 */
package com.valtevel.woworker.ui.multimedia;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.data.model.MultimediaPage;
import com.valtevel.woworker.ui.multimedia.adapter.MultimediaAdapter;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.obfuscated.decoder.StringDecoder;

public class MultimediaPresenter implements MultimediaListener {
    private final MultimediaView view;
    private final MultimediaModel repository;
    /**
     * Overwritten by readIntent before any request is built.
     */
    private String sourceId = StringDecoder.decode(-313063526033436L);
    private final String url;
    /**
     * 0 for the fixed source and 1 for a company area; it selects both the title text and the
     * toolbar style.
     */
    private int sourceType;
    private CompanyArea companyArea;
    /**
     * Zero-based index of the last page requested. The load-more click and the empty-page skip
     * advance it.
     */
    private int page = 0;
    private int pageSize = 51;
    private MultimediaAdapter adapter;
    private boolean loading;

    static {
        StringDecoder.decode(-313733540931612L);
    }

    public MultimediaPresenter(MultimediaView view, Intent intentExtras) {
        this.view = view;
        this.repository = new MultimediaRepository(view.getContext());
        this.repository.setListener(this);
        readIntent(intentExtras);
        url = this.repository.buildUrl(sourceId);
        if (url != null) {
            // With cached text present, the first request goes out with loading true, so the
            // repository shows no progress dialog while the cached page is already on screen.
            loading = true;
            try {
                MultimediaPage multimediaPage = ResponseParser.parseMultimediaPage(url);
                populateList(multimediaPage);
            } catch (HappyException e) {
                // A cache that fails to parse is only logged, and the network request below still
                // runs.
                LogUtils.error(StringDecoder.decode(-313067821000732L), StringDecoder.decode(-313153720346652L), e);
            }
        }
        loadPage(sourceId, page, pageSize);
        // Reset after the first request, so later page requests and the empty-page check in
        // populateList see false.
        loading = false;
    }

    private Multimedia createHeader(String date) {
        Multimedia multimedia = new Multimedia();
        multimedia.setDate(date);
        multimedia.setHeader(true);
        return multimedia;
    }

    /**
     * Builds the rows for one page: a header before the first item and before each item whose day
     * differs from the previous item's. Example: dates on day A, A, B give header A, item, item,
     * header B, item. Both neighbours are reformatted the same way before isDifferentDay compares
     * them.
     */
    private void populateList(MultimediaPage multimediaPage) {
        ArrayList<Multimedia> multimedia = new ArrayList<>();
        for (int i = 0; i < multimediaPage.getMultimediaContent().size(); i++) {
            Multimedia m = multimediaPage.getMultimediaContent().get(i);
            if (i == 0) {
                multimedia.add(createHeader(m.getDate()));
            } else {
                String dateLast = DateUtils.reformatDate(multimediaPage.getMultimediaContent().get(i - 1).getDate(), StringDecoder.decode(-313295454267420L), StringDecoder.decode(-313342698907676L));
                String dateCurrent = DateUtils.reformatDate(m.getDate(), StringDecoder.decode(-313428598253596L), StringDecoder.decode(-313475842893852L));
                if (DateUtils.isDifferentDay(dateLast, dateCurrent)) {
                    multimedia.add(createHeader(m.getDate()));
                }
            }
            multimedia.add(m);
        }
        // The first page shown creates the adapter, whose footer click advances page and loads the
        // next page.
        if (adapter == null) {
            adapter = new MultimediaAdapter(view.getActivity(), multimedia, multimediaPage.getMultimediaContent(), page, multimediaPage.getTotalPages(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page++;
                    loadPage(sourceId, page, pageSize);
                }
            });
            GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getActivity(), 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = adapter.getItemViewType(position);
                    int result = 1;
                    // Las cabeceras y el pie de cargar mas ocupan toda la fila
                    if (viewType == 1 || viewType == 3) {
                        result = 3;
                    }
                    return result;
                }
            });
            view.getRecyclerView().setLayoutManager(gridLayoutManager);
            view.getRecyclerView().setAdapter(adapter);
        } else {
            // Page 0 arriving again, such as the network result after the cached one, replaces all
            // rows; later pages are appended.
            if (page == 0) {
                adapter.addPage(multimedia, multimediaPage.getMultimediaContent(), page, multimediaPage.getTotalPages(), true);
            } else {
                adapter.addPage(multimedia, multimediaPage.getMultimediaContent(), page, multimediaPage.getTotalPages(), false);
            }
        }
        if (multimedia.size() == 0) {
            //Si la lista esta vacia pero quedan mas paginas, se pide la pagina siguiente
            // Not for the cached page 0, which the constructor requests again.
            if (!loading && page + 1 < multimediaPage.getTotalPages()) {
                page++;
                loadPage(sourceId, page, pageSize);
            }
        }
    }

    private void readIntent(Intent intent) {
        // If the checked extra is present, the source is a fixed id of type 0. Otherwise the
        // intent must carry a CompanyArea, whose id becomes the source and whose name later goes
        // into the title.
        if (intent.hasExtra(StringDecoder.decode(-313200964986908L))) {
            sourceId = StringDecoder.decode(-313269684463644L);
            sourceType = 0;
        } else {
            companyArea = (CompanyArea) intent.getSerializableExtra(StringDecoder.decode(-313273979430940L));
            sourceId = companyArea.getId();
            sourceType = 1;
        }
    }

    @Override
    public void onDataLoaded(MultimediaPage multimediaPage) {
        populateList(multimediaPage);
    }

    @Override
    public void updateTitle() {
        if (sourceType == 0) {
            String defaultTitle = StringResources.get(StringDecoder.decode(-313561742239772L));
            view.setHeader(sourceType, defaultTitle);
        } else {
            // An area title is a resource string, a separator and the area name joined together.
            String defaultTitle = StringResources.get(StringDecoder.decode(-313643346618396L)) + StringDecoder.decode(-313724950997020L) + companyArea.getName();
            view.setHeader(sourceType, defaultTitle);
        }
    }

    @Override
    public void errorService(HappyException he) {
        view.errorService(he);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    public void loadPage(String chatId, int page, int pageSize) {
        // Passes loading as shouldExecute, and when it is true the repository skips startLoading.
        // fromBottom is always false from this presenter.
        repository.requestMultimedia(loading, chatId, page, pageSize, false);
    }

    @Override
    public void startLoading(String message, boolean cancellable) {
        // Only the message reaches the view; cancellable is not used.
        view.showTitle(message);
    }
}
