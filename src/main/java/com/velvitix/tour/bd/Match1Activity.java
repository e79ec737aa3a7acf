/*
 * Shows eight match-mode cards and fills each card's count label from one HTTP GET whose address
 * comes from stored preferences. initialize binds the layout's views, creates the RequestNetwork
 * and both preference files, and builds the listener that parses the reply. initializeLogic must
 * run after it, because it reads the stored Url and sends the request through that listener. The
 * reply is a JSON object whose eight fixed keys each feed one Found label, so each label shows the
 * count from the last reply that parsed. A failed request reaches onErrorResponse, which leaves
 * every label unchanged.
 */
package com.velvitix.tour.bd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class Match1Activity extends AppCompatActivity {

	
	private LinearLayout TopBar;
	private ScrollView vscroll1;
	private ImageView Arrow;
	private TextView Tv1;
	private ImageView Img1;
	private LinearLayout linear1;
	private LinearLayout linear80;
	private LinearLayout linear66;
	private LinearLayout linear69;
	private LinearLayout linear74;
	private LinearLayout linear130;
	private LinearLayout linear67;
	private LinearLayout linear68;
	private MaterialCardView mode1_card;
	private LinearLayout sakibul_mode1_txt_bg;
	private CardView mainCard;
	private TextView mode1_title;
	private TextView Found1;
	private ImageView mode1_img;
	private MaterialCardView mode2_card;
	private LinearLayout sakibul_mode2_txt_bg;
	private CardView cardview35;
	private TextView mode2_title;
	private TextView Found2;
	private ImageView mode2_img;
	private LinearLayout linear70;
	private LinearLayout linear71;
	private MaterialCardView cardview36;
	private LinearLayout linear72;
	private CardView cardview37;
	private TextView textview47;
	private TextView Found3;
	private ImageView imageview7;
	private MaterialCardView cardview38;
	private LinearLayout linear73;
	private CardView cardview39;
	private TextView textview48;
	private TextView Found4;
	private ImageView imageview8;
	private LinearLayout linear75;
	private LinearLayout linear76;
	private MaterialCardView cardview40;
	private LinearLayout linear77;
	private CardView cardview41;
	private TextView textview49;
	private TextView Found5;
	private ImageView imageview9;
	private MaterialCardView cardview42;
	private LinearLayout linear78;
	private CardView cardview43;
	private TextView textview8;
	private TextView Found6;
	private ImageView imageview10;
	private LinearLayout linear131;
	private LinearLayout linear132;
	private MaterialCardView cardview60;
	private LinearLayout linear133;
	private CardView cardview61;
	private TextView textview69;
	private TextView Found7;
	private ImageView imageview34;
	private MaterialCardView cardview62;
	private LinearLayout linear134;
	private CardView cardview63;
	private TextView textview71;
	private TextView Found8;
	private ImageView imageview35;
	
	/**
	 * Holds the parsed reply. Each response assigns a new map from Gson instead of merging into
	 * this one, so keys from an earlier reply never carry over.
	 */
	private HashMap<String, Object> MatchCounts = new HashMap<>();
	private Intent MATCH_TYPE = new Intent();
	private RequestNetwork FOUND;
	/**
	 * Created in initialize and passed to FOUND in initializeLogic, so it must exist before the
	 * request is sent or the reply has nowhere to go.
	 */
	private RequestNetwork.RequestListener _FOUND_request_listener;
	private SharedPreferences SHUVO_NEW_ACTIVITY;
	private SharedPreferences Api;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// setContentView has to come before initialize, since every findViewById there searches
		// this layout and would return null without it.
		setContentView(R.layout.match_1);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		TopBar = (LinearLayout) findViewById(R.id.TopBar);
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		Arrow = (ImageView) findViewById(R.id.Arrow);
		Tv1 = (TextView) findViewById(R.id.Tv1);
		Img1 = (ImageView) findViewById(R.id.Img1);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear80 = (LinearLayout) findViewById(R.id.linear80);
		linear66 = (LinearLayout) findViewById(R.id.linear66);
		linear69 = (LinearLayout) findViewById(R.id.linear69);
		linear74 = (LinearLayout) findViewById(R.id.linear74);
		linear130 = (LinearLayout) findViewById(R.id.linear130);
		linear67 = (LinearLayout) findViewById(R.id.linear67);
		linear68 = (LinearLayout) findViewById(R.id.linear68);
		mode1_card = (MaterialCardView) findViewById(R.id.mode1_card);
		sakibul_mode1_txt_bg = (LinearLayout) findViewById(R.id.sakibul_mode1_txt_bg);
		mainCard = (CardView) findViewById(R.id.mainCard);
		mode1_title = (TextView) findViewById(R.id.mode1_title);
		Found1 = (TextView) findViewById(R.id.Found1);
		mode1_img = (ImageView) findViewById(R.id.mode1_img);
		mode2_card = (MaterialCardView) findViewById(R.id.mode2_card);
		sakibul_mode2_txt_bg = (LinearLayout) findViewById(R.id.sakibul_mode2_txt_bg);
		cardview35 = (CardView) findViewById(R.id.cardview35);
		mode2_title = (TextView) findViewById(R.id.mode2_title);
		Found2 = (TextView) findViewById(R.id.Found2);
		mode2_img = (ImageView) findViewById(R.id.mode2_img);
		linear70 = (LinearLayout) findViewById(R.id.linear70);
		linear71 = (LinearLayout) findViewById(R.id.linear71);
		cardview36 = (MaterialCardView) findViewById(R.id.cardview36);
		linear72 = (LinearLayout) findViewById(R.id.linear72);
		cardview37 = (CardView) findViewById(R.id.cardview37);
		textview47 = (TextView) findViewById(R.id.textview47);
		Found3 = (TextView) findViewById(R.id.Found3);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		cardview38 = (MaterialCardView) findViewById(R.id.cardview38);
		linear73 = (LinearLayout) findViewById(R.id.linear73);
		cardview39 = (CardView) findViewById(R.id.cardview39);
		textview48 = (TextView) findViewById(R.id.textview48);
		Found4 = (TextView) findViewById(R.id.Found4);
		imageview8 = (ImageView) findViewById(R.id.imageview8);
		linear75 = (LinearLayout) findViewById(R.id.linear75);
		linear76 = (LinearLayout) findViewById(R.id.linear76);
		cardview40 = (MaterialCardView) findViewById(R.id.cardview40);
		linear77 = (LinearLayout) findViewById(R.id.linear77);
		cardview41 = (CardView) findViewById(R.id.cardview41);
		textview49 = (TextView) findViewById(R.id.textview49);
		Found5 = (TextView) findViewById(R.id.Found5);
		imageview9 = (ImageView) findViewById(R.id.imageview9);
		cardview42 = (MaterialCardView) findViewById(R.id.cardview42);
		linear78 = (LinearLayout) findViewById(R.id.linear78);
		cardview43 = (CardView) findViewById(R.id.cardview43);
		textview8 = (TextView) findViewById(R.id.textview8);
		Found6 = (TextView) findViewById(R.id.Found6);
		imageview10 = (ImageView) findViewById(R.id.imageview10);
		linear131 = (LinearLayout) findViewById(R.id.linear131);
		linear132 = (LinearLayout) findViewById(R.id.linear132);
		cardview60 = (MaterialCardView) findViewById(R.id.cardview60);
		linear133 = (LinearLayout) findViewById(R.id.linear133);
		cardview61 = (CardView) findViewById(R.id.cardview61);
		textview69 = (TextView) findViewById(R.id.textview69);
		Found7 = (TextView) findViewById(R.id.Found7);
		imageview34 = (ImageView) findViewById(R.id.imageview34);
		cardview62 = (MaterialCardView) findViewById(R.id.cardview62);
		linear134 = (LinearLayout) findViewById(R.id.linear134);
		cardview63 = (CardView) findViewById(R.id.cardview63);
		textview71 = (TextView) findViewById(R.id.textview71);
		Found8 = (TextView) findViewById(R.id.Found8);
		imageview35 = (ImageView) findViewById(R.id.imageview35);
		// The network helper and both preference files are created here, so initializeLogic would
		// hit a null reference if it ran before initialize.
		FOUND = new RequestNetwork(this);
		// The field name differs from the preference file it opens. Code that shares this data
		// elsewhere must use the file name MORGAN_NEW_ACTIVITY.
		SHUVO_NEW_ACTIVITY = getSharedPreferences("MORGAN_NEW_ACTIVITY", Activity.MODE_PRIVATE);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		
		
		_FOUND_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// The keys are read in a fixed order, each updating one label. A missing key or a
				// non-number throws, and the catch ends the updates at that point with a message.
				// Labels before it show the new counts and labels after it keep their previous text.
				try { MatchCounts = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					
					// Gson reads JSON numbers into an Object map as Double, so toString gives text
					// such as 3.0. Parsing it and casting to long drops the fraction, which gives
					// 3 and the label 3 match found. Any value strictly between -1 and 1, such as
					// 0.6, truncates to 0 and shows No match found. A count sent as the JSON
					// string "5" also parses, because only its text is used.
					if (String.valueOf((long)(Double.parseDouble(MatchCounts.get("BR MATCH").toString()))).equals("0")) {
						Found1.setText("No match found");
					}
					else {
						Found1.setText(String.valueOf((long)(Double.parseDouble(MatchCounts.get("BR MATCH").toString()))).concat(" match found"));
					}
					// Each key repeats the same parse-and-compare. The key strings must match the
					// server's JSON exactly, including case and spaces, or the lookup returns null
					// and the catch below ends the updates.
					if (String.valueOf((long)(Double.parseDouble(MatchCounts.get("BR SURVIVAL").toString()))).equals("0")) {
						Found2.setText("No match found");
					}
					else {
						Found2.setText(String.valueOf((long)(Double.parseDouble(MatchCounts.get("BR SURVIVAL").toString()))).concat(" match found"));
					}
					if (String.valueOf((long)(Double.parseDouble(MatchCounts.get("Clash Squad").toString()))).equals("0")) {
						Found3.setText("No match found");
					}
					else {
						Found3.setText(String.valueOf((long)(Double.parseDouble(MatchCounts.get("Clash Squad").toString()))).concat(" match found"));
					}
					if (String.valueOf((long)(Double.parseDouble(MatchCounts.get("CS 2V2").toString()))).equals("0")) {
						Found4.setText("No match found");
					}
					else {
						Found4.setText(String.valueOf((long)(Double.parseDouble(MatchCounts.get("CS 2V2").toString()))).concat(" match found"));
					}
					if (String.valueOf((long)(Double.parseDouble(MatchCounts.get("Lone Wolf").toString()))).equals("0")) {
						Found5.setText("No match found");
					}
					else {
						Found5.setText(String.valueOf((long)(Double.parseDouble(MatchCounts.get("Lone Wolf").toString()))).concat(" match found"));
					}
					if (String.valueOf((long)(Double.parseDouble(MatchCounts.get("Free").toString()))).equals("0")) {
						Found6.setText("No match found");
					}
					else {
						Found6.setText(String.valueOf((long)(Double.parseDouble(MatchCounts.get("Free").toString()))).concat(" match found"));
					}
					if (String.valueOf((long)(Double.parseDouble(MatchCounts.get("NO DAMAGE").toString()))).equals("0")) {
						Found7.setText("No match found");
					}
					else {
						Found7.setText(String.valueOf((long)(Double.parseDouble(MatchCounts.get("NO DAMAGE").toString()))).concat(" match found"));
					}
					// Found8 is filled from FREE MATCH and Found6 from Free. These are two
					// separate keys, so a reply needs both.
					if (String.valueOf((long)(Double.parseDouble(MatchCounts.get("FREE MATCH").toString()))).equals("0")) {
						Found8.setText("No match found");
					}
					else {
						Found8.setText(String.valueOf((long)(Double.parseDouble(MatchCounts.get("FREE MATCH").toString()))).concat(" match found"));
					}
					
				} catch (Exception e) {
					showMessage("Could not read the match counts");
				}
			}
			
			// Network failures show no message, and the labels keep the text the layout gave them,
			// because only one request is sent for each onCreate.
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
	}
	
	private void initializeLogic() {
		// Writes back the stored Url, or an empty string when none is stored, so after this line
		// the key exists in the Api file. commit writes synchronously, so the value is saved
		// before the request below reads it.
		Api.edit().putString("Url", Api.getString("Url", "")).commit();
		// The same preference is read again for the address. The reply arrives in
		// _FOUND_request_listener under the tag FOUND, which is the only path that changes the
		// count labels.
		FOUND.startRequestNetwork("GET", Api.getString("Url", ""), "FOUND", _FOUND_request_listener);
	}
	
	
	public void _Loading(final boolean _visible, final String _string) {
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Uses the application context, so a toast still showing does not keep this activity
		// referenced after it closes.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills a two-element array with coordinates relative to the window
		// rather than the screen, and index 0 is x.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		// Same window-relative lookup, returning index 1, the y coordinate.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// The range is inclusive at both ends. For min 1 and max 6, nextInt(6) yields 0 to 5 and
		// adding 1 gives 1 to 6. A max below min makes the bound zero or negative, which nextInt
		// rejects with an IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// The sparse array can keep positions that were checked and then unchecked, stored
			// with false, so only true entries are copied. Keys come out in ascending order and
			// are widened to double.
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the display density. For example, 16 at density 2.0 gives
		// 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// The width is in raw pixels, not dp, taken from the resources' display metrics.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		// The height is also in raw pixels from the same metrics.
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
