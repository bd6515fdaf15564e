/*
 * Models a list of orders as a total count plus order entries, each with its own line items. Order
 * entries and line items implement Parcelable so they can be passed between Android components,
 * while GoodOrderBean itself is not Parcelable and only adds a toString. Each Parcelable class
 * pairs a constructor that reads its fields with a writeToParcel that writes the same fields in
 * the same order. A static CREATOR rebuilds instances from a Parcel through that reading
 * constructor.
 */
package com.calderio.food.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GoodOrderBean {

    /**
     * Stored separately from list; nothing in this class ties it to list.size().
     */
    public int total_count;
    public ArrayList<GoodOrderItemBean> list;

    @Override
    public String toString() {
        return "GoodOrderBean{" +
                "total_count=" + total_count +
                ", list=" + list +
                '}';
    }

    public static class GoodOrderItemBean implements Parcelable {
        /**
         * Used by the framework to recreate entries from a Parcel: createFromParcel delegates to
         * the reading constructor, and newArray sizes arrays when whole arrays are unparcelled.
         */
        public static final Creator<GoodOrderItemBean> CREATOR = new Creator<GoodOrderItemBean>() {
            @Override
            public GoodOrderItemBean createFromParcel(Parcel in) {
                return new GoodOrderItemBean(in);
            }

            @Override
            public GoodOrderItemBean[] newArray(int size) {
                return new GoodOrderItemBean[size];
            }
        };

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
         * Reads fields in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field on only one side shifts every later read and corrupts the rebuilt
         * object.
         */
        public GoodOrderItemBean(Parcel in) {
            id = in.readInt();
            order_no = in.readString();
            title = in.readString();
            cost = in.readInt();
            pay_cost = in.readInt();
            status = in.readString();
            pay_method = in.readString();
            create_time = in.readString();
            pay_count_down = in.readInt();
            pay_time = in.readString();
            delivery_number = in.readString();
            delivered_time = in.readString();
            cancel_time = in.readString();
            dine_way = in.readString();
            pay_expire_time = in.readString();
            dine_person_number = in.readInt();
            remark = in.readString();
            // readList appends into an existing list, so a fresh list is created first. A null
            // list is written by writeList as a count of -1, so it reads back as this empty list
            // rather than null.
            menu_item_list = new ArrayList<>();
            in.readList(menu_item_list, MenuItemListBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(order_no);
            dest.writeString(title);
            dest.writeInt(cost);
            dest.writeInt(pay_cost);
            dest.writeString(status);
            dest.writeString(pay_method);
            dest.writeString(create_time);
            dest.writeInt(pay_count_down);
            dest.writeString(pay_time);
            dest.writeString(delivery_number);
            dest.writeString(delivered_time);
            dest.writeString(cancel_time);
            dest.writeString(dine_way);
            dest.writeString(pay_expire_time);
            dest.writeInt(dine_person_number);
            dest.writeString(remark);
            // Written last to match the constructor. Each element goes through Parcel's generic
            // value writing, which for a Parcelable element records its class before its fields.
            dest.writeList(menu_item_list);
        }

        /**
         * Leaves every field at its default of 0 or null, for building entries directly instead of
         * from a Parcel.
         */
        public GoodOrderItemBean() {
        }

        /**
         * A single line item within an order, parcelled with the same symmetric read and write
         * order as its enclosing entry.
         */
        public static class MenuItemListBeanZ implements Parcelable {
            public static final Creator<MenuItemListBeanZ> CREATOR = new Creator<MenuItemListBeanZ>() {
                @Override
                public MenuItemListBeanZ createFromParcel(Parcel in) {
                    return new MenuItemListBeanZ(in);
                }

                @Override
                public MenuItemListBeanZ[] newArray(int size) {
                    return new MenuItemListBeanZ[size];
                }
            };

            public int id;
            public int category_id;
            public String name;
            public int calories;
            public int cost;
            public int quantity;

            /**
             * The read order id, category_id, name, calories, cost, quantity must mirror
             * writeToParcel. name is the only string field, so a mismatch around it would misread
             * the ints that follow.
             */
            public MenuItemListBeanZ(Parcel in) {
                id = in.readInt();
                category_id = in.readInt();
                name = in.readString();
                calories = in.readInt();
                cost = in.readInt();
                quantity = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeInt(category_id);
                dest.writeString(name);
                dest.writeInt(calories);
                dest.writeInt(cost);
                dest.writeInt(quantity);
            }

            /**
             * Leaves all fields at 0 or null for direct construction.
             */
            public MenuItemListBeanZ() {
            }
        }
    }
}
