package com.selsalio.cloudview.discoverphotovoltaic.bean;

/** Whether an article is in the user's collection: result.isDeleted 1 means it is not. */
public class IsCollect {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int isDeleted;

        public int getIsDeleted() {
            return isDeleted;
        }
    }
}
