/*
 * Action that drives a SpriteAnimator. start plays the chosen animation and clears the timer,
 * update turns accumulated time into step calls at a fixed frame duration of 0.1, and the action
 * counts as done once the animator reports finished.
 */
package scene;

import valritia.yk.action.Action;

public final class FrameAction extends Action {

	private float frameDuration;

	private float elapsed;

	private int animIndex;

	private int loops;

	private FrameAction(int idx, int loops) {
		// default duration of each frame
		this.frameDuration = 0.1f;
		animIndex = idx;
		this.loops = loops;
	}

	public static FrameAction create(int animIndex, int loops) {
		return new FrameAction(animIndex, loops);
	}

	@Override
	public final void update(float delta) {
		elapsed += delta;
		// A large delta produces several steps, for example delta 0.25 gives two steps and carries
		// about 0.05 into the next update.
		while (elapsed >= frameDuration) {
			((SpriteAnimator) target).step();
			elapsed -= frameDuration;
		}
	}

	@Override
	public final void start(SceneNode target) {
		super.start(target);
		((SpriteAnimator) target).play(animIndex, loops);
		elapsed = 0;
	}

	@Override
	public final boolean isDone() {
		return ((SpriteAnimator) target).finished;
	}

	@Override
	public final void reset() {
		((SpriteAnimator) target).finished = true;
	}
}
