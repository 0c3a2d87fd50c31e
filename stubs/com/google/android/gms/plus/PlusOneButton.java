// Stand-in for the Google+ +1 button (its library is not served): a plain view showing +1 that
// keeps the URL it was initialised with.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PlusOneButton extends TextView
{
	private String mUrl;

	public PlusOneButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setText("+1");
	}

	public void initialize(String url, int activityRequestCode)
	{
		mUrl = url;
	}

	public String getUrl()
	{
		return mUrl;
	}
}
