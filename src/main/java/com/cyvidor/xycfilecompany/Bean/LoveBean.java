/*
 * A plain entity with a full constructor, a no-argument constructor, and a getter and setter for
 * each field. It holds no logic, so the meaning of each field is set by the code that stores and
 * reads favourites.
 */
package com.cyvidor.xycfilecompany.Bean;

/**
 * A favourite, stored by LoveBeanDao in the LOVE_BEAN table; fields in the table's column order.
 */
public class LoveBean {
    /**
     * A boxed Long, so a bean that has not been stored yet can have a null id.
     */
    private Long id;
    private String loveID;
    private String loveType;
    private String loveName;
    private String loveValue;
    private String loveSorc;
    /**
     * With the no-argument constructor, both booleans start false and sort starts at 0.
     */
    private boolean isStrat;
    private boolean isTop;
    /**
     * The time is kept as text, so any ordering by it follows the string, not a date.
     */
    private String time;
    private int sort;

    /**
     * The arguments follow the field order, which is the table's column order. Swapping two
     * arguments of the same type still compiles but puts values in the wrong fields.
     */
    public LoveBean(Long id, String loveID, String loveType, String loveName, String loveValue, String loveSorc,
                    boolean isStrat, boolean isTop, String time, int sort) {
        this.id = id;
        this.loveID = loveID;
        this.loveType = loveType;
        this.loveName = loveName;
        this.loveValue = loveValue;
        this.loveSorc = loveSorc;
        this.isStrat = isStrat;
        this.isTop = isTop;
        this.time = time;
        this.sort = sort;
    }

    public LoveBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLoveID() {
        return loveID;
    }

    public void setLoveID(String loveID) {
        this.loveID = loveID;
    }

    public String getLoveType() {
        return loveType;
    }

    public void setLoveType(String loveType) {
        this.loveType = loveType;
    }

    public String getLoveName() {
        return loveName;
    }

    public void setLoveName(String loveName) {
        this.loveName = loveName;
    }

    public String getLoveValue() {
        return loveValue;
    }

    public void setLoveValue(String loveValue) {
        this.loveValue = loveValue;
    }

    public String getLoveSorc() {
        return loveSorc;
    }

    public void setLoveSorc(String loveSorc) {
        this.loveSorc = loveSorc;
    }

    /**
     * The boolean getters are named getIsStrat and getIsTop, not isStrat and isTop, to match the
     * setters setIsStrat and setIsTop.
     */
    public boolean getIsStrat() {
        return isStrat;
    }

    public void setIsStrat(boolean isStrat) {
        this.isStrat = isStrat;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
