/*
 * Dialog row with a text and a selected flag; tag has no getter and is read through the public
 * field.
 */
package app.model;

import java.io.Serializable;

/**
 * A row of the sort dialog.
 */
public class SortItem implements Serializable {

    public String content;
    public boolean tag;

    public SortItem(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * Only sets this row; the other rows keep their tags.
     */
    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
