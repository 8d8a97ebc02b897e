// Stand-in for ChannelTagView (com.zhl.channeltagview, JitPack-only, not served): one channel.
package com.zhl.channeltagview.bean;

public class ChannelItem {

    public int id;
    public String title;
}
