package reader.something.novel;

/**
 * Ids that the activities and fragments look up by hand, equal to their R.id values.
 */
public final class ViewIds {
    public static final int topbar = R.id.topbar;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int inputst = R.id.inputst;
    public static final int imgsj = R.id.imgsj;
    public static final int wjmtvu = R.id.wjmtvu;
    public static final int cover = R.id.cover;
    public static final int dice = R.id.dice;
    public static final int recyclerView = R.id.recyclerView;
    public static final int addBook = R.id.addBook;
    public static final int book = R.id.book;
}
