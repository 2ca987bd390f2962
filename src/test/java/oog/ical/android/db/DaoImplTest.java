/*
 * Robolectric tests of DaoImpl. setUp builds a new DaoImpl before each test, and each test inserts
 * events made by the event helper. The rows are read back through a search method or through
 * getAllEvents and getListEventFromCursor. The exact counts asserted assume each test starts with
 * no stored events. The tests cover the round trip of every Event field, update and delete by row
 * id, column search per user, the date, range and repeat-window searches, and overlap detection.
 */
package oog.ical.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.Date;

import oog.ical.core.Event;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoImplTest {
	private DaoImpl dao;

	@Before
	public void setUp() {
		dao = new DaoImpl(RuntimeEnvironment.getApplication());
	}

	/** A day of January 2026, local time. */
	private static Date jan(int day, int hour, int minute) {
		// Year 126 and month 0 are Date's deprecated offsets, so jan(5, 9, 0) is 9:00 on 5
		// January.
		return new Date(126, 0, day, hour, minute, 0);
	}

	/**
	 * The repeat window equals the event's own span, and phoneRemind is set so that insertAnEvent
	 * accepts the event. The description "about " plus the title lets tests tell rows apart.
	 */
	private static Event event(String title, Date begin, Date end) {
		Event e = new Event(begin, end, title, "about " + title);
		e.setBeginRepeat(begin);
		e.setEndRepeat(end);
		e.setPhoneRemind("0900");
		return e;
	}

	private Event[] all(String username) {
		// Reads every row of the user as Event objects, so tests can check both the count and the
		// field mapping.
		return dao.getListEventFromCursor(dao.getAllEvents(username));
	}

	@Test
	public void storesAnEventAndReadsItBackOrRefusesOneWithoutPhoneRemind() {
		// The begin time carries 30 seconds, so the read-back comparison shows that seconds
		// survive storage, not just minutes.
		Event e = event("Meeting", new Date(126, 0, 5, 9, 0, 30), jan(5, 10, 0));
		e.setBeginRepeat(jan(1, 0, 0));
		e.setEndRepeat(jan(31, 0, 0));
		e.setReminderType(2);
		e.setMailRemind("a@b.c");
		e.setEventType(3);
		e.setLunar(true);
		e.setTimeRemindBeforeEvent(15);
		e.setRepeatType(4);
		e.setRepeatByNumber(true);
		e.setDaysOfWeek("2,4");
		e.setDayOfWeekOrder(1);
		e.setWeekOfMonth(2);
		assertEquals(1, dao.insertAnEvent("alice", e));

		Event[] got = all("alice");
		assertEquals(1, got.length);
		Event r = got[0];
		assertEquals("Meeting", r.getTitle());
		assertEquals("about Meeting", r.getDescription());
		assertEquals(new Date(126, 0, 5, 9, 0, 30), r.getBeginTime());
		assertEquals(jan(5, 10, 0), r.getEndTime());
		assertEquals(jan(1, 0, 0), r.getBeginRepeat());
		assertEquals(jan(31, 0, 0), r.getEndRepeat());
		assertEquals(2, r.getReminderType());
		assertEquals("a@b.c", r.getMailRemind());
		assertEquals("0900", r.getPhoneRemind());
		assertEquals(3, r.getEventType());
		assertTrue(r.isLunar());
		assertEquals(15, r.getTimeRemindBeforeEvent());
		assertEquals(4, r.getRepeatType());
		assertTrue(r.isRepeatByNumber());
		assertEquals("2,4", r.getDaysOfWeek());
		assertEquals(1, r.getDayOfWeekOrder());
		assertEquals(2, r.getWeekOfMonth());

		Event noPhone = event("Call", jan(6, 9, 0), jan(6, 10, 0));
		noPhone.setPhoneRemind(null);
		// A null phoneRemind makes the insert return 0, and the count stays at 1.
		assertEquals(0, dao.insertAnEvent("alice", noPhone));
		assertEquals(1, all("alice").length);
	}

	@Test
	public void updatesAndDeletesTheRowWithItsId() {
		dao.insertAnEvent("alice", event("Meeting", jan(5, 9, 0), jan(5, 10, 0)));
		Cursor c = dao.getAllEvents("alice");
		c.moveToFirst();
		// Reads the stored row's id from the _id column so that update and delete can address it.
		int id = c.getInt(c.getColumnIndex("_id"));

		// The update replaces the title and times in place, leaving one row rather than adding a
		// second.
		assertTrue(dao.updateAnEvent("alice", id, event("Lunch", jan(6, 12, 0), jan(6, 13, 0))));
		Event[] got = all("alice");
		assertEquals(1, got.length);
		assertEquals("Lunch", got[0].getTitle());
		assertEquals(jan(6, 12, 0), got[0].getBeginTime());

		assertTrue(dao.deleteAnEvent("alice", id));
		assertEquals(0, all("alice").length);
		// A second delete of the same id returns false, so the result reports whether a row was
		// removed.
		assertFalse(dao.deleteAnEvent("alice", id));
	}

	@Test
	public void searchesByColumnValueWithinTheUser() {
		dao.insertAnEvent("alice", event("Meeting", jan(5, 9, 0), jan(5, 10, 0)));
		dao.insertAnEvent("alice", event("Lunch", jan(5, 12, 0), jan(5, 13, 0)));
		dao.insertAnEvent("bob", event("Meeting", jan(5, 9, 0), jan(5, 10, 0)));

		// The column name is passed as text. Bob's identical Meeting row must not appear, so the
		// search is limited to alice's rows.
		Event[] got = dao.searchEventByValue("alice", "TITLE", "Meeting");
		assertEquals(1, got.length);
		assertEquals("about Meeting", got[0].getDescription());
	}

	@Test
	public void searchesByDateForEventsBeginningAtThatMidnight() {
		dao.insertAnEvent("alice", event("Midnight", jan(5, 0, 0), jan(5, 1, 0)));
		dao.insertAnEvent("alice", event("Morning", jan(5, 9, 0), jan(5, 10, 0)));
		dao.insertAnEvent("alice", event("Next day", jan(6, 0, 0), jan(6, 1, 0)));

		// Day 5, month 0 and year 126 use the same offsets as jan. Only the event beginning
		// exactly at 00:00 matches, not the 9:00 one on the same day.
		Event[] got = dao.searchEventByDate("alice", 5, 0, 126);
		assertEquals(1, got.length);
		assertEquals("Midnight", got[0].getTitle());
	}

	@Test
	public void searchesInARangeWithBothBoundsIncluded() {
		dao.insertAnEvent("alice", event("First", jan(5, 9, 0), jan(5, 10, 0)));
		dao.insertAnEvent("alice", event("Last", jan(10, 9, 0), jan(10, 10, 0)));
		dao.insertAnEvent("alice", event("Later", jan(20, 9, 0), jan(20, 10, 0)));

		// The bounds equal First's and Last's begin times, so both ends are inclusive, while Later
		// on Jan 20 falls outside.
		Event[] got = dao.searchEventsInRange("alice", jan(5, 9, 0), jan(10, 9, 0));
		assertEquals(2, got.length);
		assertEquals("First", got[0].getTitle());
		assertEquals("Last", got[1].getTitle());
	}

	@Test
	public void searchesForEventsWhoseRepeatWindowHoldsTheDate() {
		Event e = event("Weekly", jan(5, 9, 0), jan(5, 10, 0));
		e.setEndRepeat(jan(31, 0, 0));
		dao.insertAnEvent("alice", e);

		// Jan 15 lies between beginRepeat (Jan 5) and endRepeat (Jan 31), so one event matches.
		// Feb 15 (month 1) is past endRepeat, so none match.
		assertEquals(1, dao.searchEventByDateInRepeatRange("alice", jan(15, 0, 0)).length);
		assertEquals(0, dao.searchEventByDateInRepeatRange("alice", new Date(126, 1, 15)).length);
	}

	@Test
	public void findsAConflictOnlyWithAnOverlappingEventOfTheSameUser() {
		dao.insertAnEvent("alice", event("Meeting", jan(5, 9, 0), jan(5, 10, 0)));

		// 9:30 to 10:30 overlaps 9:00 to 10:00, while 10:00 to 11:00 only touches its end and
		// counts as no conflict. Bob has no events, so the same times are free for him.
		assertTrue(dao.checkEventConflict("alice", event("Overlap", jan(5, 9, 30), jan(5, 10, 30))));
		assertFalse(dao.checkEventConflict("alice", event("After", jan(5, 10, 0), jan(5, 11, 0))));
		assertFalse(dao.checkEventConflict("bob", event("Overlap", jan(5, 9, 30), jan(5, 10, 30))));
	}
}
