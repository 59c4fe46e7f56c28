/* Stand-in for the AndEngine engine (no GL): only what the game calls. */
package org.anddev.andengine.sensor.accelerometer;

/**
 * An accelerometer reading; the stand-in has no sensor, so none is ever made.
 */
public class AccelerometerData {
}
