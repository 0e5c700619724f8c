/*
 * Shows three tutorial images full screen in a swipeable pager, one inflated page per image, each
 * using the same click listener; the back key closes the screen.
 */
package kuma.LingoCards;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import kuma.lingocards.indonesian.R;

import unnamed.TutorialClickListener;
import unnamed.TutorialPagerAdapter;

public class TutorialActivity extends Activity {
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
		
		// Immersive sticky flags are set once, in onCreate.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
				    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
		
        ViewPager pager = findViewById(R.id.tutorial_viewpager);
		ArrayList<View> pageViews = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(this);
		// Pages appear in the order of this array.
		int tutorials[] = new int[]{R.drawable.tutorial2,R.drawable.tutorial,R.drawable.tutorial1};
		
		for (int i = 0; i < tutorials.length; i++) {
			View pageView = inflater.inflate(R.layout.tutorial_view, null);
			ImageView tutorial_image = pageView.findViewById(R.id.tutorial_image);
			tutorial_image.setImageResource(tutorials[i]);
			tutorial_image.setOnClickListener(new TutorialClickListener(this));
			pageViews.add(pageView);
		}
    	pager.setAdapter(new TutorialPagerAdapter(this,pageViews));		
	}	
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {    	
    	if (keyCode == KeyEvent.KEYCODE_BACK){
    		// Back finishes the activity, and the event is still passed to super.
    		finish();
    	}
    	return super.onKeyDown(keyCode, event);
	}	
}
