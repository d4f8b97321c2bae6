package valritia.yk.sprite;

import android.graphics.Canvas;

import scene.SceneNode;

/**
 * Draws one of three states: hidden when enabled is false, otherwise pressed or normal.
 */
public abstract class DrawableNode extends SceneNode {
	private ClickListener listener;
	
	protected boolean enabled = true;
	
	protected boolean pressed = false;
	
	private HoldListener onHold;
	
	private ReleaseListener onRelease;
	
	public final void setListener(ClickListener listen){
		this.listener = listen;
	}
	
	/**
	 * Returns enabled only. TouchLayer hit-tests just the children for which it is true.
	 */
	public final boolean isEnabled(){
        return enabled;
    }
	
	/**
	 * The base never hits. Coordinates are relative to the node's mapped position.
	 */
	public boolean containsPoint(float x, float y) {
		return false;
	}
	
	@Override
	protected void draw(Canvas canvas) {
		if (enabled) {
			if (pressed) {
				this.drawPressed(canvas);
			} else {
				this.drawNormal(canvas);
			}
		} else {
			this.drawHidden(canvas);
		}
    }
	
	protected abstract void drawHidden(Canvas canvas);
	
	protected abstract void drawNormal(Canvas canvas);
	
	protected abstract void drawPressed(Canvas canvas);
	
	/**
	 * Marks the node pressed. TouchLayer calls it when a touch lands on the node.
	 */
	public final void press(){
		this.pressed = true;
		if(onHold != null){
			HoldListener hold = onHold;
		}
	}
	
	public final void unpress(){
		this.pressed = false;
		
		if(onRelease != null){
			ReleaseListener release = onRelease;
		}
    }
	
	/**
	 * Fires the click listener, if any. TouchLayer calls it on touch up.
	 */
	public void click(){
		if(this.listener != null){
			this.listener.onClick();
		}
	}
}
