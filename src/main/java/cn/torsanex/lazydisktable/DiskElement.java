package cn.torsanex.lazydisktable;

/**
 * One arc on the dial: a time range (hours and minutes), its start angle and sweep in degrees,
 * and its kind (checked, reserved or full).
 */
class DiskElement {
    int type;
    float start_angle;
    float oval;
    int startHour;
    int startMinute;
    int endHour;
    int endMinute;
}
