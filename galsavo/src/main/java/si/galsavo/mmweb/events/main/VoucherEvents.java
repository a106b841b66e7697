/*
 * Groups the voucher event types as static nested classes under an abstract holder class. Most
 * declare no fields, so a receiver tells them apart only by class. The write and selection success
 * types reuse the generic MainEvents bases, bound to Voucher, VVoucher, VoucherType and
 * VoucherPaymentRule, so one base shape serves every entity kind. ShowVoucherManagerViewEvent is
 * the only type here with its own payload.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.Voucher;
import si.galsavo.mm.entities.VoucherPaymentRule;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class VoucherEvents {
	
	public static class InsertVoucherEvent {}
	
	public static class EditVoucherEvent {}
	
	public static class VoucherWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Voucher>{}
	
	public static class VoucherSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<VVoucher> {}
	
	public static class VoucherWriteOffEvent {}
	
	public static class CreateVoucherReportEvent {}
	
	public static class VoucherManagerViewCloseEvent {}
	
	public static class ShowVoucherManagerViewEvent {
		
		/**
		 * Stays null when the no-argument constructor is used, so code reading getMainType must
		 * treat null as the case where no main type was given.
		 */
		private VoucherType.Type mainType;
		
		public ShowVoucherManagerViewEvent() {
			
		}
		
		public ShowVoucherManagerViewEvent(VoucherType.Type mainType) {
			this.mainType = mainType;
		}
		
		public VoucherType.Type getMainType() {
			return mainType;
		}
	}
	
	public static class InsertVoucherTypeEvent {}
	
	public static class EditVoucherTypeEvent {}
	
	public static class VoucherTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<VoucherType>{}
	
	public static class ShowVoucherTypeManagerViewEvent {}
	
	public static class InsertVoucherPaymentRuleEvent {}
	
	public static class EditVoucherPaymentRuleEvent {}
	
	public static class VoucherPaymentRuleWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<VoucherPaymentRule>{}
	
	public static class VoucherPaymentRuleDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<VoucherPaymentRule>{}
	
	public static class ShowVoucherPaymentRuleManagerViewEvent {}
	
	public static class SelectVoucherPaymentRuleItemEvent {}
	
}
