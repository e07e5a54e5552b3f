/*
 * Maps rows of the Event table and holds every query run on events: date-window lists of upcoming
 * days, per-day lists, filters by event type, lookups by editor, place or id, and a bulk delete.
 * The listing queries and getEventAvailable keep only rows with event_status "2" and suspend '0',
 * and most of them also require recurrent_end to be later than a given time minus four hours.
 * Dates are compared as text through SQLite date functions, so stored dates must be in a form
 * those functions read. splitIds and placeholders turn a comma-separated id string into bound
 * arguments plus a matching number of "?" markers for IN clauses.
 */
package com.cydalor.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.util.SQLiteUtils;
import com.cydalor.utils.L;

import java.util.List;

@Table(name = "Event")
public class EventModel extends Model {


    /**
     * Unique with REPLACE: saving an event whose event_id already exists overwrites the old row,
     * so the table holds at most one row per event_id.
     */
    @Column(name = "event_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String eventId;

    @Column(name = "place_id")
    public String placeId;

    @Column(name = "editor_id")
    public String editorId;

    @Column(name = "event_status")
    public String eventStatus;

    @Column(name = "event_status_type")
    public String eventStatusType;

    @Column(name = "event_type_id")
    public String eventTypeId;

    @Column(name = "name_en")
    public String nameEn;

    @Column(name = "name_pt")
    public String namePt;

    @Column(name = "description_en")
    public String descriptionEn;

    @Column(name = "description_pt")
    public String descriptionPt;

    @Column(name = "date_start")
    public String dateStart;

    @Column(name = "date_end")
    public String dateEnd;

    @Column(name = "recurrent")
    public String reCurrent;

    @Column(name = "recurrent_date_end")
    public String recurrentDateEnd;

    @Column(name = "recurrent_next_date")
    public String reCurrentNextDate;

    @Column(name = "repeat_forever")
    public boolean repeatForever;

    @Column(name = "recurrent_end")
    public String recurrentEnd;

    /**
     * The date the listing queries match, group and sort on; it is text, so it must be in a form
     * SQLite's date functions can parse.
     */
    @Column(name = "main_event_date")
    public String mainEventDate;

    /**
     * Every listing query keeps only rows where this is the text '0'.
     */
    @Column(name = "suspend")
    public String suspend;


    public EventModel() {

    }

    public EventModel(String eventId, String placeId, String editorId, String eventStatus, String eventStatusType, String eventTypeId, String nameEn, String namePt, String descriptionEn, String descriptionPt, String dateStart, String dateEnd, String reCurrent, String recurrentDateEnd, String reCurrentNextDate, boolean repeatForever, String recurrentEnd, String mainEventDate, String suspend) {
        this.eventId = eventId;
        this.placeId = placeId;
        this.editorId = editorId;
        this.eventStatus = eventStatus;
        this.eventStatusType = eventStatusType;
        this.eventTypeId = eventTypeId;
        this.nameEn = nameEn;
        this.namePt = namePt;
        this.descriptionEn = descriptionEn;
        this.descriptionPt = descriptionPt;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.reCurrent = reCurrent;
        this.recurrentDateEnd = recurrentDateEnd;
        this.reCurrentNextDate = reCurrentNextDate;
        this.repeatForever = repeatForever;
        this.recurrentEnd = recurrentEnd;
        this.mainEventDate = mainEventDate;
        this.suspend = suspend;
    }

    /**
     * todayDate is bound twice. date(DateTime(todayDate,'-24 hour')) is the calendar day before
     * todayDate, so events from that day onward qualify, and recurrent_end must be later than
     * todayDate minus four hours; for a todayDate at 10:00 that cut-off is 06:00 the same day.
     * Grouping by Date(main_event_date) returns one row per calendar day, with days in ascending
     * order.
     */
    public static List<EventModel> getEvents(String todayDate) {
        return SQLiteUtils.rawQuery(EventModel.class, "select * from Event where main_event_date >= date(DateTime(?,'-24 hour')) and DateTime(?,'-4 hour') < recurrent_end and event_status = ? and suspend = '0' group By Date(main_event_date) Order by main_event_date ASC", new String[]{todayDate,todayDate,"2"});
    }

    /**
     * Matches date as a substring of main_event_date, so a day string picks up every time on that
     * day. Rows are not grouped, so each event on the day is returned.
     */
    public static List<EventModel> getDateEvent(String date,String currentTime) {
        L.m("here string date is "+date);
        return SQLiteUtils.rawQuery(EventModel.class, "SELECT * FROM Event where main_event_date like ? and DateTime(?,'-4 hour') < recurrent_end and event_status = ? and suspend = '0' order By main_event_date ASC ", new String[]{"%"+date+"%",currentTime,"2"});
    }

    /**
     * id is wrapped as %,id,%, so event_type_id must list its ids each enclosed by commas. ",3,7,"
     * matches id 3, but an unpadded "3,7" does not, and id 3 does not match ",13,".
     */
    public static List<EventModel> getSortDateEvent(String date,String currentTime,String id) {
        return SQLiteUtils.rawQuery(EventModel.class, "SELECT * FROM Event where main_event_date like ? and DateTime(?,'-4 hour') < recurrent_end and event_status = ? and suspend = '0' and event_type_id like ? order By main_event_date ASC", new String[]{"%"+date+"%",currentTime,"2","%,"+id+",%" });
    }

    /**
     * Works like getEvents with the same comma-wrapped type filter as getSortDateEvent, but it has
     * no recurrent_end condition and binds todayDate only once.
     */
    public static List<EventModel> getSortEvents(String todayDate, String id) {
        return SQLiteUtils.rawQuery(EventModel.class, "select * from Event where main_event_date >= date(DateTime(?,'-24 hour')) and event_status = ? and suspend = '0' and event_type_id like ? group By Date(main_event_date) Order by main_event_date", new String[]{todayDate,"2","%,"+id+",%"});
    }

    public static List<EventModel> getEventsByEditor(String editorId) {
        return new Select().from(EventModel.class).where("editor_id = ?",editorId).execute();
    }

    /**
     * Builds a DELETE for every row whose event_id is not among ids, leaving only the listed
     * events. Each id is bound as an argument behind its own "?".
     */
    public static void deleteEvents(String ids) {
        L.m("here event ids " + ids);
        String[] idList = splitIds(ids);
        SQLiteUtils.rawQuery(EventModel.class, "DELETE FROM Event WHERE event_id Not IN (" + placeholders(idList.length) + ")", idList);
    }

    /**
     * Splits on commas, trims each piece and strips one pair of surrounding single quotes, so
     * "'12', 34 ,'7'" yields 12, 34 and 7. Null or blank input gives an empty array. An inner
     * empty piece, as in "1,,2", stays as an empty string, while String.split drops trailing empty
     * pieces.
     */
    private static String[] splitIds(String ids) {
        if (ids == null || ids.trim().isEmpty()) {
            return new String[0];
        }
        String[] parts = ids.split(",");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            // The length check leaves a lone "'" as it is, while "''" becomes an empty string.
            if (part.length() >= 2 && part.startsWith("'") && part.endsWith("'")) {
                part = part.substring(1, part.length() - 1);
            }
            parts[i] = part;
        }
        return parts;
    }

