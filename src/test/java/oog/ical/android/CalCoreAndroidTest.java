/*
 * Robolectric test that stores two events for different users through DaoImpl. It then checks that
 * CalCoreAndroid's list shows each row's username, title and reminder type in three text views.
 */
package oog.ical.android;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;

import oog.ical.android.db.DaoImpl;
import oog.ical.core.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalCoreAndroidTest {

	private static Event event(String title, int reminderType) {
		// Date(126, 0, 5, 9, 0) uses the deprecated years-since-1900 and zero-based-month form,
		// giving 9:00 on 5 January 2026 local time. Begin and end are the same instant.
		Date begin = new Date(126, 0, 5, 9, 0);
		Event e = new Event(begin, begin, title, "");
		e.setBeginRepeat(begin);
		e.setEndRepeat(begin);
		// A non-null phoneRemind is needed, because DaoImplTest shows insertAnEvent refuses events
		// without one.
		e.setPhoneRemind("1");
		e.setReminderType(reminderType);
		return e;
	}

	@Test
	public void listsEveryStoredEventWithTheSampleOne() {
		DaoImpl dao = new DaoImpl(RuntimeEnvironment.getApplication());
		dao.insertAnEvent("alice", event("Meeting", 2));
		dao.insertAnEvent("bob", event("Lunch", 1));

		ListView list = Robolectric.buildActivity(CalCoreAndroid.class).setup().get().getListView();

		// The third row is not inserted by this test, yet the list is expected to show it after
		// the two stored events, in exactly this order.
		String[][] rows = { { "alice", "Meeting", "2" }, { "bob", "Lunch", "1" }, { "user", "Tit1", "0" } };
		assertEquals(rows.length, list.getChildCount());
		for (int i = 0; i < rows.length; i++) {
			View row = list.getChildAt(i);
			assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.text1)).getText().toString());
			assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.text2)).getText().toString());
			assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.text3)).getText().toString());
		}
	}
}
