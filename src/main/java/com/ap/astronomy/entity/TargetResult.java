/*
 * Wraps a list of TargetEntity in a field named targets.
 */
package com.ap.astronomy.entity;

import java.util.List;

public class TargetResult {


    public List<TargetEntity> targets;

}
