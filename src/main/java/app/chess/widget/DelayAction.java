/*
 * SettingsMenu.attach starts this action; it holds the menu but does no work.
 */
package app.chess.widget;

import valritia.yk.action.Action;

/**
 * 不会结束的空动作
 *
 */
final class DelayAction extends Action {
	final SettingsMenu menu;

	DelayAction(SettingsMenu settingsMenu) {
		this.menu = settingsMenu;
	}

	@Override
	public final boolean isDone() {
		return false;
	}

	@Override
	public final void update(float progress) {
	}
}
