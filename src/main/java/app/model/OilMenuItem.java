/*
 * Multi-type, serializable grade-dialog cell. getItemType feeds the adapter, and setTag lets the
 * dialog move the chosen mark.
 */
package app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A cell of the grade dialog: type 1 is a group title, type 2 a grade; tag marks the chosen grade.
 */
public class OilMenuItem implements MultiItemEntity, Serializable {

    public int itemType;
    public String title;
    public String content;
    public boolean tag;

    /**
     * Group-title constructor: content stays null and tag stays false.
     */
    public OilMenuItem(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    /**
     * Grade constructor; its argument order differs from the other one, taking content, then
     * title, then type.
     */
    public OilMenuItem(String content, String title, int itemType) {
        this.content = content;
        this.title = title;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isTag() {
        return tag;
    }

    /**
     * Only changes this cell; any cell tagged earlier keeps its tag until it is cleared.
     */
    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
