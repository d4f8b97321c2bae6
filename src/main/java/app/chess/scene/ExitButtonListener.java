/*
 * Main menu exit button handler: unless the settings menu is showing, it calls
 * MainMenuScene.exitGame, which hands exit confirmation to GameInterface with an ExitCallback.
 */
package app.chess.scene;

import android.util.Log;

import valritia.yk.sprite.ClickListener;
import app.chess.widget.SettingsMenu;

final class ExitButtonListener
	implements ClickListener
{
  final MainMenuScene menuScene;

  ExitButtonListener(MainMenuScene menuScene)
  {
	this.menuScene = menuScene;
  }

  @Override
  public final void onClick()
  {
	  if (SettingsMenu.settingsVisible)
		  Log.i("注意", "设置页面正在显示");
	  else
	  {
		  MainMenuScene.exitGame();
	  }
  }
}
