/*
 * Turns accelerometer and magnetometer readings into a compass heading: start registers this
 * listener with both sensors, each reading updates the matching vector, and once the two vectors
 * give a rotation matrix the azimuth in degrees is stored, shown on the arrow and angle views, and
 * returned by getCurrectAzimuth. stop unregisters the listener from both sensors at once.
 */
package com.belnofen.saral.customviews;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

/**
 * Reads the azimuth from the accelerometer and magnetic field sensors, turns arrowView to it and
 * writes the angle into comapssAngle. Either view may be null.
 */
public class Compass implements SensorEventListener {

    public View arrowView;
    public TextView comapssAngle;

    private final SensorManager sensorManager;
    /**
     * Latest reading of each sensor; both start at zero, so getRotationMatrix fails and nothing is
     * shown until each sensor has reported.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private float azimuth = 0f;

    public Compass(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        if (sensorManager == null) return;
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // A device lacking one of the sensors registers only the other, and the heading then never
        // updates.
        if (accelerometer != null)
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        if (magnetic != null)
            sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    public float getCurrectAzimuth() {
        return azimuth;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
        }
        float[] r = new float[9];
        float[] i = new float[9];
        if (SensorManager.getRotationMatrix(r, i, gravity, geomagnetic)) {
            float[] orientation = new float[3];
            SensorManager.getOrientation(r, orientation);
            // getOrientation gives the azimuth between -180 and 180 degrees; adding 360 and taking
            // the remainder maps it to 0 up to 360, e.g. -90 becomes 270.
            azimuth = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
            // The arrow is turned by the opposite of the heading.
            if (arrowView != null) arrowView.setRotation(-azimuth);
            if (comapssAngle != null) comapssAngle.setText(Math.round(azimuth) + "°");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
