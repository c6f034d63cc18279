/*
 * LitePal-persisted book row with public fields: ids, name, describe, imgPath, path, part and
 * type.
 */
package reader.something.novel.entity;

import org.litepal.crud.LitePalSupport;

public class BookModel extends LitePalSupport {
    public Long id;
    public long parentId;
    public String name;
    public String describe;
    public String imgPath;
    public String path;
    public String part;
    public int type;
}
