/*
 * A value object holding the image, title, link and id of one banner page, and reading them back
 * through the AutoRollLayout.IShowItem getters.
 */
package com.brarevex.ge.model.bean;

import com.brarevex.ge.ui.widget.AutoRollLayout;

/**
 * One page of the home banner.
 */
public class AutoRollItemObject implements AutoRollLayout.IShowItem {
    private String imageUrl;
    private String title;
    private String hrefUrl;
    private String id;

    /**
     * The values are stored as given; null is allowed and is returned unchanged by the getters.
     */
    public AutoRollItemObject(String imageUrl, String title, String hrefUrl, String id) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.hrefUrl = hrefUrl;
        this.id = id;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getHrefUrl() {
        return hrefUrl;
    }

    @Override
    public String getId() {
        return id;
    }
}
