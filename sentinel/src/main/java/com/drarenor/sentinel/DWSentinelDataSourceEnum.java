/*
 * Lists data source kinds, each constant carrying a code string; only APOLLO exists.
 */
package com.drarenor.sentinel;

public enum DWSentinelDataSourceEnum {

    APOLLO("apollo");

    private String code;

    DWSentinelDataSourceEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
