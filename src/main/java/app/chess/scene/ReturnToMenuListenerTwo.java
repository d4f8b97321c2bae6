package app.chess.scene;

import android.util.Log;

import valritia.yk.sprite.ClickListener;

/**
 * Back button for PageScene. It delegates to PageScene's onBack, like the level-select one.
 */
final class ReturnToMenuListenerTwo
	implements ClickListener
{
  final PageScene pageScene;

  ReturnToMenuListenerTwo(PageScene pageScene)
  {
	this.pageScene = pageScene;
  }

  @Override
  public final void onClick()
  {
	  Log.e("日志_按钮", "返回");
	  Log.e("场景切换", "GameMenue()");
	  pageScene.onBack();
  }
}
