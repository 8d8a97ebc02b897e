// Stand-in for ChannelTagView (com.zhl.channeltagview, JitPack-only, not served): taps on the channels.
package com.zhl.channeltagview.listener;

import android.view.View;

public interface OnChannelItemClicklistener {

    /** An added channel was tapped outside edit mode. */
    void onAddedChannelItemClick(View itemView, int position);

    /** A channel not yet added was tapped; it has been moved to the end of the added ones. */
    void onUnAddedChannelItemClick(View itemView, int position);

    /** An added channel's remove mark was tapped in edit mode; it has been moved back. */
    void onItemDrawableClickListener(View itemView, int position);
}
