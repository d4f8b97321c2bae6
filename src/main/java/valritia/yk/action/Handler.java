/*
 * ActionManager.update calls it each frame, after all node actions, with the same delta.
 */
package valritia.yk.action;

/**
 * Bound to a node by a Key; runs each frame while the node is attached.
 */
public interface Handler {
	void update(float delta);
}
