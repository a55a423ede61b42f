package com.gx.jdyy.external.imagezoom;

/**
 * The interface provides the methods for easing.
 */
 public interface Easing {

	/**
	 * Ease in
	 * 
	 * @param time Time of current easing
	 * @param start Start value
	 * @param end End value
	 * @param duration  The total time of the animation
	 * @return double The value
	 */ 		
	double easeIn(double time, double start, double end, double duration);

	/**
	 * Ease out
	 * 
	 * @param time Time of current easing
	 * @param start Start value
	 * @param end End value
	 * @param duration  The total time of the animation
	 * @return double The value
	 */ 		
	double easeOut(double time, double start, double end, double duration);

	/**
	 * Ease in out
	 * 
	 * @param time Time of current easing
	 * @param start Start value
	 * @param end End value
	 * @param duration  The total time of the animation
	 * @return double The value
	 */ 	
	double easeInOut(double time, double start, double end, double duration);

}
