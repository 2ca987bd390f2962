/*
 * Abstract contract for a per-user store of events and user info. Every method except the two Date
 * and millisecond converters takes the username it works for. Events go in as Event objects and
 * come back from the searches as arrays.
 */
package oog.ical.db;

import java.util.Date;

import oog.ical.core.Event;
import oog.ical.core.User;

/**
 * Storage of users and their events. DaoImpl is the SQLite implementation.
 */
public abstract class ADao {

	public abstract boolean insertUserInfo(String username, User user);

	/**
	 * Returns an int, not a boolean. DaoImplTest expects 1 for a stored event and 0 for a refused
	 * one.
	 */
	public abstract int insertAnEvent(String username, Event event);

	public abstract long convertDateToMillisecond(Date date);

	public abstract Date convertMillisecondToDate(long milliseconds);

	public abstract boolean updateUserInfo(String username, User user);

	public abstract boolean updateAnEvent(String username, int eventID, Event event);

	public abstract boolean deleteAnEvent(String username, int eventID);

	public abstract Event[] searchEventByValue(String username, String elementSearch,
			Object valueSearch);

	public abstract Event[] searchEventByDate(String username, int day, int month,
			int year);

	public abstract Event[] searchEventsInRange(String username, Date beginTime, Date endTime);

	public abstract Event[] searchEventByDateInRepeatRange(String username,
			Date dateCheck);

	public abstract User[] searchInformationUser(String username);

	public abstract boolean checkEventConflict(String username, Event eventCheck);
}
