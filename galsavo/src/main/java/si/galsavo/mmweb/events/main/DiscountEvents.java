/*
 * Event classes for two code lists, Nnpopust and Nnamenpopust. Both have insert, edit and
 * show-manager markers and a write-success event. Only Nnamenpopust also has a delete-success
 * event.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mm.entities.Nnpopust;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class DiscountEvents {

	public static class DiscountWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnpopust> {}

	public static class InsertDiscountEvent {}

	public static class EditDiscountEvent {}

	public static class DiscountPurposeDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<Nnamenpopust> {}

	public static class DiscountPurposeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnamenpopust> {}

	public static class ShowDicountPurposeManagerViewEvent {}

	public static class ShowDiscountManagerViewEvent {}

	public static class InsertDiscountPurposeEvent {}

	public static class EditDiscountPurposeEvent {}
}
