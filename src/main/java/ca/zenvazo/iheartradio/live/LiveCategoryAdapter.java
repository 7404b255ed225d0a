/*
 * Lists live categories as image tiles with labels. The owner supplies the list through
 * setCategories. onCreateViewHolder records the hosting Activity and wires each tile's click.
 * onBindViewHolder fills the label and image, and skips the image load when the holder already
 * requested the same URL. A click opens the category's station screen for a result only when
 * CategoryController reports stations for that category; otherwise it shows a Snackbar.
 */
package ca.zenvazo.iheartradio.live;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.Henson;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.CategoryController;
import ca.zenvazo.iheartradio.controller.viewdata.CategoryViewData;

import com.bumptech.glide.Glide;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHCollectionUtils;
import com.dralanor.scratch.core.SCRATCHStringUtils;

import java.util.ArrayList;
import java.util.List;

@ItchInjectable
public class LiveCategoryAdapter extends RecyclerView.Adapter<LiveCategoryAdapter.CategoriesViewHolder> {

    private List<CategoryViewData> categories = new ArrayList<>();
    /**
     * This is set whenever a holder is created and is used by both binding and clicks, so it holds
     * the Activity of the latest parent.
     */
    private Activity context;

    @ItchInject
    CategoryController categoryController;

    public LiveCategoryAdapter() {
        // Fills categoryController through the scope as soon as the adapter exists.
        AndroidScope.get().inject(this);
    }

    @Override
    public CategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the RecyclerView to sit inside an Activity, because
        // startActivityForResult is called on it.
        context = (Activity) parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        final CategoriesViewHolder viewHolder = new CategoriesViewHolder(view);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time so that it matches the current list, and
                // NO_POSITION arrives while the item is removed or waiting for layout.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                CategoryViewData category = categories.get(position);
                // Only a non-empty station list opens the category screen.
                if (SCRATCHCollectionUtils.isNotEmpty(categoryController.stationsForCategory(category))) {
                    context.startActivityForResult(Henson.with(context)
                            .gotoLiveCategoryStationsActivity()
                            .categoryViewData(categories.get(position))
                            .build(), 1);
                } else {
                    Snackbar.make(viewHolder.itemView, context.getResources().getString(R.string.no_stations_for_category), Snackbar.LENGTH_LONG).show();
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CategoriesViewHolder holder, int position) {
        CategoryViewData category = categories.get(position);

        holder.tvCategoryLabel.setText(category.name());

        boolean hasBeenRequested = false;
        // If this holder already requested the same URL, the load is skipped. For example,
        // rebinding a category whose URL matches holder.imageUrl keeps the current image, while a
        // recycled holder with a different URL loads anew.
        if (SCRATCHStringUtils.isNotEmpty(holder.imageUrl) && holder.imageUrl.equals(category.imageUrl())) {
            hasBeenRequested = true;
        }
        if (!hasBeenRequested) {
            holder.imageUrl = category.imageUrl();
            Glide.with(context).load(category.imageUrl()).into(holder.ivCategoryImage);
        }

        holder.tvCategoryLabel.requestLayout();
    }

    @Override
    public int getItemCount() {
        // This guard covers setCategories having been given null.
        return (categories != null) ? categories.size() : 0;
    }

    public void setCategories(List<CategoryViewData> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public static class CategoriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category_label)
        TextView tvCategoryLabel;
        @BindView(R.id.iv_category_image)
        ImageView ivCategoryImage;
        @BindView(R.id.iv_check)
        View check;

        String imageUrl;

        public CategoriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The check mark is hidden on every tile this adapter builds.
            check.setVisibility(View.GONE);
        }
    }
}
