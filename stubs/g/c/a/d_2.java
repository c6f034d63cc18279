// Stand-in for XXPermissions' result callback.
package g.c.a;

import java.util.List;

public interface d_2 {
    /** Some (all == false) or all (all == true) of the asked permissions are granted. */
    void a(List<String> granted, boolean all);

    /** These were refused; never is true when the system will not ask again. */
    void b(List<String> denied, boolean never);
}
