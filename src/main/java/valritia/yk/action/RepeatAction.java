/*
 * Repeats a single child action on the node given to start, restarting the child on that node each
 * time it reports done.
 */
package valritia.yk.action;

import scene.SceneNode;

public final class RepeatAction extends Action {
	private int count;
	
	protected Action child;

	protected int limit;
	
	private RepeatAction(Action action) {
		this.child = action;
		this.limit = -1;
	}
	
	public static RepeatAction of(Action action){
		return new RepeatAction(action);
	}
	
	@Override
	public final void update(float delta) {
		while (true) {
			child.update(delta);
			if (child.isDone()) {
				// A limit of -1 means no cap: count is not advanced, so isDone returns false.
				if (limit != -1) {
					if (count > limit)
						break;
					count += 1;
				}

				child.start(this.target);
				// A child that is done as soon as it starts runs again next frame.
				if (child.isDone())
					break;
				// The restarted child gets zero delta, so time already used this frame is not
				// counted twice.
				delta = 0;
			} else {
				break;
			}
		}
	}
	
	@Override
	public final void start(SceneNode node) {
		super.start(node);
		child.start(this.target);
		this.count = 0;
	}

	@Override
	public final boolean isDone() {
		return limit != -1 ? count > limit : false;
	}
}
