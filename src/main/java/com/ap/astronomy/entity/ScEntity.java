/*
 * Holds collected celestial bodies and observatories as two lists, plus a name, an image URL and a
 * long time.
 */
package com.ap.astronomy.entity;

import java.util.List;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 收藏
 */
public class ScEntity {
    public String name;
    public String imageUrl;
    public List<AsterScEntity> celestial_body;
    public List<ObservatoryScEntity> observatory;
    public long time;
}
