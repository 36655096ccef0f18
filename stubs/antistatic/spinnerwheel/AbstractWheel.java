package antistatic.spinnerwheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the spinner-wheel library's wheel view: only the members this app calls. It draws
 * the adapter's item views around the current item, steps one item for each item length dragged,
 * wraps when cyclic and tells its listeners the old and new index of every change.
 */
public abstract class AbstractWheel extends View {
	private final boolean vertical;
	private boolean cyclic;
	private final int visibleItems = 5;
	private AbstractWheelTextAdapter adapter;
	private int currentItem;
	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	/** Item views per drawing slot, handed back to the adapter for reuse. */
	private View[] itemViews;
	/** Drag distance not yet turned into whole item steps. */
	private float offset;
	private float lastPosition;

	AbstractWheel(Context context, AttributeSet attrs, boolean vertical) {
		super(context, attrs);
		this.vertical = vertical;
		// Read by name, so that the stand-in needs no R class.
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			String name = attrs.getAttributeName(i);
			if ("isCyclic".equals(name)) {
				cyclic = attrs.getAttributeBooleanValue(i, false);
			}
		}
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		adapter.registerDataSetObserver(new AdapterObserver());
		// Two more slots for the items half shown while dragging.
		itemViews = new View[visibleItems + 2];
		requestLayout();
		invalidate();
	}

	public AbstractWheelTextAdapter getViewAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Moves to the item, wrapped when cyclic and kept in range otherwise, and tells the listeners
	 * if it changed. The stand-in does not animate, so animated is not used.
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = adapter.getItemsCount();
		if (cyclic) {
			index = (index % count + count) % count;
		} else {
			index = Math.max(0, Math.min(index, count - 1));
		}
		if (index != currentItem) {
			int oldValue = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : listeners) {
				listener.onChanged(this, oldValue, index);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	/**
	 * The first item's own size gives the item length, visibleItems of them in a row.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (adapter == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		View item = adapter.getItem(0, null, null);
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		item.measure(unspecified, unspecified);
		int width = item.getMeasuredWidth();
		int height = item.getMeasuredHeight();
		if (vertical) {
			height *= visibleItems;
		} else {
			width *= visibleItems;
		}
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		int count = adapter.getItemsCount();
		int itemLength = (vertical ? getHeight() : getWidth()) / visibleItems;
		int itemWidth = vertical ? getWidth() : itemLength;
		int itemHeight = vertical ? itemLength : getHeight();
		for (int slot = 0; slot < itemViews.length; slot++) {
			// The current item sits in slot visibleItems / 2 + 1, slot 1 at the wheel's start.
			int index = currentItem + slot - visibleItems / 2 - 1;
			if (cyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			View item = adapter.getItem(index, itemViews[slot], null);
			itemViews[slot] = item;
			item.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			item.layout(0, 0, itemWidth, itemHeight);
			float start = (slot - 1) * itemLength + offset;
			canvas.save();
			if (vertical) {
				canvas.translate(0, start);
			} else {
				canvas.translate(start, 0);
			}
			item.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled wheel only follows its code, as the date dialog's weekday wheel does.
		if (!isEnabled()) {
			return false;
		}
		float position = vertical ? event.getY() : event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			offset += position - lastPosition;
			int itemLength = (vertical ? getHeight() : getWidth()) / visibleItems;
			// Dragging towards the end brings earlier items into view.
			while (itemLength > 0 && Math.abs(offset) >= itemLength) {
				int step = offset > 0 ? -1 : 1;
				offset += step * itemLength;
				setCurrentItem(currentItem + step, false);
			}
			break;
		default:
			offset = 0;
			break;
		}
		lastPosition = position;
		invalidate();
		return true;
	}

	/**
	 * Redraws the wheel when the adapter's items change.
	 */
	private class AdapterObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			invalidate();
		}
	}
}
