/*
 * Stand-in for the phone's accelerometer, the device behind the Mobile Sensor API (JSR 256).
 * MicroEmulator's Connector.open("sensor:...") creates this class. Each line on standard input,
 * "x y z", is one sample, handed to the listener as three channels.
 */
package org.microemu.cldc.sensor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, SensorConnection {

	private volatile boolean open = true;

	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) throws IOException {
		return this;
	}

	public void setDataListener(final DataListener listener, int bufferSize) {
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		Thread reader = new Thread("accelerometer") {
			public void run() {
				try {
					String line;
					while (open && (line = in.readLine()) != null) {
						StringTokenizer t = new StringTokenizer(line);
						if (t.countTokens() != 3)
							continue;
						Data[] data = new Data[3];
						try {
							for (int i = 0; i < 3; i++)
								data[i] = channel(Double.parseDouble(t.nextToken()));
						} catch (NumberFormatException e) {
							continue;
						}
						listener.dataReceived(Connection.this, data, false);
					}
				} catch (IOException e) {
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	private static Data channel(final double value) {
		return new Data() {
			public double[] getDoubleValues() {
				return new double[] { value };
			}
		};
	}

	public void close() {
		open = false;
	}
}
