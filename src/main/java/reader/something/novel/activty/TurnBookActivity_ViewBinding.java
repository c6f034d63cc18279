/*
 * Binds the top bar, the reader view and the first banner container into TurnBookActivity, and
 * nulls all three on unbind. Each lookup needs the view to exist with the stated type, and a
 * second unbind throws IllegalStateException because the target is cleared first.
 */
package reader.something.novel.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import reader.something.novel.R;

public class TurnBookActivity_ViewBinding implements Unbinder {
  private TurnBookActivity target;

  public TurnBookActivity_ViewBinding(TurnBookActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.nurReaderView = Utils.findRequiredViewAsType(source, R.id.nurReaderView, "field 'nurReaderView'", NurReaderView.class);
    // Only the first banner container is bound here; the activity finds the second one by id
    // itself.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    TurnBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.nurReaderView = null;
    target.bannerView = null;
  }
}
