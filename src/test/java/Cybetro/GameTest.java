/*
 * Plays the game end to end inside MicroEmulator's headless host. startOnce clears saved emulator
 * state, and start launches the MIDlet with a pipe set as standard input so tests can feed
 * accelerometer lines, then waits out the splash. Before each test, toMenu resets play on the
 * event thread; tests then send host key and pointer events and check the static screen state in
 * M, fields of game, or pixels of the display image. on runs work between frames and rethrows what
 * it threw, and waitFor polls a condition until a deadline. exitAndStart replaces midlet, game and
 * tilt, so later tests run against the new instance.
 */
package Cybetro;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Plays the game as MicroEmulator hosts it, headless at 240x320, with the record store on disk
 * under target/home and the stand-in accelerometer reading a pipe.
 */
public class GameTest {
	/**
	 * Replaced on every start, so tests read it afresh after exitAndStart instead of keeping an
	 * old reference.
	 */
	static BallbalanceseasonMidlet midlet;
	static Game game;
	/**
	 * Writing end of the pipe installed as System.in; each "x y z" line written here becomes one
	 * accelerometer sample for the connection's reader thread.
	 */
	static PipedOutputStream tilt;
	/**
	 * Time from just before Headless.main until the menu state is reached, checked by
	 * startShowsSplashThenMenu.
	 */
	static long splashMillis;
	/**
	 * Colour at the screen centre about 300 ms into the splash.
	 */
	static int splashPixel;

	@BeforeClass
	public static void startOnce() throws Exception {
		// Deletes MicroEmulator's folder in the user's home once before the first start, so files
		// from earlier runs do not carry over.
		deleteAll(new File(System.getProperty("user.home"), ".microemulator"));
		start();
	}

	/** Starts the game the way the host does and waits out the splash. */
	static void start() throws Exception {
		PipedInputStream in = new PipedInputStream();
		tilt = new PipedOutputStream(in);
		// The pipe must be System.in before the game opens its sensor, because the connection
		// wraps System.in when the listener is set.
		System.setIn(in);
		long t0 = System.currentTimeMillis();
		// File-based record store, a 240x320 resizable device, and the system class loader, so the
		// test's M and Game are the same classes the game uses and static fields like M.GameScreen
		// are shared.
		Headless.main(new String[] { "--rms", "file", "--resizableDevice", "240", "320", "--appclassloader", "system",
				"Cybetro.BallbalanceseasonMidlet" });
		midlet = (BallbalanceseasonMidlet) MIDletBridge.getCurrentMIDlet();
		game = midlet.game;
		Thread.sleep(300);
		on(() -> splashPixel = pixel(120, 160));
		// splashcheck reaching 3 marks the end of the splash here; the start fails if that takes
		// over 6 s.
		waitFor("menu after the splash", 6000, () -> game.splashcheck >= 3);
		splashMillis = System.currentTimeMillis() - t0;
	}

	@Before
	public void toMenu() {
		// Runs on the event thread so the reset cannot interleave with a frame; pause flags are
		// cleared before gameReset, then the menu selection and tilt are zeroed.
		on(() -> {
			game.checkpause = false;
			game.gamepausecheck = 0;
			game.gameReset();
			game.selselect = 0;
			game.acx = 0;
		});
	}

	/**
	 * Depth first; listFiles gives null for a plain file or a missing path, so the loop is skipped
	 * and delete is tried on f itself, with failures ignored.
	 */
	static void deleteAll(File f) {
		File[] files = f.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
			deleteAll(files[i]);
		f.delete();
	}

