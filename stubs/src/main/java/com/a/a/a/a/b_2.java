package com.a.a.a.a;

/**
 * Stand-in for the style of an activity-toast library that no registry serves: the stand-in toast c
 * shows every style alike.
 */
public class b_2 {
}
