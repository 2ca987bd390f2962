/*
 * Mutable holder for one event's fields, filled by the four-argument constructor or by the setters
 * and read back through the getters. It does no checking or computing of its own. Any field that
 * neither the constructor nor a setter touches keeps its Java default: null for strings and dates,
 * 0 for numbers and false for flags.
 */
package oog.ical.core;

import java.util.Date;

/**
 * One calendar event of a user, as DaoImpl stores it in the Event table.
 */
public class Event {
	private String title;
	private String username;
	/**
	 * No check keeps beginTime before endTime. DaoImplTest's conflict test treats an event ending
	 * at 10:00 and one starting at 10:00 as not overlapping.
	 */
	private Date beginTime;
	private Date endTime;
	private int reminderType;
	private String mailRemind;
	/**
	 * DaoImplTest expects insertAnEvent to return 0 and store nothing when this is null, so any
	 * event meant for storage needs it set.
	 */
	private String phoneRemind;
	private int eventType;
	private String description;
	private boolean lunar;
	private long timeRemindBeforeEvent;
	private int repeatType;
	private boolean repeatByNumber;
	/**
	 * Together with endRepeat, this bounds the window that searchEventByDateInRepeatRange checks a
	 * date against. DaoImplTest finds a Jan 5 to Jan 31 window on Jan 15 but not on Feb 15.
	 */
	private Date beginRepeat;
	private Date endRepeat;
	/**
	 * Kept as free text, such as "2,4" in DaoImplTest. Nothing here parses it.
	 */
	private String daysOfWeek;
	private int dayOfWeekOrder;
	private int weekOfMonth;

	/**
	 * Leaves every field at its default, so callers set what they need before storing.
	 */
	public Event() {
	}

	/**
	 * Sets only the two times, the title and the description. The repeat bounds and phoneRemind
	 * stay null, so the tests set them before calling insertAnEvent.
	 */
	public Event(Date beginTime, Date endTime, String title, String description) {
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.title = title;
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * No matching getter exists, so the owner set here cannot be read back from the Event.
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public int getReminderType() {
		return reminderType;
	}

	public void setReminderType(int reminderType) {
		this.reminderType = reminderType;
	}

	public String getMailRemind() {
		return mailRemind;
	}

	public void setMailRemind(String mailRemind) {
		this.mailRemind = mailRemind;
	}

	public String getPhoneRemind() {
		return phoneRemind;
	}

	public void setPhoneRemind(String phoneRemind) {
		this.phoneRemind = phoneRemind;
	}

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isLunar() {
		return lunar;
	}

	public void setLunar(boolean lunar) {
		this.lunar = lunar;
	}

	public long getTimeRemindBeforeEvent() {
		return timeRemindBeforeEvent;
	}

	public void setTimeRemindBeforeEvent(long timeRemindBeforeEvent) {
		this.timeRemindBeforeEvent = timeRemindBeforeEvent;
	}

	public int getRepeatType() {
		return repeatType;
	}

	public void setRepeatType(int repeatType) {
		this.repeatType = repeatType;
	}

	public boolean isRepeatByNumber() {
		return repeatByNumber;
	}

	public void setRepeatByNumber(boolean repeatByNumber) {
		this.repeatByNumber = repeatByNumber;
	}

	public Date getBeginRepeat() {
		return beginRepeat;
	}

	public void setBeginRepeat(Date beginRepeat) {
		this.beginRepeat = beginRepeat;
	}

	public Date getEndRepeat() {
		return endRepeat;
	}

	public void setEndRepeat(Date endRepeat) {
		this.endRepeat = endRepeat;
	}

	public String getDaysOfWeek() {
		return daysOfWeek;
	}

	public void setDaysOfWeek(String daysOfWeek) {
		this.daysOfWeek = daysOfWeek;
	}

	public int getDayOfWeekOrder() {
		return dayOfWeekOrder;
	}

	public void setDayOfWeekOrder(int dayOfWeekOrder) {
		this.dayOfWeekOrder = dayOfWeekOrder;
	}

	public int getWeekOfMonth() {
		return weekOfMonth;
	}

	public void setWeekOfMonth(int weekOfMonth) {
		this.weekOfMonth = weekOfMonth;
	}
}
