/*
 * Singleton that registers itself with SensorManager for one sensor type at a time and passes
 * every event on to one listener set from outside. The static methods startEvent, stopEvent and
 * setSensorEventListener all act on the single holder instance, so callers never touch the object
 * itself. The listener can be set before or after starting, and events that arrive while it is
 * null are dropped. SimpleSensorEventListener supplies empty defaults so a caller overrides only
 * the callback it needs.
 */
package com.zennomex.glzbaselibrary.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zennomex.baselibrary.config.Hippius;

/** @description :  传感器事件管理器，里面可以进行通用的传感器事件操作
 */
public class SensorEventManager implements SensorEventListener {
    private SensorManager mSensorManager;
    private SensorEventListener sensorEventListener;

    private SensorEventManager() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final SensorEventManager instance = new SensorEventManager();
    }

    private static SensorEventManager getInstance() {
        return SensorEventManager.SingletonHolder.instance;
    }

    private void start(int type, int rate) {
        // The first start needs Hippius.getCurrentActivity() to return an activity, since the
        // service is looked up through it.
        if (mSensorManager == null) {
            // The manager is fetched once from the application context and then cached.
            mSensorManager = (SensorManager) Hippius.getCurrentActivity().getApplicationContext()
                    .getSystemService(Context.SENSOR_SERVICE);
        }

        if (mSensorManager != null) {
            // Unregistering first makes a new start replace the earlier registration, so at most
            // one sensor feeds this object at a time.
            stop();
            Sensor sensor = mSensorManager.getDefaultSensor(type);
            mSensorManager.registerListener(this, sensor, rate);
        }
    }

    private void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (sensorEventListener != null) {
            sensorEventListener.onSensorChanged(event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensorEventListener != null) {
            sensorEventListener.onAccuracyChanged(sensor, accuracy);
        }
    }

    /**
     * 开始接收传感器事件
     *
     * @param type 传感器类型
     */
    public static void startEvent(int type) {
        // Uses SENSOR_DELAY_UI as the default rate.
        getInstance().start(type, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * 开始接收传感器事件
     * @param type  传感器类型
     * @param rate  更新速率
     */
    public static void startEvent(int type, int rate){
        getInstance().start(type, rate);
    }

    /**
     * 停止接收传感器事件
     */
    public static void stopEvent() {
        getInstance().stop();
    }

    /**
     * 把真正监听事件的实现接口暴露给外部
     *
     * @param listener 实现的具体回调
     */
    public static void setSensorEventListener(SensorEventListener listener) {
        // Replaces any earlier listener; setting null stops forwarding while the sensor stays
        // registered.
        getInstance().sensorEventListener = listener;
    }

    /**
     * 简单的接口实现，只需要重写其中一个方法就可以了。
     */
    public interface SimpleSensorEventListener extends SensorEventListener {
        @Override
        default void onSensorChanged(SensorEvent event) {
        }

        @Override
        default void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
