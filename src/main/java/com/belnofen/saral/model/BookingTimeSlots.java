package com.belnofen.saral.model;

/**
 * One free slot from the lead service's "get-slots" call (keys time, date, Slot, BookingSlotId,
 * BookingId). Slot, BookingSlotId and BookingId go back under "timeSlot" in book-appointment.
 */
public class BookingTimeSlots {

    private String time;
    private String date;
    private String Slot;
    private String BookingSlotId;
    private String BookingId;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSlot() {
        return Slot;
    }

    public void setSlot(String slot) {
        Slot = slot;
    }

    public String getBookingSlotId() {
        return BookingSlotId;
    }

    public void setBookingSlotId(String bookingSlotId) {
        BookingSlotId = bookingSlotId;
    }

    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }
}
