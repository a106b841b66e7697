package si.galsavo.mm.enums;

/** ReservationsManagementCategoryType. */
public enum ReservationsManagementCategoryType {
	;
}
