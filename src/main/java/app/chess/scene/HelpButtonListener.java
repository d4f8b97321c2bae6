/*
 * Options scene help button handler: unless the settings menu is showing, it switches to a new
 * PageScene.
 */
package app.chess.scene;

import android.util.Log;

import scene.ScreenNode;
import valritia.yk.sprite.ClickListener;
import engine.core.GameView;
import app.chess.widget.SettingsMenu;

final class HelpButtonListener
	implements ClickListener
{
  final OptionsScene optionsScene;

  HelpButtonListener(OptionsScene optionsScene)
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
       // Every scene switch in these files takes this form: the new scene is wrapped by
       // ScreenNode.create and passed to GameView.setNextScene.
       ScreenNode screen = ScreenNode.create(new PageScene());
       GameView.getInstance().setNextScene(screen);
    }
  }
}
