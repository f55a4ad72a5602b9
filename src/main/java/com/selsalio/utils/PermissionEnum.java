/*
 * Gives each permission group a fixed integer code from 3 to 7, which getType returns.
 */
package com.selsalio.utils;

public enum  PermissionEnum {

    CAMERA_STORAGE(3),LOCATION(4),PHONE(5),STORAGE(6),CAMERA(7);
    private  int type;
    PermissionEnum(int type){
        this.type=type;
    }
    public int getType(){
        return type;
    }
}
