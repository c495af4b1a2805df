/*
 * Serializable holder for two event text lines and an icon URL, each a String with a plain getter
 * and setter and no validation, so any of them may be null.
 */
package com.belnofen.saral.model;

import java.io.Serializable;

public class EventMessage implements Serializable {

    private String EventLine1;
    private String EventLine2;
    private String EventIconUrl;


    public String getEventIconUrl() {
        return EventIconUrl;
    }

    public void setEventIconUrl(String eventIconUrl) {
        EventIconUrl = eventIconUrl;
    }

    public String getEventLine1() {
        return EventLine1;
    }

    public void setEventLine1(String eventLine1) {
        EventLine1 = eventLine1;
    }

    public String getEventLine2() {
        return EventLine2;
    }

    public void setEventLine2(String eventLine2) {
        EventLine2 = eventLine2;
    }
}
