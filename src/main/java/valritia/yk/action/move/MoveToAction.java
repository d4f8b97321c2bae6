/*
 * Moves a node in a straight line from where it stands at start to a fixed end point; of uses an
 * amount of 0.5.
 */
package valritia.yk.action.move;

import scene.SceneNode;

public class MoveToAction extends TimedAction {
	protected float deltaX;
	
	protected float deltaY;
	
	private float startX;
	
	private float startY;
	
	private float endX;
	
	private float endY;
    
    protected MoveToAction(float amount, float x, float y) {
		super(amount);
		endX = x;
		endY = y;
	}
    
    public static MoveToAction of(float x, float y){
    	return new MoveToAction(0.5f, x, y);
    }

    @Override
    public void start(SceneNode node) {
        super.start(node);

        this.startX = this.target.getX();
        this.startY = this.target.getY();
        this.deltaX = endX - this.startX;
        this.deltaY = endY - this.startY;
    }

    /**
     * Blends linearly from the start point: fraction 0.5, moving from (0,0) toward (10,4), sets
     * (5,2).
     */
    @Override
    public final void advance(float fraction) {
        this.target.setPosition(startX + fraction * deltaX, startY + fraction * deltaY);
    }
	
}
