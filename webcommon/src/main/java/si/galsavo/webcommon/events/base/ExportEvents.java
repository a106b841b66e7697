/*
 * Holder of four payload-free events for exporting, saving or defaulting table data, told apart
 * only by class.
 */
package si.galsavo.webcommon.events.base;

public abstract class ExportEvents {

	public static class ExportTableDataEvent {}

	public static class SaveTableDataEvent {}

	public static class SaveAllUsersTableDataEvent {}

	public static class DefaultTableDataEvent {}
}
