/*
 * Event classes for the state code list: a write-success event typed to Nnstate and three
 * payload-less markers that are told apart by type alone.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nnstate;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class CountryEvents {

	public static class StateWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnstate> {}

	public static class InsertStateEvent {}

	public static class EditStateEvent {}

	public static class ShowStateManagerViewEvent {}
}
