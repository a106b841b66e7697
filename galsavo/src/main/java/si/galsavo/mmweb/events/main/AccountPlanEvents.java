/*
 * Groups event classes for account plans and their details: insert, edit and show-manager
 * requests, write-success events, and show requests for the plan income and budget views. The
 * empty classes declare no fields of their own.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Sifkont;
import si.galsavo.mm.entities.SifkontDetail;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class AccountPlanEvents {
	
	public static class InsertAccountPlanEvent {}
	
	public static class EditAccountPlanEvent {}
	
	public static class AccountPlanWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Sifkont> {}
	
	public static class ShowAccountPlanManagerViewEvent {}
	
	public static class InsertAccountPlanDetailEvent {}
	
	public static class EditAccountPlanDetailEvent {}
	
	public static class AccountPlanDetailWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SifkontDetail> {}
	
	/**
	 * This is the only delete-success event in the group, typed on SifkontDetail; account plans
	 * themselves have only a write-success event.
	 */
	public static class AccountPlanDetailDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<SifkontDetail> {}
	
	public static class ShowPlanIncomeViewEvent {}
	
	public static class ShowPlanBudgetViewEvent {}
}
