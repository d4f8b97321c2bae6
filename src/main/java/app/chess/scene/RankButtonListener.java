/*
 * Main menu start button handler: unless the settings menu is showing, it replaces the menu with a
 * new OptionsScene, whose constructor switches GameState.mode to 1 and clears settingsVisible.
 */
package app.chess.scene;

import android.util.Log;

import scene.ScreenNode;
import valritia.yk.sprite.ClickListener;
import engine.core.GameView;
import app.chess.widget.SettingsMenu;

final class RankButtonListener
	implements ClickListener
{
  final MainMenuScene menuScene;

  RankButtonListener(MainMenuScene menuScene)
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
      Log.e("日志_按钮", "开始");
      Log.e("场景切换", "GameRank()");
      ScreenNode screen = ScreenNode.create(new OptionsScene());
      GameView.getInstance().setNextScene(screen);
	  }
  }
}
