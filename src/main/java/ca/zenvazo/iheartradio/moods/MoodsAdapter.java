/*
 * Shows moods as cards with a name and an image loaded by Glide, and opens MoodStationsActivity
 * for the tapped mood. setMoods swaps in a list and redraws everything, and the click listener and
 * onBindViewHolder both index into that same list. The context is captured in onCreateViewHolder
 * and reused by binding and clicks.
 */
package ca.zenvazo.iheartradio.moods;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.Henson;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.viewdata.MoodViewData;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MoodsAdapter extends RecyclerView.Adapter<MoodsAdapter.MoodsViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setMoods. setMoods may replace it with null,
     * which getItemCount also counts as zero.
     */
    private List<MoodViewData> moods = new ArrayList<>();

    private Activity context;

    public MoodsAdapter() {
    }

    @Override
    public MoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is cast to Activity, so a RecyclerView hosted under a non-Activity
        // context would throw ClassCastException here.
        context = (Activity) parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mood, parent, false);
        MoodsViewHolder viewHolder = new MoodsViewHolder(view);
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                // A holder that is being removed or is not yet laid out reports NO_POSITION.
                // Returning early avoids calling moods.get with that value.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                MoodViewData moodViewData = moods.get(position);
                context.startActivityForResult(Henson.with(context)
                        .gotoMoodStationsActivity()
                        .moodViewData(moodViewData)
                        .build(), 1);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MoodsViewHolder holder, int position) {
        MoodViewData moodViewData = moods.get(position);
        holder.tvMoodName.setText(moodViewData.name());
        Glide.with(context)
                .load(moodViewData.logoUrl())
                .override(600, 600)
                .centerCrop()
                .into(holder.ivMoodImage);
    }

    @Override
    public int getItemCount() {
        return moods != null ? moods.size() : 0;
    }

    public void setMoods(List<MoodViewData> moods) {
        this.moods = moods;
        notifyDataSetChanged();
    }

    public static class MoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_mood_name)
        TextView tvMoodName;
        @BindView(R.id.iv_mood_image)
        ImageView ivMoodImage;
        @BindView(R.id.root)
        View root;

        public MoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
