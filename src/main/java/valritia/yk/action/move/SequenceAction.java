/*
 * Runs its child actions one after another on the same node, starting each one when the one before
 * reports done, and becomes done after the last.
 */
package valritia.yk.action.move;

import valritia.yk.action.Action;
import valritia.yk.action.GroupAction;
import scene.SceneNode;

public final class SequenceAction extends GroupAction {
	private Action current;
	
	private int index;
	
	private boolean finished;
	
	private SequenceAction(Action... actions) {
		super(actions);
	}
	
	public static SequenceAction of(Action... actions){
		return new SequenceAction(actions);
	}
	
	@Override
	public final void update(float delta) {
		while (true) {
			this.current.update(delta);
			if (this.current.isDone()) {
				this.current.reset();				
				// index already points past current, so with three children finished is set once
				// the third reports done.
				if (this.index >= this.children.length) {
					this.finished = true;
					break;
				} else {
					this.current = this.children[this.index++];
					this.current.start(this.target);
					// A child that finishes at once lets the next one start in the same frame with
					// zero delta.
					delta = 0;
				}
			} else {
				break;
			}
		}
	}
	
	@Override
	public final void start(SceneNode node) {
		super.start(node);
		this.index = 0;
		this.current = this.children[this.index++];
		this.current.start(node);
		this.finished = false;
	}

	@Override
	public final boolean isDone() {
		return this.finished;
	}

	@Override
	public final void reset() {
		while (this.index < this.children.length) {
			children[this.index++].reset();
		}
		this.finished = true;

	}

}
