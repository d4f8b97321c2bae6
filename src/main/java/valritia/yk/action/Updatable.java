/*
 * UpdateManager calls start once on register, then update each frame, and checks isDone after each
 * update to decide when to drop the action.
 */
package valritia.yk.action;

import scene.SceneNode;

/**
 * Something that runs on a node frame by frame until it is done.
 */
public interface Updatable {
	void update(float delta);

	void start(SceneNode node);

	boolean isDone();

	SceneNode getTarget();

	void reset();

	int getFrames();

	void initFrames();
}
