// Stand-in for the reader library's page change listener.
package g.d.a.g;

public interface a {
    /** page counts from 0; progress is (page + 1) / pages. */
    void c(int page, int pages, float progress);
}
