/*
 * Turns design units into pixels for children of a RelativeLayout. scale multiplies by
 * widthPixels/picSize, scaleSize spares the two special sizes, and freeParams builds params with
 * parent rules and up to two anchored rule sets. Every rule-based addFreeView overload fills in
 * nulls and ends in the eight-argument one, while the left/top forms place the view by top-left
 * margins instead. setMargin and setPadding scale a view's spacing, and reverseScale maps pixels
 * back. Since picSize is read on each call, setPicSize must come before the views it should affect
 * are added.
 */
package com.evlavan.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * A RelativeLayout whose sizes, margins and paddings are given in design units: the screen width
 * counts as picSize units (750 unless setPicSize changes it). MATCH_PARENT and WRAP_CONTENT pass
 * through as sizes. Rules given with an anchor view take the anchor's id.
 */
public class FreeLayout extends RelativeLayout {
	public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
	public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
	public static final int MP = MATCH_PARENT;
	public static final int WC = WRAP_CONTENT;

	/**
	 * Read on every scale call; views already added keep the pixels they got.
	 */
	private int picSize = 750;

	public FreeLayout(Context context) {
		super(context);
	}

	public void setPicSize(int picSize) {
		this.picSize = picSize;
	}

	/**
	 * Sets this layout's own params, not a child's, to fill its parent in both directions.
	 */
	public void setFreeLayoutFF() {
		setLayoutParams(new LayoutParams(MATCH_PARENT, MATCH_PARENT));
	}

	private int scale(int units) {
		// The float cast keeps the fraction: with widthPixels 1080 and picSize 750, 100 units give
		// round(144.0) = 144 px and 75 units give 108 px.
		return Math.round(units * (float) getResources().getDisplayMetrics().widthPixels / picSize);
	}

	private int scaleSize(int units) {
		// Only -1 and -2 pass through; any other value, negative ones too, is scaled.
		return (units == MATCH_PARENT || units == WRAP_CONTENT) ? units : scale(units);
	}

	/** Pixels back to design units. */
	public int reverseScale(int px) {
		// The inverse of scale, so 144 px on a 1080-px screen gives 100; rounding both ways can be
		// off by one for sizes that don't divide evenly.
		return Math.round(px * (float) picSize / getResources().getDisplayMetrics().widthPixels);
	}

	private LayoutParams freeParams(int width, int height, int[] rules, View anchor1, int[] rules1, View anchor2, int[] rules2) {
		// Parent-relative rules come first, then anchor1's, then anchor2's; a verb named twice
		// keeps the last subject, since addRule replaces by verb.
		LayoutParams params = new LayoutParams(scaleSize(width), scaleSize(height));
		addRules(params, null, rules);
		addRules(params, anchor1, rules1);
		addRules(params, anchor2, rules2);
		return params;
	}

	private static void addRules(LayoutParams params, View anchor, int[] rules) {
		// A null rule array adds nothing, which is how the shorter overloads leave out rule sets.
		if (rules == null) return;
		// A rule needs the anchor's id, so an anchor without one gets a fresh id that stays on it.
		if (anchor != null && anchor.getId() == View.NO_ID) anchor.setId(View.generateViewId());
		for (int rule : rules) {
			// Without an anchor the subject is TRUE, the form used by parent verbs such as
			// ALIGN_PARENT_TOP.
			params.addRule(rule, anchor == null ? TRUE : anchor.getId());
		}
	}

	public View addFreeView(View view, int width, int height) {
		return addFreeView(view, width, height, null, null, null, null, null);
	}

	public View addFreeView(View view, int width, int height, int rule) {
		return addFreeView(view, width, height, new int[]{rule});
	}

	public View addFreeView(View view, int width, int height, View anchor, int rule) {
		return addFreeView(view, width, height, anchor, new int[]{rule});
	}

	public View addFreeView(View view, int width, int height, int rule, View anchor, int anchorRule) {
		return addFreeView(view, width, height, new int[]{rule}, anchor, new int[]{anchorRule});
	}

	public View addFreeView(View view, int width, int height, int[] rules) {
		return addFreeView(view, width, height, rules, null, null, null, null);
	}

	public View addFreeView(View view, int width, int height, View anchor, int[] anchorRules) {
		return addFreeView(view, width, height, null, anchor, anchorRules, null, null);
	}

	public View addFreeView(View view, int width, int height, int[] rules, View anchor, int[] anchorRules) {
		return addFreeView(view, width, height, rules, anchor, anchorRules, null, null);
	}

	public View addFreeView(View view, int width, int height, View anchor1, int[] rules1, View anchor2, int[] rules2) {
		return addFreeView(view, width, height, null, anchor1, rules1, anchor2, rules2);
	}

	/**
	 * All rule-based overloads land here; the view is attached at once and returned for chaining.
	 */
	public View addFreeView(View view, int width, int height, int[] rules, View anchor1, int[] rules1, View anchor2, int[] rules2) {
		addView(view, freeParams(width, height, rules, anchor1, rules1, anchor2, rules2));
		return view;
	}

	/** Places the view at left, top from the parent's top-left corner. */
	public View addFreeView(View view, int left, int top, int width, int height) {
		addView(view, absoluteParams(left, top, width, height));
		return view;
	}

	private LayoutParams absoluteParams(int left, int top, int width, int height) {
		LayoutParams params = new LayoutParams(scaleSize(width), scaleSize(height));
		// With no alignment rules the view sits at the parent's top-left, so the left and top
		// margins alone fix its spot; right and bottom stay zero.
		params.setMargins(scale(left), scale(top), 0, 0);
		return params;
	}

	/** Wraps the layout in a ScrollView of the given size and returns the layout. */
	public FreeLayout addFreeScrollView(FreeLayout layout, int width, int height) {
		// The ScrollView itself gets no rules, and the wrapped layout's WRAP_CONTENT height lets
		// it grow past the scroll view so it can scroll.
		ScrollView scrollView = (ScrollView) addFreeView(new ScrollView(getContext()), width, height);
		scrollView.addView(layout, new ScrollView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
		return layout;
	}

	public View addFreeLinearView(LinearLayout parent, View view, int width, int height) {
		// Scales with this layout's screen width but adds to another parent, using plain
		// LinearLayout params without weight.
		parent.addView(view, new LinearLayout.LayoutParams(scaleSize(width), scaleSize(height)));
		return view;
	}

	public void setFreeView(View view, int width, int height, int[] rules) {
		view.setLayoutParams(freeParams(width, height, rules, null, null, null, null));
	}

	public void setFreeView(View view, int width, int height, int[] rules, View anchor, int[] anchorRules) {
		view.setLayoutParams(freeParams(width, height, rules, anchor, anchorRules, null, null));
	}

	public void setFreeView(View view, int left, int top, int width, int height) {
		view.setLayoutParams(absoluteParams(left, top, width, height));
	}

	public void setMargin(View view, int left, int top, int right, int bottom) {
		// The view must already have margin-capable params from an earlier add or set; otherwise
		// the cast or setMargins fails.
		MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
		params.setMargins(scale(left), scale(top), scale(right), scale(bottom));
		view.setLayoutParams(params);
	}

	public void setPadding(View view, int left, int top, int right, int bottom) {
		view.setPadding(scale(left), scale(top), scale(right), scale(bottom));
	}
}
