package si.galsavo.mm.enums;

/** StatisticsBuilderType. */
public enum StatisticsBuilderType {
	;
}
