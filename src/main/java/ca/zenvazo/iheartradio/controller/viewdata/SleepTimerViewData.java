/*
 * Display text for a sleep timer plus how much of it has completed, as a double.
 */
package ca.zenvazo.iheartradio.controller.viewdata;

import java.io.Serializable;

public interface SleepTimerViewData extends Serializable {
    String displayValue();

    double percentageCompleted();
}
