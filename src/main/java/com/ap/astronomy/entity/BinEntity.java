/*
 * Holds three string option lists: bin, filter and time.
 */
package com.ap.astronomy.entity;

import java.util.List;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 下单试配置
 */
public class BinEntity {



     public List<String> bin;
     public List<String> filter;
     public List<String> time;
}
