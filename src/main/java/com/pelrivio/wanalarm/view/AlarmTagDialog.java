/*
 * Builds and shows a dialog anchored to the bottom of the screen for editing an alarm's tag. It
 * holds a text field, camera and photo buttons, a grid of tag logos and a row of four preset
 * words. show() fills the static fields with the context, the alarm's tone index as the starting
 * logo selection, the alarm's note and the looked-up views. The separate listener classes in this
 * package can then read and change that state without holding the dialog. The grid adapter and
 * GridItemSelectionListener both read and write the static selectedIndex, which marks the
 * highlighted logo. show() must run before any of those listeners fire, because they depend on the
 * fields it sets.
 */
package com.pelrivio.wanalarm.view;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.AppConstants;
import com.pelrivio.wanalarm.util.Utils;
import com.pelrivio.wanalarm.widget.NoScrollGridview;

/**
 * 闹钟标签设置的相关逻辑和工具方法
 */
public class AlarmTagDialog {
	protected static final String TAG = "ALARM_TAGSEL";
	
	// 缓存对象
	static Context appContext;
	static EditText tagEditText;
	static ImageButton camButton;
	static ImageButton photoButton;
	/**
	 * Grid position of the highlighted logo, or -1 when none is highlighted. show() sets it from
	 * the alarm, getView reads it and GridItemSelectionListener moves it.
	 */
	static int selectedIndex = -1;
	static String initialTag;

	/**
	 * 显示复合标签编辑窗口
	 * 
	 * @param context
	 * 			当前的应用上下文
	 * @param alarm
	 * 			当前的闹钟信息
	 * @param confirmListener
	 * 			确认后的相关逻辑交给当前的监听器处理
	 * @param cancelListener
	 * 			取消动作需要执行的代码
	 */
	public static Dialog show(Context context, Alarm alarm,
			final OnTagConfirmListener confirmListener, DialogInterface.OnCancelListener cancelListener) {
		Dialog dialog = new Dialog(context, R.style.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_alarmset_tag_diag, null);
		// A minimum width larger than any screen makes the layout take the full width the dialog
		// window allows.
		layout.setMinimumWidth(10000);

		// 初始化视图和视图对象
		appContext = context;
		// The alarm's tone index also serves as the initially highlighted logo position, so
		// getView draws that cell's background as visible on first layout.
		selectedIndex = alarm.getToneIndex();
		initialTag = alarm.getNote();
		tagEditText = (EditText) layout.findViewById(R.id.alarmset_tagtext);
		camButton = (ImageButton) layout.findViewById(R.id.alarmset_cam);
		photoButton = (ImageButton) layout.findViewById(R.id.alarmset_photo);
		camButton.setOnClickListener(new OpenCameraListener());
		photoButton.setOnClickListener(new EmptyClickListener());
		final TextView confirmButton = (TextView) layout.findViewById(R.id.alarmset_tag_confirm);
		final TextView cancelButton = (TextView) layout.findViewById(R.id.alarmset_tag_cancel);
		final NoScrollGridview gridView = (NoScrollGridview) layout
				.findViewById(R.id.alarmset_taglogos);
		// The adapter gets a selection listener bound to this grid, so a tap can move the
		// highlight among the grid's children.
		gridView.setAdapter(new TagGridAdapter(context, new GridItemSelectionListener(gridView)));
		// A null note leaves the field with whatever text the layout gives it.
		if (initialTag != null) {
			tagEditText.setText(initialTag);
		}
		// 增加4个预定义标签
		ViewGroup preDefineLayout = (ViewGroup) layout.findViewById(R.id.alarmset_predefine_tags);
		addPredefinedTags(preDefineLayout, context);
		// The confirm and cancel listeners receive the dialog so they can close it; the cancel
		// listener also gets the confirm callback.
		confirmButton.setOnClickListener(new TagConfirmListener(layout, confirmListener, dialog));
		cancelButton.setOnClickListener(new ClearAndDismissListener(confirmListener, dialog));
		// Anchors the sheet to the bottom edge. Touches outside are ignored, so it closes only
		// through its buttons or the back key.
		dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
		dialog.setCanceledOnTouchOutside(false);
		// A cancel listener is installed only when one is passed in; a null argument leaves the
		// dialog without one.
		if (cancelListener != null)
			dialog.setOnCancelListener(cancelListener);
		dialog.setContentView(layout);
		dialog.show();
		return dialog;
	}

