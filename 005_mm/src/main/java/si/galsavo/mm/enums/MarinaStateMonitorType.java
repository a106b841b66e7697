package si.galsavo.mm.enums;

/** MarinaStateMonitorType. */
public enum MarinaStateMonitorType {
	;
}
