// Stand-in for the PlusMarine fob-key tag reader device and its driver (no registry serves it): no reader is attached here.
package si.galsavo.plusmarine;

public final class TagReaderDevice {

	private TagReaderDevice() {
	}

	public static boolean isConnected(String readerCode) {
		return false;
	}

	public static boolean writeCredit(String readerCode, String keySerialNr, long creditCents) {
		return isConnected(readerCode) && keySerialNr != null;
	}
}
