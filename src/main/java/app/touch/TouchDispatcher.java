/*
 * Keeps touch and key listeners in a list ordered by ascending priority value, and offers each
 * event to them in that order until one returns true, which becomes the dispatch result. Each
 * listener is stored once and removed by identity. After an event is dispatched while enabled, the
 * calling thread waits up to 20 ms.
 */
package app.touch;

import android.view.MotionEvent;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>
 * 响应触摸的对象管理器
 * </p>
 * 
 * <pre>
 * 该类能够直接获取触摸并处理触摸，使用单例模式
 * TouchListener、TouchListenerEntry、TouchDispatcher
 * </pre>
 * 
 */
public final class TouchDispatcher {
	private static TouchDispatcher instance;// 单例模式
	private boolean enabled;// 是否激活触摸代理
	/**
	 * Iteration works on a snapshot, so listeners can be added or removed during dispatch without
	 * error; changes apply from the next event.
	 */
	private CopyOnWriteArrayList listeners;// 触摸监听列表

	/**
	 * A private constructor
	 */
	private TouchDispatcher() {
		enabled = true;
		listeners = new CopyOnWriteArrayList();
	}

	/**
	 * Returns the shared instance of the TouchDispatcher
	 * 
	 * @return the instance
	 */
	public static TouchDispatcher getInstance() {
		if (instance == null) {
			instance = new TouchDispatcher();
		}
		return instance;
	}

	/**
	 * 移除触摸监听
	 * 
	 * @param listener
	 *            监听对象
	 * @see TouchListenerEntry
	 */
	public final void removeListener(TouchListener listener) {
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			TouchListenerEntry entry = (TouchListenerEntry) i.next();

			if (entry.listener == listener) {
				// Removing during iteration is fine with the snapshot iterator, and one entry is
				// enough because addListener keeps listeners unique.
				listeners.remove(entry);
				break;
			}
		}
	}

	/**
	 * 添加触摸监听
	 * 
	 * @param listener
	 *            监听对象
	 * @param priority
	 *            优先级
	 * @see TouchListenerEntry
	 */
	public final void addListener(TouchListener listener, int priority) {
		// A listener already present keeps its old priority; the new one is ignored.
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
			if (((TouchListenerEntry) iterator.next()).listener == listener) {
				return;
			}
		}

		// The entry goes after all lower priorities and before equal ones. For priorities [1, 3,
		// 5], adding 3 counts one smaller value and inserts at index 1, giving [1, 3new, 3, 5].
		int i = 0;
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
			if (((TouchListenerEntry) iterator.next()).priority < priority)
				i++;
		}
		listeners.add(i, new TouchListenerEntry(listener,
				priority));
	}

	/**
	 * 按键操作
	 * 
	 * @param keyCode
	 *            按键码
	 */
	public final boolean dispatchKey(int keyCode) {
		boolean consumed = false;

		if (enabled) {
			for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
				TouchListenerEntry entry = (TouchListenerEntry) iterator.next();

				consumed = entry.listener.onKey(keyCode);

				if (consumed) {
					break;
				}
			}

			synchronized (this) {
				try {
					// Holds this object's monitor for up to 20 ms; a notify on the dispatcher ends
					// it early, and an interrupt is only printed.
					wait(20);
				} catch (InterruptedException exc) {
					exc.printStackTrace();
				}
			}
		}

		return consumed;
	}

	/**
	 * 点击操作
	 * 
	 * @param event
	 *            触摸事件
	 */
	public final boolean dispatchTouch(MotionEvent event) {
		boolean consumed = false;

		if (enabled) {
			// Any other action value reaches no listener and returns false.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				for (Iterator iterator = listeners.iterator(); iterator
						.hasNext();) {
					TouchListenerEntry entry = (TouchListenerEntry) iterator.next();

					consumed = entry.listener.onTouchDown(event);

					if (consumed) {
						break;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				for (Iterator iterator = listeners.iterator(); iterator
						.hasNext();) {
					TouchListenerEntry entry = (TouchListenerEntry) iterator.next();

					consumed = entry.listener.onTouchUp(event);

					if (consumed) {
						break;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				for (Iterator iterator = listeners.iterator(); iterator
						.hasNext();) {
					TouchListenerEntry entry = (TouchListenerEntry) iterator.next();

					consumed = entry.listener.onTouchMove(event);

					if (consumed) {
						break;
					}
				}
				break;
			}

			synchronized (this) {
				try {
					wait(20);
				} catch (InterruptedException exc) {
					exc.printStackTrace();
				}
			}
		}

		return consumed;
	}
}
