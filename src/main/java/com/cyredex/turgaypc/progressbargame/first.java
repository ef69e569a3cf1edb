/*
 * Runs a reflex game on one screen. After a countdown, a horizontal or circular bar fills from 0
 * to 500, and the player presses stop to halt it as near as possible to a shown target percentage.
 * Start begins the first round, stop scores it, next adds the points and starts another round, and
 * restart resets the score and the 30-point budget and then calls next. Every handler shares the
 * fields for the target, the round type, the current animator, the budget and the score, so stop
 * relies on circle() or line() having set them first. Each miss takes its distance from the target
 * out of the budget; at zero or below, a game-over popup appears and any higher score is stored in
 * preferences and in a private file.
 */
package com.cyredex.turgaypc.progressbargame;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Random;

public class first extends Activity implements Animation.AnimationListener {
	Animation zoomin, zoomout; ProgressBar pbline, pbcircle, progressBar2kalan, pblinekalan, sabit; Button stop, start, next;
    Random r=new Random(); CountDownTimer MyTimer; TextView randoms, tvprogress, tvcan, skors, tvready, tvhighskor, tvskoreksi, tvcaneksi, goskor, tvpress;
    /**
     * can is the budget that each miss draws from, starting at 30 and reset to 30 by restart;
     * saniye is the number shown during the ready countdown, reset to 4 when a countdown ends.
     */
    public int can=30;public int skor=0;public int saniye=4; MediaPlayer mp; RelativeLayout gamelayaut, restart; LinearLayout artieksi, analayout;
	/**
	 * progressPerDegree is 500/360, the progress units per degree of the circle bar.
	 */
	public int random; public String durum; public float progressPerDegree=1.3888888f; ImageView sound;  public String restartdurum=""; public  String gelenskor="0";
	 /**
	  * kazanilanpuan holds the points of the last stopped round and is added to skor only when
	  * next runs. animation is the single bar animator that stop cancels. soundstatus is 1 when
	  * unmuted and 0 when muted, and it is flipped by the sound icon.
	  */
	 int kazanilanpuan; public ObjectAnimator animation; ObjectAnimator textColorAnim; public int soundstatus=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because the framework throws if a
		// window feature is requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_first);

        //ADMOB KOD
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // The banner ad is requested once, when the screen is created.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

		gamelayaut=(RelativeLayout)findViewById(R.id.gamelayout);
		restart=(RelativeLayout)findViewById(R.id.restart);
		tvprogress=(TextView)findViewById(R.id.tvprogress);
		tvcan=(TextView)findViewById(R.id.kalan);
		skors=(TextView)findViewById(R.id.skor);
		tvready=(TextView)findViewById(R.id.tvready);
		tvhighskor=(TextView)findViewById(R.id.tvhighskor);
		sound=(ImageView)findViewById(R.id.sound);
		tvskoreksi=(TextView)findViewById(R.id.tvskoreksi);
		tvcaneksi=(TextView)findViewById(R.id.tvcaneksi);
		artieksi=(LinearLayout)findViewById(R.id.artieksi);
		analayout=(LinearLayout)findViewById(R.id.analayout);
		randoms = (TextView)findViewById(R.id.random);
		goskor = (TextView)findViewById(R.id.goskor);
		tvpress=(TextView)findViewById(R.id.tvpress);
		stop=(Button)findViewById(R.id.stop);
		start=(Button)findViewById(R.id.start);
		next=(Button)findViewById(R.id.next);
		pbcircle=(ProgressBar)findViewById(R.id.pbcircle);
		pbline=(ProgressBar)findViewById(R.id.pbline);
		sabit=(ProgressBar) findViewById(R.id.sabit);
        progressBar2kalan=(ProgressBar)findViewById(R.id.progressBar2kalan);
        pblinekalan =(ProgressBar)findViewById(R.id.pblinekalan);
		zoomin = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		zoomout = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        // The press prompt fades from white to transparent over 500 ms and reverses forever, until
        // the start handler cancels it.
        textColorAnim = ObjectAnimator.ofInt(tvpress, "textColor", Color.WHITE, Color.TRANSPARENT);
        textColorAnim.setDuration(500);
        textColorAnim.setEvaluator(new ArgbEvaluator());
        textColorAnim.setRepeatCount(Animation.INFINITE);
        textColorAnim.setRepeatMode(Animation.REVERSE);
        textColorAnim.start();
        // Both popup animations report to this activity's listener methods, which set the popup's
        // visibility when each animation starts.
        popupShow = AnimationUtils.loadAnimation(this, R.anim.popup_show);
        popupShow.setAnimationListener(this);
        popupHide = AnimationUtils.loadAnimation(this, R.anim.popup_hide);
        popupHide.setAnimationListener(this);
        linearLayoutPopup = (LinearLayout) findViewById(R.id.linearLayoutPopUp);
        linearLayoutPopup.setVisibility(View.GONE);

