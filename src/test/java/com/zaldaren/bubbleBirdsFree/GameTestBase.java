package com.zaldaren.bubbleBirdsFree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts screens, ticks the engine's clock and touches the screen at camera coordinates.
 */
public abstract class GameTestBase {

	@Before
	public void resetProcess() {
		NativeRes.mMenuMusic = null;
		NativeRes.mGameMusic = null;
		NativeRes.mClickSound = null;
		NativeRes.mShootSound = null;
		NativeRes.mMissSound = null;
		NativeRes.mBoomSound = null;
		NativeRes.mNewLineSound = null;
		NativeRes.mWinSound = null;
		NativeRes.tf = null;
		AdBanner.showInterstitialOnStartup = true;
		AdBanner.banner = null;
		Crd.initCoords(480, 800);
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("BubbleBirdsFull", Activity.MODE_PRIVATE);
	}

	static <T extends Activity> T start(Class<T> screen) {
		T activity = Robolectric.buildActivity(screen).setup().get();
		tick(200);
		return activity;
	}

	/** Starts the activity that the given one started last, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(expected, intent).setup().get();
		tick(200);
		return activity;
	}

	static void tick(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A tap at (x, y) in camera coordinates, then a few ticks for the update loop to act. */
	static void touch(Activity activity, float x, float y) {
		View view = find(activity.getWindow().getDecorView());
		touch(view, x * view.getWidth() / Crd.CAMERA_WIDTH, y * view.getHeight() / Crd.CAMERA_HEIGHT);
	}

	static void touch(View view) {
		touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
	}

	private static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		tick(100);
	}

	static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tick(100);
	}

	/** Empties every cell of the game's grid. */
	static void clearGrid(BubbleBirdsGame game) {
		BirdsGrid grid = game.mGrid;
		for (int y = 0; y < grid.getGridHeight(); y++) {
			for (int x = 0; x < grid.getGridWidth(); x++) {
				put(game, y, x, 6);
			}
		}
	}

	/** Puts a bird of colour 0..5 (6: none) in a cell, showing it as the game does. */
	static void put(BubbleBirdsGame game, int row, int col, int colour) {
		BirdsGrid grid = game.mGrid;
		for (int cl = 0; cl < 6; cl++) {
			for (int frame = 0; frame < 4; frame++) {
				grid.setBirdVisible(row, col, cl, frame, false);
			}
		}
		grid.setBirdType(row, col, AlgHelper.prefsNumberToBirdType(colour, grid));
		if (colour < 6) grid.setBirdVisible(row, col, colour, 0, true);
	}

	static void fillRows(BubbleBirdsGame game, int rows, int colour) {
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < game.mGrid.getGridWidth(); x++) {
				put(game, y, x, colour);
			}
		}
	}

	/** The colour 0..5 in a cell, 6 when empty. */
	static int colour(BubbleBirdsGame game, int row, int col) {
		return AlgHelper.prefsBirdTypeToNumber(game.mGrid.getBirdType(row, col), game.mGrid);
	}

	static int count(BubbleBirdsGame game, int colour) {
		int n = 0;
		for (int y = 0; y < game.mGrid.getGridHeight(); y++) {
			for (int x = 0; x < game.mGrid.getGridWidth(); x++) {
				if (colour(game, y, x) == colour) n++;
			}
		}
		return n;
	}

	/** The player shoots bird colour straight up from the nest, and the flight runs out. */
	static void shootUp(BubbleBirdsGame game, int colour) {
		game.mNest.current_bird = colour;
		touch(game, Crd.BIRD_COORD_X + Crd.BIRD_SIZE / 2, Crd.SHOOT_BOTTOMLINE / 2);
		tick(2500);
	}

	/** Runs the step on a thread of its own and fails if it is still running after five seconds. */
	static void assertEnds(Runnable step) throws InterruptedException {
		Thread thread = new Thread(step);
		thread.setDaemon(true);
		thread.start();
		thread.join(5000);
		org.junit.Assert.assertFalse("still running", thread.isAlive());
	}

	private static View find(View view) {
		if (view instanceof RenderSurfaceView) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}
}
