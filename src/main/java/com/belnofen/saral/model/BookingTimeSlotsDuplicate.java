package com.belnofen.saral.model;

/**
 * A second, untouched copy of each slot of "get-slots". The forms blank the dates of their
 * BookingTimeSlots list to make the date spinner unique, and rebuild it from these copies.
 */
public class BookingTimeSlotsDuplicate {

    private String time1;
    private String date1;
    private String Slot1;
    private String BookingSlotId1;
    private String BookingId1;

    public String getTime1() {
        return time1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public String getSlot1() {
        return Slot1;
    }

    public void setSlot1(String slot1) {
        Slot1 = slot1;
    }

    public String getBookingSlotId1() {
        return BookingSlotId1;
    }

    public void setBookingSlotId1(String bookingSlotId1) {
        BookingSlotId1 = bookingSlotId1;
    }

    public String getBookingId1() {
        return BookingId1;
    }

    public void setBookingId1(String bookingId1) {
        BookingId1 = bookingId1;
    }
}
