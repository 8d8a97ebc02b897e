/*
 * Two-level list model: each item has a name and a list of child items that carry only a name. The
 * no-argument constructor leaves both fields null.
 */
package com.brarevex.ge.model.bean;

import java.util.List;

public class ExpandableItem {
    public String name;
    public List<ChildItem> childItems;

    public ExpandableItem(String name, List<ChildItem> childItems) {
        this.name = name;
        this.childItems = childItems;
    }

    public ExpandableItem() {
    }

    public static class ChildItem {
        public String name;

        public ChildItem(String name) {
            this.name = name;
        }
    }
}
