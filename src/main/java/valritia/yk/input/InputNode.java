/*
 * Screen-sized scene node that can take touch and accelerometer input. Subclasses set listening or
 * sensing before attach. attach then registers with the touch dispatcher at priority 0 and, when
 * sensing, with the shared sensor manager at game rate. release drops the touch listener and, when
 * sensing, the sensor listener. The back key goes through onBack, and the touch callbacks return
 * false so events pass on unless a subclass overrides them.
 */
package valritia.yk.input;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import engine.core.GameView;
import scene.SceneNode;
import app.touch.TouchDispatcher;
import app.touch.TouchListener;
import app.type.Size;

public class InputNode extends SceneNode implements SensorEventListener, TouchListener {

	/**
	 * Shared by all instances and looked up only on the first attach of a sensing node.
	 */
	private static SensorManager sensorManager;

	private static Sensor accelerometer;

	protected boolean listening;

	protected boolean sensing;

	/**
	 * Sized to the screen reported by the game view, with touch and sensor input off until a
	 * subclass turns them on.
	 */
	public InputNode() {
		Size size = GameView.getInstance().getScreenSize();
		this.setSize(size.width, size.height);
		this.disablePivotShift();
		this.listening = false;
		this.sensing = false;
	}

	@Override
	public void release() {
		super.release();
		this.unregisterTouch();
		if (sensing) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public final boolean onKey(int keyCode) {
		// Back is consumed only when onBack returns true. The base returns false, so back
		// passes on.
		return ((keyCode == KeyEvent.KEYCODE_BACK) && this.onBack());
	}

	public boolean onBack() {
		return false;
	}

	@Override
	public boolean onTouchDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouchMove(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouchUp(MotionEvent event) {
		return false;
	}

	protected void registerTouch() {
		TouchDispatcher.getInstance().addListener(this, 0);
	}

	protected void unregisterTouch() {
		TouchDispatcher.getInstance().removeListener(this);
	}

	@Override
	public void attach() {
		if (listening) {
			registerTouch();
		}
		if (sensing) {
			if (sensorManager == null) {
				sensorManager = (SensorManager) GameView.getInstance()
						.getActivity().getSystemService(Context.SENSOR_SERVICE);
				if (sensorManager != null) {
					accelerometer = sensorManager
							.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
				} else {
					accelerometer = null;
				}
			}
			// 注册加速度监听
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
		}

		// Registration happens before super.attach, so the input hooks are in place by the time
		// the base attach runs.
		super.attach();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// 判断是否为加速度传感器
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

			float x = event.values[SensorManager.DATA_X];
			float y = event.values[SensorManager.DATA_Y];
			float z = event.values[SensorManager.DATA_Z];
		}
	}

}
