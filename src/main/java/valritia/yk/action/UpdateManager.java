/*
 * Lazily created singleton that keeps one Entry per registered action, each with its own paused
 * and removed flags. The list is guarded by locking on the list itself. update works on a
 * snapshot, so register, remove, attach and detach may all be called from inside a running action.
 */
package valritia.yk.action;

import java.util.ArrayList;
import java.util.Iterator;

import scene.SceneNode;

/**
 * Keeps the running actions of every node. A node's actions run while it is attached and wait
 * while it is detached. Actions may start, stop or remove actions and nodes while they run.
 */
public final class UpdateManager {
	private static UpdateManager instance;

	private final ArrayList<Entry> entries = new ArrayList<Entry>();

	private static final class Entry {
		final SceneNode node;

		final Updatable action;

		boolean paused;

		boolean removed;

		Entry(SceneNode node, Updatable action, boolean paused) {
			this.node = node;
			this.action = action;
			this.paused = paused;
		}
	}

	public static synchronized UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	/**
	 * Starts action on node. A paused action waits until the node is attached.
	 */
	public final void register(SceneNode node, Updatable action, boolean paused) {
		synchronized (entries) {
			// The lock covers only the add. start runs outside it, so start may itself register or
			// remove actions; a CallAction's listener fires here, before any update.
			entries.add(new Entry(node, action, paused));
		}
		action.start(node);
	}


	public final void attach(SceneNode node) {
		setPaused(node, false);
	}

	public final void detach(SceneNode node) {
		setPaused(node, true);
	}

	/**
	 * Clears the node's running actions, so that the next one replaces them.
	 */
	public final void remove(SceneNode node) {
		synchronized (entries) {
			for (Iterator<Entry> i = entries.iterator(); i.hasNext();) {
				Entry entry = i.next();
				if (entry.node == node) {
					// The flag matters because update may still hold this entry in its snapshot,
					// and it makes that pass skip the entry. Nodes are matched by identity.
					entry.removed = true;
					i.remove();
				}
			}
		}
	}

	private void setPaused(SceneNode node, boolean paused) {
		synchronized (entries) {
			for (Entry entry : entries) {
				if (entry.node == node) {
					entry.paused = paused;
				}
			}
		}
	}

	/**
	 * Advances every running action by delta seconds and drops the finished ones.
	 */
	final void update(float delta) {
		Entry[] running;
		synchronized (entries) {
			// Snapshot taken under the lock. Entries registered during this pass get their first
			// update on the next one.
			running = entries.toArray(new Entry[entries.size()]);
		}
		for (Entry entry : running) {
			if (entry.removed || entry.paused) {
				continue;
			}
			entry.action.update(delta);
			// removed is checked again because the action's own update may have called remove on
			// its node, which has already taken the entry out. Finished entries leave at once;
			// paused ones stay.
			if (!entry.removed && entry.action.isDone()) {
				synchronized (entries) {
					entry.removed = true;
					entries.remove(entry);
				}
			}
		}
	}
}
