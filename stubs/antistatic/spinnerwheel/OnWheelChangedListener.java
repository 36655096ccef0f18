package antistatic.spinnerwheel;

/**
 * Stand-in for the spinner-wheel library's change listener: only the members this app calls.
 */
public interface OnWheelChangedListener {
	/**
	 * Called whenever the wheel's current item changes, with the old and the new item index.
	 */
	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
