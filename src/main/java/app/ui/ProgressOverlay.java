/*
 * Builds a full-window overlay holding an indeterminate spinner and attaches it to the activity's
 * root view as soon as it is constructed. The constructor uses a fixed background colour and
 * leaves the overlay hidden. Callers then toggle it with show and hide, and can call
 * arrangeSpinner to move the spinner toward the bottom with a new background.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class ProgressOverlay {

	private ProgressBar spinner;
	private Context context;
	private RelativeLayout overlay;

	public ProgressOverlay(Context context) {
		showOverlay(context, Color.parseColor("#88000000"));
	}

	private void showOverlay(Context context, int color) {
		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException; taking the root
		// view of the content frame lets the overlay cover the whole window, not just the content
		// area.
		ViewGroup viewParent = (ViewGroup) ((Activity) context).findViewById(android.R.id.content).getRootView();
		int style = android.R.attr.progressBarStyleInverse;
		spinner = new ProgressBar(context, null, style);
		spinner.setIndeterminate(true);

		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		overlay = new RelativeLayout(context);
		// A clickable overlay consumes touches, so while it is visible the views beneath it get no
		// clicks.
		overlay.setClickable(true);
		overlay.setBackgroundColor(color);
		overlay.setGravity(Gravity.CENTER);
		overlay.addView(spinner);
		viewParent.addView(overlay, progressParams);

		// The overlay is created and attached hidden; show() makes it visible.
		hide();
	}

	public void show() {
		overlay.setVisibility(View.VISIBLE);
	}

	public void hide() {
		overlay.setVisibility(View.GONE);
	}

	/**
	 * Uses the context stored by showOverlay, so it works only on an overlay that the constructor
	 * built.
	 */
	public void arrangeSpinner(int color) {
		LinearLayout wrapper = new LinearLayout(context);
		wrapper.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 500 bottom margin is in raw pixels, so the spinner's height above the bottom edge
		// differs across screen densities.
		spinnerParams.setMargins(0, 0, 0, 500);
		// The spinner is already a child of the overlay; detaching it first is needed because
		// adding a view that still has a parent throws IllegalStateException.
		overlay.removeAllViews();
		overlay.setGravity(Gravity.BOTTOM);
		overlay.addView(spinner, spinnerParams);
		overlay.setBackgroundColor(color);
	}

}
