/*
 * Runs a vertical-scrolling ball game on a full-screen MIDP canvas. The constructor loads images
 * and sounds, traces the hill outline and lays out platforms. Once a thread drives run(), each
 * repaint both advances the logic for the current screen and draws it. M.GameScreen selects which
 * step method runs (roll along the hill, climb, short pause, play, slide back after retry) and
 * which overlay and input rules apply. Touch, keys and an accelerometer listener write shared
 * fields such as acx, selselect and checkpause, which the next frame reads. The best score is kept
 * as one text record in a record store and is replaced when a finished game beats it.
 */
package Cybetro;

import java.io.IOException;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

public class Game extends Canvas implements Runnable,
		DataListener  {
	MIDlet mid;
	



	//open rms files.//
	private RecordStore rs = null;
	/**
	 * Name of the record store that holds the best score. WinnerRes deletes the whole store under
	 * this name before writing, so after a save the store holds just the new record.
	 */
	static final String WIN_REC_STORE = "db2";
	public int mContext = 0;

	public Random mRand = new Random();
	int soundsel=0;
	int retrysel=0;
	int backselselect=0;
	/**
	 * Read by run() on its own loop and toggled by touch and key handlers, hence volatile. While
	 * it is set, run() stops all four players instead of repainting.
	 */
	volatile boolean checkpause = false;
	/**
	 * When this equals 1, any touch on the screen clears checkpause and forces a repaint.
	 */
	int gamepausecheck=0;

	
//	sensor declare//
	float acx;

	/**
	 * Filled only when the platform reports a sensor API version; the first acceleration sensor
	 * found supplies the URL that is opened.
	 */
	SensorInfo[] asensorinfo;
	SensorInfo sensorinfo;
	/**
	 * Stays null when no acceleration sensor is found. Both exit paths test for null before
	 * closing it.
	 */
	private static SensorConnection mconnection;
	public double sx;
	public double sy;
	public double sz;
	String s1;
	/**
	 * counter is reused by each screen: play timing in GameLogic, the x offset in
	 * GameGoingtoStartScreen, and the countdown during GamePause. gameReset and the end of the
	 * climb set it back to 0. counter1 moves by one every second play frame in the direction of
	 * acx and wraps from below 0 to 2000.
	 */
	int counter, counter1;
	int jumpY;
	int mMaxX;
	int mMaxY;

	int mTime = 20; 
	/**
	 * Fifty platforms are recycled in a ring: one that leaves the top is placed M.Diff below its
	 * predecessor, with slot 0 following slot 49.
	 */
	final int totalSweet = 50;
	final int totalcloud = 5;
	final int mSnowNo = 50;
	int hillx;
	int hilly;
	int soundSel; 
	int scoreSel;
	int moreSel; 
	int ExitSel; 
	int BackSel; 
	int playSel; 
	int signbordSel; 
	int playpause;
	int playX;
	int soundX;
	int scoreX;
	int helpX;
	int ExitX;
	int BallbalY;
	int signX; 
	int birdX;
	int aboutusX; 
	int iconY;
	int playY;
	int signY; 
	int branch1Y;
	int branch2Y;
	int birdY;
	int score = 0;
	int highScore=0;
	/**
	 * Per-frame platform scroll and gravity step: 2 normally, 4 after a gift-0 pickup, and 1 after
	 * a gift-1 pickup or when play begins.
	 */
	int s = 2;
	/**
	 * Starts at 50 so that s holds its normal value until a pickup or the climb resets this to 0.
	 */
	int speedCounter = 50;
	/**
	 * For each column of the hill image, the y at which the ball rests on the hill outline;
	 * buildPath fills it.
	 */
	int[] path;
	/**
	 * y of five branch rows drawn on both screen edges outside the start screen. They rise one
	 * pixel every second play frame and wrap as a ring.
	 */
	int[] mbranchs;
	/**
	 * Frame index of the blast animation. Values 0 to 3 are drawn; 4 or more hides it, and
	 * gameReset sets 50.
	 */
	int blastx, blasty, blastCount;
	int life;
	/**
	 * Highlighted menu item: 1 play, 2 sound, 3 about, 4 score, 5 help, 6 exit, 0 none. Both the
	 * paint switch and the FIRE handling read it with these meanings.
	 */
	int selselect=0;
	private int sound_on_off=0;
	/**
	 * When 0, mp3play starts the requested clip; when 1, it stops every clip instead. It is
	 * toggled together with soundSel.
	 */
	private int sound;
	/**
	 * Four clips, indexed as mp3play callers use them: 0 bounce on landing, 1 pickup, 2 start of
	 * play, 3 bomb.
	 */
	public Player[] soundplay;
//	Image declare//
	Image mImg_Fontstrip;
	Image mImg_bgsky;
	Image img_manotech;
	Image mImg_Ballfade[];
	Image mImg_BallJump[];
	Image mImg_Branch[];
	Image mImg_hill;
	Image mImg_strip;
	Image mImg_highScore;
	Image mImg_gameOver;
	Image mImg_ballbalance;
	Image mImg_DScore;
	Image mImg_hp;
	Image mImg_abt;
	Image mImg_start[];
	Image mImg_score[];
	Image mImg_help[];
	Image mImg_aboutus[];
	Image mImg_Exit[];
	Image mImg_sound[];
	Image mImg_Back[];
	Image mImg_playpause[];
	Image mImg_Retry[];
	Image mImg_cloud[];
	Image mImg_Speed[];
	Image mImg_msg[];
	Image mImg_signbord[];
	Image mImg_snow[];
	Image mImg_toppins;
	Image mImg_blast[];
	Image mImg_life[];
	Ninja Player;
	/**
	 * Five pop-up slots. A slot whose y is negative is free for the next pickup message.
	 */
	Ninja msg[];
	Sweet[] mSweet;
	/**
	 * Clouds reuse the platform type: x and y place them, and gift % 4 picks one of the two cloud
	 * or two bird images.
	 */
	Sweet[] mCloud;

	Snow[] mSnow;

	/**
	 * Drives the splash screen: paint reads its elapsed seconds into splashcheck.
	 */
	TimerPuzzle time = new TimerPuzzle();

	int splashcheck;

	/**
	 * Steps run in a fixed order. The store opens first so scores can be read. init loads images
	 * and traces path. gameInit then builds objects whose positions depend on those image sizes
	 * and on path. Sensor setup comes last, and its early return only skips the listener.
	 */
	public Game(MIDlet mid) {
		setFullScreenMode(true);
		this.mid = mid;
		openRecStore();	
		time.resetTime();
		System.out.println("___--111111111111--___");
		init();
		gameInit();
		System.out.println("___--2223333--___");

		//		sensor//
		if(System.getProperty("microedition.sensor.version")!=null){

			asensorinfo = SensorManager.findSensors("acceleration","user") ;
			if(asensorinfo.length == 0)
				return;
			sensorinfo = asensorinfo[0];
			s1=sensorinfo.getUrl();
			try {
				// An IOException here is printed and leaves mconnection null, so the game then
				// relies on keys for steering.
				mconnection = (SensorConnection) Connector.open(s1);
				// A buffer size of 1 means each dataReceived call carries one sample per channel,
				// which is why it reads index 0 only.
				mconnection.setDataListener(this,1);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}


	////////////// READ RECORD FROM RECORDSTORE ////////////
	public int readRecords() {
		try {

			// Five bytes cover scores up to 99999; a longer record replaces the buffer with one of
			// its exact size before reading.
			byte[] recData = new byte[5];
			int len;
			for (int i = 1; i <= rs.getNumRecords(); i++) {
				if (rs.getRecordSize(i) > recData.length)
					recData = new byte[rs.getRecordSize(i)];
				len = rs.getRecord(i, recData, 0);
				System.out.println("------------------------------");
				System.out.println("Record " + i + " : "
						+ new String(recData, 0, len));

				String str= new String(recData, 0, len);		
				int x = Integer.parseInt(str);
				System.out.println("int is __________"+x);
				highScore= x;
				System.out.println("------------------------------");

			}
		} catch (Exception e) {
		}
		return highScore; 
	}


	//	///////////////////highScore//////////////////////////	
	public void WinnerRes(String str) {
		if(score > readRecords()){
			deleteRecStore();	
			openRecStore();
			writeRecord(str);
		}
		System.out.println("i am in winnres");
	}

	// //////////////// OPEN RECORDSTORE ////////////
	public void openRecStore() {
		try {
			rs = RecordStore.openRecordStore(WIN_REC_STORE, true);
		} catch (Exception e) {
		}
	}

	// //////////////// DELETE RECORDSTORE ////////////
	public void deleteRecStore() {

		if (RecordStore.listRecordStores() != null) {
			try {
				// The record store API refuses to delete a store that is still open, so it must be
				// closed first. Any failure is swallowed and the store stays as it was.
				rs.closeRecordStore();
				RecordStore.deleteRecordStore(WIN_REC_STORE);
			} catch (Exception e) {
			}
		}
	}

	// //////////////// WRITE RECORD IN RECORDSTORE ////////////
	public void writeRecord(String str) {
		System.out.println("i am in writeRecord");
		// The text is stored as raw bytes; readRecords decodes them the same way and parses them
		// as an int.
		byte b[] = str.getBytes();
		try {
			rs.addRecord(b, 0, b.length);
		} catch (Exception e) {
		}
	}



	/**
	 * All loading sits in one try block, so the first missing resource skips every later image and
	 * sound. buildPath still runs afterwards.
	 */
	void init() {
		mMaxX = getWidth();
		mMaxY = getHeight();
		try {
			img_manotech = Image.createImage("/mano.png");
			mImg_Fontstrip = Image.createImage("/fontstrip.png");
			mImg_DScore = Image.createImage("/dscore.png");
			mImg_bgsky = Image.createImage("/bg.png");
			mImg_hill = Image.createImage("/wall.png");
			mImg_toppins = Image.createImage("/toppins.png");
			mImg_ballbalance = Image.createImage("/ballbalance.png");
			mImg_strip = Image.createImage("/step.png");

			mImg_BallJump = new Image[4];
			mImg_BallJump[0] = Image.createImage("/ball1.png");
			mImg_BallJump[1] = Image.createImage("/ball2.png");
			mImg_BallJump[2] = Image.createImage("/ball3.png");
			mImg_BallJump[3] = Image.createImage("/ball4.png");

			mImg_Ballfade = new Image[4];
			mImg_Ballfade[0] = Image.createImage("/fade1.png");
			mImg_Ballfade[1] = Image.createImage("/fade2.png");
			mImg_Ballfade[2] = Image.createImage("/fade3.png");
			mImg_Ballfade[3] = Image.createImage("/fade4.png");

			mImg_start = new Image[2];
			mImg_start[0] = Image.createImage("/play.png");
			mImg_start[1] = Image.createImage("/playselect.png");

			mImg_score = new Image[2];
			mImg_score[0] = Image.createImage("/score.png");
			mImg_score[1] = Image.createImage("/scoreselect.png");

			mImg_help = new Image[2];
			mImg_help[0] = Image.createImage("/helpbt.png");
			mImg_help[1] = Image.createImage("/helpbtselect.png");

			mImg_hp = Image.createImage("/help.png");

			mImg_aboutus = new Image[2];
			mImg_aboutus[0] = Image.createImage("/aboutbt.png");
			mImg_aboutus[1] = Image.createImage("/aboutbtselect.png");

			mImg_abt = Image.createImage("/about.png");


			mImg_Exit = new Image[2];
			mImg_Exit[0] = Image.createImage("/exit.png");
			mImg_Exit[1] = Image.createImage("/exitselect.png");

			mImg_sound = new Image[4];
			mImg_sound[0] = Image.createImage("/soundon.png");
			mImg_sound[1] = Image.createImage("/soundselect.png");
			mImg_sound[2] = Image.createImage("/soundoff.png");
			mImg_sound[3] = Image.createImage("/soundoffselect.png");

			mImg_Back = new Image[2];
			mImg_Back[0] = Image.createImage("/back.png");
			mImg_Back[1] = Image.createImage("/backselect.png");

			mImg_Retry = new Image[2];
			mImg_Retry[0] = Image.createImage("/retry.png");
			mImg_Retry[1] = Image.createImage("/retryselect.png");


			mImg_Branch = new Image[2];
			mImg_Branch[0] = Image.createImage("/branch.png");
			mImg_Branch[1] = Image.createImage("/branch.png");
			// The right-hand branch is a mirrored copy of the same image, so both edges face
			// inward from one resource.
			mImg_Branch[1] = Image.createImage(mImg_Branch[1], 0, 0,
					mImg_Branch[1].getWidth(), mImg_Branch[1].getHeight(),
					Sprite.TRANS_MIRROR);

			mImg_cloud = new Image[4];
			mImg_cloud[0] = Image.createImage("/cloud0.png");
			mImg_cloud[1] = Image.createImage("/cloud1.png");
			mImg_cloud[2] = Image.createImage("/bird1.png");
			mImg_cloud[3] = Image.createImage("/bird2.png");

			// Indexed by a platform's gift value: 0 speeds the game up, 1 slows it, 2 to 5 are
			// fruit worth 50 to 200 points, and 6 is a bomb. Gift 20 draws nothing.
			mImg_Speed = new Image[7];
			mImg_Speed[0] = Image.createImage("/watch.png");
			mImg_Speed[1] = Image.createImage("/speed.png");
			mImg_Speed[2] = Image.createImage("/fruit1.png");
			mImg_Speed[3] = Image.createImage("/fruit2.png");
			mImg_Speed[4] = Image.createImage("/fruit3.png");
			mImg_Speed[5] = Image.createImage("/fruit4.png");
			mImg_Speed[6] = Image.createImage("/bomb.png");

			// Indexed by the same gift value as the pickup that triggers it. For example, gift 3
			// adds (3 - 1) * 50 = 100 points and shows the 100-point image. Gift 6 has no entry
			// and shows no message.
			mImg_msg = new Image[6];
			mImg_msg[0] = Image.createImage("/speedup.png");
			mImg_msg[1] = Image.createImage("/speeddown.png");
			mImg_msg[2] = Image.createImage("/pt50.png");
			mImg_msg[3] = Image.createImage("/pt100.png");
			mImg_msg[4] = Image.createImage("/pt150.png");
			mImg_msg[5] = Image.createImage("/pt200.png");

			mImg_signbord = new Image[2];
			mImg_signbord[0] = Image.createImage("/stop.png");
			mImg_signbord[1] = Image.createImage("/go.png");

			mImg_snow = new Image[3];
			mImg_snow[0] = Image.createImage("/snow1.png");
			mImg_snow[1] = Image.createImage("/snow2.png");
			mImg_snow[2] = Image.createImage("/snow3.png");

			mImg_highScore = Image.createImage("/highscorepopup.png");
			mImg_gameOver = Image.createImage("/gameoverpopup.png");

			mImg_blast = new Image[4];
			mImg_blast[0] = Image.createImage("/blast1.png");
			mImg_blast[1] = Image.createImage("/blast2.png");
			mImg_blast[2] = Image.createImage("/blast3.png");
			mImg_blast[3] = Image.createImage("/blast4.png");

			mImg_life = new Image[2];
			mImg_life[0] = Image.createImage("/balldead.png");
			mImg_life[1] = Image.createImage("/balllive.png");

			// Sized here in case buildPath is reached; buildPath then allocates and fills its own
			// array.
			path = new int[mImg_hill.getWidth()];

			mImg_playpause = new Image[2];
			mImg_playpause[0] = Image.createImage("/play1.png");
			mImg_playpause[1] = Image.createImage("/pouse.png");

			soundplay = new Player[4];
			soundplay[0] = Manager.createPlayer(getClass().getResourceAsStream("/bounce.mp3"), "audio/mpeg");
			soundplay[1] = Manager.createPlayer(getClass().getResourceAsStream("/taking.mp3"), "audio/mpeg");
			soundplay[2] = Manager.createPlayer(getClass().getResourceAsStream("/sprinkle.mp3"), "audio/mpeg");
			soundplay[3] = Manager.createPlayer(getClass().getResourceAsStream("/blast.mp3"), "audio/mpeg");


		} catch (Exception e) {
			e.printStackTrace();
		}
		buildPath();

	}

	/**
	 * Creates every game object, then hands positioning to gameReset. Horizontal step M.xInc
	 * becomes 3 above 300 pixels of width and M.xIncFast above 400.
	 */
	void gameInit() {
		if (mMaxX > 300)
			M.xInc = 3;
		if (mMaxX > 400)
			M.xInc = M.xIncFast;
		jumpY = mMaxY / 2;
		Player = new Ninja();
		msg = new Ninja[5];
		for(int i=0; i<msg.length; i++){
			msg[i] = new Ninja();
		}
		mSweet = new Sweet[totalSweet];
		hilly = 0;
		hillx = 0;

		for (int i = 0; i < totalSweet; ++i)
			mSweet[i] = new Sweet();
		mCloud = new Sweet[totalcloud];
		for (int i = 0; i < totalcloud; ++i)
			mCloud[i] = new Sweet();
		mbranchs = new int[5];
		mSnow = new Snow[mSnowNo];
		float y = mMaxY;
		// Snowflakes start evenly spaced upward from the bottom. With mMaxY = 320 the step is 6.4,
		// giving y values of 313.6, 307.2, and so on down to 0. Each falls at 0.5 to 1.5 pixels
		// per frame.
		for (int i = 0; i < mSnowNo; i++) {
			mSnow[i] = new Snow();
			int x = (Math.abs(mRand.nextInt()) % (mMaxX - 10));
			y -= mMaxY / (float) mSnowNo;
			float vy = Math.abs(mRand.nextFloat()) + .5f;
			// x % 3 picks one of the three snow images, so the image varies with position.
			mSnow[i].set(x, y, 0, vy, x % 3);
		}
		gameReset();
	}

	void gameReset() {
		// Restores every position and counter to the start-menu layout. Retry2Start calls it too,
		// so it also clears any overshoot from the slide.
		int y = mMaxY;
		// Vertical gap between platforms; with mMaxY = 320 it is 53 pixels.
		M.Diff = mMaxY / 6;
		speedCounter = 50;
		blastCount = 50;
		jumpY = mMaxY / 2;
		life = M.Life;
		Player.setNinja(0, (mMaxY - mImg_hill.getHeight()-mImg_BallJump[0].getHeight())  , 0, 0, false);
		for(int i=0; i<msg.length; i++){
			msg[i].setNinja((mMaxX - mImg_msg[0].getWidth()) / 2, -mMaxY, 0, 0, false);
		}
		M.gapWidth = mImg_BallJump[0].getWidth()*2;

		// Platforms start half a screen below the bottom edge, so the climb scrolls them into view
		// from below.
		y = (mMaxY * 3) / 2;
		for (int i = 0; i < totalSweet; ++i) {
			// nextInt() % n lies between -(n - 1) and n - 1, and Math.abs maps that to 0 to n - 1,
			// which keeps a strip fully on screen.
			int x = Math.abs((mRand.nextInt() % (mMaxX - mImg_strip.getWidth())));
			// x % 15 decides the gift. 0 becomes a random 0 or 1; 2 to 6 stay as they are; every
			// other value becomes 20, meaning none. Examples: x = 33 gives 3, fruit worth 100; x =
			// 37 gives 7, then 20. The first ten platforms are always empty.
			int gift = Math.abs(x % 15);
			if (gift == 0)
				gift = (Math.abs(mRand.nextInt() % 2));
			else if (gift == 2 || gift == 3 || gift == 4 || gift == 5 || gift == 6) {}
			else
				gift = 20;
			if (i < 10)
				gift = 20;
			mSweet[i].setSweet(x, y, gift, false);
			y += M.Diff;
		}

		y = mMaxY;
		for (int i = 0; i < totalcloud; i++) {
			y += 50;
			int x = Math.abs((mRand.nextInt() % (mMaxX - mImg_cloud[1].getWidth())));
			boolean m = false;
			if ((mRand.nextInt() % 1) == 1)
				m = true;
			// Clouds start 50 pixels apart below the screen. y % 4 chooses each cloud's image.
			mCloud[i].setSweet(x, y, y%4, m);
		}
		y = 0;
		for(int i=0; i<mbranchs.length; i++){
			mbranchs[i] = y;
			y += mImg_Branch[0].getHeight();
		}
		// Menu layout. For example, with mMaxX = 360 and a 60-pixel button: soundX = 45 + 15 = 60,
		// scoreX = 150, helpX = 263, aboutusX = 30 and ExitX = 330.
		soundX=mMaxX / 8 + (mMaxX / 4 - mImg_start[1].getWidth()) / 2;
		scoreX=mMaxX / 4 + soundX;
		helpX = mMaxX / 2 + soundX+23;
		aboutusX= mMaxX / 4 - soundX;
		ExitX = mMaxX * 3 / 4 + soundX;
		playX = mMaxX / 2;
		signX = mImg_BallJump[0].getWidth();
		birdX=mMaxX-2*mImg_cloud[2].getWidth();
		iconY=mMaxY - mImg_start[1].getHeight();
		hilly=mMaxY - mImg_hill.getHeight();
		playY=(mMaxY - mImg_start[0].getHeight()) / 2;
		signY=mMaxY - mImg_hill.getHeight()-mImg_signbord[0].getHeight();
		birdY=mImg_ballbalance.getHeight()- mImg_cloud[2].getWidth();
		// The fixed side branches sit on the hill outline at its first and last columns.
		branch1Y=path[0] - mImg_Branch[0].getHeight();
		branch2Y=path[path.length - 1] - mImg_Branch[0].getHeight();
		ExitSel=0; 
		playSel=0; 
		moreSel=0; 
		scoreSel=0; 
		BackSel=0; 
		score=0;
		BallbalY=0;
		counter=0; 
		signbordSel=0;
		M.GameScreen=M.GameStart;
	}

	/**
	 * One frame of play, in this order: horizontal steering, pop-ups, clouds, branches, then each
	 * platform (scroll, pickup, landing, recycle), then gravity and the game-over test. Landing
	 * tests run before gravity, so a ball resting on a platform is carried up with it instead of
	 * falling.
	 */
	void GameLogic() {
		int speed = 0;
		int gift = 0;
		// s multiplies all scrolling and gravity. A pickup sets speedCounter to 0, and it gains 1
		// every 5 frames, so s falls back to 2 after 250 frames.
		if (speedCounter >= 50)
			s = 2;
		// speed keeps the value s had at the start of the frame. Platforms scroll by it, but a
		// pickup can change s before the gravity step at the end.
		speed = s;
		// Cleared every frame and set again only while the ball rests on a platform it has already
		// bounced on.
		Player.tuch = false;
		if (++counter % 2 == 0) {
			if (acx > 0) 
				counter1++;
			else counter1--;
			if (counter1 < 0)
				counter1 = 2000;

		}
		// With the 20 ms sleep in run(), this gives at most about seven points a second.
		if (counter % 7 == 0)
			score += 1;
		if (counter % 5 == 0)
			speedCounter += 1;
		// Positive acx moves left and negative moves right, by M.xInc * s pixels. For example, 3 *
		// 2 = 6 pixels a frame. The right edge is clamped just below.
		if (Player.x > 0 && acx > 0)
			Player.x -= M.xInc* s;
		if (Player.x < (mMaxX - mImg_BallJump[0].getWidth()) && acx < 0)
			Player.x += M.xInc* s;
		if (Player.x > (mMaxX - mImg_BallJump[0].getWidth()))
			Player.x = (mMaxX - mImg_BallJump[0].getWidth());
		// A shown pop-up waits 11 frames while vx counts from 0 to 11. It then rises 15 pixels a
		// frame until y reaches -mMaxY / 4 or less, where its negative y frees the slot.
		for(int k=0; k < msg.length; k++){
			if(msg[k].y > -mMaxY/4)
			{
				if(msg[k].vx > 10){
					msg[k].y -= 15;		
				}else
					msg[k].vx++;
			}
		}

		for (int i = 0; i < totalcloud; ++i) {
			// Integer division: speed 1 or 2 moves clouds 0 pixels and speed 4 moves them 1, so
			// clouds drift only during a speed-up.
			mCloud[i].y -= speed/3;
			if (mCloud[i].y < -mImg_cloud[1].getHeight()) {
				int x = Math
						.abs((mRand.nextInt() % (mMaxX - mImg_cloud[1]
						                                            .getWidth())));
				int y;
				// A recycled cloud goes below its ring predecessor (slot 0 follows the last slot)
				// by a random amount under mMaxY / 3, plus the cloud width.
				if (i == 0)
					y = mCloud[totalcloud - 1].y
					+ Math.abs(mRand.nextInt() % (mMaxY / 3))
					+ mImg_cloud[1].getWidth();
				else
					y = mCloud[i - 1].y
					+ Math.abs(mRand.nextInt() % (mMaxY / 3))
					+ mImg_cloud[1].getWidth();
				mCloud[i].setSweet(x, y, y%4, false);
			}
		}
		for(int i=0; i<mbranchs.length; i++){
			if(counter % 2 == 0)
				--mbranchs[i];
			// A branch that has fully left the top is placed one branch height below its
			// predecessor in the ring, so the five rows stay contiguous.
			if(mbranchs[i] < -mImg_Branch[1].getHeight()){
				int y;
				if(i ==0)
					y = mbranchs[mbranchs.length-1];
				else
					y = mbranchs[i-1];
				y += mImg_Branch[0].getHeight();
				mbranchs[i] = y;
			}
		}

		for (int i = 0; i < totalSweet; ++i) {
			mSweet[i].y -= speed;
			// The landing box starts one pixel above the strip and is inset by a ball radius. Its
			// width is the strip width minus the ball width, so the ball's centre must be over the
			// strip.
			int landY = mSweet[i].y - 1;
			int radius = mImg_BallJump[0].getWidth() / 2;
			int landX = mSweet[i].x + radius;
			// The pickup box is the gift icon, centred on top of the strip, tested against a
			// circle of ball radius around the ball's centre.
			if(CircRectsOverlap(mSweet[i].x+ (mImg_strip.getWidth() - mImg_Speed[0].getWidth()) / 2, mSweet[i].y - mImg_Speed[0].getHeight(), mImg_Speed[0].getWidth(), mImg_Speed[0].getHeight(),
					Player.x + radius, Player.y + radius, radius)){
				if(mSweet[i].gift != 20){
					// Only the first free slot takes the message, and setting k ends the loop. If
					// all five slots are busy, the pickup shows no pop-up.
					for(int k=0; k < msg.length; k++){
						if(msg[k].y < 0){
							msg[k].pos = mSweet[i].gift;
							msg[k].y = mMaxY/2;
							msg[k].vx = 0;
							k = msg.length;
						}
					}
					if(mSweet[i].gift == 0)
						s = 4;
					else if(mSweet[i].gift == 1)
						s = 1;
					else if(mSweet[i].gift == 2 || mSweet[i].gift == 3 || mSweet[i].gift == 4 || mSweet[i].gift ==5)
						score += (mSweet[i].gift-1)*50;
					else if(mSweet[i].gift == 6){
						blastx = mSweet[i].x+(mImg_strip.getWidth() - mImg_blast[0].getWidth()) / 2;
						blasty = mSweet[i].y-mImg_blast[0].getHeight();
						blastCount=0;
						try {
							mp3play(3);
						} catch (Exception e) {
							
						}
						// life stops at 0, and the game-over test below ends the game when it
						// reaches 0.
						if(life > 0)
							--life;
					}
					if(mSweet[i].gift != 6 && mSweet[i].gift != 20){
						try {
							mp3play(1);
						} catch (Exception e) {
							
						}
					}
					// Every pickup, including fruit and the bomb, restarts the timer. The current
					// s is therefore held for 250 frames before dropping back to 2.
					speedCounter = 0;
					// Marking the platform empty makes each gift collectable once and stops its
					// icon being drawn.
					mSweet[i].gift = 20;
				}
				
			}



			if (CircRectsOverlap(landX, landY, mImg_strip.getWidth()- mImg_BallJump[0].getWidth(), mImg_strip.getHeight(), Player.x + radius,
					Player.y + radius, radius)) {
				// The first contact with a platform is a bounce: the animation restarts, vy = 6
				// lifts the ball, and the bounce sound plays. Later contacts make the ball ride
				// the platform, with vy equal to the scroll speed.
				if (!mSweet[i].tuch) {
					Player.pos = 0;
					mSweet[i].tuch = true;
					Player.vy = 6;
					try {
						mp3play(0);
					} catch (Exception e) {
					
					}
				}
				else {
					Player.tuch = true;
					Player.vy = speed;
				}
				// Snaps the ball onto the top of the strip so it never sinks into it between
				// frames.
				Player.y = mSweet[i].y - mImg_BallJump[0].getHeight();
			}
			// The platform is recycled once it has scrolled a strip width above the top. It is
			// given a new x and gift and placed M.Diff below its ring predecessor, which keeps the
			// spacing even.
			if (mSweet[i].y < -mImg_strip.getWidth()) {
				int x = Math.abs(mRand.nextInt()
						% (mMaxX - mImg_strip.getWidth()));
				gift = x % 15;
				if (gift == 0)
					gift = (Math.abs(mRand.nextInt() % 2));
				else if (gift == 2 || gift == 3 || gift == 4 || gift == 5 || gift == 6) {}
				else
					gift = 20;
				int y;
				if (i == 0) {
					y = mSweet[totalSweet - 1].y + M.Diff;
				} else {
					y = mSweet[i - 1].y + M.Diff;
				}
				mSweet[i].setSweet(x, y, gift, false);
			}
		}

		// Positive vy moves the ball up. A riding value equal to speed is first turned into 0, and
		// each frame then subtracts s. Example with s = 2 after a bounce (vy = 6): the ball rises
		// 4, then 2, then falls 2, 4, 6 and so on.
		if (Player.tuch)
			Player.vy = speed;
		else {
			if (Player.pos < 3)
				Player.pos += 1;
			if (Player.vy == speed)
				Player.vy = 0;
			Player.vy = Player.vy - s; 
			Player.y -= Player.vy;
		}
		// The game ends when the ball is pushed above the top bar's height, drops below the
		// screen, or has no lives left. Pop-ups are parked off screen first so none linger over
		// the game-over screen.
		if (Player.y < mImg_toppins.getHeight() || Player.y > mMaxY || life == 0) { 
			for(int i=0; i<msg.length; i++){
				msg[i].y = -mMaxY;
			}
			M.GameScreen = M.GameOver;
		} 
	}
	
	/**
	 * Rolls the ball right along the hill outline, 15 pixels a frame, taking its height from path.
	 * Once counter passes the hill width the climb starts. For example, a 240-pixel hill takes 16
	 * frames.
	 */
	void GameGoingtoStartScreen(){
		counter += 15;
		if(counter < path.length)
			Player.y = path[counter];
		else
			M.GameScreen = M.GameGoingtoUp;
		Player.x = counter-mImg_BallJump[0].getHeight()/2;
	}
	
	/**
	 * Slides the menu and platforms down by M.decMy a frame, after reset4Over parked them 1.5
	 * screens up. Once iconY passes mMaxY minus the exit button height, gameReset snaps everything
	 * to its exact home position.
	 */
	void Retry2Start(){
		iconY += M.decMy;
		playY += M.decMy;
		signY += M.decMy;
		branch1Y += M.decMy;
		branch2Y += M.decMy;
		birdY += M.decMy;
		hilly += M.decMy;
		BallbalY += M.decMy;
		for (int i = 0; i < totalSweet; ++i) 
			mSweet[i].y += M.decMy;
		if(iconY > mMaxY - mImg_Exit[0].getHeight()){
			M.GameScreen = M.GameStart;
			gameReset();
		}
	}

	/**
	 * Inverse of Retry2Start: the menu and platforms slide up by M.decMy a frame while the ball
	 * sits on platform 1. When the hill has fully left the top, it is clamped there and the short
	 * pause begins with s = 1 and a fresh 250-frame slow period.
	 */
	void GameGoingtoupScreen() {
		counter++;
		iconY -= M.decMy;
		playY -= M.decMy;
		signY -= M.decMy;
		branch1Y -= M.decMy;
		branch2Y -= M.decMy;
		birdY -= M.decMy;
		hilly -= M.decMy;
		BallbalY -= M.decMy;
		Player.pos = 0;
		Player.x = mSweet[1].x+ mImg_Ballfade[0].getWidth();
		Player.y = mSweet[1].y - mImg_Ballfade[0].getHeight();
		for (int i = 0; i < totalSweet; ++i) {
			mSweet[i].y -= M.decMy;
			// After the clamp, hilly equals -height and is no longer less than it. The switch,
			// sound and resets therefore run once even though the test sits inside the loop.
			if (hilly < -mImg_hill.getHeight()) {
				hilly = -mImg_hill.getHeight();
				M.GameScreen = M.GamePause;
				try {
					mp3play(2);
				} catch (Exception e) {
					
				}
				s = 1;
				speedCounter = 0;
				counter=0; 
			}
		}
	}

//	Display Drawing.//
	protected void paint(Graphics g) {

		// Shows the logo on white until three seconds have elapsed. While the count reads 2, every
		// repaint calls gameInit again and rebuilds all objects. From then on, frames go to
		// gamepaint.
		if(splashcheck <3){
			splashcheck=time.elapsedSeconds();		
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.drawImage(img_manotech, getWidth()/2, getHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
			if(splashcheck==2)
				gameInit();
		}else 
		gamepaint(g);
		
	}

	//		Display Drawing//
	protected void gamepaint(Graphics g) {

		// Draws from back to front and runs the current screen's step partway through. State
		// changed this frame therefore shows in the sprites drawn after it.
		g.setColor(198,226,255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(mImg_bgsky, 0, 0, 0);
		g.drawImage(mImg_Branch[0], 0, branch1Y, 0);
		g.drawImage(mImg_Branch[1], mMaxX - mImg_Branch[1].getWidth(), branch2Y, 0);
		if(M.GameScreen != M.GameStart) {
			for(int i=0; i<mbranchs.length; i++){
				g.drawImage(mImg_Branch[0], 0, mbranchs[i], 0);
				g.drawImage(mImg_Branch[1], mMaxX - mImg_Branch[1].getWidth(), mbranchs[i], 0);
			}
		}
		g.drawImage(mImg_ballbalance, 0, BallbalY, 0);
		g.drawImage(mImg_cloud[2], birdX, birdY, 0);


		for (int i = 0; i < mSnowNo; i++) {
			// Snow moves inside the draw loop, so it keeps falling on every screen, menus
			// included. A flake below the bottom restarts at y = -20.
			mSnow[i].y = mSnow[i].y+ mSnow[i].vy;
			g.drawImage(mImg_snow[mSnow[i].imgNo],(int)mSnow[i].x,(int) mSnow[i].y, 0);
			if (mSnow[i].y > mMaxY)
				mSnow[i].y = -20;
		}

		if (M.GameScreen == M.GameGoingtoUp) {
			GameGoingtoupScreen();
		}
		// Placed after the climb step so a switch to GamePause takes effect in the same frame. The
		// pause lasts 50 frames and advances the fade animation every fifth frame.
		if (M.GameScreen == M.GamePause) {
			counter++;
			if (counter > 50)
				M.GameScreen = M.GamePlay;
			if (counter % 5 == 0 && Player.pos < 3)
				Player.pos += 1;
		}
		if(M.GameScreen == M.GameGoingtoStart)
			GameGoingtoStartScreen(); 
		else if (M.GameScreen == M.GamePlay)
			GameLogic(); 
		else if(M.GameScreen == M.GameRetry2Start){
			Player.vy = 0;
			Player.y = -mImg_BallJump[0].getHeight();
			Retry2Start(); 
		}

		g.drawImage(mImg_hill, hillx, hilly, 0);

		//			Main Menu//
		g.drawImage(mImg_score[scoreSel], scoreX+mImg_score[0].getWidth() -11 , iconY, 0);  
		g.drawImage(mImg_Exit[ExitSel], ExitX, iconY, 0);
		g.drawImage(mImg_start[playSel], playX, playY, 0);
		g.drawImage(mImg_signbord[signbordSel],signX, signY, 0);
		g.drawImage(mImg_help[moreSel], helpX, iconY, 0); 
		g.drawImage(mImg_aboutus[0], aboutusX, iconY, 0);
		switch (signbordSel) {
		case 1:
			g.drawImage(mImg_signbord[1],signX, signY, 0);
			break;

		default:
			break;
		}

		if(soundSel==0)
			g.drawImage(mImg_sound[0], soundX, iconY, 0);
		else 
			g.drawImage(mImg_sound[2], soundX, iconY, 0);

		switch (selselect) {
		case 1:
			g.drawImage(mImg_start[1], playX, playY, 0);
			break;
		case 2:
			if (soundSel == 0)
				g.drawImage(mImg_sound[1], soundX, iconY, 0); 
			else
				g.drawImage(mImg_sound[3], soundX, iconY, 0); 
			break;
		case 3:
			g.drawImage(mImg_aboutus[1], aboutusX, iconY, 0); 
			break;
		case 4:			    
			g.drawImage(mImg_score[1],scoreX+mImg_score[0].getWidth() -11 , iconY, 0); 
			break;
		case 5:
			g.drawImage(mImg_help[1], helpX, iconY, 0); 
			break;			       
		case 6:
			g.drawImage(mImg_Exit[1], ExitX, iconY, 0); 

			break;
		default:
			break;
		}

		// Clouds are hidden while the menu slides back down.
		for (int i = 0; i < totalcloud && M.GameScreen != M.GameRetry2Start; i++) {
			g.drawImage(mImg_cloud[mCloud[i].gift%4], mCloud[i].x, mCloud[i].y, 0);
		}

		for (int i = 0; i < totalSweet; ++i) {
			if(mSweet[i].y < mMaxY){
				g.drawImage(mImg_strip, mSweet[i].x, mSweet[i].y, 0);
				// Gift 20 fails this test, so empty platforms draw only the strip.
				if(mSweet[i].gift < 7){
					g.drawImage(mImg_Speed[mSweet[i].gift],mSweet[i].x+ (mImg_strip.getWidth() - mImg_Speed[0].getWidth()) / 2,mSweet[i].y-mImg_Speed[mSweet[i].gift].getHeight(),0);
				}
			}

		}


		if (M.GameScreen != M.GameGoingtoUp && M.GameScreen != M.GamePause) {
			if (!Player.tuch && M.GameScreen != M.GameStart &&M.GameScreen != M.GameGoingtoStart)
				g.drawImage(mImg_BallJump[Player.pos % 4], Player.x, Player.y,0);
			else
				g.drawImage(mImg_BallJump[2], Player.x, Player.y, 0);
		} else {
			g.drawImage(mImg_Ballfade[Player.pos % 4], Player.x,Player.y - mImg_snow[0].getHeight(), 0);

		}

		// After a bomb sets blastCount to 0, the frame advances whenever counter is a multiple of
		// 3. Frames 0 to 3 show, then the animation stops at 4.
		if(blastCount<4){
			if(counter % 3==0)
				++blastCount;
			g.drawImage(mImg_blast[blastCount%4], blastx, blasty, 0);
		}
		for(int i=0; i < msg.length; i++){
			// pos 6 (the bomb) is outside 0 to 5, so a bomb pop-up draws nothing.
			if(msg[i].pos >= 0 && msg[i].pos < 6){
				g.drawImage(mImg_msg[msg[i].pos],msg[i].x, msg[i].y, 0);
			}
		}

		if (M.GameScreen == M.GameHighScore) {
			// The store is read on every frame of this screen; the string length centres the
			// digits.
			String s = "" + readRecords();
			int y=readRecords();
			System.out.println("__________________"+y);
			g.drawImage(mImg_bgsky, getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
			g.drawImage(mImg_highScore, (mMaxX - mImg_highScore.getWidth())/2,mMaxY/2+ (mMaxY/2- mImg_highScore.getHeight())/2, 0);
			g.drawImage(mImg_Back[BackSel], (mMaxX - mImg_Back[0].getWidth())/2,mMaxY - mImg_Back[0].getHeight(), 0);
			// Each digit is one tenth of the font strip wide. The start x moves left by half a
			// digit for each character, which centres the number.
			Draw_number(g,y, (mMaxX - mImg_Fontstrip.getWidth()/10) /2 -(s.length()* mImg_Fontstrip.getWidth()/20),mMaxY/2+ (mMaxY/2 + mImg_Fontstrip.getHeight())/2);
			switch (backselselect) {
			case 1:
				g.drawImage(mImg_Back[1], (mMaxX - mImg_Back[0].getWidth())/2,mMaxY - mImg_Back[0].getHeight(), 0);
				break;
			default:
				break;
			}

		}
		//about//
		if (M.GameScreen == M.GameAboutUs) {
			g.drawImage(mImg_bgsky, getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
			g.drawImage(mImg_abt, getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
			g.drawImage(mImg_Back[BackSel], (mMaxX - mImg_Back[0].getWidth())/2,mMaxY - mImg_Back[0].getHeight(), 0);
			switch (backselselect) {
			case 1:
				g.drawImage(mImg_Back[1], (mMaxX - mImg_Back[0].getWidth())/2,mMaxY - mImg_Back[0].getHeight(), 0);
				break;
			default:
				break;
			}
		}

		if (M.GameScreen == M.GameHelp) {
			g.drawImage(mImg_bgsky, getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
			g.drawImage(mImg_hp, getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
			g.drawImage(mImg_Back[BackSel], (mMaxX - mImg_Back[0].getWidth())/2,mMaxY - mImg_Back[0].getHeight(), 0);
			switch (backselselect) {
			case 1:
				g.drawImage(mImg_Back[1], (mMaxX - mImg_Back[0].getWidth())/2,mMaxY - mImg_Back[0].getHeight(), 0);
				break;
			default:
				break;
			}

		}


		//		gameover//
		if (M.GameScreen == M.GameOver) {
			String s = "" + score;
			// Runs on every game-over frame; WinnerRes writes only while score still beats the
			// stored record.
			WinnerRes(score+"");
			System.out.println("________"+score);
			g.drawImage(mImg_bgsky, getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
			g.drawImage(mImg_gameOver, (mMaxX - mImg_highScore.getWidth())/2,mMaxY/2+ (mMaxY/2- mImg_highScore.getHeight())/2, 0);
			g.drawImage(mImg_Retry[BackSel], (mMaxX - mImg_Retry[0].getWidth())/2,mMaxY - mImg_Retry[0].getHeight(), 0);
			Draw_number(g,score, (mMaxX - mImg_Fontstrip.getWidth()/10) /2 -(s.length()* mImg_Fontstrip.getWidth()/20)+10,mMaxY/2+ (mMaxY/2 + mImg_Fontstrip.getHeight()-mImg_Fontstrip.getHeight()-9)/2);
			switch (retrysel) {
			case 1:
				g.drawImage(mImg_Retry[1], (mMaxX - mImg_Retry[0].getWidth())/2,mMaxY - mImg_Retry[0].getHeight(), 0);
				break;

			default:

				break;
			}

		}

		//			Tool Bar//
		if (M.GameScreen == M.GamePlay) { 
			g.drawImage(mImg_DScore, 0, mImg_toppins.getHeight(), 0);
			Draw_number(g,score, mImg_DScore.getWidth()+10,mImg_toppins.getHeight());
			// All M.Life empty icons are drawn from the right first. Then life full icons are
			// drawn over the leftmost slots. For example, with M.Life = 3 and life = 2, the two
			// left slots are full and the rightmost stays empty.
			for (int i = 0; i < M.Life; ++i) {
				g.drawImage(mImg_life[0], mMaxX - (i + 1) * mImg_life[0].getWidth() *5/4, mImg_toppins.getHeight(), 0);
			}
			for (int i = M.Life, k = 0; k < life; ++k, --i) {
				g.drawImage(mImg_life[1], mMaxX - i * mImg_life[0].getWidth() *5/4, mImg_toppins.getHeight(), 0);}
			g.drawImage(mImg_playpause[playpause], 0,mMaxY - mImg_playpause[playpause].getHeight(), 0);
			// The pause or play icon is drawn a second time according to checkpause, on top of the
			// one chosen by playpause.
			if(!checkpause){
				g.drawImage(mImg_playpause[1], 0,mMaxY - mImg_playpause[1].getHeight(), 0); 
			}else {
				g.drawImage(mImg_playpause[0], 0,mMaxY - mImg_playpause[0].getHeight(), 0);
			}

		}

		g.drawImage(mImg_toppins, hillx, mImg_hill.getHeight()+ hilly, 0);

	}


	/**
	 * Outside play it zeroes acx so steering cannot build up between games. In play it moves the
	 * ball by twice the raw x reading at once. The ball is clamped between 0 and mMaxX minus half
	 * the ball width.
	 */
	public void onAccelerationChanged(float ax, float ay, float az) {
		
		if (M.GameScreen != M.GamePlay) {
			this.acx = 0;
			return;
		}
		acx = ax;
		Player.x -= (int) (acx*2);
		if(Player.x <  0)
			Player.x = 0;
		if(Player.x > (mMaxX - mImg_BallJump[0].getWidth()/2)){
			Player.x = (mMaxX - mImg_BallJump[0].getWidth()/2);
		}
	}

	public void onShake(float shake) {
	}

	/**
	 * The font strip holds ten equal glyphs, 0 to 9, and each digit is cut out at (ch - '0') times
	 * the glyph width. For example, 305 draws glyphs 3, 0 and 5 at x, x + w and x + 2w. A new
	 * image is created for every digit on every call.
	 */
	void Draw_number(Graphics g, int number, int x, int y) {
		Image digit;
		String s = "" + number;
		for (int i = 0; i < s.length(); ++i) {
			char ch = s.charAt(i);
			 digit = Image.createImage(mImg_Fontstrip, (ch - '0') * mImg_Fontstrip.getWidth() / 10, 0,
					mImg_Fontstrip.getWidth() / 10, mImg_Fontstrip
					.getHeight(), Sprite.TRANS_NONE);
			g.drawImage(digit, x + i * digit.getWidth(), y, 0);

		}
	}

	/**
	 * The test is strict on all sides, so a point exactly on an edge of the rectangle is a miss.
	 */
	public boolean check_touch(int px, int py, int sx, int sy, int sw, int sh) {
		if (px > sx && px < (sx + sw)) {
			if (py > sy && py < (sy + sh)) {
				return true;
			}
			return false;
		}
		return false;
	}
	//		Touch Key Pressed//
	public void pointerPressed(int x, int y) {
		
		// Any touch counts as a full-screen hit, so this only checks the paused flag.
		if (check_touch(x, y, 0, 0, getWidth(), getHeight())) {
			if(gamepausecheck==1){
				gamepausecheck=0;
				checkpause= false;
				repaint();
			}
		}
		
		switch (M.GameScreen) {
		case M.GameStart:

			// A press only highlights a button; the action happens on release. When buttons
			// overlap, the last matching check wins.
			if(check_touch(x, y, playX, playY, mImg_start[1].getWidth(),mImg_start[1].getHeight()))	{
				System.out.println("i m in play");	
					selselect = 1;
			}
			 
			if (check_touch(x, y, scoreX+mImg_score[0].getWidth() -11, iconY,mImg_score[0].getWidth(), mImg_score[0].getHeight())) 
				selselect = 4; 
			if (check_touch(x, y, ExitX, iconY, mImg_Exit[0].getWidth(),mImg_Exit[0].getHeight())) 
				selselect = 6; 
			if(check_touch(x, y, soundX, iconY, mImg_sound[0].getWidth(),mImg_sound[0].getHeight())) 
				selselect = 2; 
			if (check_touch(x, y, aboutusX, iconY,mImg_aboutus[0].getWidth(), mImg_aboutus[0].getHeight())) 
				selselect = 3; 
			if (check_touch(x, y, helpX, iconY, mImg_help[0].getWidth(),mImg_help[0].getHeight())) 
				selselect = 5; 

			break;  
		case M.GamePlay:
			// The play/pause corner toggles checkpause. run() stops repainting while it is set,
			// and the next touch here resumes play.
			if (check_touch(x, y, 0, mMaxY - mImg_playpause[1].getHeight(), mImg_playpause[0].getWidth(),mImg_playpause[0].getHeight())) {
				if(!checkpause)
					checkpause=true;
				else  checkpause=false;
			}
		
			break;

		case M.GameOver:
			if (check_touch(x, y, (mMaxX - mImg_Retry[0].getWidth())/2, mMaxY - mImg_Retry[0].getHeight(),mImg_Retry[0].getWidth(), mImg_Retry[0].getHeight())) {
				retrysel = 1;
			}

			break;
		case M.GameHelp:
			if (check_touch(x, y, (mMaxX - mImg_Back[0].getWidth())/2, mMaxY - mImg_Back[0].getHeight(),mImg_Back[0].getWidth(), mImg_Back[0].getHeight())) {
				backselselect= 1;
			}else{
				backselselect= 0;
			}
			break;
		case M.GameAboutUs:
			if (check_touch(x, y, (mMaxX - mImg_Back[0].getWidth())/2, mMaxY - mImg_Back[0].getHeight(),mImg_Back[0].getWidth(), mImg_Back[0].getHeight())) {
				backselselect= 1;
			}else{
				backselselect= 0;
			}
			break;
		case M.GameHighScore:
			if (check_touch(x, y, (mMaxX - mImg_Back[0].getWidth())/2, mMaxY - mImg_Back[0].getHeight(),mImg_Back[0].getWidth(), mImg_Back[0].getHeight())) {
				backselselect= 1;
			}else{
				backselselect= 0;
			}
			break;


		default:
			break;
		}


	}

	//		Touch Key Release//
	public void pointerReleased(int x, int y) {

		// selselect is cleared first, so releasing outside the pressed button cancels it. Actions
		// happen only when the release lands inside a button.
		switch (M.GameScreen) {
		case M.GameStart:
			selselect=0;
			if(check_touch(x, y, playX, playY, mImg_start[1].getWidth(),mImg_start[1].getHeight()))	{
				selselect = 0; 
				signbordSel = 1;
				M.GameScreen = M.GameGoingtoStart;
                		
			}
			 
			if (check_touch(x, y, scoreX+mImg_score[0].getWidth() -11, iconY,mImg_score[0].getWidth(), mImg_score[0].getHeight())) {
				selselect = 0;
				M.GameScreen = M.GameHighScore;
			}
			 
			if (check_touch(x, y, ExitX, iconY, mImg_Exit[0].getWidth(),mImg_Exit[0].getHeight())) {
				selselect = 0;
				// The sensor connection is closed before notifyDestroyed. An IOException is
				// ignored so that exit still proceeds.
				try {
					if(mconnection!=null)
						mconnection.close();
				} catch (IOException e) {
				}
				mid.notifyDestroyed();
				return;
			}
			
			if(check_touch(x, y, soundX, iconY, mImg_sound[0].getWidth(),mImg_sound[0].getHeight())) {
				selselect = 0;
		               if(soundSel == 0){
		            	   soundSel=1;
		            	   sound=1;
		               }
		               else{
		            	   soundSel=0;
		            	   sound=0;
		               }
			}
			 
			if (check_touch(x, y, aboutusX, iconY,mImg_aboutus[0].getWidth(), mImg_aboutus[0].getHeight())) {
				selselect = 0;
				M.GameScreen = M.GameAboutUs; 
			}
			if (check_touch(x, y, helpX, iconY, mImg_help[0].getWidth(),mImg_help[0].getHeight())) {
				selselect = 0;
				M.GameScreen = M.GameHelp;
			}

		
		

			break;  

		case M.GameOver:
			retrysel = 0;
			if (check_touch(x, y, (mMaxX - mImg_Retry[0].getWidth())/2, mMaxY - mImg_Retry[0].getHeight(),mImg_Retry[0].getWidth(), mImg_Retry[0].getHeight())) {
				retrysel = 0;
				reset4Over();
			}
			break;
		case M.GameAboutUs:
			backselselect = 0;
			if (check_touch(x, y, (mMaxX - mImg_Back[0].getWidth())/2, mMaxY - mImg_Back[0].getHeight(),mImg_Back[0].getWidth(), mImg_Back[0].getHeight())) {
				backselselect = 0;
				M.GameScreen = M.GameStart;
			}
			break;
		case M.GameHelp:
			backselselect = 0;
			if (check_touch(x, y, (mMaxX - mImg_Back[0].getWidth())/2, mMaxY - mImg_Back[0].getHeight(),mImg_Back[0].getWidth(), mImg_Back[0].getHeight())) {
				backselselect = 0;
				M.GameScreen = M.GameStart;
			}
			break;
		case M.GameHighScore:
			backselselect = 0;
			if (check_touch(x, y, (mMaxX - mImg_Back[0].getWidth())/2, mMaxY - mImg_Back[0].getHeight(),mImg_Back[0].getWidth(), mImg_Back[0].getHeight())) {
				backselselect = 0;
				M.GameScreen = M.GameStart;
			}
			break;

		default:
			break;
		}

	}

	//		Key Pressed//
	public void keyPressed(int keyCode) {
		// Game actions come from getGameAction, so LEFT, RIGHT and FIRE follow the device's key
		// mapping. Key codes -6 and -7 are matched raw.
		int keyfire = getGameAction(keyCode);

		switch (M.GameScreen) {
		case M.GameStart:

			switch (keyfire) {
			case Canvas.UP:
				if(selselect==2 || selselect==3 || selselect==4 || selselect==5 || selselect==6)
					selselect=1;
				break;
			// LEFT and RIGHT cycle through items 1 to 6 and wrap at both ends. A value of 0 wraps
			// to 6 on LEFT.
			case Canvas.LEFT:
				if(selselect<=1)
					selselect=6;
				else
					selselect--;
				break;
			case Canvas.RIGHT:
				if(selselect==6)
					selselect=1;
				else
					selselect++;
				
				break;
			// DOWN moves from play to the score button, item 4; UP returns to play from any other
			// item.
			case Canvas.DOWN:
				if(selselect==1)
					selselect=4;
				break;
			case Canvas.FIRE:
				if(selselect==1){   	  	      	
					M.GameScreen = M.GameGoingtoStart;
					selselect=0;
					signbordSel = 1;
				}                  
				if(selselect==2){ 
					if(soundSel == 0){
						soundSel=1;
						sound=1;
					}
					else{
						soundSel=0;
						sound=0;                 
					} 

				}
				if(selselect==3)
					M.GameScreen=M.GameAboutUs; 
				if(selselect==4)
					M.GameScreen=M.GameHighScore; 
				if(selselect==5)
					M.GameScreen=M.GameHelp;
				if(selselect==6){
					try {
						if(mconnection!=null)
							mconnection.close();
					} catch (IOException e) {
					}
					mid.notifyDestroyed();
					return;
				}
				break;

			default:
				break;
			}
			if(keyCode == -7){
				if(keyfire == Canvas.FIRE)
					backselselect= 1;
				M.GameScreen = M.GameStart;
				selselect=1;
			}

			break;  
		case M.GamePlay:

			switch (keyfire) {
			// These keys use the same sign as the sensor: LEFT sets acx = 1, which GameLogic turns
			// into a move to the left. The value stays set after the key is released.
			case Canvas.LEFT:
				acx=1;break;
			case Canvas.RIGHT:
				acx=-1;break;

			default:
				break;
			}
			if(keyCode == -6) 	 //pause   
			{
				if(!checkpause)
					checkpause=true;
				else  checkpause=false;
			} 

			break;

		// FIRE or key -7 starts the slide back to the menu; the return skips the outer break.
		case M.GameOver:
			switch (keyfire) {
			case Canvas.FIRE:
				reset4Over();
				selselect=1;
				break;

			default:

				break;
			}
			if(keyCode == -7){
				reset4Over();
				selselect=1;
			}	    	  
			return;
		case M.GameHelp:
			switch (keyfire) {
			case Canvas.FIRE:
				M.GameScreen = M.GameStart;
				backselselect= 1;
				selselect=1;
				break;

			default:
				break;
			}
			if(keyCode == -7){
				M.GameScreen = M.GameStart;
				selselect=1;
			}	    	  
			return;
		case M.GameAboutUs:
			switch (keyfire) {
			case Canvas.FIRE:
				M.GameScreen = M.GameStart;
				backselselect= 1;
				selselect=1;
				break;

			default:
				break;
			}
			if(keyCode == -7){	    	  
				M.GameScreen = M.GameStart;
				selselect=1;	    		 
			}	    	  
			return;
		case M.GameHighScore:
			switch (keyfire) {
			case Canvas.FIRE:
				M.GameScreen = M.GameStart;
				backselselect= 1;
				selselect=1;
				break;

			default:
				break;
			}
			if(keyCode == -7){	    	  
				M.GameScreen = M.GameStart;
				selselect=1;	    		 
			}	    	       
			return;


		default:
			break;
		} 

	}



	/**
	 * Tests the rectangle grown by r on every side, so a point near a corner also counts as
	 * overlapping. Example: a rectangle at x = 10 with w = 20 has centre 20; a circle at cx = 45
	 * with r = 10 gives |45 - 20| = 25, which exceeds 10 + 10, so the result is false.
	 */
	boolean CircRectsOverlap(int x, int y, int w, int h, int cx, int cy,
			int r) {
		if (Math.abs(cx - (x + w / 2)) > w / 2 + r)
			return false;
		if (Math.abs(cy - (y + h / 2)) > h / 2 + r)
			return false;
		return true;
	}

	void buildPath() {
		// For each column, finds the first pixel from the top whose ARGB int is negative, meaning
		// alpha is 128 or more, and stores lly plus that row. A column with no such pixel keeps 0.
		// Example: a first solid pixel at row 12 gives mMaxY - hillHeight - ballHeight + 12.
		int d[] = new int[mImg_hill.getWidth() * mImg_hill.getHeight()];
		int lly = mMaxY - mImg_hill.getHeight()- mImg_BallJump[0].getHeight();
		path = new int[mImg_hill.getWidth()];
		mImg_hill.getRGB(d, 0, mImg_hill.getWidth(), 0, 0,
				mImg_hill.getWidth(), mImg_hill.getHeight());
		for (int x = 0; x < mImg_hill.getWidth(); ++x) {
			for (int ij = 0; ij < mImg_hill.getHeight(); ++ij) {
				if (d[ij * mImg_hill.getWidth() + x] < 0) {
					path[x] = lly + ij;
					break;
				}
			}
		}
	}

	/**
	 * Puts every menu element at its home y minus 1.5 screens, then hands over to Retry2Start to
	 * slide them back into place. Platforms are not moved here.
	 */
	void reset4Over() {
		BallbalY = -(mMaxY * 3) / 2;
		iconY= -(mMaxY * 3) / 2 +mMaxY - mImg_start[1].getHeight();
		hilly= -(mMaxY * 3) / 2 +mMaxY - mImg_hill.getHeight();
		playY= -(mMaxY * 3) / 2 +(mMaxY - mImg_start[0].getHeight()) / 2;
		signY= -(mMaxY * 3) / 2 +mMaxY - mImg_hill.getHeight()-mImg_signbord[0].getHeight();
		birdY= -(mMaxY * 3) / 2 +mImg_ballbalance.getHeight()- mImg_cloud[2].getWidth();
		branch1Y= -(mMaxY * 3) / 2 +path[0] - mImg_Branch[0].getHeight();
		branch2Y= -(mMaxY * 3) / 2 +path[path.length - 1] - mImg_Branch[0].getHeight();
		M.GameScreen = M.GameRetry2Start;
	}
	/**
	 * Each pass sleeps 20 ms and repaints unless paused. While checkpause is set, the loop neither
	 * sleeps nor repaints; it keeps stopping the four players until the flag clears. Any exception
	 * ends the loop.
	 */
	public void run() {
		try {
		
			while (true) {
				if(!checkpause){
				Thread.sleep(20);
				repaint();
				}else{
					
					if(soundplay[0]!=null) soundplay[0].stop();
					if(soundplay[1]!=null) soundplay[1].stop();
					if(soundplay[2]!=null) soundplay[2].stop();
					if(soundplay[3]!=null) soundplay[3].stop();
				
				}
			}
		} catch (Exception e) {
		}
	}
	/**
	 * With sound 0 the clip is realized, prefetched and started. With sound 1 every clip is
	 * stopped, whichever index was asked for.
	 */
	public void mp3play(int i) throws MediaException {
		if(sound==0){
		soundplay[i].realize();
		soundplay[i].prefetch();
		soundplay[i].start();
		}
		if(sound==1){
			soundplay[0].stop();
			soundplay[1].stop();
			soundplay[2].stop();
			soundplay[3].stop();
					
		}
		
	}

	
	/**
	 * Reads the first sample of each of the first three channels, then keeps only the sign of x. A
	 * reading of 0 counts as negative, and acx is updated whatever screen is showing.
	 */
	public void dataReceived(SensorConnection sensor, Data[] data, boolean isDataLost) {

		sx = data[0].getDoubleValues()[0];
		sy = data[1].getDoubleValues()[0];
		sz = data[2].getDoubleValues()[0];

		if(sx>0){
			acx=1;
		}else{
			acx=-1;
		}

	}



 


}
