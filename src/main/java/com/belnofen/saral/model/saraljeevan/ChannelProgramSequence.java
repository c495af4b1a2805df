package com.belnofen.saral.model.saraljeevan;

/**
 * Public fields without annotations, so the JSON keys equal the field names. Any of the three
 * programs is null when its key is absent.
 */
public class ChannelProgramSequence {
	public ChannelProgramInfo PreviousProgram;
	public ChannelProgramInfo CurrentProgram;
	public ChannelProgramInfo NextProgram;
	public String ErrorMessage;

	public ChannelProgramInfo getPreviousProgram() {
		return PreviousProgram;
	}

	public void setPreviousProgram(ChannelProgramInfo previousProgram) {
		PreviousProgram = previousProgram;
	}

	public ChannelProgramInfo getCurrentProgram() {
		return CurrentProgram;
	}

	public void setCurrentProgram(ChannelProgramInfo currentProgram) {
		CurrentProgram = currentProgram;
	}

	public ChannelProgramInfo getNextProgram() {
		return NextProgram;
	}

	public void setNextProgram(ChannelProgramInfo nextProgram) {
		NextProgram = nextProgram;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

}
