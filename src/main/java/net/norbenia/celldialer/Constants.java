/*
 * Static flags shared between classes; INCOMMING_CALL gates automatic dialing.
 */
package net.norbenia.celldialer;

public class Constants {
	public static boolean INCOMMING_CALL = false;
	public static boolean RECORDING_NUMBER_RESET = false;
}
