package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the spinner-wheel library's horizontal wheel: only the members this app calls.
 */
public class WheelHorizontalView extends AbstractWheel {
	public WheelHorizontalView(Context context, AttributeSet attrs) {
		super(context, attrs, false);
	}
}
