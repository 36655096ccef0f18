/*
 * Moves the logo highlight in the tag dialog's grid. It hides the highlight image of the child at
 * the old AlarmTagDialog.selectedIndex, shows the one at the tapped index, then stores that index.
 */
package com.pelrivio.wanalarm.view;

import android.view.View;
import android.widget.ImageView;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.widget.NoScrollGridview;

/**
 * 复合标签图形部分的gridview各子视图项的监听器
 */
class GridItemSelectionListener implements AlarmTagDialog.OnTagSelectedListener {
	
	private final NoScrollGridview gridView;

	GridItemSelectionListener(NoScrollGridview gridView) {
		this.gridView = gridView;
	}

	@Override
	public void onTagSelected(int tagIndex) {
		// 如果之前有选中项就取消其被选中的样式
		if (AlarmTagDialog.selectedIndex != -1) {
			gridView.getChildAt(AlarmTagDialog.selectedIndex).findViewById(R.id.alarmset_tag_griditem_bg)
				.setVisibility(View.INVISIBLE);
		}
		((ImageView)gridView.getChildAt(tagIndex).
				findViewById(R.id.alarmset_tag_griditem_bg))
				.setVisibility(View.VISIBLE);
		AlarmTagDialog.selectedIndex = tagIndex;
	}
}
