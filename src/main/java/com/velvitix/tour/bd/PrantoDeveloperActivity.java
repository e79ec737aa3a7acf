/*
 * Shows a developer contact screen. The back image and the back key both close it with a slide-out
 * transition, and two labels open WhatsApp and Telegram links in whatever app handles them.
 * initialize binds views and attaches the click handlers. initializeLogic then styles the text,
 * makes the status bar transparent with dark icons, forces light mode, paints the two cards and
 * two buttons with drawables built in code, and slides the cards in. Both link handlers share one
 * Intent and overwrite its action and data before each launch.
 */
package com.velvitix.tour.bd;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;

public class PrantoDeveloperActivity extends AppCompatActivity {
	
	private LinearLayout BG;
	private LinearLayout TopBar;
	private ScrollView vscroll2;
	private ImageView Img1;
	private TextView Tv1;
	private LinearLayout linear2;
	private LinearLayout Bg1;
	private LinearLayout Bg2;
	private LinearLayout Bg3;
	private TextView Tv2;
	private TextView Tv3;
	private TextView Tv4;
	private TextView Tv5;
	private TextView Tv6;
	private TextView Tv7;
	private Intent SHUVO_NEW_ACTIVITY = new Intent();
	private MediaPlayer dorjoy;
	/**
	 * Both link labels reuse this Intent. Each click sets the action and data again, so one
	 * label's target never carries into the other's launch.
	 */
	private Intent SHUVO_LINKS = new Intent();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pranto_developer);
		initialize(savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle savedInstanceState) {
		BG   = findViewById(R.id.BG);
		TopBar = findViewById(R.id.TopBar);
		vscroll2 = findViewById(R.id.vscroll2);
		Img1 = findViewById(R.id.Img1);
		Tv1  = findViewById(R.id.Tv1);
		linear2 = findViewById(R.id.linear2);
		Bg1 = findViewById(R.id.Bg1);
		Bg2 = findViewById(R.id.Bg2);
		Bg3 = findViewById(R.id.Bg3);
		Tv2 = findViewById(R.id.Tv2);
		Tv3 = findViewById(R.id.Tv3);
		Tv4 = findViewById(R.id.Tv4);
		Tv5 = findViewById(R.id.Tv5);
		Tv6 = findViewById(R.id.Tv6);
		Tv7 = findViewById(R.id.Tv7);
		
		Img1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// overridePendingTransition must follow finish to replace the default closing
				// animation with the slide to the right.
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
		
		Tv6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SHUVO_LINKS.setAction(Intent.ACTION_VIEW);
				SHUVO_LINKS.setData(Uri.parse("https://wa.me/10000000000"));
				startActivity(SHUVO_LINKS);
			}
		});
		
		Tv7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SHUVO_LINKS.setAction(Intent.ACTION_VIEW);
				SHUVO_LINKS.setData(Uri.parse("https://t.me/example_developer"));
				startActivity(SHUVO_LINKS);
			}
		});
		
	}
	
	@Override
	public void onBackPressed() {
		// Back handling does not call super. finish alone ends the screen, with the same slide the
		// back image uses.
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	private void initializeLogic() {
		// BOLD on the medium family gives the heavy weight for the title and buttons, while Tv3
		// and Tv4 stay regular body text.
		Tv1.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
		Tv2.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
		Tv3.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
		Tv4.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
		Tv5.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
		Tv6.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
		Tv7.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
		
		// setTextSize without a unit is in sp, so the body text follows the user's font-size
		// setting.
		Tv3.setTextSize(14f);
		Tv4.setTextSize(14f);
		
		Window window = getWindow();
		
		// The translucent flag must be cleared and system-bar background drawing enabled, or
		// setStatusBarColor has no visible effect.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
		
		// SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, so only this branch sets
		// the navigation bar colour and dark navigation icons. Older versions get just the
		// full-screen layout and dark status icons.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			window.setNavigationBarColor(Color.parseColor("#F8F9FD"));
			
			// LAYOUT_FULLSCREEN lets content draw under the transparent status bar, so the top of
			// the layout sits beneath it.
			window.getDecorView().setSystemUiVisibility(
			View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
			| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
			);
		} else {
			window.getDecorView().setSystemUiVisibility(
			View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
			);
		}
		
		// This sets night mode for the whole app, not just this screen, and may recreate other
		// running activities.
		AppCompatDelegate.setDefaultNightMode(
		AppCompatDelegate.MODE_NIGHT_NO
		);
		
		float density =
		getResources().getDisplayMetrics().density;
		
		// Sizes are written in dp and converted by hand, and the int cast truncates. At density
		// 2.625, pad24 becomes 63, pad20 becomes 52, stroke1 becomes 2 and elev4 becomes 10
		// pixels.
		int pad24 =
		(int)(24 * density);
		
		int pad20 =
		(int)(20 * density);
		
		int stroke1 =
		(int)(1 * density);
		
		int elev4 =
		(int)(4 * density);
		
		
		// ===== White Card =====
		
		GradientDrawable shadowCard =
		new GradientDrawable();
		
		shadowCard.setColor(
		Color.WHITE
		);
		
		shadowCard.setCornerRadius(pad24);
		
		shadowCard.setStroke(
		stroke1,
		Color.parseColor("#E4E7EC")
		);
		
		Bg2.setBackground(shadowCard);
		
		// The shadow follows the outline of the rounded background set just above.
		Bg2.setElevation(elev4);
		
		
		// ===== Lavender Card =====
		
		GradientDrawable communityCard =
		new GradientDrawable();
		
		communityCard.setColor(
		Color.parseColor("#F3F1FA")
		);
		
		communityCard.setCornerRadius(pad24);
		
		communityCard.setStroke(
		stroke1,
		Color.parseColor("#E6E2F3")
		);
		
		Bg3.setBackground(communityCard);
		
		Bg3.setElevation(elev4);
		
		
		// ===== WhatsApp Button =====
		
		GradientDrawable whatsappBtn =
		new GradientDrawable(
		GradientDrawable.Orientation.LEFT_RIGHT,
		new int[]{
			Color.parseColor("#128C7E"),
			Color.parseColor("#25D366")
		}
		);
		
		whatsappBtn.setCornerRadius(pad20);
		
		
		// The gradient is the ripple's content and there is no mask, so the press effect is drawn
		// over the rounded gradient. 0x40 alpha is about 25 percent white.
		RippleDrawable whatsappRipple =
		new RippleDrawable(
		
		ColorStateList.valueOf(
		Color.parseColor("#40FFFFFF")
		),
		
		whatsappBtn,
		null
		
		);
		
		Tv6.setBackground(whatsappRipple);
		
		
		// ===== Telegram Button =====
		
		GradientDrawable telegramBtn =
		new GradientDrawable(
		GradientDrawable.Orientation.LEFT_RIGHT,
		new int[]{
			Color.parseColor("#0088CC"),
			Color.parseColor("#34B7F1")
		}
		);
		
		telegramBtn.setCornerRadius(pad20);
		
		
		RippleDrawable telegramRipple =
		new RippleDrawable(
		
		ColorStateList.valueOf(
		Color.parseColor("#40FFFFFF")
		),
		
		telegramBtn,
		null
		
		);
		
		Tv7.setBackground(telegramRipple);
		
		
		// ===== Back Ripple =====
		
		RippleDrawable backRipple =
		new RippleDrawable(
		
		ColorStateList.valueOf(
		Color.parseColor("#20000000")
		),
		
		null,
		null
		
		);
		
		// With neither content nor mask, this ripple is unbounded and can spread past the back
		// image's edges. Its colour is black at alpha 0x20, about 12 percent.
		Img1.setBackground(backRipple);
		
		
		// ===== Entry Animation =====
		
		Bg2.setAlpha(0f);
		// Both cards start invisible and 60 raw pixels lower (not dp), then animate back to their
		// layout position.
		Bg2.setTranslationY(60f);
		
		Bg3.setAlpha(0f);
		Bg3.setTranslationY(60f);
		
		
		Bg2.animate()
		.alpha(1f)
		.translationY(0f)
		.setDuration(550)
		.setInterpolator(
		new android.view.animation.DecelerateInterpolator()
		)
		.start();
		
		
		// Same 550 ms fade and slide as Bg2, but it starts 120 ms later, so the second card
		// follows the first.
		Bg3.animate()
		.alpha(1f)
		.translationY(0f)
		.setDuration(550)
		.setStartDelay(120)
		.setInterpolator(
		new android.view.animation.DecelerateInterpolator()
		)
		.start();
		
	}
	
	
	@Deprecated
	public void showMessage(String s){
		
		// The application context keeps the toast from holding this activity.
		Toast.makeText(
		getApplicationContext(),
		s,
		Toast.LENGTH_SHORT
		).show();
		
	}
	
	
	@Deprecated
	public int getLocationX(View v){
		
		int[] l = new int[2];
		
		// Coordinates are relative to the window, not the screen.
		v.getLocationInWindow(l);
		
		return l[0];
	}
	
	
	@Deprecated
	public int getLocationY(View v){
		
		int[] l = new int[2];
		
		v.getLocationInWindow(l);
		
		return l[1];
	}
	
	
	@Deprecated
	public int getRandom(int min,int max){
		
		java.util.Random r =
		new java.util.Random();
		
		// Inclusive range. For example, min 0 and max 9 gives nextInt(10) plus 0, which is 0 to 9.
		// max below min throws an IllegalArgumentException.
		return
		r.nextInt(max-min+1)+min;
	}
	
	
	@Deprecated
	public ArrayList<Double>
	getCheckedItemPositionsToArray(ListView list){
		
		ArrayList<Double> res =
		new ArrayList<>();
		
		SparseBooleanArray arr =
		list.getCheckedItemPositions();
		
		
		for(int i=0;i<arr.size();i++){
			
			// Entries that were unchecked remain in the sparse array with false, so they are
			// skipped here.
			if(arr.valueAt(i)){
				
				res.add(
				(double)arr.keyAt(i)
				);
				
			}
			
		}
		
		return res;
		
	}
	
	
	@Deprecated
	public float getDip(int n){
		
		// dp to pixels: 10 at density 3.0 gives 30.0.
		return
		TypedValue.applyDimension(
		TypedValue.COMPLEX_UNIT_DIP,
		n,
		getResources().getDisplayMetrics()
		);
		
	}
	
	
	@Deprecated
	public int getDisplayWidthPixels(){
		
		// Raw pixels from the display metrics, not dp.
		return
		getResources()
		.getDisplayMetrics()
		.widthPixels;
		
	}
	
	
	@Deprecated
	public int getDisplayHeightPixels(){
		
		return
		getResources()
		.getDisplayMetrics()
		.heightPixels;
		
	}
	
}
