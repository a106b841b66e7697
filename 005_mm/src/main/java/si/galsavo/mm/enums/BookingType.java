package si.galsavo.mm.enums;

/** BookingType. */
public enum BookingType {
	;
}
