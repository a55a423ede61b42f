/*
 * Cubic easing behind the Easing interface: each result is start plus end scaled by a cubic of
 * time over duration, so end acts as the total change.
 */
package com.gx.jdyy.external.imagezoom;

public class Cubic implements Easing {

	@Override
	public double easeIn(double time, double start, double end, double duration) {
		return end*(time/=duration)*time*time + start;
	}

	@Override
	public double easeOut(double time, double start, double end, double duration) {
		return end*((time=time/duration-1)*time*time + 1) + start;
	}

	@Override
	public double easeInOut(double time, double start, double end, double duration) {
		if ((time/=duration/2) < 1) return end/2*time*time*time + start;
		return end/2*((time-=2)*time*time + 2) + start;
	}

}
