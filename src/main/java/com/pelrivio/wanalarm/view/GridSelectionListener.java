/*
 * Moves the logo highlight in the tag select activity's grid. It hides the old child's highlight,
 * shows the tapped child's highlight and records the tapped index in the activity's static
 * selectedIndex.
 */
package com.pelrivio.wanalarm.view;

import android.view.View;
import android.widget.ImageView;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.widget.NoScrollGridview;

/**
 * 对标签Logo选择时的监听器
 */
class GridSelectionListener implements AlarmsetTagSelectActivity.OnLogoSelectedListener {
	final AlarmsetTagSelectActivity activity;
	private final NoScrollGridview gridView;

	GridSelectionListener(AlarmsetTagSelectActivity activity, NoScrollGridview gridView) {
		this.activity = activity;
		this.gridView = gridView;
	}

	@Override
	public void onSelected(int logoIndex) {
		// 如果之前有选中项就取消其被选中的样式
		if (AlarmsetTagSelectActivity.selectedIndex != -1) {
			gridView.getChildAt(AlarmsetTagSelectActivity.selectedIndex).findViewById(R.id.alarmset_tag_griditem_bg).setVisibility(View.INVISIBLE);
		}
		((ImageView) gridView.getChildAt(logoIndex).findViewById(R.id.alarmset_tag_griditem_bg)).setVisibility(View.VISIBLE);
		AlarmsetTagSelectActivity.selectedIndex = logoIndex;
	}
}
