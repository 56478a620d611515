/*
 * Converts between degrees and integer millionths of a degree, so 30500000 becomes 30.5 and back
 * again.
 */
package com.valratix.hzbike.map;

public class CoordinateUtil {
	public static double toDegrees(int microDegrees) {
		return microDegrees / 1e6;
	}

	public static int toMicroDegrees(double degrees) {
		return (int) (degrees * 1e6);
	}
}
