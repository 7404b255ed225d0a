/*
 * Lets the user pick preferred categories from a grid and then save them. CategoryController's
 * categories observable fills the grid through CategoriesAdapter. The adapter calls back
 * categoryClicked to show the done bar when at least one category is selected and to hide it
 * otherwise. Pressing done stores the selection on the controller, then either finishes this
 * screen or, when finishOnDone is false, starts the home screen in a new task. The current
 * selection survives recreation through the instance state and is re-applied by name.
 */
package ca.zenvazo.iheartradio.categories;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.Henson;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.CategoryController;
import ca.zenvazo.iheartradio.controller.viewdata.CategoryViewData;
import ca.zenvazo.iheartradio.decorator.GridSpacingItemDecoration;
import ca.zenvazo.iheartradio.utils.PlatformUtils;

import com.f2prateek.dart.InjectExtra;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHCollectionUtils;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.io.Serializable;
import java.util.List;

@ItchInjectable
public class SelectCategoriesActivity extends BaseActivity implements CategoriesAdapter.CategoryClickListener {

    /**
     * Bundle key for the selected-category list written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String CURRENT_SELECTED_CATEGORIES = "CURRENT_SELECTED_CATEGORIES";

    @ItchInject
    CategoryController categoryController;
    @ItchInject
    AnalyticsController analyticsController;

    @BindView(R.id.rv_categories)
    RecyclerView rvCategories;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.select_categories_bottom_section)
    FrameLayout doneButtonContainer;

    /**
     * Defaults to false, so an intent without the extra leads to the home screen after done.
     */
    @InjectExtra
    @Nullable
    boolean finishOnDone;

    private CategoriesAdapter categoriesAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setEnterTransition(Gravity.BOTTOM, R.anim.slide_in_up);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_categories);
        // Views must be bound before setupRecyclerView and setupToolbar, which use rvCategories
        // and toolbar.
        ButterKnife.bind(this);
        setupRecyclerView();
        setupToolbar();

        // Each emitted list replaces the adapter's data entirely, and the done bar then follows
        // the selected flags of the emitted items.
        subscribe(categoryController.categoriesObservable(), new SCRATCHObservable.Callback<List<CategoryViewData>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, List<CategoryViewData> eventData) {
                categoriesAdapter.setCategories(eventData);
            }
        });

        analyticsController.trackPage(AnalyticsController.Page.PERFECT_FOR, null);

        if (savedInstanceState != null) {
            // Saved items are matched to the adapter's current list by name, so only categories
            // already in that list are marked. setPreferredCategories neither notifies the adapter
            // nor calls back, so the done bar is shown explicitly here.
            categoriesAdapter.setPreferredCategories((List<CategoryViewData>) savedInstanceState.getSerializable(CURRENT_SELECTED_CATEGORIES));
            if (SCRATCHCollectionUtils.isNotEmpty(categoriesAdapter.getPreferedCategories())) {
                categoryClicked(true);
            }
        }

    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.select_categories_title));
    }

    private void setupRecyclerView() {
        // Both values come from resources, so column count and gap can differ by configuration.
        // The same spanCount goes to the layout manager and to the spacing decoration, so the gaps
        // line up with the columns.
        int spanCount = getResources().getInteger(R.integer.card_columns);
        int spacing = getResources().getDimensionPixelSize(R.dimen.select_categories_grid_spacing);
        // The adapter is created here, before onCreate subscribes, because the subscription
        // callback writes into it.
        categoriesAdapter = new CategoriesAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        rvCategories.setLayoutManager(gridLayoutManager);
        rvCategories.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true));
        rvCategories.setAdapter(categoriesAdapter);
    }

    @OnClick(R.id.btn_select_categories_done)
    public void onDoneClick(View view) {
        // The selection is saved before either exit path runs.
        categoryController.setPreferredCategories(categoriesAdapter.getPreferedCategories());
        if (finishOnDone) {
            supportFinishAfterTransition();
        } else {
            Intent intent = Henson.with(this).gotoHomeActivity().build();
            // NEW_TASK together with CLEAR_TASK removes this screen and everything below it, so
            // Back from the home screen does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void supportFinishAfterTransition() {
        super.supportFinishAfterTransition();
        // Below Lollipop, overridePendingTransition applies the slide-down exit, and 0 gives the
        // screen underneath no enter animation.
        if (!PlatformUtils.isLollipopOrHigher()) {
            overridePendingTransition(0, R.anim.slide_out_down);
        }
    }

    @Override
    public void categoryClicked(boolean shouldDisplayDoneButton) {
        if (shouldDisplayDoneButton) {
            doneButtonContainer.setVisibility(View.VISIBLE);
        } else {
            doneButtonContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // getPreferedCategories returns a new ArrayList, which is Serializable, holding only the
        // selected items.
        outState.putSerializable(CURRENT_SELECTED_CATEGORIES, (Serializable) categoriesAdapter.getPreferedCategories());
        super.onSaveInstanceState(outState);
    }
}
