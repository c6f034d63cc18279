/*
 * Looks up CheckFileActivity's top bar, file list and two banner containers in the given root view
 * and assigns them to its package-visible fields with a checked cast; a missing or mistyped view
 * throws, naming the field from the message string, and unbind leaves all four fields set.
 */
package reader.something.novel.activty;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import reader.something.novel.R;

public class CheckFileActivity_ViewBinding implements Unbinder {

  public CheckFileActivity_ViewBinding(CheckFileActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
     target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
     target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
     target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.bannerView2, "field 'bannerView2'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }

}