	/**
	 * 在已经设置好的界面增加预定义标签
	 * 
	 * @param preDefineLayout
	 * @param context
	 */
	private static void addPredefinedTags(ViewGroup preDefineLayout, Context context) {
		String[] preTexts = new String[] { "起床", "工作", "睡觉", "电影" };
		View.OnClickListener tagListner = new CopyTextClickListener();
		
		// 初始化布局参数
		ActionBar.LayoutParams textLayoutParam = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
		textLayoutParam.rightMargin = Utils.dpToPx(15, context.getResources());
		// setMargins overwrites the 15 dp right margin set just above, leaving 10 px on both the
		// left and the right.
		textLayoutParam.setMargins(10, 0, 10, 0);
		// Spacer size is 5 dp wide and 10 px tall; one spacer goes after each tag.
		ActionBar.LayoutParams blankLayoutParam = new ActionBar.LayoutParams(Utils.dpToPx(5, context.getResources()), 10);

		// Each word adds two children, a tag and a spacer, so the four words add eight views. All
		// tags share one params object and one click listener.
		for (String s : preTexts) {
			TextView textView = new TextView(context);
			textView.setText(s);
			textView.setTextColor(Color.WHITE);
			textView.setPadding(Utils.dpToPx(10, context.getResources()), Utils.dpToPx(2, context.getResources()), 0, Utils.dpToPx(2,
					context.getResources()));
			textView.setBackgroundResource(R.drawable.bg_texttag);
			textView.setOnClickListener(tagListner);
			textView.setLayoutParams(textLayoutParam);
			preDefineLayout.addView(textView);
			ImageView bView = new ImageView(context);
			bView.setLayoutParams(blankLayoutParam);
			preDefineLayout.addView(bView);
		}
	}

	/**
	 * Caches the two views of a grid cell. It is stored in the cell's tag so repeat findViewById
	 * calls are skipped.
	 */
	public static class ViewHolder {
		ImageButton button;
		ImageView background;
	}

	public interface OnTagConfirmListener {
		void onTagConfirmed(int result, String content, int logoIndex);
	}

	/**
	 * Called with the grid position of a tapped logo.
	 */
	interface OnTagSelectedListener {
		void onTagSelected(int tagIndex);
	}

	/**
	 * 复合标签图形部分的gridview的加载适配器
	 */
	public static class TagGridAdapter extends BaseAdapter {

		Context context;
		OnTagSelectedListener listener;

		public TagGridAdapter(Context context, OnTagSelectedListener listener) {
			this.context = context;
			this.listener = listener;
		}

		@Override
		public int getCount() {
			// One cell per entry in the tag color drawable table.
			return AppConstants.TAG_COLOR_IDS.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the ViewHolder from a recycled cell's tag when there is one; otherwise it
			// inflates a new cell and caches its button and highlight views.
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.layout_alarmset_tag_griditem, null);
				holder.button = (ImageButton) convertView.findViewById(R.id.alarmset_tag_griditem);
				holder.background = (ImageView) convertView.findViewById(R.id.alarmset_tag_griditem_bg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 如果是已经选中的标签，显示背景突出来，否则则不显示
			if (position == selectedIndex) {
				holder.background.setVisibility(View.VISIBLE);
			} else {
				holder.background.setVisibility(View.INVISIBLE);
			}
			holder.button.setImageDrawable(context.getResources().getDrawable(AppConstants.TAG_COLOR_IDS[position]));
			// The position is stored on the button so the click listener can tell which logo was
			// tapped.
			holder.button.setTag(position);
			holder.button.setOnClickListener(new TagClickListener(this));
			return convertView;
		}
	}

}
