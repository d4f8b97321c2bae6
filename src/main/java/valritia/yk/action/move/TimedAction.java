/*
 * Adds each delta to elapsed, which resets on every start, and reports done once elapsed reaches
 * amount.
 */
package valritia.yk.action.move;

import scene.SceneNode;
import valritia.yk.action.ScalarAction;

/**
 * Lasts amount seconds and passes advance the fraction of that time gone, from 0 to 1.
 */
public class TimedAction extends ScalarAction {
	private float elapsed;

	public TimedAction(float seconds) {
		super(seconds);
	}

	@Override
	public void start(SceneNode node) {
		super.start(node);
		elapsed = 0;
	}

	@Override
	public void update(float delta) {
		elapsed += delta;
		// With amount 2 and three deltas of 0.5, advance gets 0.75. The fraction is capped at 1,
		// and an amount of zero or less passes 1 straight away.
		advance(amount > 0 ? Math.min(1.0f, elapsed / amount) : 1.0f);
	}

	@Override
	public boolean isDone() {
		return elapsed >= amount;
	}
}
