/*
 * List adapter that shows hot-word suggestions as one TextView row per HotWordDomain, and offers a
 * Filter so it can back an auto-complete field. Rows are inflated once and then reused through a
 * ViewHolder stored as the view's tag. Words enter through addWords and leave through clearWords,
 * which also redraws the list.
 */
package com.evnora.android.ui.search.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.evnora.android.R;
import com.evnora.android.adapter.BaseListAdapter;
import com.evnora.android.ui.search.m.HotWordDomain;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.List;

/**
 * 热词适配器
 */
public class HotWordSuggestAdapter extends BaseListAdapter<HotWordDomain> implements Filterable {

    /**
     * Created on the first getFilter call and returned again on every later call.
     */
    private HotWordFilter filter;

    public HotWordSuggestAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // TextView cached in a holder tag. Otherwise the cached holder is reused, which avoids
        // another findViewById.
        if (CommonUtils.isNull(convertView)) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_word, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.txv_search_word);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        try {
            HotWordDomain item = getItem(position);
            viewHolder.text.setText(item.getWord());
        } catch (Exception e) {
            // binding failures are ignored
        }

        return convertView;
    }

    public void clearWords() {
        clearItems();
        // Notifies at once so the list empties on screen; addWords does not call
        // notifyDataSetChanged itself.
        notifyDataSetChanged();
    }

    public void addWords(List<HotWordDomain> words) {
        appendItems(words);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new HotWordFilter();
        }
        return filter;
    }

    class HotWordFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            return null;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        }

        /**
         * A chosen suggestion is shown in the field as the item's toString text.
         */
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return resultValue.toString();
        }
    }

    static class ViewHolder {
        TextView text;
    }

}
