/*
 * Feeds a RecyclerView from a flat list of TimeGroup entries. Each entry's item type picks either
 * a header row, which shows a title, or a slot cell, which shows a radio button. The adapter keeps
 * single selection itself, without a RadioGroup: lastCheckItem is the chosen data item,
 * lastCheckView is the button currently drawn as chosen, and lastCheckDesc decides which style
 * that button goes back to when another slot is picked. Binding rebuilds the checked state and
 * style from these fields and reports the chosen slot; a tap goes through checkedChange.
 * setNewData replaces the list and forgets the tapped item.
 */
package com.calderio.reserver.weiget.gridtimeselector;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.reserver.R;

import java.util.ArrayList;
import java.util.List;


/**
 * GridTimeAdapterlei
 */

class GridTimeAdapter extends RecyclerView.Adapter {
    /**
     * These values must match the item types stored in TimeGroup, because getItemViewType returns
     * them directly; GridTimeSelector also uses TYPE_GROUP to give headers a full row.
     */
    static final int TYPE_GROUP = 1;
    static final int TYPE_CHILD = 2;
    private Context mContext;
    private List<TimeGroup> data = new ArrayList<>();
    private OnGroupItemClickListener onGroupItemClickListener;
    private OnChildItemClickListener onChildItemClickListener;
    /**
     * Holders are recycled, so this button may later be bound to a different item;
     * onBindViewHolder drops it in that case.
     */
    private RadioButton lastCheckView;
    private String lastCheckDesc = "";
    /**
     * Set only by a tap. While it is null, each item's own isChecked flag decides whether the item
     * shows as selected.
     */
    private TimeGroup lastCheckItem;

