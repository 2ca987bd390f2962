/*
 * Maps Event objects to rows of the Event table and back, on top of a DBAdapter opened in the
 * constructor and closed by close. createContentValue and getListEventFromCursor are the two
 * halves of that mapping. Dates travel as epoch milliseconds through convertDateToMillisecond,
 * flags as "1" or "0", and int fields as decimal strings that are read back with Integer.parseInt.
 * Queries bind the username as an argument, while the date searches splice the computed
 * millisecond values into the SQL text.
 */
package oog.ical.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.format.Time;

import java.util.Date;

import oog.ical.core.Event;
import oog.ical.core.User;
import oog.ical.db.ADao;

/**
 * SQLite-backed ADao. Each search stores its cursor in mCursor, replacing the previous one, builds
 * the result from it and closes it. The cursors that getAllEvents returns are left to the caller.
 */
public class DaoImpl extends ADao {
	private DBAdapter mDB;
    private Cursor mCursor;
    
	public DaoImpl(Context ctx) {
		mDB = new DBAdapter(ctx);
		mDB.open();
	}

	@Override
	public boolean insertUserInfo(String username, User user) {
		// TODO Auto-generated method stub

		return true;
	}

	@Override
	public int insertAnEvent(String username, Event event) {
		ContentValues inititalValues = createContentValue(username, event);
		long rowaffected = mDB.insertRecord("Event", inititalValues);
		// insert returns -1 on failure
		if (rowaffected == -1)
			return 0;
		return 1;
	}

	@Override
	public long convertDateToMillisecond(Date date) {
		// Date fields are read in the default time zone and handed to Time one by one.
		// toMillis(true) recomputes daylight saving instead of trusting the isDst flag.
		// Date counts years from 1900, Time takes the full year.
		Time time = new Time();
		// Date and Time both count months from 0, so getMonth passes through unchanged.
		// Milliseconds within the second are dropped, so 12:00:00.500 is stored as 12:00:00.000. A
		// null date throws NullPointerException here, which makes every date field of an Event
		// required for insert and update.
		time.set(date.getSeconds(), date.getMinutes(), date.getHours(),
				date.getDate(), date.getMonth(), date.getYear() + 1900);
		return time.toMillis(true);
	}

	@Override
	public Date convertMillisecondToDate(long milliseconds) {
		// Reads the value as epoch milliseconds, the same scale that toMillis produces, so a
		// stored value comes back as the instant it was written, to the second.
		return new Date(milliseconds);
	}

	@Override
	public boolean updateUserInfo(String username, User user) {
		// TODO Auto-generated method stub
		return true;
	}

	@Override
	public boolean updateAnEvent(String username, int eventID, Event event) {
		ContentValues newValue = createContentValue(username, event);	
		// The row is picked by _id alone. username is only written into the USERNAME column, and
		// every column is overwritten with the event's values.
		String whereClause = "_id=" + eventID;
		return mDB.updateRecord("Event", newValue, whereClause);
	}

	@Override
	public boolean deleteAnEvent(String username, int eventID) {
		return mDB.deleteRecord("Event", "_id", eventID);
	}

	@Override
	public Event[] searchEventByValue(String username, String elementSearch,
			Object valueSearch) {
		String sSelect = "SELECT * FROM Event WHERE USERNAME= ? "
				+ "AND " + quoteIdentifier(elementSearch) + "= ?";
		// String.valueOf turns the value into text, so Integer 5 is bound as "5".
		mCursor = mDB.doRawQuery(sSelect, new String[] { username,
				String.valueOf(valueSearch) });
		Event[] res = getListEventFromCursor(mCursor);
		// The cursor is closed here, and getCurrentCursor returns this closed cursor afterwards.
		mCursor.close();
		return res;
	}

	private static String quoteIdentifier(String identifier) {
		return "\"" + identifier.replace("\"", "\"\"") + "\"";
	}

	@Override
	public Event[] searchEventByDate(String username, int day, int month,
			int year) {
		// The deprecated constructor reads year as an offset from 1900 and month from 0, and sets
		// midnight local time. The equality below therefore matches only events whose BEGINTIME is
		// exactly that midnight.
		Date beginTime = new Date(year, month, day);
		String sSelect = "SELECT * FROM Event WHERE USERNAME= ? AND "
				+ "BEGINTIME" + "="
				+ convertDateToMillisecond(beginTime);
		mCursor = mDB.doRawQuery(sSelect, new String[] { username });
		Event[] res = getListEventFromCursor(mCursor);
		mCursor.close();
		return res;
	}

