/*
 * Base for list adapters that keep their own copy of the items and inflate one row layout per
 * position, caching each row's child views in a ViewHolder stored as the row's tag. Subclasses
 * implement only bindView: getView inflates a new row or reuses a recycled one, fetches its
 * holder, then calls bindView with the item at that position. setList replaces the copy and
 * triggers a redraw.
 */
package com.belderix.iydtools;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> list;
    private LayoutInflater mInflater;
    protected int layoutRes;

    public BaseListAdapter(Context context, int layoutRes) {
        this(context, null, layoutRes);
    }

    public BaseListAdapter(Context context, List<T> _list, int layoutRes) {
        mInflater = LayoutInflater.from(context);
        // Items are copied into a new ArrayList, so later changes to the caller's list don't reach
        // the adapter; a null list gives an empty adapter.
        this.list = new ArrayList<>();
        this.layoutRes = layoutRes;
        if (_list != null)
            this.list.addAll(_list);
    }

    public void setList(List<T> _list) {
        list.clear();
        if (_list != null)
            list.addAll(_list);
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so after setList the same id may refer to a different item.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            try {
                view = mInflater.inflate(layoutRes, parent, false);
            } catch (Exception e) {
                IydLog.e("IydAdapter", " ResLayoutId 异常:" + layoutRes);
                return null;
            }
            viewHolder.setItemView(view);
            view.setTag(viewHolder);
        } else {
            // Recycled rows carry the holder attached when they were first inflated, so this cast
            // expects every reused view to come from this adapter.
            viewHolder = (ViewHolder) view.getTag();
        }
        bindView(viewHolder, position, getItem(position));
        return view;
    }

    public abstract void bindView(ViewHolder viewHolder, int position, T t);

    public static class ViewHolder {
        private View itemView;
        private SparseArray<View> views;

        public View getItemView() {
            return itemView;
        }

        public void setItemView(View itemView) {
            this.itemView = itemView;
        }

        public ViewHolder() {
            views = new SparseArray<>();
        }

        /**
         * Checks the per-row cache first and calls findViewById only on a miss, storing the
         * result, so repeated binds of a recycled row skip the tree search. The cast is unchecked,
         * so asking for the wrong view type fails at the caller's assignment.
         */
        public <T extends View> T getView(int viewId) {
            T view = (T) views.get(viewId);
            if (view == null) {
                view = (T) itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }
    }
}
