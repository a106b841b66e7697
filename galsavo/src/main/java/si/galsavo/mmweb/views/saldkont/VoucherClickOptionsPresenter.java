/*
 * Shows an options popup for one voucher whose only action is write-off. That action is offered
 * only for a voucher-type entry that is active and has no write-off date. When the write-off event
 * arrives, the voucher is marked as written off in the back end, the user is notified, the popup
 * closes, and a success event is posted on the global bus so listeners elsewhere learn of the
 * change.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class VoucherClickOptionsPresenter extends BasePresenter {
	
	private VoucherClickOptionsView view;
	private VVoucher voucher;
	
	public VoucherClickOptionsPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxyData, 
			VoucherClickOptionsView view, VVoucher voucher) {
		super(eventBus, viewEventBus, proxyData, view);
		this.view = view;
		this.voucher = voucher;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		// All three conditions must hold. The active flag is an English yes/no string that is
		// turned into a boolean by getBoolFromEngStr.
		view.setWriteOffButtonVisible(voucher.getVoucherType().isVoucher() 
				&& StringUtils.getBoolFromEngStr(voucher.getActive()) && Objects.isNull(voucher.getWriteOffDate()));
	}
	
	@Subscribe
	public void handleEvent(VoucherEvents.VoucherWriteOffEvent event) {
		// Only the voucher's ID is sent to the back end. The local voucher object is not updated
		// here.
		getEjbProxy().getVoucher().markVoucherAsWriteOff(getMarinaProxy(), voucher.getIdVoucher());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// This is posted on the global bus rather than the view bus, after the popup has closed.
		getGlobalEventBus().post(new VoucherEvents.VoucherWriteToDBSuccessEvent());
	}

}
