package oog.ical.android;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start here: Robolectric hosts CalCoreAndroid, and this prints each row of its list as
 * "text1 | text2 | text3". Run it with mvn -B test -Dtest=RunCalCoreAndroid; the default test run
 * leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class RunCalCoreAndroid {

	@Test
	public void start() {
		ShadowLog.stream = System.out;
		CalCoreAndroid activity = Robolectric.buildActivity(CalCoreAndroid.class).setup().get();
		ListView list = activity.getListView();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView[] row = { list.getChildAt(i).findViewById(R.id.text1),
					list.getChildAt(i).findViewById(R.id.text2),
					list.getChildAt(i).findViewById(R.id.text3) };
			System.out.println(row[0].getText() + " | " + row[1].getText() + " | " + row[2].getText());
		}
		System.out.println(list.getChildCount() + " row(s) shown");
	}
}
