/*
 * Stand-in for the phone's Mobile Sensor API (JSR 256), which no registry serves: an open sensor,
 * as Connector.open hands it back. Only what the game calls.
 */
package javax.microedition.sensor;

import javax.microedition.io.Connection;

public interface SensorConnection extends Connection {

	/** From now on each sample goes to listener, bufferSize samples at a time. */
	void setDataListener(DataListener listener, int bufferSize);
}
