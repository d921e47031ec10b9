// Stand-in for the Guohead ad SDK's ad bar: an ad service that is not rebuilt here. It is an empty
// view group that takes the ad bar's place in the layout and shows no ads.
package com.guohead.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class GuoheAdLayout extends FrameLayout {
	public GuoheAdLayout(Context context) {
		super(context);
	}
}
