/*
 * Holds an empty constructor and an empty createSliding method, so using it has no effect.
 */
package com.MelvaRex.utils;

public class SlidingUtil {

    public SlidingUtil(){
    }

    public void createSliding(){
    }

}
