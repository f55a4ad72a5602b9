/*
 * Wraps a read-only list of suggestion strings under item, which stays null until filled.
 */
package com.selsalio.cloudview.discoverphotovoltaic.bean;

import java.util.List;

/** Search suggestions for articles. */
public class SearchList {
    private List<String> item;

    public List<String> getItem() {
        return item;
    }
}
