/*
 * Callbacks for touch down, up, move and key events; returning true marks the event as handled.
 */
package app.touch;

import android.view.MotionEvent;

/**
 * 接收触摸、或按键事件
 */
public interface TouchListener {
	public boolean onTouchDown(MotionEvent e);
	public boolean onTouchUp(MotionEvent e);
	public boolean onTouchMove(MotionEvent e);
	public boolean onKey(int keyCode);
}
