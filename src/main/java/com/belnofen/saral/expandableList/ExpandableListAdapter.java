/*
 * Backs an ExpandableListView menu in which each group row is an ExpandedMenuModel supplying a
 * label and icon, and child rows are strings looked up in a map keyed by that group's model. Only
 * group position 11 reports children, so the list asks for child rows under that group alone, and
 * getGroupView can draw an expand arrow only for it. Row views are inflated once and then reused
 * whenever the list passes a convertView back.
 */
package com.belnofen.saral.expandableList;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnofen.saral.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private List<ExpandedMenuModel> mListDataHeader; // header titles
	// child data in format of header title, child title
	private HashMap<ExpandedMenuModel, List<String>> mListDataChild;
	ExpandableListView expandList;

	public ExpandableListAdapter(Context context, List<ExpandedMenuModel> mListDataHeader,
								 HashMap<ExpandedMenuModel, List<String>> mListChildData, ExpandableListView expandList) {
		this.mContext = context;
		this.mListDataHeader = mListDataHeader;
		this.mListDataChild = mListChildData;
		this.expandList = expandList;
	}

	@Override
	public int getGroupCount() {
		Log.d("GROUPCOUNT",String.valueOf(this.mListDataHeader.size()));
		return this.mListDataHeader.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int groupCount = 0;

		// only group 11 has children
		switch (groupPosition) {
			case 11:
				// Requires the header list to hold at least 12 entries and the map to hold a list
				// for the twelfth header; otherwise get throws or returns null and size() fails.
				groupCount = this.mListDataChild.get(this.mListDataHeader.get(11)).size();
				break;
		}

		return groupCount;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mListDataHeader.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// The child lookup runs twice, once for the log and once for the result.
		Log.d("CHILD", this.mListDataChild.get(this.mListDataHeader.get(groupPosition))
				.get(childPosititon).toString());
		return this.mListDataChild.get(this.mListDataHeader.get(groupPosition))
				.get(childPosititon);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Child ids repeat across groups, which is consistent with hasStableIds returning false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		ExpandedMenuModel headerTitle = (ExpandedMenuModel) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.listheader, null);
		}

		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.submenu);
		ImageView image = (ImageView) convertView.findViewById(R.id.iconimage);
		ImageView indicator = (ImageView) convertView
				.findViewById(R.id.iconimage2);

		lblListHeader.setText(headerTitle.getIconName());
		image.setImageResource(headerTitle.getIconImg());
		// The indicator is set in every branch because a reused view may still show the previous
		// row's arrow: up or down by expansion state for the group with children, a right arrow
		// for positions 3 to 5, and none otherwise.
		if (getChildrenCount(groupPosition) > 0) {

			if (isExpanded)
				indicator.setImageResource(R.drawable.img_arrow_up);
			else
				indicator.setImageResource(R.drawable.img_arrow_down);
		} else if (groupPosition == 3 || groupPosition == 4 || groupPosition == 5) {

			indicator.setImageResource(R.drawable.img_arrow_right);

		} else {
			indicator.setImageDrawable(null);
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {

		final String childText = (String) getChild(groupPosition, childPosition);

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_submenu, null);
		}

		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.submenu);

		txtListChild.setText(childText);

		ImageView image = (ImageView) convertView.findViewById(R.id.iconimage);


		// Icons follow position only: children 0, 1 and 2 get fixed drawables, and higher
		// positions set no image.
		if (childPosition == 0) {
			image.setImageResource(R.drawable.ic_apprate);

		} else if (childPosition==1){
			image.setImageResource(R.drawable.ic_my_profile);

		}else if (childPosition==2){
			image.setImageResource(R.drawable.ic_signout_white);

		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

}
