/*
 * Holds a sleep timer's completed fraction and its display text as fixed values set in the
 * constructor. Nothing here computes or checks them, so callers own their range and format.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import ca.zenvazo.iheartradio.controller.viewdata.SleepTimerViewData;

public class SleepTimerViewDataImpl implements SleepTimerViewData {
	private double percentageCompleted;
	private String displayValue;
	
	public SleepTimerViewDataImpl(double percentageCompleted, String displayValue) {
		this.percentageCompleted = percentageCompleted;
		this.displayValue = displayValue;
	}

	@Override
	public double percentageCompleted() {
		return percentageCompleted;
	}

	@Override
	public String displayValue() {
		return displayValue;
	}
}
