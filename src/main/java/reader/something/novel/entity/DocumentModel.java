/*
 * LitePal-persisted document record of a title, a path and an integer type, kept private behind
 * final accessors. The no-arg constructor fills in empty strings and 0, so a fresh instance holds
 * no null strings until a setter stores one.
 */
package reader.something.novel.entity;

import org.litepal.crud.LitePalSupport;

public final class DocumentModel extends LitePalSupport {

    private String title;
    private String path;
    private int type;

    /**
     * Title and path default to "" and type to 0.
     */
    public DocumentModel() {
        this("", "", 0);
    }

    /**
     * Stores the arguments as given, with no null checks.
     */
    public DocumentModel(String title, String path, int type) {
        this.title = title;
        this.path = path;
        this.type = type;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
