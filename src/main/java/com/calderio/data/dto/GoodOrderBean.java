/*
 * Holds a count plus a list of order items, and each item carries its menu lines. The item and
 * menu-line classes are Parcelable: each writes its fields in a fixed order, reads them back in
 * the same order in its Parcel constructor, and is rebuilt through its CREATOR, so it can cross
 * between Android components. The outer holder is not Parcelable. The toString methods nest, so
 * printing the holder prints the whole tree.
 */
package com.calderio.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GoodOrderBean {

    /**
     * This count is kept separately from list; nothing here ties it to list.size().
     */
    public int total_count;
    public ArrayList<GoodOrderItemBean> list;

    /**
     * The list prints through ArrayList.toString, which calls each item's toString in turn; a null
     * list prints as null.
     */
    @Override
    public String toString() {
        return "GoodOrderBean{" +
                "total_count=" + total_count +
                ", list=" + list +
                '}';
    }

    /**
     * Money amounts are ints and times are strings, copied as they arrive with no parsing.
     */
    public static class GoodOrderItemBean implements Parcelable {

        public int id;
        public String order_no;
        public String title;
        public int cost;
        public int pay_cost;
        public String status;
        public String pay_method;
        public String create_time;
        public int pay_count_down;
        public String pay_time;
        public String delivery_number;
        public String delivered_time;
        public String cancel_time;
        public String dine_way;
        public String pay_expire_time;
        public int dine_person_number;
        public String remark;
        public ArrayList<MenuItemListBeanZ> menu_item_list;

        /**
         * String fields are wrapped in single quotes and numbers are not, so a null string shows
         * as 'null' while an unset number shows as 0.
         */
        @Override
        public String toString() {
            return "GoodOrderItemBean{" +
                    "id=" + id +
                    ", order_no='" + order_no + '\'' +
                    ", title='" + title + '\'' +
                    ", cost=" + cost +
                    ", pay_cost=" + pay_cost +
                    ", status='" + status + '\'' +
                    ", pay_method='" + pay_method + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", pay_count_down=" + pay_count_down +
                    ", pay_time='" + pay_time + '\'' +
                    ", delivery_number='" + delivery_number + '\'' +
                    ", delivered_time='" + delivered_time + '\'' +
                    ", cancel_time='" + cancel_time + '\'' +
                    ", dine_way='" + dine_way + '\'' +
                    ", pay_expire_time='" + pay_expire_time + '\'' +
                    ", dine_person_number=" + dine_person_number +
                    ", remark='" + remark + '\'' +
                    ", menu_item_list=" + menu_item_list +
                    '}';
        }

        /**
         * Returns zero because no file descriptors are among the written values.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is the read contract: the Parcel constructor must read the same types in
         * this exact order, or every later field is shifted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.order_no);
            dest.writeString(this.title);
            dest.writeInt(this.cost);
            dest.writeInt(this.pay_cost);
            dest.writeString(this.status);
            dest.writeString(this.pay_method);
            dest.writeString(this.create_time);
            dest.writeInt(this.pay_count_down);
            dest.writeString(this.pay_time);
            dest.writeString(this.delivery_number);
            dest.writeString(this.delivered_time);
            dest.writeString(this.cancel_time);
            dest.writeString(this.dine_way);
            dest.writeString(this.pay_expire_time);
            dest.writeInt(this.dine_person_number);
            dest.writeString(this.remark);
            // writeList records the size and then each element with its type, so the reader needs
            // a class loader to rebuild the menu lines.
            dest.writeList(this.menu_item_list);
        }

        /**
         * Leaves all strings and menu_item_list null and all numbers 0.
         */
        public GoodOrderItemBean() {
        }

        /**
         * Mirrors writeToParcel field by field. Because it is protected, code outside this package
         * and its subclasses goes through CREATOR.
         */
        protected GoodOrderItemBean(Parcel in) {
            this.id = in.readInt();
            this.order_no = in.readString();
            this.title = in.readString();
            this.cost = in.readInt();
            this.pay_cost = in.readInt();
            this.status = in.readString();
            this.pay_method = in.readString();
            this.create_time = in.readString();
            this.pay_count_down = in.readInt();
            this.pay_time = in.readString();
            this.delivery_number = in.readString();
            this.delivered_time = in.readString();
            this.cancel_time = in.readString();
            this.dine_way = in.readString();
            this.pay_expire_time = in.readString();
            this.dine_person_number = in.readInt();
            this.remark = in.readString();
            // readList fills an existing list rather than returning one, so the list has to be
            // created first.
            this.menu_item_list = new ArrayList<MenuItemListBeanZ>();
            in.readList(this.menu_item_list, MenuItemListBean.class.getClassLoader());
        }

        /**
         * The Parcel machinery looks this field up by name to rebuild items; newArray supplies
         * typed arrays for bulk reads.
         */
        public static final Creator<GoodOrderItemBean> CREATOR = new Creator<GoodOrderItemBean>() {
            @Override
            public GoodOrderItemBean createFromParcel(Parcel source) {
                return new GoodOrderItemBean(source);
            }

            @Override
            public GoodOrderItemBean[] newArray(int size) {
                return new GoodOrderItemBean[size];
            }
        };

        /**
         * One menu line of an order. All fields are ints except name.
         */
        public static class MenuItemListBeanZ implements Parcelable {

            public int id;
            public int category_id;
            public String name;
            public int calories;
            public int cost;
            public int quantity;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Follows the same contract as the item: the Parcel constructor below reads these six
             * values in this order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeInt(this.category_id);
                dest.writeString(this.name);
                dest.writeInt(this.calories);
                dest.writeInt(this.cost);
                dest.writeInt(this.quantity);
            }

            @Override
            public String toString() {
                return "MenuItemListBeanZ{" +
                        "id=" + id +
                        ", category_id=" + category_id +
                        ", name='" + name + '\'' +
                        ", calories=" + calories +
                        ", cost=" + cost +
                        ", quantity=" + quantity +
                        '}';
            }

            /**
             * Leaves name null and all numbers 0, for code that fills the public fields directly.
             */
            public MenuItemListBeanZ() {
            }

            protected MenuItemListBeanZ(Parcel in) {
                this.id = in.readInt();
                this.category_id = in.readInt();
                this.name = in.readString();
                this.calories = in.readInt();
                this.cost = in.readInt();
                this.quantity = in.readInt();
            }

            /**
             * Looked up by name when a parcelled list of menu lines is read back.
             */
            public static final Parcelable.Creator<MenuItemListBeanZ> CREATOR = new Parcelable.Creator<MenuItemListBeanZ>() {
                @Override
                public MenuItemListBeanZ createFromParcel(Parcel source) {
                    return new MenuItemListBeanZ(source);
                }

                @Override
                public MenuItemListBeanZ[] newArray(int size) {
                    return new MenuItemListBeanZ[size];
                }
            };
        }
    }
}
