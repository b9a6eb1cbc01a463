package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

/**
 * RecyclerView's ViewHolder as ChildHelper sees it: its flags and saved accessibility importance.
 */
public class ItemHolder {
  /**
   * Maps each item view to its holder. The constructor registers every new holder here.
   */
  private static final WeakHashMap HOLDERS = new WeakHashMap();
  public final View itemView;
  public int flags;
  /**
   * Starts at -1 and stays there until an accessibility state is pending.
   */
  public int pendingAccessibilityState = -1;
  public int savedImportance;

  public ItemHolder(View itemView) {
    this.itemView = itemView;
    HOLDERS.put(itemView, this);
  }

  /**
   * The holder of a child view, or null when it has none.
   */
  public static ItemHolder of(View view) {
    return (ItemHolder) HOLDERS.get(view);
  }

  public static String exceptionLabel(RecyclerView recyclerView) {
    return " " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:"
        + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext();
  }

  public boolean isTmpDetached() {
    // Flag 256 marks a temporarily detached view, and flag 128 marks a view to ignore.
    return (flags & 256) != 0;
  }

  public boolean shouldIgnore() {
    return (flags & 128) != 0;
  }

  /**
   * Only sets bits; flags that are already set stay set.
   */
  public void addFlags(int added) {
    flags |= added;
  }
}
