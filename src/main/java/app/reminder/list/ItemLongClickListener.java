/*
 * Starts or extends multi-selection when a reminder row is long-pressed: kind 0 works on a
 * ReminderListAdapter, and any other kind on a GroupedListAdapter.
 */
package app.reminder.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ItemLongClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int kind) {
        super();
        this.kind =  kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.kind) {
            case 0: {
                ReminderListAdapter listAdapter = (ReminderListAdapter)adapter;
                // A long press outside selection mode starts with a fresh, empty id list, so ids
                // left from an earlier session are dropped before this row is toggled.
                if (!listAdapter.selectMode) {
                    listAdapter.selectedIds = new ArrayList<>();
                    listAdapter.selectMode = true;
                }
                ReminderViewHolder holderItem = (ReminderViewHolder)holder;
                // getAdapterPosition gives the row's current position at press time, not the
                // position it had when the listener was created.
                listAdapter.toggleSelection(holderItem, holderItem.getAdapterPosition());
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
            default: {
                GroupedListAdapter groupAdapter = (GroupedListAdapter)adapter;
                if (!groupAdapter.selectMode) {
                    groupAdapter.selectedIds = new ArrayList<>();
                    groupAdapter.selectMode = true;
                }
                ReminderGroupItemViewHolder ivh=(ReminderGroupItemViewHolder)holder;
                groupAdapter.toggleSelection(ivh,ivh.getAdapterPosition());
                return true;
            }
        }
    }
}
