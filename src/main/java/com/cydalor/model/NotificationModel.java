/*
 * Stores notification rows, each linking a notification to an event, place, parent and main id,
 * and answers count and lookup queries on one of those ids. Every counter fetches the matching
 * rows and returns the list size. No column is unique, so repeated inserts of the same ids are
 * each counted.
 */
package com.cydalor.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "NotificationModel")
public class NotificationModel extends Model {

    @Column(name = "event_id")
    public String eventId;

    @Column(name = "place_id")
    public String placeId;

    @Column(name = "notification_type")
    public String notificationType;

    @Column(name = "notification_id")
    public String notificationId;

    @Column(name = "parent_id")
    public String parentId;

    @Column(name = "main_id")
    public String mainId;

    public NotificationModel() {

    }


    public NotificationModel(String eventId, String placeId, String notificationType, String notificationId, String parentId, String mainId) {
        this.eventId = eventId;
        this.placeId = placeId;
        this.notificationType = notificationType;
        this.notificationId = notificationId;
        this.parentId = parentId;
        this.mainId = mainId;
    }

    /**
     * Counts distinct place_id values among rows with this parent_id, because groupBy collapses
     * the rows of each place. For example, rows under parent 5 with place ids 1, 1 and 2 give 2.
     */
    public static int getPlaceCounter(String parent_id) {
        return new Select().from(NotificationModel.class).where("parent_id = ?", parent_id).groupBy("place_id").execute().size();
    }

    /**
     * Counts rows, not distinct events, so two notifications for one event of this type count as
     * 2.
     */
    public static int getEventCounter(String notification_type) {
        return new Select().from(NotificationModel.class).where("notification_type = ?", notification_type).execute().size();
    }

    public static int getPlaceAvailable(String place_id) {
        return new Select().from(NotificationModel.class).where("place_id = ?", place_id).execute().size();
    }

    public static int getEventAvailable(String event_id) {
        return new Select().from(NotificationModel.class).where("event_id = ?", event_id).execute().size();
    }

    /**
     * Returns every row for the place, so one place can yield several notification ids.
     */
    public static List<NotificationModel> getNotificationId(String place_id) {
        return new Select().from(NotificationModel.class).where("place_id = ?", place_id).execute();
    }

    public static List<NotificationModel> getNotificationIdFromEvent(String event_id) {
        return new Select().from(NotificationModel.class).where("event_id = ?", event_id).execute();
    }

    public static int getMainCounter(String main_id) {
        return new Select().from(NotificationModel.class).where("main_id = ?", main_id).execute().size();
    }

}
