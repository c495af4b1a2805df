/*
 * Holds one channel's weekly schedule: a ChannelName string and seven lists of
 * ChannelProgramTimingInfo, one for each weekday from Sunday to Saturday. Each list is public and
 * also reachable through its getter and setter, so code may use either path on the same state. The
 * lists start empty, so a fresh object gives empty schedules rather than null until a setter
 * replaces one.
 */
package com.belnofen.saral.model.saraljeevan;

import com.belnofen.saral.model.ChannelProgramTimingInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class dailyProgramData implements Serializable {
	public String getChannelName() {
		return ChannelName;
	}

	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}

	/**
	 * Declared after its accessors; unlike the schedule lists, ChannelName starts null.
	 */
	public String ChannelName;

	public List<ChannelProgramTimingInfo> getSundaySchedule() {
		return SundaySchedule;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
	 * show up here, and passing null makes the getter return null.
	 */
	public void setSundaySchedule(List<ChannelProgramTimingInfo> sundaySchedule) {
		SundaySchedule = sundaySchedule;
	}

	public List<ChannelProgramTimingInfo> getMondaySchedule() {
		return MondaySchedule;
	}

	public void setMondaySchedule(List<ChannelProgramTimingInfo> mondaySchedule) {
		MondaySchedule = mondaySchedule;
	}

	public List<ChannelProgramTimingInfo> getTuesdaySchedule() {
		return TuesdaySchedule;
	}

	public void setTuesdaySchedule(List<ChannelProgramTimingInfo> tuesdaySchedule) {
		TuesdaySchedule = tuesdaySchedule;
	}

	public List<ChannelProgramTimingInfo> getWednesdaySchedule() {
		return WednesdaySchedule;
	}

	public void setWednesdaySchedule(List<ChannelProgramTimingInfo> wednesdaySchedule) {
		WednesdaySchedule = wednesdaySchedule;
	}

	public List<ChannelProgramTimingInfo> getThursdaySchedule() {
		return ThursdaySchedule;
	}

	public void setThursdaySchedule(List<ChannelProgramTimingInfo> thursdaySchedule) {
		ThursdaySchedule = thursdaySchedule;
	}

	public List<ChannelProgramTimingInfo> getFridaySchedule() {
		return FridaySchedule;
	}

	public void setFridaySchedule(List<ChannelProgramTimingInfo> fridaySchedule) {
		FridaySchedule = fridaySchedule;
	}

	public List<ChannelProgramTimingInfo> getSaturdaySchedule() {
		return SaturdaySchedule;
	}

	public void setSaturdaySchedule(List<ChannelProgramTimingInfo> saturdaySchedule) {
		SaturdaySchedule = saturdaySchedule;
	}

	/**
	 * Field initializers run for every new instance, so each object gets its own empty ArrayList
	 * and no list is shared between instances.
	 */
	public List<ChannelProgramTimingInfo> SundaySchedule = new ArrayList<ChannelProgramTimingInfo>();
	public List<ChannelProgramTimingInfo> MondaySchedule = new ArrayList<ChannelProgramTimingInfo>();
	public List<ChannelProgramTimingInfo> TuesdaySchedule = new ArrayList<ChannelProgramTimingInfo>();
	public List<ChannelProgramTimingInfo> WednesdaySchedule = new ArrayList<ChannelProgramTimingInfo>();
	public List<ChannelProgramTimingInfo> ThursdaySchedule = new ArrayList<ChannelProgramTimingInfo>();
	public List<ChannelProgramTimingInfo> FridaySchedule = new ArrayList<ChannelProgramTimingInfo>();
	public List<ChannelProgramTimingInfo> SaturdaySchedule = new ArrayList<ChannelProgramTimingInfo>();

}
