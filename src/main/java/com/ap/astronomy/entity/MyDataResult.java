package com.ap.astronomy.entity;

import java.util.List;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 我的数据
 */
public class MyDataResult {


    /**
     * Wrapper for the list of data records.
     */
    public List<DataEntity> list;

}
