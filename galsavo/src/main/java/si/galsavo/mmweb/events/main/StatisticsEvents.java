/*
 * Holds empty statistics events. Receivers tell them apart by type only, since none of them
 * carries data.
 */
package si.galsavo.mmweb.events.main;

public abstract class StatisticsEvents {

	public static class LengthRangeInsertedEvent { }

	public static class TopFlagsInsertedEvent { }

	public static class TopTypesInsertedEvent { }

	public static class ShowSpreadsheetViewEvent { }

	public static class ShowPhysicalIndicatorsViewEvent { }

	public static class ShowFinancialIndicatorsViewEvent { }

	public static class ShowOccupancyStatisticsViewEvent { }

}
