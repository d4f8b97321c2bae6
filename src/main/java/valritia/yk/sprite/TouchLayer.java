/*
 * Full-screen touch layer that hit-tests its children, which must be DrawableNodes, and drives
 * their press, unpress and click. Down presses the first enabled child under the finger; move
 * shifts the press to whichever child is now under it; up unpresses and clicks the pressed child,
 * if any. touchState keeps a second down from picking again while a press is active.
 */
package valritia.yk.sprite;

import android.graphics.Matrix;
import android.view.MotionEvent;

import valritia.yk.input.InputNode;
import app.touch.TouchDispatcher;
import app.type.YKPointF;

public class TouchLayer extends InputNode {
	private static final byte TOUCH_STATE_OFF = 0;

	private static final byte TOUCH_STATE_PRESSED = 1;

	private DrawableNode pressedSprite;

	private byte touchState;
	
	public TouchLayer(){
		super();
		this.listening = true;
		this.touchState = TOUCH_STATE_OFF;
	}
	
	/**
	 * Moves the touch into layer space by subtracting the world position of the layer origin, then
	 * tests each enabled child against the touch minus that child's mapped position; children are
	 * checked in list order and the first hit wins.
	 */
	private DrawableNode findSpriteAt(MotionEvent event) {
        float[] point = { 0, 0 };

        YKPointF touchP = new YKPointF(event.getX(), event.getY());
                        
        Matrix m = this.getWorldMatrix();
        
        m.mapPoints(point);
              
        touchP.x -= point[0];
        touchP.y -= point[1];
        
        m.postTranslate(-point[0], -point[1]);

        for (int i = 0; i < this.children.size(); ++i) {
        	DrawableNode node = (DrawableNode) this.children.get(i);
            if (node.isEnabled()) {
                point[0] = node.getX();
                point[1] = node.getY();
                m.mapPoints(point);
                if (node.containsPoint(touchP.x - point[0], touchP.y - point[1])) {
                	return node;
                }
            }
        }

        return null;
    }
	
    @Override
    public boolean onTouchDown(MotionEvent event) {
    	// While a press is active, a new down is consumed without picking again.
    	boolean consumed = true;
        if (touchState == TOUCH_STATE_OFF) {
            pressedSprite = findSpriteAt(event);
            if (pressedSprite != null) {
                pressedSprite.press();
                touchState = TOUCH_STATE_PRESSED;
            } else {
                consumed = false;
            }
        }
        return consumed;
    }
    
    @Override
    protected void registerTouch() {
    	// Registered at -Integer.MAX_VALUE rather than the base priority of 0.
    	TouchDispatcher.getInstance().addListener(this, -Integer.MAX_VALUE);
    }
    
    @Override
    public final boolean onTouchMove(MotionEvent event) {
    	if (touchState == TOUCH_STATE_PRESSED) {
    		DrawableNode sprite = findSpriteAt(event);
    		if (sprite != pressedSprite) {
    			if (pressedSprite != null) {
    				pressedSprite.unpress();
    			}
    			pressedSprite = sprite;
    			if (pressedSprite != null) {
    				pressedSprite.press();
    			}
    		}
    	}
    	
    	return false;
    }

    @Override
    public final boolean onTouchUp(MotionEvent event) {
    	boolean consumed = false;
        if (touchState == TOUCH_STATE_PRESSED) {
            if (pressedSprite != null) {
                pressedSprite.unpress();
                pressedSprite.click();
            }
            touchState = TOUCH_STATE_OFF;
            consumed = true;
        }

        return consumed;
    }
	
}
