/*
 * Stand-in for the phone's Mobile Sensor API (JSR 256), which no registry serves. The stand-in
 * phone has one sensor, an accelerometer (none when the Java property sensor.noAccelerometer is
 * true); its connection is org.microemu.cldc.sensor.Connection, which reads the samples from
 * standard input.
 */
package javax.microedition.sensor;

public class SensorManager {

	/** The sensors that measure quantity in the given context type (null: any). */
	public static SensorInfo[] findSensors(String quantity, final String contextType) {
		if (Boolean.getBoolean("sensor.noAccelerometer") || !"acceleration".equals(quantity)
				|| (contextType != null && !"user".equals(contextType)))
			return new SensorInfo[0];
		return new SensorInfo[] { new SensorInfo() {
			public String getUrl() {
				return "sensor:acceleration;contextType=user";
			}
		} };
	}
}
