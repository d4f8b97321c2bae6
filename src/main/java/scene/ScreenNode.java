package scene;

import engine.core.GameView;
import app.type.Size;

public class ScreenNode extends SceneNode {
	/**
	 * Screen-sized node; its own draw is not shifted by the centre pivot.
	 */
	protected ScreenNode() {
		GameView view = GameView.getInstance();
		Size screenSize = view.getScreenSize();
		disablePivotShift();
		setPivot(0.5f, 0.5f);
		setSize(screenSize.width, screenSize.height);
	}

	public static ScreenNode create(SceneNode sprite) {
		ScreenNode node = new ScreenNode();
		node.addChildInheritZ(sprite);
		return node;
	}
}
