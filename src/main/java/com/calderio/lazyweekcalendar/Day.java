package com.calderio.lazyweekcalendar;

/** One calendar day: its day of month, its label and its date as text. */
class Day {
    private int number;
    private String text;
    private String yMd;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getyMd() {
        return yMd;
    }

    public void setyMd(String yMd) {
        this.yMd = yMd;
    }
}
