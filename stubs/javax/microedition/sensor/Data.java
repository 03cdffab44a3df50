/*
 * Stand-in for the phone's Mobile Sensor API (JSR 256), which no registry serves: one channel of
 * a sensor sample. Only what the game calls.
 */
package javax.microedition.sensor;

public interface Data {

	/** The channel's values, oldest first. */
	double[] getDoubleValues();
}
