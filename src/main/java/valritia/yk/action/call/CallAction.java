/*
 * Action whose whole effect is one listener call. The call is made in start, after super.start, so
 * it happens during UpdateManager.register and receives the node the action was registered on.
 */
package valritia.yk.action.call;

import scene.SceneNode;

/**
 * Calls its listener with the node it starts on.
 */
public final class CallAction extends InstantAction {
	private final CallListener listener;

	private CallAction(CallListener listener) {
		this.listener = listener;
	}

	public static CallAction of(CallListener listener) {
		return new CallAction(listener);
	}

	@Override
	public final void start(SceneNode node) {
		super.start(node);
		listener.onCall(node);
	}
}
