/*
 * Lets the user tick items sorted into groups. A left list shows the groups, a right list shows
 * the items of the selected group, and there are also an all checkbox, reset, cancel and OK.
 * mGroups holds the groups as supplied. mItems is a working list filled with the current group's
 * own Item objects, so ticking a row changes the group's item directly. Both adapters share these
 * lists, so notifying them refreshes the screen. On OK the listener receives new Group objects
 * holding copies of only the ticked items, and then the dialog closes.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;

import java.util.ArrayList;

public class FilterDialog extends BaseDialogFragment {
    @BindView(R2.id.ckb)
    CheckBox ckb;
    @BindView(R2.id.rcv_group)
    RecyclerView rcvGroup;
    @BindView(R2.id.rcv_items)
    RecyclerView rcvItems;
    private ArrayList<Group> mGroups = new ArrayList<>();
    private ArrayList<Item> mItems = new ArrayList<>();
    private GroupAdapter mGroupAdapter;
    private ItemAdapter mItemAdapter;
    private FilterDialog.OnFilterSelectedListener mFilterSelectedListener;

    /**
     * Every instance carries 0.5f under the "mHeight" argument key for BaseDialogFragment to read.
     */
    public static FilterDialog newInstance() {
        FilterDialog filterDialog = new FilterDialog();
        Bundle bundle = new Bundle();
        bundle.putFloat("mHeight", 0.5f);
        filterDialog.setArguments(bundle);
        return filterDialog;
    }

    @Override
    protected View setView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.base_dialog_filter, container, false);
        // Binding must happen before init, because init uses rcvGroup and rcvItems.
        ButterKnife.bind(this, inflate);
        init();
        return inflate;
    }

    @OnClick(R2.id.ckb)
    void onAllCheck(View view) {
        // The CheckBox has already toggled when its click handler runs. Its new state is copied to
        // the items of the current group only; other groups keep their ticks.
        boolean isChecked = ckb.isChecked();
        for (Item item : mItems) {
            item.setChecked(isChecked);
        }
        mItemAdapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.tv_cancel)
    void onCancelClick(View view) {
        dismiss();
    }

    @OnClick(R2.id.tv_reset)
    void onResetClick(View view) {
        // Reset clears every item in every group, not only the one on screen. It then redraws the
        // item list and recomputes the all box. The box ends up checked only when the current
        // group is empty, because updateAllCheckStatus treats no items as all checked.
        ckb.setChecked(false);
        for (Group group : mGroups) {
            if (group.getItems() != null) {
                for (Item item : group.getItems()) {
                    item.setChecked(false);
                }
            }
        }
        mItemAdapter.notifyDataSetChanged();
        updateAllCheckStatus();
    }

    public void setFilterSelectedListener(OnFilterSelectedListener filterSelectedListener) {
        mFilterSelectedListener = filterSelectedListener;
    }

    @OnClick(R2.id.tv_ok)
    void onOKClick(View view) {
        // The listener is optional, and the dialog closes whether or not one is set.
        if (mFilterSelectedListener != null) {
            mFilterSelectedListener.onSelected(getSelectedList());
        }
        dismiss();
    }

    /**
     * Groups with no ticked items are left out, so an empty result means nothing was chosen. Each
     * returned group is a new object holding copied items, so the listener's changes do not reach
     * the dialog's state.
     */
    private ArrayList<Group> getSelectedList() {
        ArrayList<Group> groups = new ArrayList<>();
        for (Group group : mGroups) {
            ArrayList<Item> selectedItems = getSelectedItems(group);
            if (selectedItems != null) {
                Group item = new Group();
                item.setGroupId(group.getGroupId());
                item.setGroupName(group.getGroupName());
                item.setItems(selectedItems);
                groups.add(item);
            }
        }
        return groups;
    }

    private ArrayList<Item> getSelectedItems(Group group) {
        // Returns null instead of an empty list when nothing is ticked, and getSelectedList relies
        // on that null to skip the group. The copies carry only the id and name, so their checked
        // flag is false.
        ArrayList<Item> items = null;
        for (Item item : group.getItems()) {
            if (item.isChecked()) {
                if (items == null) {
                    items = new ArrayList<>();
                }
                items.add(new Item(item.getItemId(), item.getItemName()));
            }
        }
        return items;
    }


    private void init() {
        // Both adapters get the dialog's own lists, so later edits to mGroups and mItems appear
        // after a notify without handing the lists over again.
        mGroupAdapter = new GroupAdapter(getContext(), mGroups);
        rcvGroup.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvGroup.setAdapter(mGroupAdapter);
        mItemAdapter = new ItemAdapter(getContext(), mItems);
        rcvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvItems.setAdapter(mItemAdapter);
        // Choosing a group replaces the contents of mItems with that group's item objects. The all
        // box is recomputed before the item list redraws.
        mGroupAdapter.setOnItemClickListener(position -> {
            mItems.clear();
            mItems.addAll(mGroups.get(position).getItems());
            updateAllCheckStatus();
            mItemAdapter.notifyDataSetChanged();
        });

        // Sets the all box for whatever items setGroups stored before the view existed.
        updateAllCheckStatus();
    }

    public void setGroups(ArrayList<Group> groups) {
        // An empty list is ignored. Groups are appended to any already held, and the first
        // supplied group's items become the visible list, matching GroupAdapter's starting
        // highlight at 0. Before the view exists the adapters are null, so the data waits in the
        // lists for init.
        if (groups.size() == 0) {
            return;
        }
        mGroups.addAll(groups);
        mItems.addAll(groups.get(0).getItems());
        if (mGroupAdapter != null && mItemAdapter != null) {
            mGroupAdapter.notifyDataSetChanged();
            mItemAdapter.notifyDataSetChanged();
            updateAllCheckStatus();
        }
    }

    /**
     * Stops at the first unticked item. An empty list leaves isAll true; for example, a group
     * without items shows the all box ticked.
     */
    private void updateAllCheckStatus() {
        boolean isAll = true;
        for (Item item : mItems) {
            if (!item.isChecked()) {
                isAll = false;
                break;
            }
        }
        ckb.setChecked(isAll);
    }

    public interface OnFilterSelectedListener {
        void onSelected(ArrayList<Group> source);
    }

    /**
     * Highlights the row at selectPosition, which starts at 0, using theme colour attributes. A
     * click moves the highlight and reports the position.
     */
    public static class GroupAdapter extends RecyclerView.Adapter<GroupViewHolder> {

        private int selectPosition = 0;
        private Context mContext;
        private ArrayList<Group> mGroups;
        private OnItemClickListener mOnItemClickListener;

        public GroupAdapter(Context context, ArrayList<Group> groups) {
            mContext = context;
            mGroups = groups;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @NonNull
        @Override
        public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.base_dialog_filter_group, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
            Group group = mGroups.get(position);
            holder.tvTitle.setText(group.getGroupName());
            if (selectPosition == position) {
                holder.itemView.setBackgroundColor(Utils.getColorAttr(mContext, R.attr.second_bg_color, false));
                holder.tvTitle.setTextColor(Utils.getColorAttr(mContext, R.attr.global_title_text_color, false));
            } else {
                holder.itemView.setBackgroundColor(Utils.getColorAttr(mContext, R.attr.global_background_color, false));
                holder.tvTitle.setTextColor(Utils.getColorAttr(mContext, R.attr.global_prompt_text_color, false));

            }

            // A click rebinds every row so the old highlight clears, then calls the listener,
            // which in FilterDialog swaps the visible item list.
            holder.itemView.setOnClickListener(v -> {
                selectPosition = position;
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mGroups.size();
        }
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;

        public GroupViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_group_title);
        }
    }

    /**
     * Non-static so that its click handler can call the dialog's updateAllCheckStatus.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private Context mContext;
        private ArrayList<Item> mItems;

        public ItemAdapter(Context context, ArrayList<Item> items) {
            mContext = context;
            mItems = items;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.base_dialog_filter_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            Item item = mItems.get(position);
            holder.tvTitle.setText(item.getItemName());
            setView(holder, item);
            holder.itemView.setOnClickListener(v -> {
                // Flips the shared Item, which is also the group's own item, and restyles only
                // this row without notifying the adapter. It then recomputes the all box.
                item.setChecked(!item.checked);
                setView(holder, item);

                updateAllCheckStatus();
            });
        }

        /**
         * The text colour and the row CheckBox both follow item.checked. Clicks are handled on the
         * row, and this method keeps the box in step.
         */
        private void setView(ItemViewHolder holder, Item item) {
            if (item.checked) {
                holder.tvTitle.setTextColor(Utils.getColor(R.color.global_system_color));
                holder.checkBox.setChecked(true);
            } else {
                holder.tvTitle.setTextColor(Utils.getColorAttr(mContext, R.attr.global_prompt_text_color, false));
                holder.checkBox.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            checkBox = itemView.findViewById(R.id.ckb);
        }
    }

    /**
     * A group id, name and item list that the dialog displays and later copies for the result.
     */
    public static class Group {
        private String groupId;
        private String groupName;
        private ArrayList<Item> items;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public ArrayList<Item> getItems() {
            // Never returns null; a missing list yields a fresh empty list, so items added to that
            // result are not stored.
            return items == null ? new ArrayList<>() : items;
        }

        public void setItems(ArrayList<Item> items) {
            this.items = items;
        }
    }

    /**
     * checked starts false and is the only field the dialog changes while the user picks.
     */
    public static class Item {
        private String itemId;
        private String itemName;
        private boolean checked;

        public Item(String itemId, String itemName) {
            this.itemId = itemId;
            this.itemName = itemName;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
