package com.drabeto.neon.keyboard.themegaming;

import android.content.Context;
import android.view.View;

/**
 * Helper class to extract the inflated views from view XMLs.
 */
public final class ViewExtractor {
	
	/**
	 * Both methods inflate with no parent, so the root's layout_ attributes are ignored.
	 */
	public static View getPopupView(Context context){
		return View.inflate(context, R.layout.popup_preview_layout, null);
	}

	public static View getCandidateView(Context context) {
		return View.inflate(context, R.layout.horizontal_candidate_view, null);
	}
	
}
