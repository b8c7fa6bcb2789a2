/*
 * Carries the text of one row of the three-types lists together with the view type that picks how
 * the row is drawn. The full constructor sets everything at once. After the empty constructor,
 * only the content lines and the view type can be set, because header and title have no setters.
 */
package com.vo;

/**
 * One row of the three-types lists: a header, a title, or a group's content lines. viewType is
 * one of EnneagramThreeTypeAdapter's type constants.
 */
public class EnneagramThreeTypeVo {

    private String header;
    private String title;
    /**
     * Up to seven content lines per row. A row that uses fewer leaves the rest null, and the
     * getters return each value exactly as stored.
     */
    private String content1;
    private String content2;
    private String content3;
    private String content4;
    private String content5;
    private String content6;
    private String content7;
    /**
     * Any int is accepted here; nothing checks it against the adapter's type constants.
     */
    private int viewType;

    /**
     * Leaves every string null and viewType 0. Header and title then stay null for good, since
     * only the ten-argument constructor can set them.
     */
    public EnneagramThreeTypeVo() {
    }

    public EnneagramThreeTypeVo(String header, String title, String content1, String content2, String content3, String content4, String content5, String content6, String content7, int viewType) {
        this.header = header;
        this.title = title;
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
        this.content4 = content4;
        this.content5 = content5;
        this.content6 = content6;
        this.content7 = content7;
        this.viewType = viewType;
    }

    public String getHeader() {
        return this.header;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent1() {
        return this.content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public String getContent2() {
        return this.content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getContent3() {
        return this.content3;
    }

    public void setContent3(String content3) {
        this.content3 = content3;
    }

    public String getContent4() {
        return this.content4;
    }

    public void setContent4(String content4) {
        this.content4 = content4;
    }

    public String getContent5() {
        return this.content5;
    }

    public void setContent5(String content5) {
        this.content5 = content5;
    }

    public String getContent6() {
        return this.content6;
    }

    public void setContent6(String content6) {
        this.content6 = content6;
    }

    public String getContent7() {
        return this.content7;
    }

    public void setContent7(String content7) {
        this.content7 = content7;
    }

    public int getViewType() {
        return this.viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
