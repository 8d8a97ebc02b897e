// Stand-in for ChannelTagView (com.zhl.channeltagview, JitPack-only, not served): drag and swipe results on the added channels.
package com.zhl.channeltagview.listener;

import android.view.View;

import com.zhl.channeltagview.bean.ChannelItem;

import java.util.ArrayList;

public interface UserActionListener {

    void onMoved(int fromPos, int toPos, ArrayList<ChannelItem> addedChannels);

    void onSwiped(int position, View itemView, ArrayList<ChannelItem> addedChannels, ArrayList<ChannelItem> unAddedChannels);
}
