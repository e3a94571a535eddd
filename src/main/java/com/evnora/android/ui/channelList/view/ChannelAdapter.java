/*
 * Binds a list of channels to grid cells that show the alias name and an icon loaded by Glide. The
 * adapter is itself the click listener for every cell. Each bind stores the position as the cell's
 * tag, which onClick reads to tell the registered OnItemClickListener which item was tapped.
 */
package com.evnora.android.ui.channelList.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnora.android.R;
import com.evnora.android.ui.channelList.domain.ChannelDomain;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<ChannelDomain> channels = new ArrayList<>();

    private OnItemClickListener listener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only one view type is created, so every holder here is a ChannelViewHolder and the cast
        // holds.
        bindChannelViewHolder((ChannelViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createChannelViewHolder(viewGroup, viewType);
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView iconView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txv_item_channel);
            iconView = (ImageView) itemView.findViewById(R.id.imv_item_channel);
        }
    }

    /**
     * Keeps the given list reference in place of the empty default; item count and bindings follow
     * that list.
     */
    public ChannelAdapter(List<ChannelDomain> channels) {
        this.channels = channels;
    }

    public ChannelViewHolder createChannelViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yu_channel, null);
        view.setOnClickListener(this);
        return new ChannelViewHolder(view);
    }

    public void bindChannelViewHolder(ChannelViewHolder holder, int position) {
        holder.titleView.setText(channels.get(position).getAliasname());
        // The same drawable is shown while loading and after a failed load, so a missing icon
        // looks like one that is still loading.
        Glide.with(holder.itemView.getContext()).load(channels.get(position).getIcon())
                .crossFade()
                .placeholder(R.drawable.ic_loading_yu)
                .error(R.drawable.ic_loading_yu)
                .into(holder.iconView);
        // Reset on every bind because recycled cells move between positions; onClick relies on
        // this tag.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public void onClick(View v) {
        // Taps that happen before setOnItemClickListener is called are ignored.
        if (listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
