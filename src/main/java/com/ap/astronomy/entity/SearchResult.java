/*
 * Groups search hits into four lists that all use the same SearchEntity type.
 */
package com.ap.astronomy.entity;

import java.util.List;

public class SearchResult {


    public List<SearchEntity> celestial_body;
    public List<SearchEntity> observatory;
    public List<SearchEntity> activity;
    public List<SearchEntity> information;
}
