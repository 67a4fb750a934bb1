/*
 * Adapts a fixed array of sort options for a spinner. Each option's title resource goes into
 * android.R.id.text1 of either the closed-state layout or the dropdown layout. Positions serve as
 * item ids, and a passed-in convertView is reused instead of inflating a new row.
 */
package com.elvivik.socsav.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.SortOption;

public final class SortOptionAdapter extends BaseAdapter {

    /**
     * The array is stored as given and read on each call, so changes to its elements show on the
     * next getView.
     */
    public final SortOption[] options;

    public SortOptionAdapter(final SortOption[] options) {
        this.options = options;
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(final int position) {
        return options[position];
    }

    @Override
    public long getItemId(final int position) {
        // The index is the id, so ids stay stable only while the array order is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final SortOption option = options[position];
        final View view;
        if (null == convertView) {
            view = inflater.inflate(R.layout.turtlewax_spinner_item, parent, false);
        } else {
            view = convertView;
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(option.titleResId);
        return view;
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final SortOption option = options[position];
        final View view;
        if (null == convertView) {
            view = inflater.inflate(R.layout.support_simple_spinner_dropdown_item, parent, false);
        } else {
            view = convertView;
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(option.titleResId);
        return view;
    }
}
