/*
 * Instant action that detaches a node from its parent when it starts, passing flag (true) to
 * removeChild.
 */
package valritia.yk.action;

import scene.SceneNode;

public final class SetFlagAction extends Action {
    private boolean flag = true;
    
    private SceneNode node = null;
    
    private SetFlagAction(){
    }
    
    public static SetFlagAction create(){
    	return new SetFlagAction();
    }

	@Override
	public final void start(SceneNode node) {
        super.start(node);

        // With no node set, the node passed to start is detached instead; a node without a parent
        // is left alone.
        if (this.node == null) {
        	if (node.getParent() != null) {
        		node.getParent().removeChild(node, flag);
        	}
        } else if (this.node.getParent() != null){
			this.node.getParent().removeChild(this.node, this.flag);
        }
    }
    
    @Override
    public final boolean isDone() {
        return true;
    }

}
