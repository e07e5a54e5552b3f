/*
 * Maps event types in the EventParent table, one row per event_type_id, each with an English and a
 * Portuguese name. Types are listed by English name and can be looked up by either name.
 */
package com.cydalor.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "EventParent")
public class EventParentModel extends Model {


    /**
     * Unique with REPLACE: saving a type with an existing event_type_id overwrites that row.
     */
    @Column(name = "event_type_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String eventTypeId;

    @Column(name = "name_en")
    public String nameEn;

    @Column(name = "name_pt")
    public String namePt;


    public EventParentModel() {

    }

    public EventParentModel(String eventTypeId, String nameEn, String namePt) {
        this.eventTypeId = eventTypeId;
        this.nameEn = nameEn;
        this.namePt = namePt;
    }

    public static List<EventParentModel> getAll() {
        return new Select().from(EventParentModel.class).orderBy("name_en ASC").execute();
    }

    public static EventParentModel getEventTypeId(String name) {
        return new Select().from(EventParentModel.class).where("name_en = ?",name).executeSingle();
    }

    /**
     * english picks the column: true matches name_en, false matches name_pt. The result is the
     * first matching row or null.
     */
    public static EventParentModel getEventTypeIdAdmin(String name,boolean english) {
        return english?new Select().from(EventParentModel.class).where("name_en = ?",name).executeSingle():new Select().from(EventParentModel.class).where("name_pt = ?",name).executeSingle();
    }
}
