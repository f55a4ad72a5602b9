/*
 * Pairs an alarm type's name and group id with a selection flag. Name and group id are fixed by
 * the constructor; only the selection can change.
 */
package com.selsalio.cloudview.messagecenter.bean;

/** An alarm type of the ignore setting and whether it is ticked. */
public class SelectAlarmTypeItemBean {
    private String name;
    private String groupId;
    private boolean select;

    public SelectAlarmTypeItemBean(String name, String groupId, boolean select) {
        this.name = name;
        this.groupId = groupId;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * The one mutable field, flipped as the item is ticked or cleared.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
