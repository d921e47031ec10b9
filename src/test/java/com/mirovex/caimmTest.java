/*
 * Robolectric tests for the caimm activity. Before each test, setup() runs create, start and
 * resume, so round one is already dealt. The tests then send synthetic touch events. They check
 * drawable resource ids, button texts, dialog messages, the wake lock, soundState, and the private
 * MediaPlayer fields read by reflection. Music changes happen on a polling thread, so those checks
 * wait instead of asserting at once.
 */
package com.mirovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.guohead.sdk.GuoheAdLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class caimmTest {
	/**
	 * Kept so that tests can drive later lifecycle steps such as pause, resume and destroy.
	 */
	private ActivityController<caimm> controller;
	private caimm activity;

	@Before
	public void start() {
		// The host's part: media info, so that MediaPlayer.create loads the raw sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(caimm.class).setup();
		activity = controller.get();
	}

	@After
	public void endMusicThread() {
		// 3 is the value a destroyed activity holds, as quitEndsMusicAndAds shows. Every test,
		// including those that never quit, leaves the activity in that state.
		activity.soundState = 3;
	}

	private Button button(int index) {
		// The order matters because correctButtonId is used as an index here. Indexes 0 to 2 are
		// the answer buttons and index 3 is the sound toggle.
		int[] ids = {R.id.myButton1, R.id.myButton2, R.id.myButton3, R.id.myButton4};
		return activity.findViewById(ids[index]);
	}

	private static void touch(View view, int action) {
		// All arguments other than the action are zero: down time, event time, x, y and meta
		// state. dispatchTouchEvent reaches the activity's touch listener on that view.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private static int shownRes(Drawable drawable) {
		// Tests compare this value with R.drawable ids, so only drawables loaded from a resource
		// can be checked.
		return shadowOf(drawable).getCreatedFromResId();
	}

	private int image() {
		return shownRes(((ImageView) activity.findViewById(R.id.myImageView1)).getDrawable());
	}

	private MediaPlayer player(String name) {
		// Reads a private field by name. A renamed field would fail at run time, not at compile
		// time.
		return ReflectionHelpers.getField(activity, name);
	}

	/** The music thread polls every 500 ms, so its effect is awaited for up to two seconds. */
	private static boolean awaitPlaying(MediaPlayer player, boolean playing) throws InterruptedException {
		// Stops as soon as the state matches. After 40 sleeps of 50 ms, the last check decides.
		for (int i = 0; i < 40 && player.isPlaying() != playing; i++) {
			Thread.sleep(50);
		}
		return player.isPlaying() == playing;
	}

	private static void tap(View view) {
		// Down shows the pressed background. The activity acts only on up, as
		// rightGuessPlaysOkAndDealsNextRound shows.
		touch(view, MotionEvent.ACTION_DOWN);
		touch(view, MotionEvent.ACTION_UP);
	}

	private void guessRight() {
		// correctButtonId changes with every deal, so it is read anew on each call.
		tap(button(activity.correctButtonId));
	}

	private void assertRound(int round) {
		// Round n shows drawable a031 + n - 1, so round 2 shows a031 + 1. This relies on those
		// image ids being consecutive in R.
		assertEquals(R.drawable.a031 + round - 1, image());
		assertEquals(caimm.a_mm[round - 1], button(activity.correctButtonId).getText().toString());
	}

	@Test
	public void startShowsRoundOneWithAdBarAndMusic() throws InterruptedException {
		assertEquals(activity.getString(R.string.start), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertRound(1);
		// The three answer buttons must all differ, or a guess could be ambiguous.
		assertNotEquals(button(0).getText(), button(1).getText());
		assertNotEquals(button(0).getText(), button(2).getText());
		assertNotEquals(button(1).getText(), button(2).getText());
		assertTrue(((LinearLayout) activity.findViewById(R.id.adLayout)).getChildAt(0) instanceof GuoheAdLayout);
		// The music starts on its own thread, hence the wait.
		assertTrue(awaitPlaying(player("mMediaPlayer01"), true));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void rightGuessPlaysOkAndDealsNextRound() {
		Button right = button(activity.correctButtonId);
		touch(right, MotionEvent.ACTION_DOWN);
		// Pressed background on down, restored background on up.
		assertEquals(R.drawable.a1_1, shownRes(right.getBackground()));
		touch(right, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.a1, shownRes(right.getBackground()));
		// The sound for a right guess starts on the UI thread during the up event, so no wait is
		// needed.
		assertTrue(player("mMediaPlayer02").isPlaying());
		assertRound(2);
	}

	@Test
	public void wrongGuessPlaysErrAndRestarts() {
		guessRight();
		// Adding 1 modulo 3 always picks another answer button. For example, a correct button of 2
		// gives 0.
		tap(button((activity.correctButtonId + 1) % 3));
		assertTrue(player("mMediaPlayer03").isPlaying());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("猜错了噢~"));
		assertRound(1);
	}

	@Test
	public void thirtyRightGuessesFinishAndRestart() {
		// MM_COUNT - 1 right guesses reach the last round, and one more finishes the game and
		// wraps back to round one.
		for (int round = 1; round < caimm.MM_COUNT; round++) {
			guessRight();
		}
		assertRound(caimm.MM_COUNT);
		guessRight();
		assertEquals(activity.getString(R.string.endstr), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertRound(1);
	}

	@Test
	public void soundToggleMutesAndUnmutes() throws InterruptedException {
		Button sound = button(3);
		touch(sound, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.fa2, shownRes(sound.getBackground()));
		touch(sound, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.in, shownRes(sound.getBackground()));
		// 1 means muted: the next right guess plays no sound and the music stops.
		assertEquals(1, activity.soundState);
		guessRight();
		assertFalse(player("mMediaPlayer02").isPlaying());
		assertTrue(awaitPlaying(player("mMediaPlayer01"), false));

		touch(sound, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.in2, shownRes(sound.getBackground()));
		touch(sound, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.fa, shownRes(sound.getBackground()));
		// 0 means sound is on again.
		assertEquals(0, activity.soundState);
		assertTrue(awaitPlaying(player("mMediaPlayer01"), true));
	}

	@Test
	public void pauseMutesAndReleasesWakeLockUntilResume() {
		// Pausing mutes and releases the wake lock. Resuming restores both.
		controller.pause();
		assertEquals(1, activity.soundState);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.resume();
		assertEquals(0, activity.soundState);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void quitEndsMusicAndAds() throws InterruptedException {
		// Waits first, so that the release checked below hits a player that really was playing.
		assertTrue(awaitPlaying(player("mMediaPlayer01"), true));
		// After the full teardown, all three players are in the END state, the ad layout is empty
		// and the activity is finishing.
		controller.pause().stop().destroy();
		assertEquals(3, activity.soundState);
		for (String name : new String[] {"mMediaPlayer01", "mMediaPlayer02", "mMediaPlayer03"}) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(name)).getState());
		}
		assertEquals(0, ((LinearLayout) activity.findViewById(R.id.adLayout)).getChildCount());
		assertTrue(activity.isFinishing());
	}
}
