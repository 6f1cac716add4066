package com.ap.astronomy.entity;

import java.util.List;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 星体/筛选
 */
public class AsterTypeEntity {

    /**
     * Filter choices made of AsterPopEntity items.
     */
    public List<AsterPopEntity> list;

}
