/*
 * Defines the insert, edit, write-success and view events for TableColumnSort. Only the
 * write-success event carries an entity.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.TableColumnSort;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class TableColumnSortEvents {

	public static class InsertTableColumnSortEvent { }

	public static class EditTableColumnSortEvent { }

	public static class TableColumnSortWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<TableColumnSort> { }

	public static class ShowTableColumnSortViewEvent { }

}
