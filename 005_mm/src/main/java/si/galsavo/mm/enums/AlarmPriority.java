package si.galsavo.mm.enums;

/** AlarmPriority. */
public enum AlarmPriority {
	;
}
