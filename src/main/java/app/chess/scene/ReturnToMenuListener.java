/*
 * Return button handler for LevelSelectScene that calls its onBack, so the button and the back key
 * show the same confirm dialog.
 */
package app.chess.scene;

import android.util.Log;

import valritia.yk.sprite.ClickListener;

final class ReturnToMenuListener
	implements ClickListener
{
  final LevelSelectScene levelSelectScene;

  ReturnToMenuListener(LevelSelectScene levelSelectScene)
  {
	this.levelSelectScene = levelSelectScene;
  }

  @Override
  public final void onClick()
  {
  	Log.e("日志_按钮", "返回");
	Log.e("场景切换", "GameMenue()");
	levelSelectScene.onBack();
  }
}