	/** Runs r on the host's event thread, between two frames, and waits for it. */
	static void on(Runnable r) {
		CountDownLatch done = new CountDownLatch(1);
		// A one-slot array, because the lambda can only capture effectively final locals.
		Throwable[] failed = new Throwable[1];
		Display.getDisplay(midlet).callSerially(() -> {
			try {
				r.run();
			} catch (Throwable t) {
				failed[0] = t;
			}
			done.countDown();
		});
		try {
			// Fails the test if the event thread does not reach the task within 5 s.
			assertTrue("event thread", done.await(5, TimeUnit.SECONDS));
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		// Errors, including AssertionError from checks inside r, are rethrown unchanged so JUnit
		// reports them as failures; anything else is wrapped.
		if (failed[0] instanceof Error)
			throw (Error) failed[0];
		if (failed[0] != null)
			throw new RuntimeException(failed[0]);
	}

	/**
	 * Checks before sleeping, so a condition that is already true returns at once; otherwise it
	 * polls every 5 ms, off the event thread.
	 */
	static void waitFor(String what, long millis, BooleanSupplier c) {
		long end = System.currentTimeMillis() + millis;
		while (!c.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			sleep(5);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits for n frames of play. */
	static void frames(int n) {
		// The target is fixed before waiting, e.g. counter 40 and n 3 waits for 43; leaving play
		// also ends the wait, so a game over mid-wait does not time out.
		int c = game.counter + n;
		waitFor(n + " frames", 5000, () -> game.counter >= c || M.GameScreen != M.GamePlay);
	}

	static DisplayAccess host() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static void key(int code) {
		host().keyPressed(code);
		// The empty task returns only after the event thread has come round again, so the
		// assertions that follow see what the key did.
		on(() -> {});
	}

	static void action(int gameAction) {
		// Turns the game action into this device's key code.
		key(game.getKeyCode(gameAction));
	}

	static void touch(int x, int y) {
		// Press and release at one point count as a tap.
		host().pointerPressed(x, y);
		host().pointerReleased(x, y);
		on(() -> {});
	}

	/** The colour the player sees at x, y, without alpha. */
	static int pixel(int x, int y) {
		// Reads the emulator's backing image for the display; masking with 0xffffff drops alpha so
		// colours compare as 0xRRGGBB.
		J2SEMutableImage screen = (J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
		return ((BufferedImage) screen.getImage()).getRGB(x, y) & 0xffffff;
	}

	/** From the menu, FIRE on play, then waits for the ball to drop into play. */
	static void play() {
		// From the reset menu selselect is 0, and RIGHT moves it to 1, the play entry, as
		// menuByKeys asserts.
		action(Canvas.RIGHT);
		action(Canvas.FIRE);
		waitFor("play", 5000, () -> M.GameScreen == M.GamePlay);
	}

	/** Puts item gift on a strip right under the ball. */
	static void pickup(int gift) {
		on(() -> {
			// Uses strip 20, placed 15 left of and 30 below the ball; two frames let the ball
			// reach it.
			game.mSweet[20].setSweet(game.Player.x - 15, game.Player.y + 30, gift, true);
		});
		frames(2);
	}

	/** Replaces the host's players with ones that write down what is called on them. */
	static List<String> recordSounds() {
		// Synchronized, because the proxies are called from game threads while the test reads the
		// list.
		List<String> calls = Collections.synchronizedList(new ArrayList<String>());
		on(() -> {
			for (int i = 0; i < 4; i++) {
				final int n = i;
				game.soundplay[i] = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(),
						new Class[] { Player.class }, (p, m, a) -> {
							// Records the method name plus player index, e.g. "start2" or "stop1".
							calls.add(m.getName() + n);
							return null;
						});
			}
		});
		return calls;
	}

	@Test
	public void startShowsSplashThenMenu() {
		assertEquals(0xffa500, splashPixel);
		// The splash must last between 2.5 s and 6 s.
		assertTrue("splash took " + splashMillis, splashMillis >= 2500 && splashMillis < 6000);
		assertEquals(M.GameStart, M.GameScreen);
		// A change in flake 0's y shows the menu keeps animating.
		float y = game.mSnow[0].y;
		waitFor("snow falling", 2000, () -> game.mSnow[0].y != y);
		waitFor("play button", 2000, () -> pixel(140, 160) == 0x32cd32);
	}

	@Test
	public void menuByKeys() {
		action(Canvas.RIGHT);
		// Trace: RIGHT gives 1, LEFT wraps to 6, RIGHT returns to 1, DOWN gives 4, UP gives 1.
		assertEquals(1, game.selselect);
		waitFor("play highlighted", 2000, () -> pixel(140, 160) == 0xffff00);
		action(Canvas.LEFT);
		assertEquals(6, game.selselect);
		action(Canvas.RIGHT);
		assertEquals(1, game.selselect);
		action(Canvas.DOWN);
		assertEquals(4, game.selselect);
		action(Canvas.UP);
		assertEquals(1, game.selselect);
		action(Canvas.DOWN);
		// After DOWN, key code -7 brings the selection back to 1.
		key(-7);
		assertEquals(1, game.selselect);
		action(Canvas.LEFT);
		action(Canvas.LEFT);
		action(Canvas.FIRE);
		assertEquals(M.GameHelp, M.GameScreen);
	}

	@Test
	public void menuByTouch() {
		// A press alone selects entry 3 without changing screen, and a release far away at (100,
		// 10) does not open it; only a tap at one point does.
		host().pointerPressed(30, 290);
		on(() -> {});
		assertEquals(3, game.selselect);
		assertEquals(M.GameStart, M.GameScreen);
		host().pointerReleased(100, 10);
		on(() -> {});
		assertEquals(M.GameStart, M.GameScreen);
		touch(30, 290);
		assertEquals(M.GameAboutUs, M.GameScreen);
	}

	@Test
	public void playRollsOverTheHillAndFalls() {
		touch(140, 160);
		assertEquals(1, game.signbordSel);
		assertEquals(M.GameGoingtoStart, M.GameScreen);
		// At the start the ball's y follows path at the current counter.
		on(() -> assertEquals(game.path[game.counter], game.Player.y));
		// The screens must follow in this order: going up, pause, then play.
		waitFor("scroll up", 2000, () -> M.GameScreen == M.GameGoingtoUp);
		waitFor("wait", 2000, () -> M.GameScreen == M.GamePause);
		waitFor("play", 3000, () -> M.GameScreen == M.GamePlay);
		int y = game.mSweet[0].y;
		waitFor("score", 2000, () -> game.score > 0);
		assertTrue(game.mSweet[0].y < y);
		assertEquals(5, game.life);
		on(() -> {
			assertEquals(0xff0000, pixel(229, 17));
			assertEquals(0x6a5acd, pixel(15, 305));
		});
	}

	@Test
	public void stripsComeBackBelowWithNewItems() {
		play();
		// Strip 0 is moved above the top with item 20; after two frames it reappears below strip
		// 49, at mSweet[49].y + M.Diff + s, beyond the 320-pixel screen, with tuch cleared.
		on(() -> game.mSweet[0].setSweet(0, -100, 20, true));
		frames(2);
		on(() -> {
			assertEquals(game.mSweet[49].y + M.Diff + game.s, game.mSweet[0].y);
			assertTrue(game.mSweet[0].y > 320);
			assertFalse(game.mSweet[0].tuch);
		});
	}

	@Test
	public void steerByKeys() {
		play();
		int x = game.Player.x;
		action(Canvas.LEFT);
		frames(3);
		assertTrue(game.Player.x < x);
		x = game.Player.x;
		action(Canvas.RIGHT);
		frames(3);
		assertTrue(game.Player.x > x);
		// Starting at x 205, three frames are expected to leave the ball at 210.
		on(() -> game.Player.x = 205);
		frames(3);
		assertEquals(210, game.Player.x);
	}

	@Test
	public void steerByTilt() throws Exception {
		play();
		int x = game.Player.x;
		// A positive first value moves the ball left and a negative one moves it right.
		tilt.write("1.5 0 9.8\n".getBytes());
		tilt.flush();
		waitFor("tilt left", 2000, () -> game.Player.x < x);
		tilt.write("-0.5 0 9.8\n".getBytes());
		tilt.flush();
		waitFor("tilt right", 2000, () -> game.Player.x > x);
		on(() -> {
			int x0 = game.Player.x;
			// An x of 3 moves the ball 6 pixels left during play; on the start screen the same
			// call moves nothing and leaves acx at 0.
			game.onAccelerationChanged(3, 0, 0);
			assertEquals(x0 - 6, game.Player.x);
			M.GameScreen = M.GameStart;
			game.onAccelerationChanged(3, 0, 0);
			assertEquals(x0 - 6, game.Player.x);
			assertEquals(0, game.acx, 0);
		});
		toMenu();
		// With the property set, findSensors returns no sensors, and the game must still reach its
		// menu; the property is cleared once the start is done.
		System.setProperty("sensor.noAccelerometer", "true");
		exitAndStart();
		System.clearProperty("sensor.noAccelerometer");
		assertEquals(M.GameStart, M.GameScreen);
	}

	@Test
	public void itemsChangeSpeedScoreAndLives() {
		play();
		// Item 0 sets fast speed, 1 slow speed and a message at y 160, 3 adds 100 to 102 points,
		// and 6 costs a life.
		pickup(0);
		assertEquals(M.xIncFast, game.s);
		pickup(1);
		assertEquals(M.xIncSlow, game.s);
		assertTrue(game.msg[1].y == 160 && game.msg[1].pos == 1);
		int score = game.score;
		pickup(3);
		assertTrue(game.score >= score + 100 && game.score < score + 103);
		pickup(6);
		assertEquals(4, game.life);
		assertTrue(game.blastCount < 4);
		waitFor("popup rises away", 2000, () -> game.msg[0].y < 0);
		// With speedCounter at 49, six frames bring the speed back to normal.
		on(() -> game.speedCounter = 49);
		frames(6);
		assertEquals(M.xIncNormal, game.s);
	}

	@Test
	public void gameOverStoresABetterScore() {
		play();
		// One above the stored best, so the game over that follows has to store it.
		on(() -> game.score = game.readRecords() + 1);
		waitFor("game over", 15000, () -> M.GameScreen == M.GameOver);
		sleep(100);
		on(() -> assertEquals(game.score, game.readRecords()));
	}

	@Test
	public void gameOverRules() {
		play();
		// Three ends: the ball far below the screen, item 6 taking the last life, and the ball
		// held at y 3 with no vertical speed.
		on(() -> game.Player.y = 10000);
		waitFor("fell out", 1000, () -> M.GameScreen == M.GameOver);
		toMenu();
		play();
		on(() -> game.life = 1);
		pickup(6);
		assertEquals(M.GameOver, M.GameScreen);
		toMenu();
		play();
		on(() -> {
			game.Player.y = 3;
			game.Player.vy = 0;
		});
		waitFor("pins", 1000, () -> M.GameScreen == M.GameOver);
	}

	@Test
	public void retrySlidesBackToAFreshMenu() {
		play();
		on(() -> game.Player.y = 10000);
		waitFor("game over", 1000, () -> M.GameScreen == M.GameOver);
		// FIRE, key -7 and a tap at (120, 305) each start the slide back, with the menu starting
		// at iconY of -160 or above the screen.
		action(Canvas.FIRE);
		assertEquals(M.GameRetry2Start, M.GameScreen);
		assertTrue("menu slides from " + game.iconY, game.iconY <= -160);
		waitFor("menu", 3000, () -> M.GameScreen == M.GameStart);
		assertEquals(0, game.score);
		assertEquals(5, game.life);
		assertEquals(0, game.signbordSel);
		on(() -> M.GameScreen = M.GameOver);
		key(-7);
		assertEquals(M.GameRetry2Start, M.GameScreen);
		waitFor("menu", 3000, () -> M.GameScreen == M.GameStart);
		on(() -> M.GameScreen = M.GameOver);
		touch(120, 305);
		assertEquals(M.GameRetry2Start, M.GameScreen);
	}

	@Test
	public void highScoreSurvivesARestart() throws Exception {
		on(() -> {
			game.score = game.readRecords() + 7;
			M.GameScreen = M.GameOver;
		});
		int best = game.score;
		waitFor("stored", 1000, () -> game.readRecords() == best);
		action(Canvas.FIRE);
		waitFor("menu", 3000, () -> M.GameScreen == M.GameStart);
		exitAndStart();
		// After a restart highScore is 0 until the high score screen reads the store.
		assertEquals(0, game.highScore);
		// RIGHT then DOWN takes the selection from 0 through 1 to 4, the high score entry.
		action(Canvas.RIGHT);
		action(Canvas.DOWN);
		action(Canvas.FIRE);
		assertEquals(M.GameHighScore, M.GameScreen);
		waitFor("best shown", 1000, () -> game.highScore == best);
		action(Canvas.FIRE);
		assertEquals(M.GameStart, M.GameScreen);
	}

	@Test
	public void betterScoreReplacesTheBestAndWorseDoesNot() {
		on(() -> {
			int best = game.readRecords();
			game.score = best + 20;
			// WinnerRes replaces the stored best only with a higher score: best + 20 is kept when
			// best + 10 follows.
			game.WinnerRes(game.score + "");
			assertEquals(best + 20, game.readRecords());
			game.score = best + 10;
			game.WinnerRes(game.score + "");
			assertEquals(best + 20, game.readRecords());
		});
	}

	@Test
	public void aboutAndHelpPagesGoBack() {
		// Three RIGHTs from 0 reach the about entry.
		action(Canvas.RIGHT);
		action(Canvas.RIGHT);
		action(Canvas.RIGHT);
		action(Canvas.FIRE);
		assertEquals(M.GameAboutUs, M.GameScreen);
		waitFor("about page", 1000, () -> pixel(120, 100) == 0xe6e6fa);
		action(Canvas.FIRE);
		assertEquals(M.GameStart, M.GameScreen);
		touch(193, 290);
		assertEquals(M.GameHelp, M.GameScreen);
		waitFor("help page", 1000, () -> pixel(120, 100) == 0xffffe0);
		touch(120, 305);
		assertEquals(M.GameStart, M.GameScreen);
		touch(193, 290);
		key(-7);
		assertEquals(M.GameStart, M.GameScreen);
	}

	@Test
	public void soundTogglesAndPlays() {
		List<String> calls = recordSounds();
		play();
		frames(20);
		pickup(3);
		pickup(6);
		// With sound on, each of the four players gets started during play.
		assertTrue(calls.toString(), calls.containsAll(java.util.Arrays.asList("start0", "start1", "start2", "start3")));
		toMenu();
		action(Canvas.RIGHT);
		action(Canvas.RIGHT);
		action(Canvas.FIRE);
		// The third menu entry switches soundSel to 1; then picking up item 3 starts nothing and
		// player 1 is stopped.
		assertEquals(1, game.soundSel);
		waitFor("sound off picture", 1000, () -> pixel(50, 290) == 0xf0e68c);
		calls.clear();
		touch(140, 160);
		waitFor("play", 5000, () -> M.GameScreen == M.GamePlay);
		pickup(3);
		assertFalse(calls.toString(), calls.toString().contains("start"));
		assertTrue(calls.contains("stop1"));
		toMenu();
		touch(50, 290);
		assertEquals(0, game.soundSel);
	}

	@Test
	public void pauseFreezesAndResumes() {
		play();
		// Key -6 pauses, and the counter must not move during the next second; a second -6
		// resumes.
		key(-6);
		sleep(100);
		int c = game.counter;
		sleep(1000);
		assertEquals(c, game.counter);
		key(-6);
		frames(2);
		// A tap at (15, 305) toggles the pause.
		touch(15, 305);
		assertTrue(game.checkpause);
		touch(15, 305);
		frames(2);
		List<String> calls = recordSounds();
		// Pausing the app must stop all four players and freeze the counter until startApp and a
		// tap.
		MIDletBridge.getMIDletAccess().pauseApp();
		assertTrue(calls.containsAll(java.util.Arrays.asList("stop0", "stop1", "stop2", "stop3")));
		sleep(100);
		c = game.counter;
		sleep(200);
		assertEquals(c, game.counter);
		midlet.startApp();
		touch(120, 100);
		frames(2);
		// With player 3 null, pausing by key and by pauseApp still leaves checkpause set.
		on(() -> game.soundplay[3] = null);
		key(-6);
		sleep(100);
		key(-6);
		frames(2);
		MIDletBridge.getMIDletAccess().pauseApp();
		assertTrue(game.checkpause);
	}

	/** Ends the game by its exit icon, then starts it again. */
	static void exitAndStart() throws Exception {
		// Taps the exit icon, then waits until the host no longer runs this MIDlet.
		host().pointerPressed(230, 290);
		host().pointerReleased(230, 290);
		waitFor("exit", 2000, () -> MIDletBridge.getCurrentMIDlet() != midlet);
		// The host's launcher paints itself now; a paint while the next start sets up its device
		// would size the screen before it is resized to 240x320.
		sleep(500);
		start();
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		exitAndStart();
		assertEquals(M.GameStart, M.GameScreen);
	}

	@Test
	public void timer() throws Exception {
		// elapsedSeconds counts whole seconds, so 1.1 s after resetTime gives 1.
		assertEquals("01m15", TimerPuzzle.toTime(75));
		assertEquals("00m05", TimerPuzzle.toTime(5));
		assertEquals("102m05", TimerPuzzle.toTime(3725));
		TimerPuzzle t = new TimerPuzzle();
		t.resetTime();
		Thread.sleep(1100);
		assertEquals(1, t.elapsedSeconds());
		Thread.sleep(1000);
		t.restartTime();
		assertEquals(1, t.elapsedSeconds());
	}

	@Test
	public void cloudAboveTheScreenComesBackBelow() {
		play();
		on(() -> {
			// At fast speed, one frame takes a cloud from y -100 to below the 320-pixel screen.
			game.s = M.xIncFast;
			game.speedCounter = 0;
			game.mCloud[0].y = -100;
		});
		frames(1);
		assertTrue("cloud at " + game.mCloud[0].y, game.mCloud[0].y > 320);
	}

	@Test
	public void overlapAndTouchRules() {
		// Pure geometry checks that read no frame state, so they call game directly off the event
		// thread.
		assertTrue(game.CircRectsOverlap(0, 0, 20, 10, 25, 15, 5));
		assertFalse(game.CircRectsOverlap(0, 0, 20, 10, 26, 0, 5));
		assertFalse(game.CircRectsOverlap(0, 0, 20, 10, 0, 16, 5));
		assertTrue(game.check_touch(1, 1, 0, 0, 10, 10));
		assertFalse(game.check_touch(0, 5, 0, 0, 10, 10));
		assertFalse(game.check_touch(5, 10, 0, 0, 10, 10));
	}
}
