/*
 * Binds a list of Items to rows in one of two layouts, chosen by the type given at construction.
 * Types 1 and 2 show item1 and item2 in two columns; any other type shows item1 to item4 on the
 * left and item5 on the right. Every text view is sized from the stored FONT_SIZE at each bind, so
 * a newly chosen size applies to rows bound after it.
 */
package com.brinovio.mobile.Parkson;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ItemAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Fixed for the adapter's life, so a recycled convertView always comes from the same layout
	 * that getView's branch expects.
	 */
	private int type;
	private List<Items> listItems;

	public ItemAdapter(Context context, List<Items> listItems, int type) {
		this.context = context;
		this.listItems = listItems;
		this.type = type;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so they change whenever the list contents shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {

		Items entry = listItems.get(position);
		// A fresh LocalStorage is made on each bind; FONT_SIZE is read here rather than once, so
		// rows pick up a size changed while the list exists.
		LocalStorage localStorage = new LocalStorage(context);
		// types 1 and 2 use the two-column layout, all others the five-field one
		if (type != 1 && type != 2) {
			// A recycled row is reused as it is, and only its texts and sizes are overwritten
			// below.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.cheque_list, null);
			}
			TextView tvLeft1, tvLeft2, tvLeft3, tvLeft4;

			tvLeft1 = (TextView) convertView.findViewById(R.id.left1);
			tvLeft2 = (TextView) convertView.findViewById(R.id.left2);
			tvLeft3 = (TextView) convertView.findViewById(R.id.left3);
			tvLeft4 = (TextView) convertView.findViewById(R.id.left4);

			tvLeft1.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			tvLeft2.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			tvLeft3.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			tvLeft4.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));

			tvLeft1.setText(entry.getItem1());
			tvLeft2.setText(entry.getItem2());
			tvLeft3.setText(entry.getItem3());
			tvLeft4.setText(entry.getItem4());

			TextView tvRight = (TextView) convertView.findViewById(R.id.right);
			tvRight.setText(entry.getItem5());
			tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));

		} else {

			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.list_setup, null);
			}

			TextView tvLeft = (TextView) convertView.findViewById(R.id.left);
			tvLeft.setText(entry.getItem1());
			tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));

			TextView tvRight = (TextView) convertView.findViewById(R.id.right);
			tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			// Only type 2 colours the right column by item2, compared ignoring case: "no sales" is
			// orange, "Outstanding" is red and any other value is blue. Type 1 keeps the layout's
			// colour.
			if (type == 2) {
				if (entry.getItem2().equalsIgnoreCase("NO SALES")) {
					tvRight.setTextColor(Color.parseColor("#FFA500"));
				} else if (entry.getItem2().equalsIgnoreCase("OUTSTANDING")) {
					tvRight.setTextColor(Color.RED);
				} else {
					tvRight.setTextColor(Color.BLUE);
				}
			}
			tvRight.setText(entry.getItem2());
		}

		return convertView;
	}

}
