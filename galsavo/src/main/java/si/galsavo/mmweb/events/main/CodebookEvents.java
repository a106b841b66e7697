/*
 * Declares codebook event types: generic insert, edit and show-form markers, a write-success event
 * left generic in T, and a series of empty markers, each naming a codebook view to show. The
 * MNnkateg entries have their own insert, edit, write-success and delete-success events fixed to
 * that entity.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.webcommon.events.base.MainEvents;

/**
 * Unlike most sibling holders this class is not abstract, so it can be instantiated, though it has
 * no members besides the nested classes.
 */
public class CodebookEvents {
	
	public static class InsertCodebookEvent {}
	
	public static class EditCodebookEvent {}
	
	public static class ShowCodebookFormEvent {
		
	}
	
	/**
	 * Stays generic so one success type serves many codebook entities. The entity type is fixed
	 * where the event is created, and because of type erasure all such events share one class at
	 * run time.
	 */
	public static class CodebookWriteToDBSuccessEvent<T> extends MainEvents.WriteToDbSucessEvent<T> {}
	
	public static class ShowNndrzaveCodebookEvent {}
	
	public static class ShowNnpropulsionTypeCodebookEvent {}
	
	public static class ShowNnodnosPlovilaKupciCodebookEvent {}
	
	public static class ShowNnenquirySubjectCodebookEvent {}
	
	public static class ShowNnenquiryTermCodebookEvent {}
	
	public static class ShowNnequiryBoatLengthCodeBookEvent {}
	
	public static class ShowNndodatkiCodebookEvent {}
	
	public static class ShowStoritveDodatkiCodebookEvent {}
	
	public static class ShowBudgetGroupCodebookEvent {}
	
	public static class ShowBanknotesCodebookEvent {}
	
	public static class ShowExtenalApplicationCodebookEvent {}
	
	public static class ShowPrevodJezikiCodebookEvent {}
	
	public static class ShowBerthOwnerTypeCodebookEvent {}

	public static class InsertMNnkategEvent {}

	public static class EditMNnkategEvent {}

	public static class MNnkategWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<MNnkateg> {}

	public static class MNnkategDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<MNnkateg> {}

	public static class ShowCategoryTypesCodebookEvent {}

	public static class ShowCategoriesCodebookEvent {}

	public static class ShowSKljuciCodebookEvent {}

	public static class ShowSKljuciLetoCodebookEvent {}

	public static class ShowPurposesOfUseEvent {}

	public static class ShowTitlesEvent {}

	public static class ShowContractTypesEvent {}

	public static class ShowOwnerContactTypesEvent {}
}
