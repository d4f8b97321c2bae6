package app.touch;

/**
 * Pairs a listener with its priority; lower values receive events first.
 */
final class TouchListenerEntry {
	/** The priority */
	int priority;

	/** The listener */
	TouchListener listener;

	/**
	 * @param listener
	 *            A TouchListener
	 * @param priority
	 *            The priority
	 */
	public TouchListenerEntry(TouchListener listener, int priority) {
		this.listener = listener;
		this.priority = priority;
	}

}