    public GridTimeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == TYPE_GROUP) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.reserver_grild_time_selector_group, parent, false);
            vh = new GroupViewHolder(itemView);
        } else if (viewType == TYPE_CHILD) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.reserver_grild_time_selector_child, parent, false);
            vh = new ChildViewHolder(itemView);
        } else {
            System.out.println("viewType can't understand");
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GroupViewHolder) {
            final GroupViewHolder ivh = (GroupViewHolder) holder;
            ivh.title.setText(data.get(position).getHeadTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGroupItemClickListener != null) {
                        // position is captured when the row is bound, not when it is clicked.
                        onGroupItemClickListener.onClick(GridTimeAdapter.this, v, position);
                    }
                }
            });
        } else if (holder instanceof ChildViewHolder) {
            final TimeGroup item = data.get(position);
            final ChildViewHolder cvh = (ChildViewHolder) holder;
            // Slots that are not bookable are disabled, so their click listener cannot fire.
            cvh.radioTime.setEnabled(item.isReserver());

            // A non-empty description chooses the reserved style and two-size text whether or not
            // the slot is bookable; only the enabled state still follows isReserver.
            if (item.getDescription() != null && !item.getDescription().isEmpty()) {
                setReservedStyle(cvh.radioTime);
                cvh.radioTime.setText(setTextStyle(item.getStartTime() + "\n", item.getDescription()));
            } else {

                cvh.radioTime.setText(item.getStartTime());

                if (item.isReserver()) {
                    setNormalStyle(cvh.radioTime);
                } else {
                    setDisableStyle(cvh.radioTime);
                }
            }

            // After a tap, identity with lastCheckItem decides, and a TimeGroup equal in content
            // but a different object does not count. Before any tap, the data's own flag decides.
            final boolean checked = lastCheckItem != null ? item == lastCheckItem : item.isChecked();
            // The button was recycled onto an item that is not selected, so it is forgotten;
            // otherwise checkedChange would restyle a cell that now shows another slot.
            if (cvh.radioTime == lastCheckView && !checked) {
                lastCheckView = null;
            }
            if (checked) {
                lastCheckView = cvh.radioTime;
                lastCheckDesc = item.getDescription();

                // This fires on every bind of the selected cell, for example each time it scrolls
                // back into view, and not only on taps.
                if (onChildItemClickListener != null) {
                    onChildItemClickListener.onClick(GridTimeAdapter.this, cvh.radioTime, position, item);
                }
            }

            // This runs after the base style above, so the selected background and white text
            // replace it.
            if (checked) {
                setSelectedStyle(cvh.radioTime);
            }
            cvh.radioTime.setChecked(checked);
            cvh.radioTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkedChange((RadioButton) v);
                    // The order matters here: checkedChange first uses the old lastCheckDesc to
                    // restyle the previous button, and only then is it replaced with this item's
                    // description.
                    lastCheckDesc = item.getDescription();
                    lastCheckItem = item;

                    if (onChildItemClickListener != null) {
                        onChildItemClickListener.onClick(GridTimeAdapter.this, v, position, item);
                    }
                }
            });
        } else {
            System.out.println("ViewHolder can't understand");
        }
    }

    /**
     * Each style helper sets the background and the text colour together, so moving between states
     * replaces the whole look.
     */
    private void setReservedStyle(RadioButton v) {
        v.setBackground(mContext.getDrawable(R.drawable.reserver_radio_reserved_select_time));
        v.setTextColor(Color.parseColor("#FF00C3AA"));
    }


    private void setNormalStyle(RadioButton v) {
        v.setBackground(mContext.getDrawable(R.drawable.reserver_radio_normal_select_time));
        v.setTextColor(Color.parseColor("#FF666666"));
    }

    private void setDisableStyle(RadioButton v) {
        v.setBackground(mContext.getDrawable(R.drawable.reserver_radio_unenabled_select_time));
        v.setTextColor(Color.parseColor("#FF666666"));
    }

    private void setSelectedStyle(RadioButton v) {
        v.setBackground(mContext.getDrawable(R.drawable.reserver_radio_check_select_time));
        v.setTextColor(Color.parseColor("#FFFFFFFF"));
    }

    /**
     * Example: "09:00\n" plus "Full" gives the first 6 characters 13dp and the last 4 characters
     * 8dp; the second argument true makes the sizes dp rather than pixels.
     */
    private SpannableString setTextStyle(String startTimeLine, String description) {
        String rawText = startTimeLine + description;

        SpannableString spannableString = new SpannableString(rawText);
        AbsoluteSizeSpan startTimeSizeSpan = new AbsoluteSizeSpan(13, true);
        spannableString.setSpan(startTimeSizeSpan, 0, startTimeLine.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan descriptionSizeSpan = new AbsoluteSizeSpan(8, true);
        spannableString.setSpan(descriptionSizeSpan, startTimeLine.length(), rawText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Entries must carry item type 1 or 2, or onCreateViewHolder gets a type it does not
        // handle.
        return data.get(position).getItemType();
    }

    public void setOnGroupItemClickListener(OnGroupItemClickListener onGroupItemClickListener) {
        this.onGroupItemClickListener = onGroupItemClickListener;
    }

    public void setOnChildItemClickListener(OnChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }

    public void setNewData(List<TimeGroup> data) {
        this.data = data;
        // Clearing the tapped item lets the new list's isChecked flags decide what is selected at
        // first.
        lastCheckItem = null;
        notifyDataSetChanged();
    }

    public interface OnGroupItemClickListener {
        void onClick(RecyclerView.Adapter
                             adapter, View view, int position);
    }

    public interface OnChildItemClickListener {
        void onClick(RecyclerView.Adapter
                             adapter, View view, int position, TimeGroup timeGroup);
    }

    private void checkedChange(RadioButton radioButton) {
        // The previous button goes back to the reserved or normal style according to the
        // description that was saved when it was selected.
        if (lastCheckView != null) {
            lastCheckView.setChecked(false);

            if (lastCheckDesc != null && !lastCheckDesc.isEmpty()) {
                setReservedStyle(lastCheckView);
            } else {
                setNormalStyle(lastCheckView);
            }
        }
        radioButton.setChecked(true);
        lastCheckView = radioButton;
        setSelectedStyle(lastCheckView);
    }
}
