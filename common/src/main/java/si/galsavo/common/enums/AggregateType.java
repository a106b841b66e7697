package si.galsavo.common.enums;

/**
 * Aggregate shown in a table's footer for a column.
 */
public enum AggregateType {
	/**
	 * Default of TableProperties.aggregate, meaning no footer aggregate.
	 */
	NONE,
	SUM;
}
