package com.vivo.push.restructure.request.json;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 逐个解析T的序列化类
 * 内部只维护了一个JsonArray
 *
 */
public final class JsonParams {
    /**
     * All values sit in one array in call order, so reads must follow the same order and types as
     * the writes.
     */
    private JSONArray array;

    /**
     * 当前数组游标
     */
    private int position = 0;

    /**
     * 当前数组的长度
     */
    private int length;

    /**
     * 用于解析的构造方法
     * @param jsonString 需要解析的json串
     * @throws JSONException 不符合json串格式会抛出异常
     */
    public JsonParams(String jsonString) throws JSONException {
        array = new JSONArray(jsonString);
        position = 0;
        length = array.length();
    }

    /**
     * 用于标记填充的构造方法
     */
    public JsonParams() {
        // position and length stay 0 here, so any read on an instance built this way returns the
        // default value.
        array = new JSONArray();
    }

    /**
     * 导出为json格式。
     * @return json串
     */
    public final String toJsonString() {
        if (array != null) {
            return array.toString();
        }
        return "";
    }

    /**
     * 读入一个long
     * @return long
     * @throws JSONException 如果不满足long格式,抛出异常
     */
    public final long readLong() throws JSONException {
        // Past the end this returns 0 without advancing position; the other reads do the same with
        // their own defaults.
        return position < length ? array.getLong(position++) : 0;
    }

    /**
     * 读入一个int
     * @return int
     * @throws JSONException 如果不满足int格式,抛出异常
     */
    public final int readInt() throws JSONException {
        return position < length ? array.getInt(position++) : 0;
    }

    /**
     * 读入一个String
     *
     * @return String
     *
     * @throws JSONException 如果不满足String格式,抛出异常
     */
    public final String readString() throws JSONException {
        return position < length ? array.getString(position++) : null;
    }

    /**
     * 读入一个boolean
     *
     * @return boolean
     *
     * @throws JSONException 如果不满足boolean格式,抛出异常
     */
    public final boolean readBoolean() throws JSONException {
        return position < length ? array.getBoolean(position++) : false;
    }

    /**
     * 读入一个JsonSerializable类数组
     * @param factory 用于生产JsonSerializable类的工厂
     * @param ary 存储元素的容器
     * @param <T> 任意JsonSerializable类
     * @throws JSONException 如果不满足JsonSerializable格式,抛出异常
     */
    public final <T extends JsonSerializable> void readObjectList(JsonSerializable.JsonFactory<T> factory, List<T> ary) throws JSONException {
        // A null slot or the end of the array counts as a null list. position still moves by one
        // and ary is left as is.
        if (position < length ? array.isNull(position) : true) {
            ++position;
            return;
        }

        // The layout is a count followed by that many serialized strings, e.g. [2, "a", "b"]. If
        // the array ends early, null is added for each missing item, so ary always grows by count.
        int count = array.getInt(position++);
        for (int i = 0; i < count; i++) {
            ary.add(position < length ? factory.create(array.getString(position++)) : null);
        }
    }

    /**
     * 写入一个long
     * @param value long
     */
    public final void writeLong(long value) {
        array.put(value);
    }

    /**
     * 写入一个int
     * @param value int
     */
    public final void writeInt(int value) {
        array.put(value);
    }

    /**
     * 写入一个String
     * @param value String
     */
    public final void writeString(String value) {
        array.put(value);
    }

    /**
     * 写入一个boolean
     * @param value boolean
     */
    public final void writeBoolean(boolean value) {
        array.put(value);
    }

    /**
     * 写入一个JsonSerializable类数组
     * @param ary JsonSerializable数组
     * @param <T> 任意JsonSerializable类
     */
    public final <T extends JsonSerializable> void writeObjectList(List<T> ary) {
        if (ary != null) {
            array.put(ary.size());
            for (T obj : ary) {
                array.put(obj.toJson());
            }
        } else {
            // A null list takes a single slot, which readObjectList skips without adding anything.
            array.put(null);
        }
    }
}
