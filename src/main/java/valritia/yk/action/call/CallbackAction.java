/*
 * Runs a given Runnable once, when the action starts, after the base start has recorded the node.
 */
package valritia.yk.action.call;

import scene.SceneNode;

public final class CallbackAction extends InstantAction {
	private Runnable callback;

	private CallbackAction(Runnable callback) {
		this.callback = callback;
	}

	public static CallbackAction of(Runnable run){
		return new CallbackAction(run);
	}

	@Override
	public final void start(SceneNode node) {
		super.start(node);
		callback.run();
	}
}
