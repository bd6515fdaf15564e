/*
 * Feeds a sticky-header list of goods grouped by category, showing each item's name, calories,
 * price, image, stock state and in-cart count. The adapter keeps the caller's list by reference
 * and reads it on every count, row and header request. getView recycles rows through an
 * ItemViewHolder stored in the row's tag, and bindData resets every value and click handler for
 * the current position. Taps on the image and the plus and minus buttons go to one listener, and
 * plus and minus first animate the minus button and count in or out.
 */
package com.calderio.food.ui.good;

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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderio.basicres.utils.ArithmeticUtils;
import com.calderio.food.R;
import com.calderio.food.models.ItemListBeanX;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.bumptech.glide.Glide;

public class GoodsAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private ArrayList<ItemListBeanX> dataList;
    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Static accessors that return a given adapter's private state; the click handlers in bindData
     * reach the listener and animations through them.
     */
    public static ArrayList getDataList(GoodsAdapter adapter) {
        return adapter.dataList;
    }

    public static Context getContext(GoodsAdapter adapter) {
        return adapter.mContext;
    }

    public static onItemClickListener getOnItemClickListener(GoodsAdapter adapter) {
        return adapter.mOnItemClickListener;
    }

    public static Animation accessHiddenAnimation(GoodsAdapter adapter) {
        return adapter.getHiddenAnimation();
    }

    public static Animation accessShowAnimation(GoodsAdapter adapter) {
        return adapter.getShowAnimation();
    }

    public GoodsAdapter(ArrayList<ItemListBeanX> dataList, Context context) {
        this.dataList = dataList;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Each callback receives the tapped view and the position that was bound when the row was last
     * filled.
     */
    public interface onItemClickListener {
        void onItemAddClick(View view, int position);

        void onItemRemoveClick(View view, int position);

        void onShowGoodDialog(View view, int position);

    }

    /**
     * Null until setOnChildItemClickLitsener is called. The click handlers in bindData call it
     * without a null check, so a tap before registration throws NullPointerException.
     */
    private onItemClickListener mOnItemClickListener;

    /**
     * Builds a new 500 ms set on each call that plays three parts together: two full turns around
     * the view's centre, a slide right by twice the view's own width, and a fade from opaque to
     * transparent. Passing true to AnimationSet makes the parts share one interpolator.
     */
    private Animation getHiddenAnimation() {
        AnimationSet animationSet = new AnimationSet(true);

        //旋转
        Animation rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);//每个都是相对本身坐标
        animationSet.addAnimation(rotateAnimation);

        //平移
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animationSet.addAnimation(translateAnimation);

        //透明渐变
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        animationSet.addAnimation(alphaAnimation);

        animationSet.setDuration(500);
        return animationSet;
    }

    /**
     * Mirrors getHiddenAnimation: the view starts two of its widths to the right, then spins two
     * turns and fades in while it slides back to its laid-out place.
     */
    private Animation getShowAnimation() {
        AnimationSet animationSet = new AnimationSet(true);

        //旋转
        Animation rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);//每个都是相对本身坐标
        animationSet.addAnimation(rotateAnimation);

        //平移
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animationSet.addAnimation(translateAnimation);

        //透明渐变
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        animationSet.addAnimation(alphaAnimation);

        animationSet.setDuration(500);
        return animationSet;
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
        // Uses the position as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A holder is created only for a new row; a recycled row reuses the holder from its tag.
        // So every view state set in bindData must be set on each branch of its conditions, or
        // values from the previous item stay visible.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shopping_goods, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        holder.bindData(position);

        return convertView;
    }

    public void setOnChildItemClickLitsener(onItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public long getHeaderId(int position) {
        // Consecutive items with an equal category_index share one header, so the list must
        // already be ordered by category. For example, indices 0, 0, 1, 0 would show the first
        // category's header twice.
        return dataList.get(position).getCategory_index();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Header rows are recycled without a holder, so the title view is looked up again on every
        // call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shopping_header, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tx_good_type);
        textView.setText(dataList.get(position).getCategory_name());
        return convertView;
    }

    public class ItemViewHolder {
        private TextView tvTitle;
        private TextView tvCalory;
        private TextView tvPrice;
        private TextView tvPriceDiscount;
        private ImageButton tvMinus;
        private ImageButton tvAdd;
        private ImageButton img_goods;
        private TextView tvCount;
        private TextView tx_good_out; // 缺货
        private LinearLayout ll_operate; // +,-按钮布局

        public ItemViewHolder(View convertView) {
            tvTitle = convertView.findViewById(R.id.tx_good_title);
            tvCalory = convertView.findViewById(R.id.tx_good_calory);
            tvPrice = convertView.findViewById(R.id.tx_good_summary);
            tvPriceDiscount = convertView.findViewById(R.id.tx_good_summary_discount);
            tvMinus = convertView.findViewById(R.id.tv_good_minus);
            tvAdd = convertView.findViewById(R.id.tv_goog_add);
            tvCount = convertView.findViewById(R.id.tv_good_count);
            img_goods = convertView.findViewById(R.id.img_goods);
            tx_good_out = convertView.findViewById(R.id.tx_good_out);
            ll_operate = convertView.findViewById(R.id.ll_operate);
        }

        private ItemListBeanX item;

        private ItemListBeanX getItem() {
            return item;
        }

        private TextView getTvCount() {
            return tvCount;
        }

        private ImageButton getImgGoods() {
            return img_goods;
        }

        private ImageButton getTvAdd() {
            return tvAdd;
        }

        private ImageButton getTvMinus() {
            return tvMinus;
        }

        /**
         * Runs on every getView, including for recycled rows. It stores the item for the click
         * handlers and resets text, visibility and listeners for that item.
         */
        public void bindData(final int position) {
            item = dataList.get(position);
            String goodsName = item.getName();
            tvTitle.setText(goodsName);
            tvCalory.setText("约" + item.getCalories() + "kcal");
            // Equal prices show one plain price. Otherwise the discount price becomes the main
            // price and the original price is shown struck through beside it; for example, price
            // 1500 with discount 1200 shows the 1200 value and crosses out 1500.
            if (item.getDiscount_price() == item.getPrice()) {
                tvPrice.setText("¥" + ArithmeticUtils.getPrice(item.getPrice()));
                tvPriceDiscount.setVisibility(View.GONE);
            } else {
                tvPriceDiscount.setText("¥" + ArithmeticUtils.getPrice(item.getPrice()));
                // ORs the strike-through flag into the current paint flags so flags already set
                // stay in place.
                tvPriceDiscount.getPaint().setFlags(tvPriceDiscount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice.setText("¥" + ArithmeticUtils.getPrice(item.getDiscount_price()));
                tvPriceDiscount.setVisibility(View.VISIBLE);
            }
            Glide.with(mContext).load(item.getImg()).into(img_goods);
            img_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the image view and the bound position to the listener.
                    mOnItemClickListener.onShowGoodDialog(getImgGoods(), position);
                }
            });

            // Only a stock of exactly zero hides the plus and minus controls and shows the
            // out-of-stock label; every other value counts as in stock.
            if (item.getLeft_in_stock() == 0) { // 缺货
                tx_good_out.setVisibility(View.VISIBLE);
                ll_operate.setVisibility(View.GONE);
            } else { // 有货
                tx_good_out.setVisibility(View.GONE);
                ll_operate.setVisibility(View.VISIBLE);
                // The minus button and count appear only when the item is already in the cart.
                if (item.getQuantity() > 0) {
                    tvCount.setText("" + item.getQuantity());
                    tvMinus.setVisibility(View.VISIBLE);
                    tvCount.setVisibility(View.VISIBLE);
                } else {
                    tvMinus.setVisibility(View.GONE);
                    tvCount.setVisibility(View.GONE);
                }

                tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A quantity below 1 means this tap adds the first unit, so the minus
                        // button and count are revealed with the show animation. The quantity
                        // itself is not changed here; the listener receives the tap after the
                        // reveal.
                        if (getItem().getQuantity() < 1) {
                            getTvMinus().setAnimation(accessShowAnimation(GoodsAdapter.this));
                            getTvMinus().setVisibility(View.VISIBLE);
                            getTvCount().setVisibility(View.VISIBLE);
                        }
                        getOnItemClickListener(GoodsAdapter.this).onItemAddClick(getTvAdd(), position);
                    }
                });

                tvMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A quantity below 2 means this tap removes the last unit, for example
                        // quantity 1 going to 0. So the minus button and count are hidden with the
                        // hide animation before the listener is told.
                        if (getItem().getQuantity() < 2) {
                            getTvMinus().setAnimation(accessHiddenAnimation(GoodsAdapter.this));
                            getTvMinus().setVisibility(View.GONE);

                            getTvCount().setVisibility(View.GONE);
                        }

                        getOnItemClickListener(GoodsAdapter.this).onItemRemoveClick(getTvMinus(), position);
                    }
                });

            }

        }
    }
}
