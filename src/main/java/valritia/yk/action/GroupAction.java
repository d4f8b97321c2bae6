/*
 * Holds an ordered array of child actions for subclasses to run.
 */
package valritia.yk.action;

public class GroupAction extends Action {
	protected Action[] children;
	
	public GroupAction(Action... actions) {
		children = actions;
	}
}
