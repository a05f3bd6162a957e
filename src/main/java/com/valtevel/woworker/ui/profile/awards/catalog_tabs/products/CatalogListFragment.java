/*
 * Shows one catalog tab as a vertical RecyclerView with an optional category filter bar, and
 * serves as the passive view for CatalogListPresenter. The presenter is built in onCreateView from
 * the fragment arguments, so the screen mode passed to newInstance decides what it loads. The
 * presenter then calls back into showItem, showProductList, showEmptyState and the progress
 * methods. Category taps go back to the presenter through onFilterSelected. Coin balances are
 * forwarded to the TabsCatalogActivity given through setActivity, and product taps open
 * DetailProductActivity for a result on the host activity.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs.products;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.binding.CatalogListBinding;
import com.valtevel.woworker.customviews.filter.FilterMenuListener;
import com.valtevel.woworker.customviews.filter.FilterMenuView;
import com.valtevel.woworker.ui.profile.awards.catalog_tabs.TabsCatalogActivity;
import com.valtevel.woworker.ui.profile.awards.detail_product.DetailProductActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class CatalogListFragment extends BaseFragment implements CatalogView, FilterMenuListener {

    private CatalogListBinding binding;
    private CatalogCallback presenter;
    private FilterMenuView categoryView;
    /**
     * Only updateCoinCount uses this host, and it calls it directly, so setActivity has to run
     * before the presenter reports a balance.
     */
    private TabsCatalogActivity activity;

    /**
     * The mode is stored in the arguments under the key from f.b.a.a_2.a, and the presenter reads
     * it back. 1001 selects the products grid path; any other value selects the conversions list
     * path.
     */
    public static CatalogListFragment newInstance(int screenMode) {
        CatalogListFragment fragment = new CatalogListFragment();
        Bundle args = new Bundle();
        args.putInt(f.b.a.a_2.a(-285090404034588L), screenMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = CatalogListBinding.inflate(inflater, container, false);
        View v = binding.getRoot();
        setHasOptionsMenu(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        // The presenter is created after the layout manager is set because its constructor may
        // push an adapter at once when a cached response exists, and that needs the binding ready.
        presenter = new CatalogListPresenter(this, getArguments());

        return v;
    }

    @Override
    public void showItem(Object item) {
        // The presenter passes the adapter it built as Object, and this raw cast assumes it is a
        // RecyclerView.Adapter.
        binding.recyclerView.setAdapter((RecyclerView.Adapter) item);
    }

    @Override
    public void showProductList(ArrayList<Object> categories) {
        // An empty list keeps whatever filter bar is already shown. A non-empty list removes the
        // old bar first, so repeated responses never stack two bars in the container.
        if (categories.size() > 0) {
            if (categoryView != null) {
                binding.container.removeView(categoryView);
            }
            categoryView = new FilterMenuView(getContext(), categories, this, getResources().getColor(R.color.profile_awards_1));
            binding.container.addView(categoryView);
        }
    }

    @Override
    public void openProductDetail(Coin coin, int points, ProductCatalog product) {
        Intent detail = new Intent(this.getActivity(), DetailProductActivity.class);
        detail.putExtra(f.b.a.a_2.a(-285133353707548L), coin);
        detail.putExtra(f.b.a.a_2.a(-285154828544028L), points);
        detail.putExtra(f.b.a.a_2.a(-285214958086172L), product);

        // This is started on the host activity rather than the fragment, so result code 434 is
        // delivered to the activity's onActivityResult.
        this.getActivity().startActivityForResult(detail, 434);
    }

    @Override
    public void showTitle(String title) {
        // The title becomes the progress text. The loader only asks for it when no cached payload
        // exists, and finishLoading dismisses it.
        setProgressText(title);
        showProgress();
    }

    @Override
    public void showEmptyState(boolean show) {
        if (show) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void setActivity(TabsCatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateCoinCount(Coin coin, int balance) {
        activity.updateCoin(coin, balance);
    }

    @Override
    public void showMessage(String title, String message) {
        // isAdded keeps a dialog from being shown after the fragment has been detached, when
        // getActivity gives null.
        if (isAdded()) DialogUtils.showDialog((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void errorService(HappyException e) {
        // The error goes to the host activity's handler, and it is dropped when the fragment has
        // no activity.
        if (getActivity() != null) ((BaseActivity) getActivity()).handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void onFilterSelected(Object item) {
        // Every filter item is a ProductCatalogCategory built by the presenter, including the
        // synthetic entry with id -1, so this cast holds.
        ProductCatalogCategory category = (ProductCatalogCategory) item;
        presenter.onCategorySelected(category);
    }

    /**
     * Opening or closing the filter menu needs no action here.
     */
    @Override
    public void onMenuToggled(boolean open) {

    }
}
