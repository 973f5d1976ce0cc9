/*
 * Holds one page of a paged response: the items, whether another page exists and that page's
 * number. It is generic over the item type and is read only through getters.
 */
package com.evberio.clm.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分页数据：服务器 values 的 {result, hasNext, nextPage}。Serializable，因为学习地图列表随 Intent 传递。
 */
public class PageBean<T> implements Serializable {
    private boolean hasNext;
    private int nextPage;
    private ArrayList<T> result;

    public boolean isHasNext() {
        return hasNext;
    }

    public int getNextPage() {
        return nextPage;
    }

    public ArrayList<T> getResult() {
        return result;
    }
}
