/*
 * Decides from a world time, reduced modulo the 24000-tick day, whether horses should eat or
 * sleep.
 */
package com.syveza.swem.util;

public class TimeUtil {

	public static final int HORSE_WAKE_UP_TIME = 0;
	public static final int HORSE_SLEEP_TIME = 15000;

	public static final int MORNING_HUNGY_TIME = 1000;
	public static final int EVENING_HUNGY_TIME = 14000;

	public static final int MORNING_HUNGY_SERVER_TIME = 6 + 1;
	public static final int EVENING_HUNGY_SERVER_TIME = 13 + 7;

	public static boolean isEatingTime(long mcTime) {
		mcTime = mcTime % 24000;

		// Both bounds are exclusive: 25500 reduces to 1500 and counts, but exactly 1000 does not.
		return mcTime > MORNING_HUNGY_TIME && mcTime < EVENING_HUNGY_TIME;
	}

	public static boolean isSleepTime(long mcTime) {
		mcTime = mcTime % 24000;

		// Negative input stays negative after %, so only it passes the second test.
		return mcTime > HORSE_SLEEP_TIME || mcTime < HORSE_WAKE_UP_TIME;
	}

	public static boolean isWakeUpTime(long mcTime) {
		return !isSleepTime(mcTime);
	}
}
