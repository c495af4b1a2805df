package com.belnofen.saral.model.saraljeevan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Weekly schedule for one channel. There are no annotations, so the JSON keys equal the field
 * names, e.g. "MondaySchedule".
 */
public class dailyProgramData implements Serializable {
	public String getChannelName() {
		return ChannelName;
	}

	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}

	public String ChannelName;

	/**
	 * The getters return the live list, and the fields are public, so a caller's changes alter
	 * this object.
	 */
	public List<ChannelProgramInfo> getSundaySchedule() {
		return SundaySchedule;
	}

	public void setSundaySchedule(List<ChannelProgramInfo> sundaySchedule) {
		SundaySchedule = sundaySchedule;
	}

	public List<ChannelProgramInfo> getMondaySchedule() {
		return MondaySchedule;
	}

	public void setMondaySchedule(List<ChannelProgramInfo> mondaySchedule) {
		MondaySchedule = mondaySchedule;
	}

	public List<ChannelProgramInfo> getTuesdaySchedule() {
		return TuesdaySchedule;
	}

	public void setTuesdaySchedule(List<ChannelProgramInfo> tuesdaySchedule) {
		TuesdaySchedule = tuesdaySchedule;
	}

	public List<ChannelProgramInfo> getWednesdaySchedule() {
		return WednesdaySchedule;
	}

	public void setWednesdaySchedule(List<ChannelProgramInfo> wednesdaySchedule) {
		WednesdaySchedule = wednesdaySchedule;
	}

	public List<ChannelProgramInfo> getThursdaySchedule() {
		return ThursdaySchedule;
	}

	public void setThursdaySchedule(List<ChannelProgramInfo> thursdaySchedule) {
		ThursdaySchedule = thursdaySchedule;
	}

	public List<ChannelProgramInfo> getFridaySchedule() {
		return FridaySchedule;
	}

	public void setFridaySchedule(List<ChannelProgramInfo> fridaySchedule) {
		FridaySchedule = fridaySchedule;
	}

	public List<ChannelProgramInfo> getSaturdaySchedule() {
		return SaturdaySchedule;
	}

	public void setSaturdaySchedule(List<ChannelProgramInfo> saturdaySchedule) {
		SaturdaySchedule = saturdaySchedule;
	}

	/**
	 * Each day starts as an empty list, so a day absent from the JSON reads as no programs rather
	 * than null. An explicit null in the JSON still replaces the list with null.
	 */
	public List<ChannelProgramInfo> SundaySchedule = new ArrayList<ChannelProgramInfo>();
	public List<ChannelProgramInfo> MondaySchedule = new ArrayList<ChannelProgramInfo>();
	public List<ChannelProgramInfo> TuesdaySchedule = new ArrayList<ChannelProgramInfo>();
	public List<ChannelProgramInfo> WednesdaySchedule = new ArrayList<ChannelProgramInfo>();
	public List<ChannelProgramInfo> ThursdaySchedule = new ArrayList<ChannelProgramInfo>();
	public List<ChannelProgramInfo> FridaySchedule = new ArrayList<ChannelProgramInfo>();
	public List<ChannelProgramInfo> SaturdaySchedule = new ArrayList<ChannelProgramInfo>();

}
