/*
 * Keeps adapter rows in a private linked list and implements BaseAdapter's count, item and id
 * methods, so subclasses only supply getView. Most mutators call notifyDataSetChanged after
 * changing the list, and positions serve as item ids.
 */
package com.evnora.android.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseListAdapter<E> extends BaseAdapter {

    private Context context;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
    
    /**
     * setItems copies elements in, so later edits to the caller's list are not seen here; getItems
     * returns this same list, and edits made through it skip notification.
     */
    private LinkedList<E> items = new LinkedList<E>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public E getItem(int position) {
        // An empty list gives null; a position past the end of a non-empty list throws from
        // LinkedList.get.
        return CommonUtils.isNotEmpty(items) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(List<E> items) {
        this.items.clear();
        if (CommonUtils.isNotEmpty(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
    
    public void setItem(E entity, int position) {
    	this.items.set(position, entity);
        notifyDataSetChanged();
    }
    
    public void prependItems(List<E> items) {
        if (CommonUtils.isNotEmpty(items)) {
            this.items.addAll(0, items);
        }
        notifyDataSetChanged();
    }

    public void appendItems(List<E> items) {
        if (CommonUtils.isNotEmpty(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void prependItem(E entity) {
        insertItem(entity, 0);
    }
    public void insertItem(E entity, int position) {
        if (CommonUtils.isNotNull(entity)) {
            this.items.add(position, entity);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Neither this nor removeItems notifies, so callers that need a redraw call
        // notifyDataSetChanged afterwards.
        if (!CommonUtils.isNull(this.items)) {
            this.items.clear();
        }
    }

    public void removeItems(List<E> items) {
        if (!CommonUtils.isEmpty(items) && !CommonUtils.isNull(this.items)) {
            this.items.removeAll(items);
        }
    }

    public void removeItem(int position) {
        // With three items, position 2 is removed and position 3 is ignored without notifying.
        if (!CommonUtils.isNull(this.items) && this.items.size() >= position + 1) {
            this.items.remove(position);
            notifyDataSetChanged();
        }
    }

    public LinkedList<E> getItems() {
        return items;
    }
}