    /**
     * Joins count question marks with commas: 3 gives "?,?,?" and 0 gives an empty string. Callers
     * pass the length of the array they bind, so markers and arguments line up.
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append("?");
        }
        return sb.toString();
    }


    public static List<EventModel> getAll() {
        return new Select().from(EventModel.class).execute();
    }


    /**
     * args holds the place ids followed by editorId, matching the placeholder order in the SQL. With no
     * place ids, only the editor_id condition can match.
     */
    public static List<EventModel> getEventsClient(String placeIds,String editorId) {
        String[] placeIdList = splitIds(placeIds);
        String[] args = new String[placeIdList.length + 1];
        System.arraycopy(placeIdList, 0, args, 0, placeIdList.length);
        args[placeIdList.length] = editorId;
        // For placeIds "'3','5'" and editorId "9", the clause becomes place_id in (?,?) OR
        // editor_id = ? with args 3, 5 and 9.
        return SQLiteUtils.rawQuery(EventModel.class,"select * from Event where place_id in ("+placeholders(placeIdList.length)+") OR editor_id = ?",args);
    }

    public static EventModel getEventDetail(String id) {
        // Returns null when no row has this event_id.
        return new Select().from(EventModel.class).where("event_id = ?",id).executeSingle();
    }

    /**
     * True when the event exists and passes the same status, suspend and recurrent_end checks as
     * the listings, using date as the reference time. It loads the matching rows and tests the
     * list size.
     */
    public static boolean getEventAvailable(String id,String date){
        return new Select().from(EventModel.class).where("event_id = ? and DateTime(?,'-4 hour') < recurrent_end and event_status = '2' and suspend = '0'",id,date).execute().size() > 0;
    }
}
