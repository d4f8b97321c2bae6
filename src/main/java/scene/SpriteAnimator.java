/*
 * Plays animations from a SpriteSheet. play selects an animation and resets the counters, step
 * adds one tick and advances to the next entry once the tick count reaches that entry's stored
 * speed, and draw renders the current sheet frame. Each animation in frameData is a run of pairs,
 * frame index then speed. finished is package-visible so FrameAction can read and set it.
 */
package scene;

import android.graphics.Canvas;

import java.util.Vector;

public class SpriteAnimator extends SceneNode {
	public SpriteAnimator(SpriteSheet sheet) {
		this.sheet = sheet;
	}

	private SpriteSheet sheet;

	private int currentFrame;

	private int animIndex;

	private int frameIndex;

	private int tick;

	private int loopsLeft;

	boolean finished;

	private Vector observers;

	/**
	 * Entries are pairs, so entry 2 reads its frame from slot 4, and its speed sits in slot 5.
	 */
	private int frameAt(int animIdx, int index) {
		return sheet.frameData[animIdx][index << 1];
	}

	public final void play(int idx, int loops) {
		animIndex = idx;
		frameIndex = 0;
		tick = 0;
		loopsLeft = loops;
		finished = false;
		currentFrame = frameAt(animIndex, frameIndex);
		if (observers != null) {
			for (Object o : observers) {
			}
		}
	}

	/**
	 * frameBounds is read as left, top, right, bottom, and points on the edges count as hits.
	 */
	public boolean hitTest(float x, float y) {
		if (x < sheet.frameBounds[currentFrame][0]) {
			return false;
		}
		if (y < sheet.frameBounds[currentFrame][1]) {
			return false;
		}
		if (x > sheet.frameBounds[currentFrame][2]) {
			return false;
		}
		if (y > sheet.frameBounds[currentFrame][3]) {
			return false;
		}
		return true;
	}

	@Override
	protected void draw(Canvas canvas) {
		sheet.draw(canvas, currentFrame, getPaint());
	}

	public final void step() {
		if (!finished) {
			tick++;
			int speed = animIndex >= 0 && animIndex < sheet.frameCounts.length && frameIndex >= 0
					&& frameIndex < sheet.frameCounts[animIndex] ? sheet.frameData[animIndex][(frameIndex << 1) + 1]
					: -1;

			// An out-of-range lookup gives speed -1, so the frame advances on every step.
			if (tick >= speed) {
				frameIndex++;
				tick = 0;
				// Negative loopsLeft loops forever. With loops 0 the first wrap drops loopsLeft to
				// -1, so the animation plays once and stops on its last entry.
				if (loopsLeft >= 0) {
					if (frameIndex >= sheet.frameCounts[animIndex]) {
						loopsLeft--;
						if (loopsLeft < 0) {
							finished = true;
							frameIndex = sheet.frameCounts[animIndex] - 1;
							return;
						}
					}
				}
				frameIndex %= sheet.frameCounts[animIndex];
				currentFrame = frameAt(animIndex, frameIndex);
				if (observers != null) {
					for (Object o : observers) {
					}
				}
			}
		}
	}
}
