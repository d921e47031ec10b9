/*
 * Runs a full-screen guessing game: the activity shows one of the drawables a031 to a060 and three
 * buttons with labels from a_mm, one of which is the label at the current index. onCreate sets up
 * the views, the sound players and an ad layout, deals the first round, starts a background thread
 * that plays or stops the music according to soundState, and installs the touch listeners. A
 * correct tap moves to the next image and calls dealRound. A wrong tap shows a message and
 * restarts from the first image and label. soundState is shared by the UI thread, the lifecycle
 * methods and the music thread: 0 plays, 1 silences, and 3 ends the thread.
 */
package com.mirovex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.guohead.sdk.GuoheAdLayout;
import com.guohead.sdk.GuoheAdManager;

import java.util.Random;

public class caimm extends Activity {
	/**
	 * imageIndex holds a drawable resource ID and is advanced by adding 1. This works because a031
	 * to a060 have consecutive IDs in R.drawable, 0x7f020000 to 0x7f02001d, thirty in all, which
	 * matches MM_COUNT.
	 */
	static final int defaultImageRes = R.drawable.a031;
	public static final int MM_COUNT=30;
	private ImageView mImageView01;
	private Button mButton01;
	private Button mButton02;
	private Button mButton03;
	private Button mButton04;
	private Random rnd;
	/**
	 * After dealRound this is 0, 1 or 2: the index of the button that carries a_mm[roundsDealt-1].
	 * The listeners compare it with 0, 1 and 2 for mButton01 to mButton03.
	 */
	int correctButtonId;
	int imageIndex=defaultImageRes;
	int pendingFlag=0;
	/**
	 * Rounds already dealt by dealRound. It is also the index of the next label in a_mm, so it runs
	 * from 0 to MM_COUNT.
	 */
	int roundsDealt=0;
	private PowerManager mPowerManager;
	private PowerManager.WakeLock mWakeLock;
	private MediaPlayer mMediaPlayer01;//播放声音
	private MediaPlayer mMediaPlayer02;
	private MediaPlayer mMediaPlayer03;
	public AlertDialog alertDialog;//系统弹出框
	int savedSoundState=0;
	/**
	 * Written on the UI thread and read by the music thread, hence volatile. 0 means play, 1 means
	 * silent, and 3 makes the thread exit. savedSoundState keeps the value while the activity is
	 * paused.
	 */
	volatile int soundState=0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 //隐藏状态栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        setContentView(R.layout.main);
		
	    // 获取广告条
	    RelativeLayout.LayoutParams GuoheAdLayoutParams = new RelativeLayout.LayoutParams(
	          RelativeLayout.LayoutParams.FILL_PARENT,
	          RelativeLayout.LayoutParams.WRAP_CONTENT);
	      // 找到屏幕上的布局控件
	     LinearLayout footer=(LinearLayout)this.findViewById(R.id.adLayout);
	    // 创建一个包含广告条的布局对象
	    GuoheAdLayout adLayout = new GuoheAdLayout(this);
	    // 将广告条加入到布局中
	    footer.addView(adLayout, GuoheAdLayoutParams);
	      footer.invalidate();
	      
