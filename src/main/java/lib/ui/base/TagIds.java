package lib.ui.base;

import reader.something.novel.R;

/**
 * View tag keys; a key must be an id resource of the app.
 */
public final class TagIds {
    public static final int insetTagKey = R.id.inset_tag_key;
}
