/*
 * List adapter for search history rows. Each entry is a map, and its keys are the text shown. The
 * adapter keeps its own list, copied from the caller's list after that list is reversed. A list
 * stored oldest first is therefore shown newest first.
 */
package com.belderix.iydcore.newsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HistoryAdapter extends BaseAdapter {

    /**
     * Public and owned by the adapter: setHistory and clearHistory empty it in place rather than
     * replacing it, so the same list object stays in use.
     */
    public List<Map<String, String>> history = new ArrayList<Map<String, String>>();
    private Context context;

    public HistoryAdapter(List<Map<String, String>> historys, Context ctx) {
        if (historys != null) {
            // Reverses the caller's list in place before copying, so the caller's list is also
            // left in reversed order.
            Collections.reverse(historys);
            history.addAll(historys);
        }
        context = ctx;
    }

    public void setHistory(List<Map<String, String>> historys) {
        if (history != null) {
            history.clear();
        }
        // Unlike the constructor there is no null check here, so a null list throws after the old
        // rows have been cleared.
        Collections.reverse(historys);
        history.addAll(historys);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return history == null ? 0 : history.size();
    }

    @Override
    public Object getItem(int position) {
        return history.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IydLog.d("xxll", "getCount()==" + getCount());
        HistoryViewHolder cache;
        if (convertView == null) {
            cache = new HistoryViewHolder();
            // Inflated without a parent, so layout params from the row's root are not applied
            // against the list.
            convertView = LayoutInflater.from(context).inflate(IydResources.LayoutIds.search_history_item, null);
            cache.historyName = (TextView) convertView.findViewById(IydResources.ViewIds.history_name);
            convertView.setTag(cache);
        } else {
            cache = (HistoryViewHolder) convertView.getTag();
        }
        // Guards against binding when the list was emptied between the count check and drawing.
        if (history.size() > 0) {
            Map<String, String> noteMap = history.get(position);
            Set<String> nodeName = noteMap.keySet();
            // Every key overwrites the same TextView, so only the last key iterated is shown; a
            // one-entry map (keyword to url) shows its keyword.
            for (String name : nodeName) {
                cache.historyName.setText(name);
            }
        }
        return convertView;
    }

    static class HistoryViewHolder {
        TextView historyName;
    }

    /**
     * Only the in-memory rows are cleared; whatever persisted the history is left untouched.
     */
    public void clearHistory() {
        if (history != null) {
            history.clear();
            notifyDataSetChanged();
        }

    }
}
