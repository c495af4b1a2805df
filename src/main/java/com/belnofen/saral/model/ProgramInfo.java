/*
 * Serializable entry holding a channel name, channel picture URL and program time as Strings with
 * plain accessors. HomePageData keeps a list of these, and because this class is Serializable,
 * that list can be serialized along with it.
 */
package com.belnofen.saral.model;

import java.io.Serializable;

public class ProgramInfo  implements Serializable{
    private String ChannelName;

    public String getChannelPicUrl() {
        return ChannelPicUrl;
    }

    public void setChannelPicUrl(String channelPicUrl) {
        ChannelPicUrl = channelPicUrl;
    }

    private String ChannelPicUrl;
    private String ProgramTime;

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getProgramTime() {
        return ProgramTime;
    }

    public void setProgramTime(String programTime) {
        ProgramTime = programTime;
    }


}
