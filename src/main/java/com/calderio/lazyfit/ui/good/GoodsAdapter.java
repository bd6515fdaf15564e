/*
 * Feeds a StickyListHeaders list with shop items, one row per ItemListBeanX, grouped under
 * category headers. getHeaderView and getHeaderId read each row's category, while getView recycles
 * rows through ItemViewHolder, whose bindData fills in the name, calories, prices, image, stock
 * and cart count. Add, remove and image taps go to the single onItemClickListener set with
 * setOnItemClickLitsener, which must be set before any row is tapped. The adapter never changes an
 * item's quantity: it only shows, hides and animates the minus button and count, so any change to
 * the data comes from the listener's side.
 */
package com.calderio.lazyfit.ui.good;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calderio.data.dto.ItemListBeanX;
import com.calderio.lazyfit.App;
import com.calderio.lazyfit.R;
import com.calderio.lazyfit.util.Arith;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class GoodsAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Backing list, held by reference; positions in every method index straight into it, so
     * changes made by the caller show after notifyDataSetChanged.
     */
    private ArrayList<ItemListBeanX> dataList;
    private Context mContext;
    private LayoutInflater mInflater;
    private onItemClickListener mOnItemClickListener;

    /**
     * Callbacks for row taps; each gets the tapped view and the row position in dataList.
     */
    public interface onItemClickListener {
        void onItemAddClick(View view, int position);

        void onItemRemoveClick(View view, int position);

        void onShowGoodDialog(View view, int position);
    }

    public GoodsAdapter(ArrayList<ItemListBeanX> data, Context context) {
        dataList = data;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Headers are recycled like rows, so the view is inflated only when the list has none to
        // reuse, and the text is rebound every time.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shopping_header, parent, false);
        }
        TextView tx_good_type = (TextView) convertView.findViewById
                (R.id.tx_good_type);

        tx_good_type.setText(dataList.get(position).getCategory_name());

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // StickyListHeaders draws a new header wherever this id changes between neighbouring rows,
        // so rows of one category must sit together in dataList.
        return dataList.get(position).getCategory_index();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // The holder is stored in the view's tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.older_item_shopping_goods, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        holder.bindData(position);
        return convertView;
    }

    /**
     * Caches one row's child views; item points to the row most recently bound, and the click
     * listeners set in bindData read it at click time.
     */
    class ItemViewHolder {
        private ImageView img_goods;
        private TextView tx_good_out;
        private TextView tvTitle;
        private TextView tvCalory;
        private TextView tvPrice;
        private TextView tvMinus;
        private TextView tvCount;
        private TextView tvAdd;
        private TextView tvPriceDiscount;
        private LinearLayout ll_operate;
        private ItemListBeanX item;

        public ItemViewHolder(View itemView) {
            tvTitle = (TextView) itemView.findViewById(R.id.tx_good_title);
            tvCalory = (TextView) itemView.findViewById(R.id.tx_good_calory);
            tvPrice = (TextView) itemView.findViewById(R.id.tx_good_summary);
            tvPriceDiscount = (TextView) itemView.findViewById(R.id.tx_good_summary_discount);
            tvMinus = (TextView) itemView.findViewById(R.id.tv_good_minus);
            tvAdd = (TextView) itemView.findViewById(R.id.tv_goog_add);
            tvCount = (TextView) itemView.findViewById(R.id.tv_good_count);
            img_goods = (ImageView) itemView.findViewById(R.id.img_goods);
            tx_good_out = (TextView) itemView.findViewById(R.id.tx_good_out);
            ll_operate = (LinearLayout) itemView.findViewById(R.id.ll_operate);
        }


        public void bindData(final int position) {
            item = dataList.get(position);
            tvTitle.setText(item.getName());
            tvCalory.setText("约" + item.getCalories() + "kcal");

            // Equal prices mean no discount, so only the plain price shows. Otherwise tvPrice gets
            // the discounted price and tvPriceDiscount the original one struck through; e.g. price
            // 30 with discount price 25 puts 25 in tvPrice and a struck 30 in tvPriceDiscount,
            // both formatted by Arith.getPrice.
            if (item.getDiscount_price() == item.getPrice()) {
                tvPrice.setText("¥" + Arith.getPrice(item.getPrice()));
                tvPriceDiscount.setVisibility(View.GONE);
            } else {
                tvPriceDiscount.setText("¥" + Arith.getPrice(item.getPrice()));
                // OR-ing in the strike flag keeps the paint's other flags set.
                tvPriceDiscount.getPaint().setFlags(tvPriceDiscount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice.setText("¥" + Arith.getPrice(item.getDiscount_price()));
                tvPriceDiscount.setVisibility(View.VISIBLE);
            }

            Glide.with(mContext)
                    .load(item.getImg())
                    .apply(App.Companion.getGlideGoodOptions())
                    .into(img_goods);
            // 库存为0时  表示卖完
            if (item.getLeft_in_stock() == 0) {
                tx_good_out.setVisibility(View.VISIBLE);
                // Hiding the operate row keeps the add and minus buttons out of reach for a
                // sold-out item.
                ll_operate.setVisibility(View.GONE);
            } else {
                tx_good_out.setVisibility(View.GONE);
                ll_operate.setVisibility(View.VISIBLE);

                // Minus and count appear only once at least one item is in the cart; with zero,
                // only the add button shows.
                if (item.getQuantity() > 0) {
                    tvCount.setText("" + item.getQuantity());
                    tvMinus.setVisibility(View.VISIBLE);
                    tvCount.setVisibility(View.VISIBLE);
                } else {
                    tvMinus.setVisibility(View.GONE);
                    tvCount.setVisibility(View.GONE);
                }

                // Listeners are set again on every bind because the row view may be reused for
                // another position; each one captures this bind's position.
                tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A quantity below 1 means this tap adds the first item, so the minus
                        // button spins and slides in and the count appears before the listener
                        // runs; the count text itself is not updated here.
                        if (item.getQuantity() < 1) {
                            tvMinus.setAnimation(getShowAnimation());
                            tvMinus.setVisibility(View.VISIBLE);
                            tvCount.setVisibility(View.VISIBLE);
                        }

                        mOnItemClickListener.onItemAddClick(tvAdd, position);
                    }
                });

                tvMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A quantity below 2 means this tap removes the last item, so minus and
                        // count are hidden with the reverse animation; e.g. quantity 1 hides them
                        // and quantity 3 leaves them.
                        if (item.getQuantity() < 2) {
                            tvMinus.setAnimation(getHiddenAnimation());
                            tvMinus.setVisibility(View.GONE);
                            tvCount.setVisibility(View.GONE);
                        }

                        mOnItemClickListener.onItemRemoveClick(tvMinus, position);
                    }
                });

                img_goods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onShowGoodDialog(img_goods, position);
                    }
                });
            }
        }
    }

    /**
     * Entry effect for the minus button over 500 ms: two full turns about its centre while it
     * slides in from two of its own widths to the right and fades from 0 to 1; passing true makes
     * the set share one interpolator.
     */
    private Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        //rotate
        RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotate);
        //translate
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                2.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translate);
        //alpha
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        set.addAnimation(alpha);
        set.setDuration(500);
        return set;
    }


    /**
     * Mirror of getShowAnimation: the same two turns, but sliding out two widths to the right and
     * fading to invisible.
     */
    private Animation getHiddenAnimation() {
        AnimationSet set = new AnimationSet(true);
        //rotate
        RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotate);
        //translate
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translate);
        //alpha
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        set.addAnimation(alpha);
        set.setDuration(500);
        return set;
    }

    /**
     * Replaces any earlier listener; one listener serves all rows.
     */
    public void setOnItemClickLitsener(onItemClickListener mOnItemClickLitsener) {
        this.mOnItemClickListener = mOnItemClickLitsener;
    }
}
