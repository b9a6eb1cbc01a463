package recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView's ChildHelper.Callback: the RecyclerView whose children DataSource kind 10 tracks,
 * and the holders whose accessibility change waits for the layout to end.
 */
public class ItemDataSource {
  public RecyclerView recyclerView;
  public final ArrayList pendingImportanceChange = new ArrayList();

  /**
   * Adds the child straight into the RecyclerView at the given index.
   */
  public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
    recyclerView.addView(child, index, params);
  }

  /**
   * offset is a child index in the RecyclerView. Removing a child shifts the later children down
   * by one.
   */
  public void detachViewFromParent(int offset) {
    recyclerView.removeViewAt(offset);
  }
}
