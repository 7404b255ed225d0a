/*
 * Shows a grid of categories that the user selects and deselects by tapping, and tells a
 * CategoryClickListener whether any category is selected. The selected flag lives on the
 * CategoryViewData objects, not on the views, so setCategories, setPreferredCategories and taps
 * all change state in the data list. Each tap flips one item's flag, rebinds that row and calls
 * the listener again. getPreferedCategories collects the flagged items for the screen to save or
 * restore.
 */
package ca.zenvazo.iheartradio.categories;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.viewdata.CategoryViewData;

import com.bumptech.glide.Glide;
import com.dralanor.scratch.core.SCRATCHCollectionUtils;
import com.dralanor.scratch.core.SCRATCHStringUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoriesViewHolder> {

    public interface CategoryClickListener {
        void categoryClicked(boolean shouldDisplayDoneButton);
    }

    /**
     * Starts as an empty list, so getItemCount and getPreferedCategories work before setCategories
     * runs. setCategories stores the caller's list reference instead of copying it.
     */
    private List<CategoryViewData> categories = new ArrayList<>();
    /**
     * Set from the parent in onCreateViewHolder and used for Glide loads in onBindViewHolder, so
     * it is always assigned before any bind.
     */
    private Context context;
    private CategoryClickListener categoryClickListener;

    public CategoriesAdapter(CategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    @Override
    public CategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        final CategoriesViewHolder viewHolder = new CategoriesViewHolder(view);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because one holder is reused for different
                // rows; a tap while the holder has no adapter position is ignored.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                CategoryViewData categoryViewData = categories.get(position);
                categoryViewData.setSelected(!categoryViewData.selected());
                // Rebinding this row runs onBindViewHolder, which cross-fades the labels and
                // toggles the check. The image is not reloaded, because the holder's stored
                // imageUrl still matches the item's URL.
                notifyItemChanged(position);
                updateButtonVisibility();
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CategoriesViewHolder holder, int position) {
        CategoryViewData categoryViewData = categories.get(position);
        holder.tvCategoryLabel.setText(categoryViewData.name());
        holder.tvCategoryLabelSelected.setText(categoryViewData.name());
        // The holder remembers the URL it last loaded. A holder that loaded "a.png" and is rebound
        // to an item with "a.png" skips Glide. A recycled holder rebound to an item with "b.png"
        // loads the image again and stores "b.png".
        boolean imageLoaded = SCRATCHStringUtils.isNotEmpty(holder.imageUrl) && holder.imageUrl.equals(categoryViewData.imageUrl());
        if (!imageLoaded) {
            holder.imageUrl = categoryViewData.imageUrl();
            Glide.with(context).load(categoryViewData.imageUrl()).into(holder.ivCategoryImage);
        }

        // Both labels hold the same name and are cross-faded. A selected item shows the selected
        // label at alpha 1, the plain label at 0 and the check icon; an unselected item shows the
        // reverse and removes the check from layout.
        if (categoryViewData.selected()) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.tvCategoryLabel.animate().alpha(0);
            holder.tvCategoryLabelSelected.animate().alpha(1);
        } else {
            holder.ivCheck.setVisibility(View.GONE);
            holder.tvCategoryLabel.animate().alpha(1);
            holder.tvCategoryLabelSelected.animate().alpha(0);
        }
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    public void setCategories(List<CategoryViewData> categories) {
        // The done-button state is recomputed from the new list's own selected flags before the
        // grid redraws.
        this.categories = categories;
        updateButtonVisibility();
        notifyDataSetChanged();
    }

    private void updateButtonVisibility() {
        // The selected list is rebuilt on every call, so each tap costs one pass over all
        // categories. The listener receives true when at least one item is selected.
        if (SCRATCHCollectionUtils.isNotEmpty(getPreferedCategories())) {
            categoryClickListener.categoryClicked(true);
        } else {
            categoryClickListener.categoryClicked(false);
        }
    }

    public List<CategoryViewData> getPreferedCategories() {
        List<CategoryViewData> preferredCategories = new ArrayList<>();
        for (CategoryViewData categoryViewData : categories) {
            if (categoryViewData.selected()) {
                preferredCategories.add(categoryViewData);
            }
        }

        return preferredCategories;
    }

    /**
     * Matches by name with nested loops. A preferred item with a null name matches nothing, and
     * each name marks only the first category with that name. Flags are only set, never cleared,
     * and only items already in the list are affected. This method neither notifies the adapter
     * nor calls the listener.
     */
    public void setPreferredCategories(List<CategoryViewData> preferredCategories) {
        if (SCRATCHCollectionUtils.isNotEmpty(preferredCategories) && SCRATCHCollectionUtils.isNotEmpty(categories)) {
            for (CategoryViewData preferredCategory : preferredCategories) {
                for (CategoryViewData category : categories) {
                    if (preferredCategory.name() != null && preferredCategory.name().equals(category.name())) {
                        category.setSelected(true);
                        break;
                    }
                }
            }
        }
    }


    public static class CategoriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category_label)
        TextView tvCategoryLabel;
        @BindView(R.id.tv_category_label_selected)
        TextView tvCategoryLabelSelected;
        @BindView(R.id.iv_category_image)
        ImageView ivCategoryImage;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        /**
         * URL last handed to Glide for this holder; onBindViewHolder compares against it to skip
         * reloading.
         */
        String imageUrl;

        public CategoriesViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
