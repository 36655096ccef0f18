/*
 * One option cell of the alarm settings grid. It holds a string resource for its label, a name, an
 * array of icon resources, and the index of the icon currently selected.
 */
package com.pelrivio.wanalarm;

public class GridItem {
    int checkedIndex;
    int resId;
    String name;
    int[] values;
    int selected;

    public GridItem(int id, int[] res, String name, int selected) {
        this.resId = id;
        this.name = name;
        this.values = res;
        this.selected = selected;
    }

    public String getName() {
        return this.name;
    }

    public int getResId() {
        return this.resId;
    }

    public int getCheckedIndex() {
        return this.checkedIndex;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return this.selected;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when index is outside the array. With no array, every
     * index returns -1.
     */
    public int getValue(int index) {
        return this.values == null ? -1 : this.values[index];
    }

    public int getValueCount() {
        return this.values == null ? 0 : this.values.length;
    }
}
