/*
 * Shows map zones by name in a spinner, using one layout for the closed spinner and another for
 * the drop-down rows. The zone list is kept by reference, not copied, so count and items always
 * reflect its current contents.
 */
package com.elvivik.socsav.instore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torreria.maps.Zone;
import com.elvivik.socsav.R;

import java.util.List;

public final class ZoneAdapter extends BaseAdapter {
	private final List<Zone> zones;

	public ZoneAdapter(List<Zone> zones) {
		this.zones = zones;
	}

	@Override
	public final int getCount() {
		return this.zones.size();
	}

	@Override
	public final Object getItem(int position) {
		return (Zone) this.zones.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, so an id moves to another zone when the list changes order.
		return (long) position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		Zone zone = this.zones.get(position);
		// A non-null convert view is reused as is; only its text1 label is reset.
		if (view == null) {
			view = inflater.inflate(R.layout.turtlewax_spinner_item
					, parent, false);
		}

		((TextView) view.findViewById(android.R.id.text1)).setText(zone.getName());
		return view;
	}

	@Override
	public final View getDropDownView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		Zone zone = this.zones.get(position);
		// Same reuse rule as getView, with the support library's drop-down row layout.
		if (view == null) {
			view = inflater.inflate(R.layout.support_simple_spinner_dropdown_item
					, parent, false);
		}

		((TextView) view.findViewById(android.R.id.text1)).setText(zone.getName());
		return view;
	}
}
