/*
 * Stores images attached to events in the EventImage table, one row per event_image_id. They can
 * be read back for one event or all at once; filename and position are kept as text.
 */
package com.cydalor.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "EventImage")
public class EventImagesModel extends Model {

    /**
     * Unique with REPLACE: saving a row whose event_image_id already exists replaces that row
     * instead of adding a second one.
     */
    @Column(name = "event_image_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String eventImageId;

    @Column(name = "event_id")
    public String eventId;

    @Column(name = "filename")
    public String fileName;

    @Column(name = "position")
    public String position;


    public EventImagesModel() {

    }

    public EventImagesModel(String eventImageId, String eventId, String fileName, String position) {
        this.eventImageId = eventImageId;
        this.eventId = eventId;
        this.fileName = fileName;
        this.position = position;
    }

    /**
     * Exact match on event_id with no ordering applied, so the position column does not decide the
     * order of the result.
     */
    public static List<EventImagesModel> getImages(String EventId) {
        return new Select().from(EventImagesModel.class).where("event_id = ? ", EventId).execute();
    }

    public static List<EventImagesModel> getAll() {
        return new Select().from(EventImagesModel.class).execute();
    }

}
