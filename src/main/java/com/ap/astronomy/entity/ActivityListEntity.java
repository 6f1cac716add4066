/*
 * Wraps a list of ActivityEntity items and nothing else.
 */
package com.ap.astronomy.entity;

import java.util.List;

public class ActivityListEntity {

    public List<ActivityEntity> list;
}
