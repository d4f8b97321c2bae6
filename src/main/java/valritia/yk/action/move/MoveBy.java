/*
 * Relative move built on MoveToAction with a (0, 0) target. start overwrites deltaX and deltaY
 * after super.start, so the offset is always byX and byY, whatever the node's position.
 */
package valritia.yk.action.move;

import scene.SceneNode;

/**
 * Moves a node by an offset over the given seconds, from where it is when started.
 */
public final class MoveBy extends MoveToAction {
	private final float byX;

	private final float byY;

	private MoveBy(float seconds, float dx, float dy) {
		super(seconds, 0, 0);
		byX = dx;
		byY = dy;
	}

	public static MoveBy create(float seconds, float dx, float dy) {
		return new MoveBy(seconds, dx, dy);
	}

	@Override
	public final void start(SceneNode node) {
		super.start(node);
		deltaX = byX;
		deltaY = byY;
	}
}
