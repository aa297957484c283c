/*
 * Fills a list with one list_row per title string, setting the row's text and the drawable id from
 * icon at the same position; rows the list hands back as convertView are reused rather than
 * inflated again.
 */
package com.norvomex.turkishmusicinstrumental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One row per title, with the icon of the same index beside it.
 */
public class CostumeListAdapter extends ArrayAdapter<String> {

    /**
     * Drawable ids indexed like the titles, so it needs at least as many entries as there are
     * titles, or getView throws for the later rows.
     */
    private final int[] icon;

    public CostumeListAdapter(Context context, String[] daftar, int[] icon) {
        super(context, R.layout.list_row, daftar);
        this.icon = icon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // attachToRoot is false because the ListView adds the returned row itself.
            row = LayoutInflater.from(getContext()).inflate(R.layout.list_row, parent, false);
        }
        ((TextView) row.findViewById(R.id.judul)).setText(getItem(position));
        ((ImageView) row.findViewById(R.id.ikon)).setImageResource(icon[position]);
        return row;
    }
}
