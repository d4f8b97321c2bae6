/*
 * Options start button handler: unless the settings menu is showing, it switches to a new
 * LevelSelectScene, whose constructor sets GameState.mode to 1 and builds the level grid.
 */
package app.chess.scene;

import android.util.Log;

import scene.ScreenNode;
import valritia.yk.sprite.ClickListener;
import engine.core.GameView;
import app.chess.widget.SettingsMenu;

final class StartButtonListener
	implements ClickListener
{
  final OptionsScene optionsScene;

  StartButtonListener(OptionsScene optionsScene)
  {
	this.optionsScene = optionsScene;
  }

  @Override
  public final void onClick()
  {
	  if (SettingsMenu.settingsVisible)
		  Log.i("注意", "设置页面正在显示");
	  else
	  {
	      ScreenNode screen = ScreenNode.create(new LevelSelectScene());
	      GameView.getInstance().setNextScene(screen);
	  }
  }
}
