/*
 * Lets ArrayAdapter bind each string into the comid TextView of list_item, then sets that row's
 * text size in sp from FONT_SIZE in LocalStorage, which is read again on every getView call.
 */
package com.brinovio.mobile.Parkson;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

// ///////////////////////////////////////
// SUPPLIER NAMES, FILTERED BY THE SEARCH BOX
// ///////////////////////////////////////
public class MyAdapter extends ArrayAdapter<String> {

	public MyAdapter(Context context, List<String> data) {
		super(context, R.layout.list_item, R.id.comid, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ArrayAdapter returns the whole row view, so this cast holds only while list_item's root
		// is the comid TextView.
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				new LocalStorage(getContext()).readInt("FONT_SIZE"));
		return row;
	}
}
