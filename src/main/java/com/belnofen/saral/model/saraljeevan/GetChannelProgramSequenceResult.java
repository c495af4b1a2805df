/*
 * Wraps one ChannelProgramSequence in a public Data field that starts null.
 */
package com.belnofen.saral.model.saraljeevan;

public class GetChannelProgramSequenceResult {
	
	public ChannelProgramSequence Data;

	public ChannelProgramSequence getData() {
		return Data;
	}

	public void setData(ChannelProgramSequence data) {
		Data = data;
	}

}
