/*
 * Stand-in for the phone's Mobile Sensor API (JSR 256), which no registry serves: what a sensor
 * hands its samples to. Only what the game implements.
 */
package javax.microedition.sensor;

public interface DataListener {

	/** One sample, one Data per channel. */
	void dataReceived(SensorConnection sensor, Data[] data, boolean isDataLost);
}