	@Override
	public Event[] searchEventsInRange(String username, Date beginTime, Date endTime) {
		// Both bounds are inclusive and only BEGINTIME is tested, so an event that starts before
		// beginTime but runs into the range is not returned.
		String sSelect = "SELECT * FROM Event WHERE USERNAME= ? AND "
				+ "BEGINTIME" + ">="
				+ convertDateToMillisecond(beginTime) + " AND "
				+ "BEGINTIME" + "<="
				+ convertDateToMillisecond(endTime);

		mCursor = mDB.doRawQuery(sSelect, new String[] { username });
		Event[] res = getListEventFromCursor(mCursor);
		mCursor.close();
		return res;

	}

	@Override
	public Event[] searchEventByDateInRepeatRange(String username,
			Date dateCheck) {
		// Finds events whose repeat span contains dateCheck, inclusive at both ends. The repeat
		// fields such as DAYOFWEEK play no part in the match.
		String sSelect = "SELECT * FROM Event WHERE USERNAME= ? "
				+ "AND " + "BEGINREPEAT" + "<="
				+ convertDateToMillisecond(dateCheck) + " AND "
				+ "END_REPEAT" + ">="
				+ convertDateToMillisecond(dateCheck);
		mCursor = mDB.doRawQuery(sSelect, new String[] { username });
		Event[] res = getListEventFromCursor(mCursor);
		mCursor.close();
		return res;

	}

	boolean synchronize(String username) {
		// TODO Auto-generated method stub
		return false;
	}

	@Override
	public User[] searchInformationUser(String username) {
		// TODO Auto-generated method stub
		return null;
	}

	private ContentValues createContentValue(String username, Event event) {
		// Int fields are stored as strings and flags as "1" or "0". getListEventFromCursor parses
		// them back, so a change here must be matched there.
		ContentValues inititalValues = new ContentValues();
		inititalValues.put("TITLE", event.getTitle());
		inititalValues.put("USERNAME", username);
		inititalValues.put("BEGINTIME",
				convertDateToMillisecond(event.getBeginTime()));
		inititalValues.put("ENDTIME",
				convertDateToMillisecond(event.getEndTime()));
		inititalValues.put("REMINDERTYPE",
				String.valueOf(event.getReminderType()));
		inititalValues.put("MAILREMIND",
				event.getMailRemind());
		inititalValues.put("PHONEREMIND",
				event.getPhoneRemind());
		inititalValues.put("EVENTTYPE",
				String.valueOf(event.getEventType()));
		inititalValues.put("DESCRIPTION",
				event.getDescription());
		inititalValues.put("ISLUNAR", event.isLunar() ? "1"
				: "0");
		inititalValues.put("TIMEREMINDBEFOREEVENT",
				event.getTimeRemindBeforeEvent());
		inititalValues.put("REPEATTYPE",
				String.valueOf(event.getRepeatType()));
		inititalValues.put("REPEATBYNUMBER",
				event.isRepeatByNumber() ? "1" : "0");
		inititalValues.put("BEGINREPEAT",
				convertDateToMillisecond(event.getBeginRepeat()));
		inititalValues.put("END_REPEAT",
				convertDateToMillisecond(event.getEndRepeat()));
		inititalValues.put("DAYOFWEEK",
				event.getDaysOfWeek());
		inititalValues.put("DAYOFWEEKORDER",
				String.valueOf(event.getDayOfWeekOrder()));
		inititalValues.put("WEEKOFMONTH",
				String.valueOf(event.getWeekOfMonth()));
		return inititalValues;
	}

