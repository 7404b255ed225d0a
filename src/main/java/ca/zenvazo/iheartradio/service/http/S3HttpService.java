/*
 * Declares the calls that fetch the station, category and mood lists as SCRATCHHttpOperations.
 */
package ca.zenvazo.iheartradio.service.http;

import ca.zenvazo.iheartradio.model.Category;
import ca.zenvazo.iheartradio.model.Mood;
import ca.zenvazo.iheartradio.model.Station;

import com.dralanor.scratch.core.operation.SCRATCHHttpOperation;

import java.util.List;

public interface S3HttpService {

    SCRATCHHttpOperation<List<Station>> getStations();
    SCRATCHHttpOperation<List<Category>> getCategories();
    SCRATCHHttpOperation<List<Mood>> getMoods();
}
