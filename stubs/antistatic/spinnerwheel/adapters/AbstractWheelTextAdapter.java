package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the spinner-wheel library's text adapter: only the members this app calls. Each
 * item is the item layout, with the item text set in the item text view.
 */
public abstract class AbstractWheelTextAdapter {
	protected final Context context;
	private int itemLayout;
	private int itemTextId;
	/** Null until setTextColor sets it; the item layout's own colour stays until then. */
	private Integer textColor;
	private final DataSetObservable observers = new DataSetObservable();

	protected AbstractWheelTextAdapter(Context context, int itemLayout, int itemTextId) {
		this.context = context;
		this.itemLayout = itemLayout;
		this.itemTextId = itemTextId;
	}

	/** The number of items. */
	public abstract int getItemsCount();

	/** The text of the item at the index. */
	protected abstract CharSequence getItemText(int index);

	/**
	 * The item view, cachedView reused when given. With item text id 0 the text goes into the
	 * item view itself if it is a TextView.
	 */
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = cachedView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(itemLayout, parent, false);
			// Without a parent the inflated view has no layout parameters, which a text change needs.
			if (view.getLayoutParams() == null) {
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}
		View text = itemTextId == 0 ? view : view.findViewById(itemTextId);
		if (text instanceof TextView) {
			((TextView) text).setText(getItemText(index));
			if (textColor != null) {
				((TextView) text).setTextColor(textColor);
			}
		}
		return view;
	}

	/** Sets the item text colour. */
	public void setTextColor(int color) {
		textColor = color;
	}

	/** Sets the item layout. */
	public void setItemResource(int itemLayout) {
		this.itemLayout = itemLayout;
	}

	/** Sets the id of the item text view in the item layout. */
	public void setItemTextResource(int itemTextId) {
		this.itemTextId = itemTextId;
	}

	/** The item layout. */
	public int getItemResource() {
		return itemLayout;
	}

	/** The id of the item text view. */
	public int getItemTextResource() {
		return itemTextId;
	}

	/** Lets a wheel hear of changes to the items. */
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.registerObserver(observer);
	}

	protected void notifyDataChanged() {
		observers.notifyChanged();
	}
}
