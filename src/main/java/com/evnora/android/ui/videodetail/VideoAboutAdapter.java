/*
 * Shows a list of related videos in a RecyclerView, one row per item held by the adapter. Each row
 * gets a title, a play-count text, a formatted duration and a cover image loaded with Glide. The
 * adapter is itself the click handler for every row. It reads the position that onBindViewHolder
 * stored as the row's tag and passes it to the registered item listener. That listener can then
 * fetch the item with getItemEntity, while refresh swaps in new contents.
 */
package com.evnora.android.ui.videodetail;

import com.bumptech.glide.Glide;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnora.android.R;
import com.evnora.android.navigation.TimeUtils;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoAboutAdapter extends RecyclerView.Adapter<VideoAboutAdapter.ViewHolder> implements View.OnClickListener {


    /**
     * Created once and only its contents are replaced, so getItemCount and getItemEntity always
     * see a list object.
     */
    private List<VideoDetailEntity.RelatedlistBean> mList = new ArrayList<>();

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_about, null);
        // Every row shares this one handler, so the clicked position must come from the view's tag
        // rather than from the holder.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txvTitle.setText(mList.get(position).getTitle());
        holder.txvTimes.setText(mList.get(position).getPlaycount() + "次播放");
        holder.txvTime.setText(TimeUtils.formatQuoted((mList.get(position).getDuration())));
        Glide.with(holder.itemView.getContext())
                .load(mList.get(position).getLargepic())
                .centerCrop()
                .crossFade()
                .into(holder.imvIcon);
        // The tag is rewritten on each bind, so a recycled row reports the position it currently
        // shows, not the one it was created for.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isNull(mList) ? 0 : mList.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The int cast unboxes the Integer tag set in onBindViewHolder; a click before any
            // bind would find no tag.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txvTitle;
        TextView txvTimes;
        ImageView imvIcon;
        TextView txvTime;

        public ViewHolder(View view) {
            super(view);
            txvTitle = (TextView) view.findViewById(R.id.txv_video_about_title);
            txvTimes = (TextView) view.findViewById(R.id.txv_video_about_times);
            imvIcon = (ImageView) view.findViewById(R.id.imv_video_about);
            txvTime = (TextView) view.findViewById(R.id.txv_video_about_time);
        }
    }

    public void refresh(List<VideoDetailEntity.RelatedlistBean> list) {
        // A null or empty list keeps the current rows; for example, refresh with an empty list
        // after five items still shows five.
        if (CommonUtils.isNotNull(list) && list.size() > 0) {
            mList.clear();
            mList.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Expects a position taken from onClick; a position outside the list throws
     * IndexOutOfBoundsException from List.get.
     */
    public VideoDetailEntity.RelatedlistBean getItemEntity(int position) {
        return mList.get(position);
    }
}
