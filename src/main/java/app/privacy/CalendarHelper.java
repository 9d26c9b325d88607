/*
 * Writes notes into the device calendar through the CalendarContract provider. addEvent reads the
 * note screen's date, title and reminder fields. It inserts an all-day-long event into the first
 * calendar found, then adds a reminder tied to the new event's id. deleteCalendarEvent removes
 * events by title and exact start. Both paths compute the start with dayStart, so an event is
 * found again only when the title and date text match what was written.
 */
package app.privacy;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.vr9.cv62.tvl.AddMessageActivity;
import com.vr9.cv62.tvl.MessageDetailActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Keeps notes in the device calendar: one all-day-long event per note, on the note's date and
 * titled with its name, with the note's reminder.
 */
public class CalendarHelper {
    /**
     * One day in milliseconds, 86,400,000. An event's end is its start plus this.
     */
    public static final long DAY = 24 * 60 * 60 * 1000L;

    public static void addEvent(AddMessageActivity activity) {
        ContentResolver resolver = activity.getContentResolver();
        long calendarId = firstCalendarId(resolver);
        long start = dayStart(activity.tvDate.getText().toString());
        // Nothing is written when no calendar exists or the date text fails to parse.
        if (calendarId < 0 || start < 0) {
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, activity.etName.getText().toString());
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, start + DAY);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        int minutes = reminderMinutes(activity.tvRemind.getText().toString());
        // The reminder needs the new event's id, taken from the last segment of the returned URI.
        // A failed insert or an unrecognised reminder label stops before any reminder is written.
        if (eventUri == null || minutes < 0) {
            return;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        reminder.put(CalendarContract.Reminders.MINUTES, minutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    public static void deleteCalendarEvent(MessageDetailActivity activity) {
        // The start must be computed exactly as addEvent computed it, so the note's time has to be
        // in the same yyyy.M.d form. Otherwise dayStart gives -1 and nothing matches.
        long start = dayStart(activity.note.getTime());
        // Every event with this title and this start is deleted. Two notes sharing both would lose
        // each other's events.
        activity.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DTSTART + "=?",
                new String[]{activity.note.getName(), String.valueOf(start)});
    }

    public static long firstCalendarId(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // Returns -1 when the provider gives no cursor or no rows. Otherwise it returns the
            // first row's _ID, in whatever order the provider returns rows.
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    /** Local midnight of a yyyy.M.d date, or -1 when it does not parse. */
    public static long dayStart(String date) {
        try {
            // Parsing uses the device's default time zone, the same zone addEvent writes as
            // EVENT_TIMEZONE.
            return new SimpleDateFormat("yyyy.M.d").parse(date).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** Minutes before the start for the reminder labels of the note screen; -1 for none. */
    public static int reminderMinutes(String remind) {
        // This label gives 3 days, which is 4320 minutes. The next label gives 1 day, which is
        // 1440 minutes.
        if (remind.equals("前三天")) {
            return 3 * 24 * 60;
        }
        if (remind.equals("前一天")) {
            return 24 * 60;
        }
        if (remind.startsWith("距开始") && remind.endsWith("小时")) {
            // Strips the three-character prefix and the two-character suffix. A label with 2
            // between them gives 2 × 60 = 120 minutes. A non-number there throws
            // NumberFormatException.
            return Integer.parseInt(remind.substring(3, remind.length() - 2)) * 60;
        }
        // Any other label, including an empty one, means no reminder.
        return -1;
    }
}
