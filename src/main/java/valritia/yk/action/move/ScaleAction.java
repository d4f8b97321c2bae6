/*
 * Timed action carrying a scale amount; its advance step changes nothing on the node.
 */
package valritia.yk.action.move;

public final class ScaleAction extends TimedAction {
	private ScaleAction(float amount){
		super(amount);
	}
	
	public static ScaleAction of(float amount){
		return new ScaleAction(amount);
	}

	@Override
	public final void advance(float fraction) {
	}

}
