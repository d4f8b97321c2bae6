/*
 * Lazily created singleton. Its update runs every node action through UpdateManager first, then
 * each registered handler with the same delta.
 */
package valritia.yk.action;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs each frame: the nodes' actions, then the registered handlers.
 */
public final class ActionManager {
	private static ActionManager instance;

	/**
	 * The list is copy-on-write, so a handler may register or remove handlers during update while
	 * the running loop keeps its snapshot. addIfAbsent drops duplicates by equals.
	 */
	private final CopyOnWriteArrayList<Handler> handlers = new CopyOnWriteArrayList<Handler>();

	public static synchronized ActionManager getInstance() {
		if (instance == null) {
			instance = new ActionManager();
		}
		return instance;
	}

	public final void update(float delta) {
		UpdateManager.getInstance().update(delta);
		for (Handler handler : handlers) {
			handler.update(delta);
		}
	}

	public final void register(Handler handler) {
		handlers.addIfAbsent(handler);
	}

	public final void remove(Handler handler) {
		handlers.remove(handler);
	}
}