        sound.setImageResource(R.drawable.unmute);
        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and soundstatus always flip together, so the icon shows the state that
                // mute() or unmute() just applied.
                if (soundstatus==1){ mute();soundstatus=0;sound.setImageResource(R.drawable.mute);}
                else if (soundstatus==0){unmute();soundstatus=1;sound.setImageResource(R.drawable.unmute);}
            }
        });

        // Reads the saved high score in blocks of READ_BLOCK_SIZE chars and appends it to
        // gelenskor, which already holds "0". A saved 45 therefore becomes "045", which parseInt
        // later reads as 45. If the file does not exist, the exception is swallowed and the label
        // shows "0".
        try {
            FileInputStream fileIn=openFileInput("loadingskor.txt");
            InputStreamReader InputRead= new InputStreamReader(fileIn);
            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            int charRead;
            while ((charRead=InputRead.read(inputBuffer))>0) {
                String readstring=String.copyValueOf(inputBuffer,0,charRead);
                gelenskor +=readstring;
            }
            InputRead.close();
        }catch (Exception e){}
        tvhighskor.setText(gelenskor);
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The press prompt is stopped, set to black and hidden, so it cannot keep
                // animating behind the round.
                if(textColorAnim!=null)     { textColorAnim.cancel();tvpress.setTextColor(Color.BLACK);tvpress.setVisibility(View.GONE);}

				start.setVisibility(View.GONE);
                // Each sound creates a new MediaPlayer that releases itself on completion. Any
                // failure to create or play it is ignored, so the game continues without sound.
                try {mp = MediaPlayer.create(first.this, R.raw.sstop);mp.setOnCompletionListener(MediaPlayer::release);mp.start();mp.setLooping(false); }catch (Exception e){}
				// Runs the ready countdown for 3300 ms, ticking about once a second. saniye starts
				// at 4 and drops on every tick, so the first number shown is 3.
				MyTimer = new CountDownTimer(3300,999) {public void onTick(long millisUntilFinished) {
                        saniye--;
                        // Each tick cancels the previous blink animator before creating a new one
                        // on tvready, so only one animator drives its color at a time.
                        textColorAnim.cancel();textColorAnim = ObjectAnimator.ofInt(tvready, "textColor", Color.WHITE, Color.TRANSPARENT);
                        textColorAnim.setDuration(1000);
                        textColorAnim.setEvaluator(new ArgbEvaluator());
                        textColorAnim.setRepeatCount(Animation.INFINITE);
                        textColorAnim.setRepeatMode(Animation.REVERSE);
                        textColorAnim.start();
                        tvready.setText("STOP IF % HITS"+"\n"+Integer.toString(saniye));
					}public void onFinish() {
                        // Each tick cancels the animator before it, so only the last one is
                        // left to cancel here, and the text is set back to black.
                        if(textColorAnim!=null) {textColorAnim.cancel();tvready.setTextColor(Color.BLACK);}
						saniye=4;
						stop.setVisibility(View.VISIBLE);
						start.setVisibility(View.GONE);
						tvready.setVisibility(View.GONE);
						// nextInt(3)==1 holds for one of its three values, so the first round is a
						// circle one third of the time and a line otherwise.
						if(r.nextInt(3)==1){
							pbcircle.setVisibility(View.VISIBLE);
							randoms.setVisibility(View.VISIBLE);
							pbline.setVisibility(View.GONE);
							sabit.setVisibility(View.VISIBLE);
							circle();
						}else{
							sabit.setVisibility(View.GONE);
							pbline.setVisibility(View.VISIBLE);
							randoms.setVisibility(View.VISIBLE);
							pbcircle.setVisibility(View.GONE);
							line();
						}
						}
				};MyTimer.start();
			}
		});
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {animation.cancel();
                try {mp.stop();mp.reset();mp.release();} catch(Exception e){}
                try {mp = MediaPlayer.create(first.this, R.raw.snext);mp.setOnCompletionListener(MediaPlayer::release);mp.start();mp.setLooping(false); }catch (Exception e){}
                // Both gap bars are cleared and unrotated first, so the previous round's gap
                // cannot show through.
                progressBar2kalan.setRotation(0);progressBar2kalan.setProgress(0); pblinekalan.setRotation(0);pblinekalan.setProgress(0); tvprogress.setVisibility(View.VISIBLE);
						if(durum.equals("circle")){pblinekalan.setVisibility(View.GONE);
						// Integer division groups progress into steps of five: progress 200 to 204
						// all read as 40. An exact hit gives 3 points, one step off gives 2, and
						// anything else gives 1.
						if(pbcircle.getProgress()/5==random){ kazanilanpuan=3;
                        try {mp = MediaPlayer.create(first.this, R.raw.bingo);mp.setOnCompletionListener(MediaPlayer::release);mp.start();mp.setLooping(false); }catch (Exception e){}}
                        else if(pbcircle.getProgress()/5==random+1){ kazanilanpuan=2;}
                        else if(pbcircle.getProgress()/5==random-1){ kazanilanpuan=2;}
                        else { kazanilanpuan=1;}
                        // fark is the distance in percent. For example, with a target of 40 and a
                        // stop at 212, the bar reads 42, fark is 2, the budget drops from 30 to
                        // 28, and the round earns 1 point.
                        final int fark=Math.abs(random-(pbcircle.getProgress()/5));
                        // The 2222 ms timer shows the budget loss and the points gained, then
                        // hides that row when it finishes.
                        can -=fark; MyTimer = new CountDownTimer(2222,999) {public void onTick(long millisUntilFinished) {artieksi.setVisibility(View.VISIBLE);tvcaneksi.setText("-"+Integer.toString(fark));tvskoreksi.setText("+"+Integer.toString(kazanilanpuan));}public void onFinish() {artieksi.setVisibility(View.INVISIBLE);
						}};MyTimer.start();tvcan.setText(Integer.toString(can));
						tvprogress.setText(Integer.toString(pbcircle.getProgress()/5));

						if(random-(pbcircle.getProgress()/5)>0){
                            try {mp = MediaPlayer.create(first.this, R.raw.pbback);mp.setOnCompletionListener(MediaPlayer::release);mp.start();mp.setLooping(false); }catch (Exception e){}
                            // progressPerDegree is 500/360, so dividing progress by it turns the stop point
                            // into degrees. Progress 150 (30%) rotates the ring by 108 degrees, so
                            // the gap drawn next starts where the player stopped.
                            progressBar2kalan.setRotation(pbcircle.getProgress()/progressPerDegree);
                        progressBar2kalan.setProgress(0);
                            // Starting from the rotated angle, the gap fills fark*5 units. A stop
                            // at 30 with a target of 40 fills 50 units, which is 36 degrees, so
                            // the gap ends exactly at the target.
                            animation = ObjectAnimator.ofInt(progressBar2kalan, "progress", 0,fark*5);
                            animation.setDuration(800);
                            animation.setInterpolator(null);
                            animation.start();
                        }
                        if (random-(pbcircle.getProgress()/5)<0){
                            try {mp = MediaPlayer.create(first.this, R.raw.pbback);mp.setOnCompletionListener(MediaPlayer::release);mp.setLooping(false); mp.start();}catch (Exception e){}
                            // On an overshoot the ring keeps rotation 0, and its progress shrinks
                            // from the stop point back to the target. A stop at 300 with a target
                            // of 40 animates from 300 down to 200, leaving the stretch past the
                            // target uncovered.
                            animation = ObjectAnimator.ofInt(progressBar2kalan, "progress",pbcircle.getProgress(),random*5);
                            animation.setDuration(800);
                            animation.setInterpolator(null);
                            animation.start();
                        }
						stop.setVisibility(View.GONE);
                    // After 800 ms, the length of the gap animation, either the next button
                    // appears or, if the budget is used up, the game ends.
                    MyTimer = new CountDownTimer(800,100) {public void onTick(long millisUntilFinished) {

					}public void onFinish() {next.setVisibility(View.VISIBLE);
                        // On game over, the gap bars and play views are cleared or hidden, the
                        // popup slides in, and the score text is copied into goskor for the record
                        // check.
                        if (can <=0){
                        try {mp = MediaPlayer.create(first.this, R.raw.sover);mp.setOnCompletionListener(MediaPlayer::release);mp.start();mp.setLooping(false);  }catch (Exception e){}
                            pblinekalan.setProgress(0);pblinekalan.setRotation(0);
                            progressBar2kalan.setProgress(0);
                            progressBar2kalan.setRotation(0);
                            linearLayoutPopup.setVisibility(View.VISIBLE);
                            linearLayoutPopup.startAnimation(popupShow);
                            goskor.setText(skors.getText());
                            next.setVisibility(View.GONE);
                            pbline.setVisibility(View.GONE);
                            pbcircle.setVisibility(View.GONE);
                            sabit.setVisibility(View.GONE);
                            randoms.setVisibility(View.INVISIBLE);
                            tvprogress.setVisibility(View.INVISIBLE);
                            restart.setVisibility(View.VISIBLE);


                            // A new best score is written both to the "high" preference and to
                            // loadingskor.txt. onCreate reads the file on the next launch, while
                            // the label below is filled from the preference.
                            if (Integer.parseInt(goskor.getText().toString())>Integer.parseInt(tvhighskor.getText().toString())){
                                 SharedPreferences prefs=getSharedPreferences("myPrefsKey", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                int yuksekskor = Integer.parseInt(goskor.getText().toString());
                                editor.putInt("high", yuksekskor);
                                editor.apply();
                                try {FileOutputStream fileout=openFileOutput("loadingskor.txt", MODE_PRIVATE);
                                    OutputStreamWriter outputWriter=new OutputStreamWriter(fileout);
                                    outputWriter.write(goskor.getText().toString());
                                    outputWriter.close();
                                    mp = MediaPlayer.create(first.this, R.raw.newscore);mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();mp.setLooping(false);
                                }catch (Exception e) {Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();} }
                            // The label is refreshed from the preference even when no record was
                            // set; if "high" has never been stored, it shows the default 0.
                            int score = getSharedPreferences("myPrefsKey", MODE_PRIVATE).getInt("high",0);
                            tvhighskor.setText(Integer.toString(score));
                        }}};MyTimer.start();} if(durum.equals("line")){
                        // Unlike the circle branch, this branch lowers the budget before working
                        // out the point tier; the tiers are the same: 3 for exact, 2 for one step
                        // off, 1 otherwise.
                        final int fark=Math.abs(random-(pbline.getProgress()/5));
                        can -=fark;
						if(pbline.getProgress()/5==random){ kazanilanpuan=3;
                        try {mp = MediaPlayer.create(first.this, R.raw.bingo);mp.setOnCompletionListener(MediaPlayer::release);mp.setLooping(false);mp.start();}catch (Exception e){}
                        }
                        else if(pbline.getProgress()/5==random+1){ kazanilanpuan=2;}
                        else if(pbline.getProgress()/5==random-1){ kazanilanpuan=2;}
                        else {	 kazanilanpuan=1;}
                    MyTimer = new CountDownTimer(2222,999) {public void onTick(long millisUntilFinished) {
                        artieksi.setVisibility(View.VISIBLE);tvcaneksi.setText("-"+Integer.toString(fark));tvskoreksi.setText("+"+Integer.toString(kazanilanpuan));}
                    public void onFinish() {artieksi.setVisibility(View.INVISIBLE);}};MyTimer.start();
                        tvcan.setText(Integer.toString(can));
						tvprogress.setText(Integer.toString(pbline.getProgress()/5));
						// The line bar is never rotated, so on an undershoot the gap bar fills
						// from 0 to fark*5 plus the stop progress. That equals random*5 plus
						// progress%5: a stop at 152 with a target of 40 gives fark 10 and animates
						// to 202.
						if(random-(pbline.getProgress()/5)>0 ){

                            try {mp = MediaPlayer.create(first.this, R.raw.pbback);mp.setOnCompletionListener(MediaPlayer::release);mp.start();mp.setLooping(false); }catch (Exception e){}
                            pblinekalan.setProgress(0);
                            animation = ObjectAnimator.ofInt(pblinekalan, "progress", 0,fark*5+pbline.getProgress());
                            animation.setDuration(800);
                            animation.setInterpolator(null);
                            animation.start();
                        }
                        if (random-(pbline.getProgress()/5)<0){

                            // On an overshoot, the gap bar runs from the stop progress down to
                            // random*5, showing the stretch between the target and the stop.
                            animation = ObjectAnimator.ofInt(pblinekalan, "progress",pbline.getProgress(),random*5);
                            animation.setDuration(800);
                            animation.setInterpolator(null);
                            animation.start();
                            try {mp = MediaPlayer.create(first.this, R.raw.pbback);mp.setOnCompletionListener(MediaPlayer::release);mp.start();mp.setLooping(false); }catch (Exception e){}
                        }
						stop.setVisibility(View.GONE);
                        MyTimer = new CountDownTimer(800,100) {public void onTick(long millisUntilFinished) {

					}public void onFinish() {next.setVisibility(View.VISIBLE);
                        // Game over for line rounds follows the circle steps, but here it also
                        // hides pblinekalan and leaves sabit as it is.
                        if (can <=0) {
                            try {mp = MediaPlayer.create(first.this, R.raw.sover);mp.setOnCompletionListener(MediaPlayer::release);mp.setLooping(false);mp.start();}catch (Exception e){}
                            pblinekalan.setProgress(0);
                            pblinekalan.setVisibility(View.GONE);
                            progressBar2kalan.setProgress(0);
                            progressBar2kalan.setRotation(0);
                            linearLayoutPopup.setVisibility(View.VISIBLE);
                            linearLayoutPopup.startAnimation(popupShow);
                            goskor.setText(skors.getText());
                            next.setVisibility(View.GONE);
                            pbline.setVisibility(View.GONE);
                            pbcircle.setVisibility(View.GONE);
                            randoms.setVisibility(View.INVISIBLE);
                            tvprogress.setVisibility(View.INVISIBLE);
                            restart.setVisibility(View.VISIBLE);


                            // The record is saved as in the circle branch. The new-score sound and
                            // the file write sit in separate try blocks here, so a failed write
                            // still plays the sound.
                            if (Integer.parseInt(goskor.getText().toString())>Integer.parseInt(tvhighskor.getText().toString())){
                                SharedPreferences prefs=getSharedPreferences("myPrefsKey", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                int yuksekskor = Integer.parseInt(goskor.getText().toString());
                                editor.putInt("high", yuksekskor);
                                editor.apply();
                                try {mp = MediaPlayer.create(first.this, R.raw.newscore);mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();mp.setLooping(false);
                                }catch (Exception e){}
                                try {FileOutputStream fileout=openFileOutput("loadingskor.txt", MODE_PRIVATE);
                                    OutputStreamWriter outputWriter=new OutputStreamWriter(fileout);
                                    outputWriter.write(goskor.getText().toString());
                                    outputWriter.close(); }
                                catch (Exception e) {Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();}
                            }
                            int score = getSharedPreferences("myPrefsKey", MODE_PRIVATE).getInt("high",0);
                            tvhighskor.setText(Integer.toString(score));

                        }}};MyTimer.start();}
			}
        });
        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hide animation starts, but setting GONE straight after it hides the popup at
                // once.
                linearLayoutPopup.startAnimation(popupHide);linearLayoutPopup.setVisibility(View.GONE);
                // skor is set to minus the last round's points because next adds kazanilanpuan
                // back. If the last round earned 2, skor becomes -2 here and then 0 after
                // performClick.
                skor=-kazanilanpuan;skors.setText("0");can=30;tvcan.setText("30");next.performClick();restartdurum="restart";
                restart.setVisibility(View.INVISIBLE);
            }
        });
				next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                try {mp = MediaPlayer.create(first.this, R.raw.sstop);mp.setOnCompletionListener(MediaPlayer::release);mp.start();mp.setLooping(false); }catch (Exception e){}
                // Each new round gets a random background color.
                renk();
                pblinekalan.setProgress(0);
				// The points of the round just stopped are added only here, so they count when
				// next is pressed, not when stop is.
				skor=skor+kazanilanpuan;skors.setText(Integer.toString(skor));
					tvprogress.setVisibility(View.INVISIBLE);
					// A 2200 ms "Ready?" countdown hides every bar and target, and each tick
					// restarts the blink on tvready.
					MyTimer = new CountDownTimer(2200,999) {
                        public void onTick(long millisUntilFinished) {
                        tvready.setVisibility(View.VISIBLE);
                            textColorAnim.cancel();textColorAnim = ObjectAnimator.ofInt(tvready, "textColor", Color.WHITE, Color.TRANSPARENT);
                            textColorAnim.setDuration(1000);
                            textColorAnim.setEvaluator(new ArgbEvaluator());
                            textColorAnim.setRepeatCount(Animation.INFINITE);
                            textColorAnim.setRepeatMode(Animation.REVERSE);
                            textColorAnim.start();
							saniye--;
							tvready.setText("Ready?");
							pbcircle.setVisibility(View.GONE);
							pbline.setVisibility(View.GONE);
							randoms.setVisibility(View.GONE);
							sabit.setVisibility(View.GONE);
                            pblinekalan.setVisibility(View.GONE);
					}public void onFinish() {
                        if(textColorAnim!=null) {textColorAnim.cancel();tvready.setTextColor(Color.BLACK);}
						saniye=4;
						stop.setVisibility(View.VISIBLE);
						start.setVisibility(View.GONE);
						tvready.setVisibility(View.GONE);
						// Rounds after the first choose circle or line with even odds, since
						// nextInt(2) has two values.
						if(r.nextInt(2)==1){
							pbcircle.setVisibility(View.VISIBLE);
							randoms.setVisibility(View.VISIBLE);
							pbline.setVisibility(View.GONE);
							sabit.setVisibility(View.VISIBLE);
							circle();stop.setVisibility(View.VISIBLE);
						}
						else {
							sabit.setVisibility(View.GONE);
							pbline.setVisibility(View.VISIBLE);
							randoms.setVisibility(View.VISIBLE);
							pbcircle.setVisibility(View.GONE);
							line();
							stop.setVisibility(View.VISIBLE);
						}
				}
				};MyTimer.start();
                // The next button is hidden and the ring is reset at once, while the countdown is
                // still running.
                next.setVisibility(View.GONE);
                progressBar2kalan.setRotation(0);
                progressBar2kalan.setProgress(0);
                restartdurum="";
			}
		});


	}
	//=======================================CIRCLE GELEN ALAN================================//
    // Progress bars run from 0 to 500, so progress/5 is the percentage shown to the player
    public void circle(){
        // Circle rounds draw their gap on progressBar2kalan, so the line gap bar is hidden.
        pblinekalan.setVisibility(View.GONE);
		    // nextInt(85)+15 gives targets from 15 to 99, so a target is never below 15 or equal
		    // to 100.
		    random=r.nextInt(85)+15;
		    randoms.setText(Integer.toString(random));
		    durum="circle";
        try {mp = MediaPlayer.create(first.this, R.raw.circlebarsound);mp.setOnCompletionListener(MediaPlayer::release);mp.start();mp.setLooping(false); }catch (Exception e){}
		    // A null interpolator makes the animator linear, so 0 to 500 over 7000 ms moves 1%
		    // every 70 ms. line() takes 4000 ms, 1% every 40 ms, which makes line rounds faster.
		    animation = ObjectAnimator.ofInt(pbcircle, "progress", 0, 500);
		    animation.setDuration(7000);
		    animation.setInterpolator(null);
		    animation.start();
	}
    //===============================================LINE GELEN ALAN====================================//
    public void line(){
		    random=r.nextInt(85)+15;
		    // Line rounds draw their gap on pblinekalan, so it is shown here.
		    pblinekalan.setVisibility(View.VISIBLE);
		    randoms.setText(Integer.toString(random));
		    durum="line";
        try {mp = MediaPlayer.create(first.this, R.raw.linebarsound);mp.setOnCompletionListener(MediaPlayer::release);mp.start();mp.setLooping(false); }catch (Exception e){}
		    animation = ObjectAnimator.ofInt(pbline, "progress", 0, 500);
            animation.setDuration(4000);
            animation.setInterpolator(null);
            animation.start();
	}
    /**
     * These fields are assigned in onCreate before the restart or game-over handlers can use them.
     */
    private Animation popupShow, popupHide;
    private LinearLayout linearLayoutPopup;
    @Override
    public void onAnimationStart(Animation animation) {
        // Visibility is set when each animation starts rather than when it ends, so the popup is
        // visible for the whole slide-in.
        if (animation == popupShow) {
            linearLayoutPopup.setVisibility(View.VISIBLE);
        } else if (animation == popupHide) {
            linearLayoutPopup.setVisibility(View.GONE);
        }
    }
    @Override
    public void onAnimationEnd(Animation animation) {
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    /////////////////////////////RENK////////////////////////////////
    public void renk() {
        // nextInt(23) gives indexes 0 to 22, and each index has one branch below that sets a fixed
        // background color on analayout.
        final int rndrenk=r.nextInt(23);
        if (rndrenk == 0) { analayout.setBackgroundColor(Color.parseColor("#1BA39C"));}
        if (rndrenk == 1) { analayout.setBackgroundColor(Color.parseColor("#F27935"));}
        if (rndrenk == 2) { analayout.setBackgroundColor(Color.parseColor("#6C7A89"));}
        if (rndrenk == 3) { analayout.setBackgroundColor(Color.parseColor("#34495E"));}
        if (rndrenk == 4) { analayout.setBackgroundColor(Color.parseColor("#F62459"));}
        if (rndrenk == 5) { analayout.setBackgroundColor(Color.parseColor("#32b6d8"));}
        if (rndrenk == 6) { analayout.setBackgroundColor(Color.parseColor("#32b6d8"));}
        if (rndrenk == 7) { analayout.setBackgroundColor(Color.parseColor("#393d53"));}
        if (rndrenk == 8) { analayout.setBackgroundColor(Color.parseColor("#81371d"));}
        if (rndrenk == 9) { analayout.setBackgroundColor(Color.parseColor("#251e29"));}
        if (rndrenk == 10) { analayout.setBackgroundColor(Color.parseColor("#d08156"));}
        if (rndrenk == 11) { analayout.setBackgroundColor(Color.parseColor("#452c41"));}
        if (rndrenk == 12) { analayout.setBackgroundColor(Color.parseColor("#dc6555"));}
        if (rndrenk == 13) { analayout.setBackgroundColor(Color.parseColor("#f84f3a"));}
        if (rndrenk == 14) { analayout.setBackgroundColor(Color.parseColor("#c0115f"));}
        if (rndrenk == 15) { analayout.setBackgroundColor(Color.parseColor("#008a79"));}
        if (rndrenk == 16) { analayout.setBackgroundColor(Color.parseColor("#ff435e"));}
        if (rndrenk == 17) { analayout.setBackgroundColor(Color.parseColor("#2b62ff"));}
        if (rndrenk == 18) { analayout.setBackgroundColor(Color.parseColor("#049372"));}
        if (rndrenk == 19) { analayout.setBackgroundColor(Color.parseColor("#336e7b"));}
        if (rndrenk == 21) { analayout.setBackgroundColor(Color.parseColor("#2c3e50"));}
        if (rndrenk == 22) { analayout.setBackgroundColor(Color.parseColor("#674172"));}
        if (rndrenk == 20) { analayout.setBackgroundColor(Color.parseColor("#663399"));}
    }
/////////////////////////////MUTE////////////////////////////////
    private void mute() {
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // setStreamMute acts on the device-wide music stream, not just on this screen's player.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }
    ////////////////////////////UNMUTE/////////////////////////////
    public void unmute() {
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }
    @Override
    public void onPause(){
        super.onPause();
        // When the screen leaves the foreground, the music stream is unmuted so a mute does not
        // carry over, and the current player is silenced. If mp is null or already released, the
        // exception is ignored.
        try       {unmute();mp.setVolume(0,0);}   catch (Exception e){}
    }
    @Override
    public void onResume(){
        super.onResume();
        // Coming back mutes the stream again if the icon shows muted.
        try       {if(soundstatus==0)mute();else unmute();}   catch (Exception e){}
    }
    /**
     * Size, in chars, of the buffer used to read loadingskor.txt in onCreate.
     */
    static final int READ_BLOCK_SIZE=100;
    private static final String TAG = "AnimationStarter";
}
