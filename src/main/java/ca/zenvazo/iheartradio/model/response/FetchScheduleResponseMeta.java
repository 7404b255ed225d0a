/*
 * Static property descriptor for schedules: key "schedules", setter setSchedules, and raw
 * List.class because generic types lack class literals.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.Schedule;

import com.dralanor.scratch.model.SCRATCHModelProperty;

import java.util.List;

public class FetchScheduleResponseMeta {

    public static final SCRATCHModelProperty<List<Schedule>> schedules = new SCRATCHModelProperty<List<Schedule>>("schedules", "schedules", "setSchedules", List.class);
}
