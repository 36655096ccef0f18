package antistatic.spinnerwheel.adapters;

import android.content.Context;

/**
 * Stand-in for the spinner-wheel library's numeric adapter: only the members this app calls. Item
 * index n shows min + n * step, up to max.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	private int min;
	private int max;
	private int step = 1;
	private final String format;

	public NumericWheelAdapter(Context context, int min, int max, String format) {
		super(context, 0, 0);
		this.min = min;
		this.max = max;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		return (max - min) / step + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return String.format(format, min + index * step);
	}

	/** Sets the first value. */
	public void setMinValue(int min) {
		this.min = min;
		notifyDataChanged();
	}

	/** Sets the last value. */
	public void setMaxValue(int max) {
		this.max = max;
		notifyDataChanged();
	}

	/** The step between two items' values, 1 unless setStep set it. */
	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
		notifyDataChanged();
	}
}
