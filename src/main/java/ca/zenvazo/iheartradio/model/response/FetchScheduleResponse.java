/*
 * Read-only contract exposing the list of schedules carried by a schedule fetch response.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.Schedule;

import com.dralanor.scratch.model.SCRATCHModel;

import java.util.List;

@SCRATCHModel
public interface FetchScheduleResponse {

    public List<Schedule> schedules();
}
