/*
 * Describes the seat layout of one course session: SeatResult carries the course, studio, venue
 * and room details plus a list of rows. Each SeatSetBean is one row with its number, a seat count
 * and its Seat entries, and each Seat repeats the course and location fields alongside its own
 * identifiers and status. Only Seat implements Parcelable, so a single seat can be put into a
 * Parcel and rebuilt, while SeatResult and SeatSetBean cannot. Seat's constructor and
 * writeToParcel must handle the same fields in the same order, because a Parcel has no field names
 * and is read back purely by position.
 */
package com.calderio.reserver.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SeatResult {
    private String course_title;
    private int course_id;
    private int studio_id;
    private String studio_name;
    private int venue_id;
    private String venue_name;
    /**
     * Number of rows as a stored value; nothing here keeps it equal to seat_set.size().
     */
    private int seat_line_count;
    private String seatLockedTip;
    private String room_title;
    /**
     * Rows of the layout; null until setSeat_set is called, and the getter hands back this same
     * list.
     */
    private List<SeatSetBean> seat_set;

    public int getCourse_id() {
        return course_id;
    }

    public String getCourse_title() {
        return course_title;
    }

    public String getRoom_title() {
        return room_title;
    }

    public String getSeatLockedTip() {
        return seatLockedTip;
    }

    public int getSeat_line_count() {
        return seat_line_count;
    }

    public List<SeatSetBean> getSeat_set() {
        return seat_set;
    }

    public int getStudio_id() {
        return studio_id;
    }

    public String getStudio_name() {
        return studio_name;
    }

    public int getVenue_id() {
        return venue_id;
    }

    public String getVenue_name() {
        return venue_name;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public void setRoom_title(String room_title) {
        this.room_title = room_title;
    }

    public void setSeatLockedTip(String seatLockedTip) {
        this.seatLockedTip = seatLockedTip;
    }

    public void setSeat_line_count(int seat_line_count) {
        this.seat_line_count = seat_line_count;
    }

    public void setSeat_set(List<SeatSetBean> seat_set) {
        this.seat_set = seat_set;
    }

    public void setStudio_id(int studio_id) {
        this.studio_id = studio_id;
    }

    public void setStudio_name(String studio_name) {
        this.studio_name = studio_name;
    }

    public void setVenue_id(int venue_id) {
        this.venue_id = venue_id;
    }

    public void setVenue_name(String venue_name) {
        this.venue_name = venue_name;
    }

    public static class SeatSetBean {
        private int line_number;
        /**
         * Stored count for the row, not computed from seat_list, so the two can differ if they are
         * set separately.
         */
        private int seat_count;
        private List<Seat> seat_list;

        public int getLine_number() {
            return line_number;
        }

        public int getSeat_count() {
            return seat_count;
        }

        public List<Seat> getSeat_list() {
            return seat_list;
        }

        public void setLine_number(int line_number) {
            this.line_number = line_number;
        }

        public void setSeat_count(int seat_count) {
            this.seat_count = seat_count;
        }

        public void setSeat_list(List<Seat> seat_list) {
            this.seat_list = seat_list;
        }


        public static class Seat implements Parcelable {
            private int course_id;
            private int studio_id;
            private String studio_name;
            private int venue_id;
            private String venue_name;
            private String course_title;
            private String room_title;
            private String seat_unique_id;
            private int line_number;
            /**
             * Stored and parcelled as given; nothing here bounds it or relates it to the seat's
             * capacity.
             */
            private int arrange_people_count;
            private String status;
            /**
             * Typed as Object, so callers must check or cast the runtime type before use; this
             * field and definedPhoto are neither written to nor read from a Parcel, so a Seat
             * rebuilt through CREATOR holds null in both.
             */
            private Object order_number;
            private Object definedPhoto;
            private String seat_display_no;

            /**
             * Reads fields in exactly the order writeToParcel writes them: venue_name,
             * seat_unique_id, course_id, course_title, seat_display_no, room_title, studio_name,
             * line_number, studio_id, arrange_people_count, venue_id, status. Adding, removing or
             * reordering one read without the same change in writeToParcel shifts every later
             * value, for example a readInt landing where a string was written. As the only
             * declared constructor, it also means Java code has no no-argument way to create a
             * Seat.
             */
            public Seat(Parcel source) {
                this.venue_name = source.readString();
                this.seat_unique_id = source.readString();
                this.course_id = source.readInt();
                this.course_title = source.readString();
                this.seat_display_no = source.readString();
                this.room_title = source.readString();
                this.studio_name = source.readString();
                this.line_number = source.readInt();
                this.studio_id = source.readInt();
                this.arrange_people_count = source.readInt();
                this.venue_id = source.readInt();
                this.status = source.readString();
            }

            public int getArrange_people_count() {
                return arrange_people_count;
            }

            public int getCourse_id() {
                return course_id;
            }

            public String getCourse_title() {
                return course_title;
            }

            public Object getDefinedPhoto() {
                return definedPhoto;
            }

            public int getLine_number() {
                return line_number;
            }

            public Object getOrder_number() {
                return order_number;
            }

            public String getRoom_title() {
                return room_title;
            }

            public String getSeat_display_no() {
                return seat_display_no;
            }

            public String getSeat_unique_id() {
                return seat_unique_id;
            }

            public String getStatus() {
                return status;
            }

            public int getStudio_id() {
                return studio_id;
            }

            public String getStudio_name() {
                return studio_name;
            }

            public int getVenue_id() {
                return venue_id;
            }

            public String getVenue_name() {
                return venue_name;
            }

            public void setArrange_people_count(int arrange_people_count) {
                this.arrange_people_count = arrange_people_count;
            }

            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public void setCourse_title(String course_title) {
                this.course_title = course_title;
            }

            public void setDefinedPhoto(Object definedPhoto) {
                this.definedPhoto = definedPhoto;
            }

            public void setLine_number(int line_number) {
                this.line_number = line_number;
            }

            public void setOrder_number(Object order_number) {
                this.order_number = order_number;
            }

            public void setRoom_title(String room_title) {
                this.room_title = room_title;
            }

            public void setSeat_display_no(String seat_display_no) {
                this.seat_display_no = seat_display_no;
            }

            public void setSeat_unique_id(String seat_unique_id) {
                this.seat_unique_id = seat_unique_id;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStudio_id(int studio_id) {
                this.studio_id = studio_id;
            }

            public void setStudio_name(String studio_name) {
                this.studio_name = studio_name;
            }

            public void setVenue_id(int venue_id) {
                this.venue_id = venue_id;
            }

            public void setVenue_name(String venue_name) {
                this.venue_name = venue_name;
            }

            /**
             * Returns 0 because no Seat field holds a file descriptor, which is the only thing
             * this flag marks.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The flags argument is not consulted; every call writes the same twelve values in the
             * same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(venue_name);
                dest.writeString(seat_unique_id);
                dest.writeInt(course_id);
                dest.writeString(course_title);
                dest.writeString(seat_display_no);
                dest.writeString(room_title);
                dest.writeString(studio_name);
                dest.writeInt(line_number);
                dest.writeInt(studio_id);
                dest.writeInt(arrange_people_count);
                dest.writeInt(venue_id);
                dest.writeString(status);
            }

            /**
             * Parcelable lookup uses this static CREATOR field to rebuild a Seat; createFromParcel
             * delegates to the Parcel constructor, and newArray returns an array of the given size
             * with every slot null.
             */
            public static final Creator<Seat> CREATOR = new Creator<Seat>() {

                public Seat createFromParcel(Parcel source) {
                    return new Seat(source);
                }

                public Seat[] newArray(int size) {
                    return new Seat[size];
                }
            };
        }
    }

}
