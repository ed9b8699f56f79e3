/*
 * Cubic ease-out curve that returns start at time 0 and start plus end at duration.
 */
package com.prirero.zoom;

public class Cubic {

    public static float easeOut(float time, float start, float end, float duration) {
        return end*((time=time/duration-1)*time*time + 1) + start;
    }
}
