/*
 * Event classes for two code lists, Teclist and Tecaj. Each list has insert, edit and show-manager
 * markers and a write-success event typed to its entity.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Tecaj;
import si.galsavo.mm.entities.Teclist;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class CurrencyEvents {

	public static class InsertTeclistEvent {}

	public static class EditTeclistEvent {}

	public static class TeclistWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Teclist> {}

	/**
	 * A separate class with the same base as the write event, so a listener can tell a Teclist
	 * insert from other writes by type alone.
	 */
	public static class TeclistInsertToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Teclist> {}

	public static class ShowTecajManagerViewEvent {}

	public static class TecajWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Tecaj> {}

	public static class InsertTecajEvent {}

	public static class EditTecajEvent {}

	public static class ShowTeclistManagerViewEvent {}
}