	public Event[] getListEventFromCursor(Cursor cursor) {
		// The array is sized from getCount, so an empty cursor gives an empty array and
		// moveToFirst skips the loop. After a non-empty read, the cursor is left past its last
		// row.
		Event[] res = new Event[cursor.getCount()];
		if (cursor.moveToFirst()) {
			int i = 0;
			do {
				Event e = new Event();
				e.setTitle(cursor.getString(cursor
						.getColumnIndex("TITLE")));
				e.setUsername(cursor.getString(cursor
						.getColumnIndex("USERNAME")));
				e
						.setBeginTime(convertMillisecondToDate(cursor
								.getLong(cursor
										.getColumnIndex("BEGINTIME"))));
				e
						.setEndTime(convertMillisecondToDate(cursor
								.getLong(cursor
										.getColumnIndex("ENDTIME"))));
				// Integer.parseInt throws NumberFormatException when the stored text is not a
				// whole number, and also for null from a NULL column.
				e.setReminderType(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("REMINDERTYPE"))));
				e
						.setMailRemind(cursor.getString(cursor
								.getColumnIndex("MAILREMIND")));
				e.setPhoneRemind(cursor.getString(cursor
						.getColumnIndex("PHONEREMIND")));
				e.setEventType(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("EVENTTYPE"))));
				e.setDescription(cursor.getString(cursor
						.getColumnIndex("DESCRIPTION")));
				// Any text that parses to 1 gives true, such as "1". "0" parses to 0 and gives
				// false.
				e
						.setLunar(Integer
								.parseInt(cursor.getString(cursor
										.getColumnIndex("ISLUNAR"))) == 1);
				e
						.setTimeRemindBeforeEvent(cursor
								.getLong(cursor
										.getColumnIndex("TIMEREMINDBEFOREEVENT")));
				e.setRepeatType(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("REPEATTYPE"))));
				e
						.setRepeatByNumber(Integer
								.parseInt(cursor
										.getString(cursor
												.getColumnIndex("REPEATBYNUMBER"))) == 1);
				e
						.setBeginRepeat(convertMillisecondToDate(cursor
								.getLong(cursor
										.getColumnIndex("BEGINREPEAT"))));
				e
						.setEndRepeat(convertMillisecondToDate(cursor
								.getLong(cursor
										.getColumnIndex("END_REPEAT"))));
				e.setDaysOfWeek(cursor.getString(cursor
						.getColumnIndex("DAYOFWEEK")));
				e.setDayOfWeekOrder(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("DAYOFWEEKORDER"))));
				e.setWeekOfMonth(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("WEEKOFMONTH"))));
				res[i] = e;
				i++;
			} while (cursor.moveToNext());
		}
		return res;
	}
	
	// Getter Current Cursor
    public Cursor getCurrentCursor()
    {
    	// Returns whichever cursor the last search or getAllEvents call stored, which a search has
    	// already closed.
    	return mCursor;
    }
    
	//Get All Events
    public Cursor getAllEvents() {
		// The list names every column that getListEventFromCursor reads, plus _id, so the cursor
		// serves that mapping and a CursorAdapter alike. The caller must close it.
		mCursor = mDB.selectRecord("Event",
				new String[] { "_id", "TITLE",
				"USERNAME",
				"BEGINTIME", "ENDTIME",
				"REMINDERTYPE",
				"MAILREMIND", "PHONEREMIND",
				"EVENTTYPE", "DESCRIPTION" ,
				"ISLUNAR",
				"TIMEREMINDBEFOREEVENT", "REPEATTYPE",
				"REPEATBYNUMBER",
				"BEGINREPEAT", "END_REPEAT",
				"DAYOFWEEK", "DAYOFWEEKORDER",
				"WEEKOFMONTH"}, null, null);
		return mCursor;
	}

    //Get All Events of a user
    public Cursor getAllEvents(String username) {
		String sSelect = "SELECT * FROM Event WHERE USERNAME= ? ";
		// Unlike the searches, this cursor stays open and belongs to the caller.
		mCursor = mDB.doRawQuery(sSelect, new String[] { username });
		return mCursor;
	}

	@Override
	public boolean checkEventConflict(String username, Event eventCheck) {
		// Two spans overlap when each begins before the other ends.
		String sSelect = "SELECT * FROM Event WHERE USERNAME= ? AND "
				+ "BEGINTIME" + "< ? AND " + "ENDTIME" + "> ?";
		// For a stored 10:00 to 11:00 event checked against 11:00 to 12:00, BEGINTIME 10:00 <
		// 12:00 holds but ENDTIME 11:00 > 11:00 does not. Events that only touch therefore do not
		// conflict.
		mCursor = mDB.doRawQuery(sSelect, new String[] { username,
				String.valueOf(convertDateToMillisecond(eventCheck.getEndTime())),
				String.valueOf(convertDateToMillisecond(eventCheck.getBeginTime())) });
		boolean res = mCursor.getCount() > 0;
		mCursor.close();
		return res;
	}

	// Closes the database that the constructor opened.
	public void close() {
		mDB.close();
	}

}
