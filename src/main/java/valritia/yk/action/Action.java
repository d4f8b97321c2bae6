/*
 * Base action run against a scene node: start records the node, update and advance do nothing, and
 * isDone returns true, so a bare action finishes at once unless a subclass overrides these steps.
 */
package valritia.yk.action;

import scene.SceneNode;

public class Action implements Updatable {
	private SceneNode owner = null;

	protected SceneNode target = null;

	/**
	 * Stays -1 until initFrames sets it to 10.
	 */
	private int frames = -1;

	protected Action(){
	}
	
	@Override
	public void update(float delta){
		
	}
	
	@Override
	public void start(SceneNode node) {
		target = node;
		owner = node;
	}
	
	@Override
	public boolean isDone() {
		return true;
	}
	
	@Override
	public final SceneNode getTarget(){
		return owner;
	}
	
	public void advance(float f) {
		
	}

	@Override
	public void reset() {
		target = null;
	}
	
	@Override
	public final int getFrames(){
		return frames;
	}
	
	@Override
	public final void initFrames(){
		frames = 10;
	}
}