	    // 防止休眠的代码
	    mPowerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);//电源管理
		// Acquired in onResume and released in onPause, so the screen is kept bright only while
		// the activity is in the foreground.
		mWakeLock = this.mPowerManager.newWakeLock(
		PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "BackLight");
		
		mImageView01 = (ImageView) findViewById(R.id.myImageView1);
		mButton01=(Button) findViewById(R.id.myButton1);
		mButton02=(Button) findViewById(R.id.myButton2);
		mButton03=(Button) findViewById(R.id.myButton3);
		mButton04=(Button) findViewById(R.id.myButton4);
		//设置背景透明
		mButton01.getBackground().setAlpha(100);
		mButton02.getBackground().setAlpha(100);
		mButton03.getBackground().setAlpha(100);
		mButton03.getBackground().setAlpha(100);
		//加载按钮图片
		mButton03.setBackgroundResource(R.drawable.a1);
		mButton02.setBackgroundResource(R.drawable.a1);
		mButton01.setBackgroundResource(R.drawable.a1);
		mButton04.setBackgroundResource(R.drawable.fa);
		rnd = new Random();
		//获取mp3
		mMediaPlayer01 = new MediaPlayer();//背景
		mMediaPlayer02 = new MediaPlayer();//ok
		mMediaPlayer03 = new MediaPlayer();//err
		mMediaPlayer01.release();
		mMediaPlayer02.release();
		mMediaPlayer03.release();
		// MediaPlayer.create returns null when it cannot load the resource, which is why every use
		// of these players below checks for null.
		mMediaPlayer01 = MediaPlayer.create(caimm.this,R.raw.bj);
		mMediaPlayer02 = MediaPlayer.create(caimm.this,R.raw.ok);
		mMediaPlayer03 = MediaPlayer.create(caimm.this,R.raw.err);
		// Deals the first round, which pairs a_mm[0] with a031 and leaves roundsDealt at 1.
		dealRound();
		//加载背景音乐线程
		new Thread(){
			public void run() {
				// Polls every 500 ms. While soundState is 0 it calls start on the background
				// player. Otherwise it stops the player and prepares it again, because a stopped
				// MediaPlayer must be prepared before it can start.
				while(true){
					if(soundState==3){
						break;
					}
					try {
						if(soundState==0){
							if(mMediaPlayer01!=null){
								mMediaPlayer01.start();
							}
						}
						else{
							if (mMediaPlayer01 != null) {
								mMediaPlayer01.stop();
								mMediaPlayer01.prepare();
							}
						}
						sleep(500);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
		}.start();	
		//开始
	    alertDialog = new AlertDialog.Builder(this)
		.setMessage(R.string.start).setPositiveButton("开始",null)
		.show();
	    mImageView01.setImageDrawable(getResources().getDrawable(R.drawable.a031));
		//设置按钮事件
		mButton01.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// ACTION_DOWN and ACTION_UP swap between a1_1 and a1 to show a pressed state. The
				// guess itself is judged only on ACTION_UP.
				if(arg1.getAction()==MotionEvent.ACTION_DOWN){
					mButton01.setBackgroundResource(R.drawable.a1_1);
				}
				if(arg1.getAction()==MotionEvent.ACTION_UP){
					mButton01.setBackgroundResource(R.drawable.a1);
					// After the last round (roundsDealt == MM_COUNT), the image wraps to the first one.
					// This matches dealRound resetting roundsDealt to 0 on the same tap.
					if(roundsDealt==MM_COUNT){
						imageIndex=defaultImageRes;
					}
					else{
						// Example: with a031 shown and a_mm[0] dealt, roundsDealt is 1, so the
						// image becomes a032, which is paired with a_mm[1] that the following
						// dealRound puts on a button.
						imageIndex=imageIndex+1;
					}
					
			        mImageView01.setImageDrawable(getResources().getDrawable(imageIndex));

					// On a wrong guess, the image advanced above is replaced at once by a031.
					// roundsDealt is zeroed before dealRound so that the new round uses a_mm[0].
					if(correctButtonId==0){
						if (mMediaPlayer02!= null&&soundState==0) {
							mMediaPlayer02.start();
						}
						dealRound();
					}else{
						if (mMediaPlayer03 != null&&soundState==0) {
							mMediaPlayer03.start();
						}
						alertDialog.setMessage("猜错了噢~请重新开始~");
						alertDialog.show();
						roundsDealt=0;
						imageIndex=defaultImageRes;
				        mImageView01.setImageDrawable(getResources().getDrawable(imageIndex));
						dealRound();
					}
				}
				// Returning false leaves the event unconsumed, so the button's own touch handling
				// still runs.
				return false;
			}
		});
		mButton02.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if(arg1.getAction()==MotionEvent.ACTION_DOWN){
					mButton02.setBackgroundResource(R.drawable.a1_1);
				}
				if(arg1.getAction()==MotionEvent.ACTION_UP){
					mButton02.setBackgroundResource(R.drawable.a1);
					if(roundsDealt==MM_COUNT){
						imageIndex=defaultImageRes;
					}
					else{
						imageIndex=imageIndex+1;
					}
			        mImageView01.setImageDrawable(getResources().getDrawable(imageIndex));

					if(correctButtonId==1){
						if (mMediaPlayer02 != null&&soundState==0) {
							mMediaPlayer02.start();
						}
						dealRound();
					}else{
						if (mMediaPlayer03 != null&&soundState==0) {
							mMediaPlayer03.start();
						}
						alertDialog.setMessage("猜错了噢~请重新开始~");
						alertDialog.show();
						roundsDealt=0;
						imageIndex=defaultImageRes;
				        mImageView01.setImageDrawable(getResources().getDrawable(imageIndex));
						dealRound();
					}

				}
				return false;
			}
		});
		
		mButton03.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if(arg1.getAction()==MotionEvent.ACTION_DOWN){
					mButton03.setBackgroundResource(R.drawable.a1_1);
				}
				if(arg1.getAction()==MotionEvent.ACTION_UP){
					mButton03.setBackgroundResource(R.drawable.a1);
					if(roundsDealt==MM_COUNT){
						imageIndex=defaultImageRes;
					}
					else{
						imageIndex=imageIndex+1;
					}
			        mImageView01.setImageDrawable(getResources().getDrawable(imageIndex));

					if(correctButtonId==2){
						if (mMediaPlayer02 != null&&soundState==0) {
							mMediaPlayer02.start();
						}
						dealRound();
					}else{
						if (mMediaPlayer03 != null&&soundState==0) {
							mMediaPlayer03.start();
						}
						alertDialog.setMessage("猜错了噢~要重新开始~");
						alertDialog.show();
						roundsDealt=0;
						imageIndex=defaultImageRes;
				        mImageView01.setImageDrawable(getResources().getDrawable(imageIndex));
						dealRound();
					}
				}
				return false;
			}
		});
		
		mButton04.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if(arg1.getAction()==MotionEvent.ACTION_DOWN){
					// ACTION_DOWN shows the pressed image for the current state. ACTION_UP flips
					// soundState between 0 and 1 and sets the matching idle image. The music
					// thread acts on the change within about 500 ms.
					if(soundState==0){
						mButton04.setBackgroundResource(R.drawable.fa2);
					}
					else{
						mButton04.setBackgroundResource(R.drawable.in2);
					}
				}
				if(arg1.getAction()==MotionEvent.ACTION_UP){				
					if(soundState==0){
						mButton04.setBackgroundResource(R.drawable.in);
						soundState=1;
					}
					else{
						mButton04.setBackgroundResource(R.drawable.fa);
						soundState=0;
					}

				}
				return false;
			}
		});

	}
	static String a_mm[]={
		"36B",
		"32B",
		"36A",
		"34B",
		"36B",
		"34A",
		"34B",
		"32C",
		"34C",
		"34B",
		"36B",
		"34D",
		"34B",
		"36B",
		"32C",
		"34F",
		"32C",
		"36E",
		"36D",
		"38C",
		"38B",
		"34C",
		"36C",
		"36C",
		"34B",
		"38C",
		"38E",
		"36C",
		"36D",
		"38D"};

	/**
	 * Puts a_mm[roundsDealt] on a randomly chosen button, fills the other two with random labels
	 * that differ from it and from each other, then advances roundsDealt. It is called once from
	 * onCreate and after each tap on the first three buttons.
	 */
	public void dealRound(){

		if(roundsDealt==MM_COUNT){
		    new AlertDialog.Builder(this)
		    .setMessage(R.string.endstr).setPositiveButton("开始",null)
		    .show();
		    roundsDealt=0;
		    imageIndex=defaultImageRes;
		}

		// nextInt(3) yields 0, 1 or 2, so exactly one of the three branches below runs.
		correctButtonId=rnd.nextInt(3);
		if(correctButtonId==3){
			correctButtonId=1;
		}
    	if(correctButtonId==0){
    		mButton01.setText(a_mm[roundsDealt]);
    		mButton02.setText(a_mm[rnd.nextInt(MM_COUNT)]);
			mButton03.setText(a_mm[rnd.nextInt(MM_COUNT)]);
			// Redraws only the two other labels until all three texts differ; the correct label is
			// never redrawn. a_mm repeats labels such as 36B, so a label drawn from another index
			// can still match the correct text, and it is rejected here.
			while(mButton01.getText().equals(mButton02.getText())||mButton01.getText().equals(mButton03.getText())||mButton02.getText().equals(mButton03.getText())){
				mButton02.setText(a_mm[rnd.nextInt(MM_COUNT)]);
				mButton03.setText(a_mm[rnd.nextInt(MM_COUNT)]); 
			} 
    	}
		if(correctButtonId==1){
    		mButton02.setText(a_mm[roundsDealt]);
    		mButton01.setText(a_mm[rnd.nextInt(MM_COUNT)]);
			mButton03.setText(a_mm[rnd.nextInt(MM_COUNT)]);
			while(mButton01.getText().equals(mButton02.getText())||mButton01.getText().equals(mButton03.getText())||mButton02.getText().equals(mButton03.getText())){
				mButton01.setText(a_mm[rnd.nextInt(MM_COUNT)]);
				mButton03.setText(a_mm[rnd.nextInt(MM_COUNT)]);
			}
    	}
		if(correctButtonId==2){
    		mButton03.setText(a_mm[roundsDealt]);
    		mButton02.setText(a_mm[rnd.nextInt(MM_COUNT)]);
			mButton01.setText(a_mm[rnd.nextInt(MM_COUNT)]);
			while(mButton01.getText().equals(mButton02.getText())||mButton01.getText().equals(mButton03.getText())||mButton02.getText().equals(mButton03.getText())){
				mButton02.setText(a_mm[rnd.nextInt(MM_COUNT)]);
				mButton01.setText(a_mm[rnd.nextInt(MM_COUNT)]);
			}
    	}
    	// Example: the first round uses a_mm[0] and leaves roundsDealt at 1. The thirtieth round uses
    	// a_mm[29] and leaves roundsDealt at 30, so the next call shows the end dialog and restarts.
    	roundsDealt++;
	}

	@Override
	protected void onPause() {
		// Forcing soundState to 1 makes the music thread stop the background track while paused.
		// The earlier value is saved so that onResume can restore it.
		savedSoundState=soundState;
		soundState=1;		
		wakeUnLock();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Restores the value saved in onPause, so a player who had muted the sound stays muted
		// after resuming.
		soundState=savedSoundState;
		wakeLock();
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Set before stopping and releasing the players, so the music thread leaves its loop instead
		// of preparing the player again.
		soundState=3;
		if (mMediaPlayer01 != null) {
			mMediaPlayer01.stop();
			mMediaPlayer01.release();
		}
		if (mMediaPlayer02 != null) {
			// These two players are released without stop. Only the background player is stopped
			// first.
			mMediaPlayer02.release();
		}
		if (mMediaPlayer03 != null) {
			mMediaPlayer03.release();
		}
		super.onDestroy();
        // Called after super.onDestroy so that the ad manager is finished for this activity.
        GuoheAdManager.finish(this);
       this.finish();
	}
	private void brightnessMax() {
		// Sets this window's brightness override to full. Only this window's attributes change,
		// not the system setting.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
		getWindow().setAttributes(lp);
	}
	private void wakeLock() {
		// The null guard keeps acquire from being called before onCreate has created the lock.
		if (mWakeLock != null) {
			mWakeLock.acquire();
		}
	}
	private void wakeUnLock() {
		if (mWakeLock != null) {
			mWakeLock.release();
		}
	}
}
