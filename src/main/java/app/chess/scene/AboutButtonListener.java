/*
 * Click handler for the options scene's about button: unless the settings menu is showing, it
 * opens a one-button alert dialog on GameMain.instance with a fixed title and message.
 */
package app.chess.scene;

import android.app.AlertDialog;
import android.util.Log;

import com.ixvitro.bdgame.GameMain;

import valritia.yk.sprite.ClickListener;
import app.chess.widget.SettingsMenu;

final class AboutButtonListener
	implements ClickListener
{
  final OptionsScene optionsScene;

  AboutButtonListener(OptionsScene optionsScene)
  {
	this.optionsScene = optionsScene;
  }

  @Override
  public final void onClick()
  {
	  // Clicks are ignored, with only a log entry, while the shared settingsVisible flag is set.
	  if (SettingsMenu.settingsVisible)
		  Log.i("注意", "设置页面正在显示");
	  else
	  {
	      Log.e("日志_按钮", "关于");
	      android.app.AlertDialog dialog = new AlertDialog.Builder(GameMain.instance).create();
	      dialog.setTitle("关于");
	      dialog.setMessage("游戏名称:\n版本号:\n游戏类型:\n公司名称:\n客服电话:\n客服邮箱:");
	      dialog.setButton("确定", new AboutDialogListener(this));
	      dialog.show();
	  }
  }
}
