package reader.something.novel.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.litepal.crud.LitePalSupport;

public final class DocumentModel extends LitePalSupport {

    private String title;
    private String path;
    private int type;

    /**
     * Mask 7 (binary 111) defaults all three arguments: title and path become "" and type becomes
     * 0.
     */
    public DocumentModel() {
        this(null, null, 0, 7, null);
    }

    public DocumentModel(String title, String path, int type) {
        this.title = title;
        this.path = path;
        this.type = type;
    }

    // Bits of mask select which arguments fall back to their defaults
    public DocumentModel(String title, String path, int type, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 keeps the given title and type but replaces path with "".
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : path, (mask & 4) != 0 ? 0 : type);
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
