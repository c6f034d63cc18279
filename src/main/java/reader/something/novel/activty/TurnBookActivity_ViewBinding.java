package reader.something.novel.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.b.c;

import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import reader.something.novel.R;

public class TurnBookActivity_ViewBinding implements Unbinder {
  private TurnBookActivity target;

  public TurnBookActivity_ViewBinding(TurnBookActivity target, View source) {
    this.target = target;

    target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.nurReaderView = c.c(source, R.id.nurReaderView, "field 'nurReaderView'", NurReaderView.class);
    target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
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
