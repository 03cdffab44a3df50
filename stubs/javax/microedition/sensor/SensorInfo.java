/*
 * Stand-in for the phone's Mobile Sensor API (JSR 256), which no registry serves: what is known of
 * one sensor. Only what the game calls.
 */
package javax.microedition.sensor;

public interface SensorInfo {

	/** The URL that Connector.open takes to open this sensor. */
	String getUrl();
}
