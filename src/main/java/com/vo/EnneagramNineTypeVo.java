/*
 * Plain value object for one of the nine types, holding its number, name and sub-name; the
 * constructor sets all three and the setters can change them later.
 */
package com.vo;

public class EnneagramNineTypeVo {

    /**
     * Not range-checked, so any int is accepted.
     */
    private int typeNumber;
    private String typeName;
    private String typeSubName;

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeNumber(int typeNumber) {
        this.typeNumber = typeNumber;
    }

    public void setTypeSubName(String typeSubName) {
        this.typeSubName = typeSubName;
    }

    public EnneagramNineTypeVo(int number, String name, String sub){
        this.typeNumber = number;
        this.typeName = name;
        this.typeSubName = sub;
    }

    public int getTypeNumber(){
        return this.typeNumber;
    }

    public String getTypeName(){
        return this.typeName;
    }

    public String getTypeSubName(){
        return this.typeSubName;
    }
}
