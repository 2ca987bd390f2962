/*
 * Builds a sample Event with every field set, stores it for user "user" through DaoImpl, then
 * shows all stored events in the activity's list. The cursor from getAllEvents is first mapped
 * into Event objects, whose result is dropped, and is then given to a SimpleCursorAdapter that
 * binds three of its columns to each row.
 */
package oog.ical.android;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.SimpleCursorAdapter;

import java.util.Date;

import oog.ical.android.db.DaoImpl;
import oog.ical.core.Event;

public class CalCoreAndroid extends ListActivity {
    
	Cursor mCursor; 
	DaoImpl dao;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        

        // A new row is inserted each time the activity is created, so the list grows by one on
        // every creation.
        dao = new DaoImpl(this);
        Date d = new Date(2099,1,1,12,0,0);
        Date d2 = new Date(1980,1,1,12,0,0);
       
        Event e = new Event(d,d2, "Tit1", "des");
        e.setBeginRepeat( d); 
        e.setEndRepeat(d2);
        e.setDayOfWeekOrder(0); 
        e.setDaysOfWeek("2");
        e.setReminderType(0);
        e.setEventType(1);
        e.setLunar(true); 
        e.setMailRemind("1");
        e.setPhoneRemind("1");
        e.setRepeatByNumber(true); 
        e.setRepeatType(0); 
        e.setTimeRemindBeforeEvent(100);
        e.setWeekOfMonth(1);
        Log.i("Test"," "+dao.convertDateToMillisecond(d) );
        dao.insertAnEvent("user", e);
        // This cursor must stay open, because getData hands it to the list adapter.
        mCursor = dao.getAllEvents(); 
        dao.getListEventFromCursor(mCursor); 
        getData();
      
        
    }
    
    private void getData() { 
    	// Ties the cursor's lifetime to the activity, which then closes it when the activity is
    	// destroyed.
    	startManagingCursor(mCursor); 
        // Now create a cursor adapter and set it to display using our row 
    	String[] from = new String[]{"USERNAME", "TITLE", "REMINDERTYPE"};
    	
    	// Array of view fields matching those from array
    	int[] to = new int[]{R.id.text1, R.id.text2, R.id.text3};
    	
		    	// Column names and view ids pair by position, so text1 shows USERNAME. The adapter
		    	// also needs an _id column, which getAllEvents selects.
		    	SimpleCursorAdapter users =  new SimpleCursorAdapter(this, R.layout.users_row ,mCursor, from, to);
		    	setListAdapter(users); 
    }

}
