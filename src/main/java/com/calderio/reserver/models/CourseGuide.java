/*
 * Carries a guide type, a book number string and a list of Course_list entries across Android
 * component boundaries through Parcel. writeToParcel emits the fields in one order, and the Parcel
 * constructor, reached through CREATOR.createFromParcel, consumes them in that same order.
 * Course_list repeats this pattern for its own four fields and is written inside the outer list by
 * writeTypedList. Getters and setters store references without copying.
 */
package com.calderio.reserver.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A course guide passed between components as a Parcelable. The parcel code writes and reads
 * guide_type, bookNum and course_list.
 */
public class CourseGuide implements Parcelable {

    private int guide_type;
    private String bookNum;
    private List<Course_list> course_list;

    /**
     * Reads the fields in the same order writeToParcel writes them: first an int, then a String,
     * then the course list.
     * Adding a field means changing both methods together, or every later read shifts.
     */
    public CourseGuide(Parcel in) {
        guide_type = in.readInt();
        bookNum = in.readString();
        // Rebuilds each element through Course_list.CREATOR; a list written as null comes back as
        // null rather than as an empty list.
        course_list = in.createTypedArrayList(Course_list.CREATOR);
    }

    /**
     * The Android runtime looks up this static field by the name CREATOR to unparcel the class, so
     * renaming or removing it breaks reading.
     */
    public static final Creator<CourseGuide> CREATOR = new Creator<CourseGuide>() {
        @Override
        public CourseGuide createFromParcel(Parcel in) {
            return new CourseGuide(in);
        }

        @Override
        public CourseGuide[] newArray(int size) {
            return new CourseGuide[size];
        }
    };

    public int getGuide_type() {
        return guide_type;
    }

    public String getBookNum() {
        return bookNum;
    }

    public List<Course_list> getCourse_list() {
        return course_list;
    }

    public void setGuide_type(int guide_type) {
        this.guide_type = guide_type;
    }

    public void setBookNum(String bookNum) {
        this.bookNum = bookNum;
    }

    public void setCourse_list(List<Course_list> course_list) {
        this.course_list = course_list;
    }

    /**
     * Course_list has no toString override, so each list element prints as its class name and hash
     * code.
     */
    @Override
    public String toString() {
        return "CourseGuide{" +
                "guide_type=" + guide_type +
                ", bookNum='" + bookNum + '\'' +
                ", course_list=" + course_list +
                '}';
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guide_type);
        dest.writeString(bookNum);
        // Writes the list length and then each element through Course_list.writeToParcel, with
        // null elements marked one by one.
        dest.writeTypedList(course_list);
    }


    public static class Course_list implements Parcelable{

        private String cid;//课程UUId
        private int id;//课程ID
        private int type;
        private int courseTypeId;

        /**
         * Reads cid, id, type and courseTypeId, one String then three ints, matching writeToParcel
         * below. Changing either side alone misaligns every following value, including the next
         * list element.
         */
        public Course_list(Parcel in) {
            cid = in.readString();
            id = in.readInt();
            type = in.readInt();
            courseTypeId = in.readInt();
        }

        public static final Creator<Course_list> CREATOR = new Creator<Course_list>() {
            @Override
            public Course_list createFromParcel(Parcel in) {
                return new Course_list(in);
            }

            @Override
            public Course_list[] newArray(int size) {
                return new Course_list[size];
            }
        };

        public String getCid() {
            return cid;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getCourseTypeId() {
            return courseTypeId;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCourseTypeId(int courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cid);
            dest.writeInt(id);
            dest.writeInt(type);
            dest.writeInt(courseTypeId);
        }
    }
}
