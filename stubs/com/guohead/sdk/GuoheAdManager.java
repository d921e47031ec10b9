// Stand-in for the Guohead ad SDK's manager: an ad service that is not rebuilt here. Finishing an
// activity's ads takes its ad bars off its screen.
package com.guohead.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class GuoheAdManager {
	public static void finish(Activity activity) {
		removeAdBars(activity.getWindow().getDecorView());
	}

	private static void removeAdBars(View view) {
		if (!(view instanceof ViewGroup)) {
			return;
		}
		ViewGroup group = (ViewGroup) view;
		for (int i = group.getChildCount() - 1; i >= 0; i--) {
			if (group.getChildAt(i) instanceof GuoheAdLayout) {
				group.removeViewAt(i);
			} else {
				removeAdBars(group.getChildAt(i));
			}
		}
	}
}
