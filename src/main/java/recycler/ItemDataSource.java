package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView whose children DataSource kind 10 counts.
 */
public class ItemDataSource {
  public RecyclerView recyclerView;
}
