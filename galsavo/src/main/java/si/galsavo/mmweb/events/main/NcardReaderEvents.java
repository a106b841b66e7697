/*
 * Event types for NcardReader records: empty signals for insert, edit, opening the manager and
 * reading a card, plus a write-success event typed to NcardReader.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.NcardReader;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class NcardReaderEvents {

	public static class InsertNcardReaderEvent {}
	public static class EditNcardReaderEvent {}

	public static class NcardReaderWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NcardReader> {}

	public static class ShowNcardReaderManagerViewEvent {}

	public static class ReadCardFromReaderEvent {}
}
