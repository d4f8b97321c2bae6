/*
 * Action holding one float amount; its update and advance steps do nothing.
 */
package valritia.yk.action;

public class ScalarAction extends Action {
	protected float amount;

	public ScalarAction(float amount) {
		this.amount = amount;
	}

	@Override
	public void update(float delta) {

	}

	@Override
	public void advance(float fraction) {
		
	}
	
}
