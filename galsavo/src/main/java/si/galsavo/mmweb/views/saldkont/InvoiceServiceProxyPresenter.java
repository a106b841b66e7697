/*
 * Drives entering a service for a register invoice, starting from an owner or a vessel. If the
 * filter bean holds neither id, a vessel-owner search opens first, and a click on a VKupciPlovila
 * row supplies both ids. Otherwise the invoice service view opens at once, with a service form
 * built from newStoritveParamData. firstServiceInsert ties that form to the next
 * ServiceWriteToDBSuccessEvent, which can start the payment step automatically.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Objects;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class InvoiceServiceProxyPresenter extends BasePresenter {

	private InvoiceServiceProxyView view;
	
	private VStoritve storitveFilterData;
	private VStoritve newStoritveParamData;
	private InvoiceServicePresenter invoiceServicePresenter;
	
	/**
	 * Set when the service form is shown and cleared by the first ServiceWriteToDBSuccessEvent
	 * after that. As a result, only one save per shown form can trigger the automatic confirm.
	 */
	private boolean firstServiceInsert;
	
	public InvoiceServiceProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			InvoiceServiceProxyView view, VStoritve storitveFilterData, VStoritve newStoritveParamData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.storitveFilterData = storitveFilterData == null ? new VStoritve() : storitveFilterData;
		this.newStoritveParamData = newStoritveParamData == null ? new VStoritve() : newStoritveParamData;
		if(this.storitveFilterData.getIdStoritveList() == null) {
			this.storitveFilterData.setIdStoritveList(new ArrayList<>());
		}
		init();
	}

	private void init() {
		// Empty and zero both count as missing. For example, owner 0 and vessel null opens the
		// search, while vessel 5 with no owner goes straight to the service view.
		if(NumberUtils.isEmptyOrZero(storitveFilterData.getIdLastnika()) && 
				NumberUtils.isEmptyOrZero(storitveFilterData.getIdPlovila())) {
			view.showVesselOwnerSearchView(new VKupciPlovila());
		} else {
			showInvoiceServiceViewAndImmediatelyServiceFormView();
		}
	}
	
	private void showInvoiceServiceViewAndImmediatelyServiceFormView() {
		// The PaymentData is built from newStoritveParamData, so its owner and vessel ids must
		// already be set, as doActionOnVesselOwnerSelection does before calling this.
		invoiceServicePresenter = this.view.showInvoiceServiceView(storitveFilterData.getSourceClass(), getPaymentDataForRegisterInvoice());
		MStoritve service = this.getEjbProxy().getServices().getMStoritveFromVStoritve(newStoritveParamData);
		invoiceServicePresenter.showServiceFormViewForService(service);
		this.firstServiceInsert = true;
	}
	
	private PaymentData getPaymentDataForRegisterInvoice() {
		return getEjbProxy().getSaldkont().getPaymentDataForRegisterInvoice(getMarinaProxy(), getPaymentParamDataFromStoritveParamData());
	}
	
	private PaymentData getPaymentParamDataFromStoritveParamData() {
		PaymentData paymentData = new PaymentData();
		paymentData.setIdPlovila(newStoritveParamData.getIdPlovila());
		paymentData.setIdLastnika(newStoritveParamData.getIdLastnika());
		paymentData.setIdDn(newStoritveParamData.getIdDn());
		paymentData.setNcard(newStoritveParamData.getNcard());
		return paymentData;
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceWriteToDBSuccessEvent event) {
		if(this.firstServiceInsert) {
			this.firstServiceInsert = false;
			// The automatic confirm needs the service presenter to exist and the marina boolean
			// setting SHOW_PAYMENT_FORM_FOR_REGISTER_INVOICE_AUTOMATICALLY to be on. It is
			// delivered as a synthetic ButtonConfirmClickedEvent.
			if(Objects.nonNull(invoiceServicePresenter) && 
					getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_PAYMENT_FORM_FOR_REGISTER_INVOICE_AUTOMATICALLY)) {
				invoiceServicePresenter.handleEvent(new ButtonConfirmClickedEvent());
			}
		}
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// isAssignableFrom is true when the clicked table's target class is VKupciPlovila or a
		// supertype of it. Empty selections and clicks from other tables are ignored.
		if(event.getSelectedBean() != null && 
				event.getTargetClass().isAssignableFrom(VKupciPlovila.class)) {
			VKupciPlovila plovilaKupciData = (VKupciPlovila) event.getSelectedBean();
			doActionOnVesselOwnerSelection(plovilaKupciData);
		}
	}
	
	private void doActionOnVesselOwnerSelection(VKupciPlovila plovilaKupciData) {
		// The search window closes first. Then the owner and vessel ids go into both beans, so the
		// filter and the new-service data agree before the service view is built from them.
		view.closeVesselOwnerSearchView();
		storitveFilterData.setIdLastnika(plovilaKupciData.getIdLastnika());
		storitveFilterData.setIdPlovila(plovilaKupciData.getPlovilaId());
		newStoritveParamData.setIdLastnika(plovilaKupciData.getIdLastnika());
		newStoritveParamData.setIdPlovila(plovilaKupciData.getPlovilaId());
		showInvoiceServiceViewAndImmediatelyServiceFormView();
	}
}
