/*
 * Shows live radio categories as a grid whose column count and spacing come from resources.
 * onCreateView inflates the generic recycler layout, binds rvStations and subscribes to the
 * category controller's categories observable. Every emitted list replaces the adapter's
 * categories, so the grid follows the controller.
 */
package ca.zenvazo.iheartradio.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.CategoryController;
import ca.zenvazo.iheartradio.controller.viewdata.CategoryViewData;
import ca.zenvazo.iheartradio.decorator.GridSpacingItemDecoration;

import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

@FragmentWithArgs
@ItchInjectable
public class LiveStyleListFragment extends BaseFragment {

    /**
     * Filled by the Itch injector and must be set before onCreateView subscribes.
     */
    @ItchInject
    CategoryController categoryController;

    @BindView(R.id.rv_generic_recyclerview)
    protected RecyclerView rvStations;

    private LiveCategoryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        // Binding must happen before rvStations is configured below.
        ButterKnife.bind(this, view);

        adapter = new LiveCategoryAdapter();
        // The adapter is created first, so the callback always has one to update.
        subscribe(categoryController.categoriesObservable(), new SCRATCHObservable.Callback<List<CategoryViewData>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, List<CategoryViewData> eventData) {
                adapter.setCategories(eventData);
            }
        });
        int spacing = getResources().getDimensionPixelSize(R.dimen.moods_grid_spacing);

        int columns = getContext().getResources().getInteger(R.integer.card_columns);
        rvStations.setLayoutManager(new GridLayoutManager(getActivity(), columns));
        // Receives the same column count as the layout manager, so the spacing lines up with the
        // grid.
        rvStations.addItemDecoration(new GridSpacingItemDecoration(columns, spacing, true));
        rvStations.setAdapter(adapter);

        return view;
    }
}
