/*
 * Mutable holder of a name and three integer values sorce1 to sorce3, set through the constructor
 * and changeable later through setters.
 */
package com.brarevex.ge.model.bean;

public class EnterSorceListBean {
    private String name;
    private int sorce1;
    private int sorce2;
    private int sorce3;

    /**
     * Takes all four values at once; there is no no-argument constructor, so every instance starts
     * with a name and all three numbers supplied.
     */
    public EnterSorceListBean(String name, int sorce1, int sorce2, int sorce3) {
        this.name = name;
        this.sorce1 = sorce1;
        this.sorce2 = sorce2;
        this.sorce3 = sorce3;
    }

    public String getName() {
        return name;
    }

    public int getSorce1() {
        return sorce1;
    }

    public int getSorce2() {
        return sorce2;
    }

    public int getSorce3() {
        return sorce3;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSorce1(int sorce1) {
        this.sorce1 = sorce1;
    }

    public void setSorce2(int sorce2) {
        this.sorce2 = sorce2;
    }

    public void setSorce3(int sorce3) {
        this.sorce3 = sorce3;
    }
}
