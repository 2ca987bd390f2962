/*
 * Holds the SQLite database name, its version and the Event table's column names, and builds from
 * those names the statement that creates the table, so the schema and any query share one spelling
 * of each column.
 */
package oog.ical.android.util;

public class Constant {

	// for database :

	public static final String DATABASE_NAME = "ICalDatabase";
	public static final String DATABASE_TABLE_EVENT = "Event";
	public static final int DATABASE_VERSION = 2;

	// event table col define
	public static final String E_EVENT_ID_COL = "_id";
	public static final String E_USERNAME_COL = "USERNAME";
	public static final String E_EVENT_TYPE_COL = "EVENTTYPE";
	public static final String E_BEGIN_TIME_COL = "BEGINTIME";
	public static final String E_END_TIME_COL = "ENDTIME";
	public static final String E_TITLE_COL = "TITLE";
	public static final String E_REPEAT_TYPE_COL = "REPEATTYPE";
	public static final String E_DESCRIPTION_COL = "DESCRIPTION";
	public static final String E_REPEAT_BY_NUMBER_COL = "REPEATBYNUMBER";
	public static final String E_BEGIN_REPEAT_COL = "BEGINREPEAT";
	/**
	 * Unlike its neighbours this name contains an underscore, so code should use the constant
	 * rather than retype the column name.
	 */
	public static final String E_END_REPEAT_COL = "END_REPEAT";
	public static final String E_DAY_OF_WEEK_COL = "DAYOFWEEK";
	public static final String E_DAY_OF_WEEK_ORDER_COL = "DAYOFWEEKORDER";

	public static final String E_REMINDER_TYPE_COL = "REMINDERTYPE";
	public static final String E_TIME_REMIND_BEFORE_EVENT_COL = "TIMEREMINDBEFOREEVENT";
	public static final String E_IS_LUNAR_COL = "ISLUNAR";
	public static final String E_PHONE_REMIND_COL = "PHONEREMIND";
	public static final String E_MAIL_REMIND_COL = "MAILREMIND";
	public static final String E_WEEK_OF_MONTH_COL = "WEEKOFMONTH";
	/**
	 * Begin, end, repeat bounds and reminder offset are stored as real, other fields as text;
	 * title, username and phone remind are not null, so an insert lacking any of them fails.
	 */
	public static final String EVENT_TABLE_CREATE = "create table "
			+ Constant.DATABASE_TABLE_EVENT + " (" + E_EVENT_ID_COL
			+ " integer primary key autoincrement, " + E_TITLE_COL
			+ " text not null, " + E_USERNAME_COL + " text not null, "
			+ E_BEGIN_TIME_COL + " real, " + E_END_TIME_COL + " real, "
			+ E_REMINDER_TYPE_COL + " text, " + E_MAIL_REMIND_COL + " text, "
			+ E_PHONE_REMIND_COL + " text not null, " + E_EVENT_TYPE_COL
			+ " text, " + E_DESCRIPTION_COL + " text, " + E_IS_LUNAR_COL
			+ " text, " + E_TIME_REMIND_BEFORE_EVENT_COL + " real, "
			+ E_REPEAT_TYPE_COL + " text, " + E_REPEAT_BY_NUMBER_COL
			+ " text, " + E_BEGIN_REPEAT_COL + " real, " + E_END_REPEAT_COL
			+ " real, " + E_DAY_OF_WEEK_COL + " text, "
			+ E_DAY_OF_WEEK_ORDER_COL + " text, " + E_WEEK_OF_MONTH_COL
			+ " text" +
			");";
}
