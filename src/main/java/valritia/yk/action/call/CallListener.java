/*
 * Receives the node from CallAction.start, once for each start.
 */
package valritia.yk.action.call;

import scene.SceneNode;

public interface CallListener {
	void onCall(SceneNode node);
}
