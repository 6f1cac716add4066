/*
 * Wraps a list of FoundEntity items and nothing else.
 */
package com.ap.astronomy.entity;

import java.util.List;

public class FoundListEntity {

    public List<FoundEntity> list;

}
