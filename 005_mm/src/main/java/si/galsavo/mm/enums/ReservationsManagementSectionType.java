package si.galsavo.mm.enums;

/** ReservationsManagementSectionType. */
public enum ReservationsManagementSectionType {
	;
}
