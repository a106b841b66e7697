package si.galsavo.mm.enums;

/** DaysInWeek. */
public enum DaysInWeek {
	;
}
