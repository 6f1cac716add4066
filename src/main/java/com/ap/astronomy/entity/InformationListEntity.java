/*
 * Wraps a list of InformationEntity summaries, with no total count.
 */
package com.ap.astronomy.entity;

import java.util.List;

public class InformationListEntity {

    public List<InformationEntity> list;
}
