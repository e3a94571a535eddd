/*
 * Binds saved search words to history rows, each with a word and a delete icon, and reports row
 * taps and delete taps to one OnHistoryClickListener. Each row and delete view is tagged with its
 * position at bind time, and onClick reads that tag back to tell the listener which item was hit.
 * moveToTop, removeItem and clearHistory change HotWordCache first and then the in-memory list, so
 * the cache and the rows stay in step. replaceWords reloads the list as a whole.
 */
package com.evnora.android.ui.search.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnora.android.R;
import com.evnora.android.cache.HotWordCache;
import com.evnora.android.ui.search.m.HotWordDomain;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class HotWordAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView wordView;

        ImageView deleteView;

        public HistoryViewHolder(View itemView) {
            super(itemView);

            wordView = (TextView) itemView.findViewById(R.id.txv_item_history);
            deleteView = (ImageView) itemView.findViewById(R.id.imv_item_det);
        }
    }

    public interface OnHistoryClickListener {

        void onItemClick(View view, int position);

        void onDeleteClick(View view, int position);
    }


    /**
     * Starts as the adapter's own empty list. The constructor swaps in the caller's list itself,
     * not a copy, when that list has items.
     */
    private List<HotWordDomain> words = new ArrayList<>();

    private OnHistoryClickListener listener = null;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHistoryHolder((HistoryViewHolder)holder,position);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createHistoryHolder(parent,i);
    }

    public HotWordAdapter(List<HotWordDomain> hotWordDomains) {

        // A null or empty list keeps the empty default, so getItemCount returns 0 for a fresh
        // history.
        if (CommonUtils.isNotNull(hotWordDomains) && hotWordDomains.size() > 0) {
            words = hotWordDomains;
        }
    }

    public HistoryViewHolder createHistoryHolder(ViewGroup parent, int viewType) {

        // The row is inflated with no parent, so the layout parameters on its XML root are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_search_history, null);

        view.setOnClickListener(this);
        return new HistoryViewHolder(view);
    }

    public void bindHistoryHolder(HistoryViewHolder holder, int position) {

        holder.wordView.setText(words.get(position).getWord());
        // The position tag is set again at every bind, so a recycled row reports the position it
        // now shows.
        holder.itemView.setTag(position);
        holder.deleteView.setTag(position);
        holder.deleteView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isNull(words) ? 0 : words.size();
    }

    @Override
    public void onClick(View v) {

        if (null != listener) {
            // Delete taps come from the ImageView. Any other view is the row itself, whose click
            // listener was set in createHistoryHolder.
            if (v instanceof ImageView) {

                // The tag must be the Integer set in bindHistoryHolder for this cast to unbox.
                listener.onDeleteClick(v, (int) v.getTag());

            } else {
                listener.onItemClick(v, (int) v.getTag());
            }
        }
    }

    public void setListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }

    public void moveToTop(int position) {

        HotWordCache.getInstance().saveHotWord(words.get(position).getWord());
        // Example: with [a, b, c] and position 2, adding c at index 0 gives [c, a, b, c], and
        // removing index 3 leaves [c, a, b].
        words.add(0, words.get(position));
        words.remove(position + 1);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        HotWordCache.getInstance().deleteHotWord(words.get(position).getWord());
        words.remove(position);
        notifyDataSetChanged();
    }

    public void clearHistory() {
        HotWordCache.getInstance().clearHotWords();
        words.clear();
        notifyDataSetChanged();
    }


    public void replaceWords(List<HotWordDomain> hotWordDomains) {
        // A null or empty list leaves the current words in place and does not clear them.
        if (CommonUtils.isNotNull(hotWordDomains) && hotWordDomains.size() > 0) {
            words.clear();
            words.addAll(hotWordDomains);
            notifyDataSetChanged();
        }
    }

    public String getWord(int itemId) {
        return words.get(itemId).getWord();
    }

}
