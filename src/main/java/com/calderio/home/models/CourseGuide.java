/*
 * A Parcelable holder for a guide choice: an int guide_type, a bookNum string, and a list of
 * Course_list entries that are Parcelable themselves. Parcel reads values by position, so at both
 * levels writeToParcel and the Parcel constructor must keep the same field order. The list is
 * written with writeTypedList and rebuilt with createTypedArrayList using Course_list.CREATOR.
 */
package com.calderio.home.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 选择引导课指导课
 */
public class CourseGuide implements Parcelable{
    private int guide_type;
    private String bookNum;
    private List<Course_list> course_list;
    /**
     * The only constructor. It reads guide_type, bookNum then course_list, the same order writeToParcel writes
     * them. Reordering either side shifts every later value.
     */
    public CourseGuide(Parcel in) {
        guide_type = in.readInt();
        bookNum = in.readString();
        // Pairs with writeTypedList: a list written as null comes back null, and each element is
        // rebuilt through Course_list.CREATOR.
        course_list = in.createTypedArrayList(Course_list.CREATOR);
    }

    /**
     * Android looks this field up by the name CREATOR when it unparcels the object, so it must
     * stay public, static and named exactly this.
     */
    public static final Creator<CourseGuide> CREATOR = new Creator<CourseGuide>() {
        @Override
        public CourseGuide createFromParcel(Parcel in) {
            return new CourseGuide(in);
        }

        @Override
        public CourseGuide[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new CourseGuide[size];
        }
    };

    public String getBookNum() {
        return bookNum;
    }

    public void setBookNum(String bookNum) {
        this.bookNum = bookNum;
    }

    public List<Course_list> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<Course_list> course_list) {
        this.course_list = course_list;
    }

    public int getGuide_type() {
        return guide_type;
    }

    public void setGuide_type(int guide_type) {
        this.guide_type = guide_type;
    }

    @Override
    public String toString() {
        return "CourseGuide{" +
                "guide_type=" + guide_type +
                ", bookNum='" + bookNum + '\'' +
                ", course_list=" + course_list +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning no file descriptors are carried, since every field is an int, a
        // String or a list of such entries.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.guide_type);
        dest.writeString(this.bookNum);
        dest.writeTypedList(this.course_list);
    }

    /**
     * Each entry parcels one String and three ints. Like the outer class, its only constructor
     * takes a Parcel, so entries cannot be built with new and no arguments.
     */
    public static class Course_list implements Parcelable {
        private String cid;// 约课标识
        private int id;// 课程Id
        private int type;
        private int courseTypeId;// 课程分类Id
        public Course_list(Parcel source){
            // Reads cid, id, type and courseTypeId in the order writeToParcel writes them. The
            // Parcel cannot tell the three ints apart, so swapping two on one side would silently
            // swap their values.
            cid = source.readString();
            id = source.readInt();
            type = source.readInt();
            courseTypeId = source.readInt();
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCourseTypeId() {
            return courseTypeId;
        }

        public void setCourseTypeId(int courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cid);
            dest.writeInt(id);
            dest.writeInt(type);
            dest.writeInt(courseTypeId);
        }

        public static final Creator<Course_list> CREATOR = new Creator<Course_list>() {
            @Override
            public Course_list createFromParcel(Parcel source) { return new Course_list(source); }

            @Override
            public Course_list[] newArray(int size) { return new Course_list[size]; }
        };
    }
}
