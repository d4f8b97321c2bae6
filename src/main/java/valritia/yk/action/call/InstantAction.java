package valritia.yk.action.call;

import valritia.yk.action.Action;

/**
 * An action that does its work when started and is done at once.
 */
public class InstantAction extends Action {
	@Override
	public final boolean isDone() {
		return true;
	}
}
