/*
 * Measures play time in whole seconds and formats seconds as text. resetTime starts counting from
 * now. Each elapsedSeconds call stores the elapsed milliseconds, and restartTime uses that stored
 * value to resume from the last reading, so a pause must be preceded by an elapsedSeconds call.
 */
package Cybetro;

public class TimerPuzzle {


		private long startTime;
		private long elapsed;

		public void resetTime() {
			startTime = System.currentTimeMillis();
		}

		public void restartTime()
		{
			startTime = System.currentTimeMillis()-elapsed;
		}
		public int elapsedSeconds() {

			elapsed = System.currentTimeMillis() - startTime;
			return ((int) (elapsed / 1000));
		}

		public static String toTime(int s){

			String mtime= null;
			StringBuffer time = new StringBuffer();

			int h = s / 3600;
			if (h > 0) {
				time.append(h);
				s = s - (h * 3600);
			}
			int m = s / 60;
			if (m > 0) {
				s = s - (m * 60);
			}
			// Minutes and seconds are each padded to two digits: 65 gives 01m05 and 45 gives
			// 00m45.
			if (m > 0){
				if (m<10){
					if (s<10){
						mtime = time.append("0").append(m).append("m").append("0").append(s).toString() ;

					} else {
						mtime = time.append("0").append(m).append("m").append(s).toString();
					}
				} else {
					if (s<10){
						mtime = time.append(m).append("m").append("0").append(s).toString();
					} else {
						mtime = time.append(m).append("m").append(s).toString();
					}
				}
			}else{
				if (s<10){
					mtime = time.append("0").append("0").append("m").append("0").append(s).toString();
				} else{
					mtime = time.append("0").append("0").append("m").append(s).toString();
				}
			}

			return mtime;

		}
	}
