/*
 * Holds three ChannelProgramTimingInfo slots for the previous, current and next programs, plus an
 * ErrorMessage string. The fields are public and also have getters and setters, so both paths read
 * and write the same state. Nothing is initialized here, so any slot may be null.
 */
package com.belnofen.saral.model.saraljeevan;

import com.belnofen.saral.model.ChannelProgramTimingInfo;

public class ChannelProgramSequence {
	public ChannelProgramTimingInfo PreviousProgram;
	public ChannelProgramTimingInfo CurrentProgram;
	public ChannelProgramTimingInfo NextProgram;
	/**
	 * No code ties ErrorMessage to the program slots, so a caller may see both set or both null.
	 */
	public String ErrorMessage;

	public ChannelProgramTimingInfo getPreviousProgram() {
		return PreviousProgram;
	}

	public void setPreviousProgram(ChannelProgramTimingInfo previousProgram) {
		PreviousProgram = previousProgram;
	}

	public ChannelProgramTimingInfo getCurrentProgram() {
		return CurrentProgram;
	}

	public void setCurrentProgram(ChannelProgramTimingInfo currentProgram) {
		CurrentProgram = currentProgram;
	}

	public ChannelProgramTimingInfo getNextProgram() {
		return NextProgram;
	}

	public void setNextProgram(ChannelProgramTimingInfo nextProgram) {
		NextProgram = nextProgram;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

}
