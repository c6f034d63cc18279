/*
 * LitePal-persisted, Serializable article record with title, content and image fields.
 */
package reader.something.novel.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport implements Serializable {

    public String title;
    public String content;
    public String img;
}
