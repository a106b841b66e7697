/*
 * Drives the offer search window with offer actions. Both insert buttons are shown only to marina
 * masters who may edit quotes. Left clicks open the form or return the offer, right clicks open
 * quick options, and new-offer requests open a prefilled form. When the filter marks a selection
 * procedure, a chosen or saved offer is posted on the global bus and the window closes.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.utils.data.ProformaInvoiceData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class OfferManagerPresenter extends OfferSearchPresenter {
	
	private OfferManagerView view;
	
	public OfferManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, OfferManagerView view, VMDeNa mDeNaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, mDeNaFilterData);
		this.view = view;
		init();
	}
	
	/**
	 * addButtons must run first: the visibility setters act on the buttons it creates, whose
	 * fields are null before that.
	 */
	private void init() {
		view.addButtons();
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		boolean insertOfferOptionVisible = isMarinaMasterWithEditRight();
		view.setInsertOfferButtonVisible(insertOfferOptionVisible);
		view.setInsertOfferFromTemplateButtonVisible(insertOfferOptionVisible);
	}
	
	/**
	 * True only when the user is a marina master and also holds EDIT_QUOTE; either alone hides
	 * both insert buttons.
	 */
	private boolean isMarinaMasterWithEditRight() {
		if(getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.EDIT_QUOTE)) {
			return true;
		}
		return false;
	}
	
	/**
	 * A null or empty last result list opens the form for a new offer, so an empty search leads
	 * straight to data entry.
	 */
	public void showWorkOrderInsertFormOnEmptyResults() {
		if(Utils.isNullOrEmpty(getOfferTablePresenter().getLastResultList())) {
			view.showWorkOrderFormView(getMDeNaFromFilterData());
		}
	}	
	
	/**
	 * Builds an unsaved offer with type, status and original status set to the offer codes and the
	 * owner and vessel ids copied from the filter.
	 */
	private MDeNa getMDeNaFromFilterData() {
		MDeNa mDeNa = new MDeNa();
		mDeNa.setType(MDeNa.WorkOrderType.OFFER.getCode());
		mDeNa.setStatus(NnstatdnType.OFFER.getCode());
		mDeNa.setOrgStatus(NnstatdnType.OFFER.getCode());
		mDeNa.setIdLastnika(getMDeNaFilterData().getIdLastnika());
		mDeNa.setIdPlovila(getMDeNaFilterData().getIdPlovila());
		return mDeNa;
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Only a selected bean that passes the class check against ProformaInvoiceData is handled;
		// clicks on other rows or no row do nothing.
		if(Objects.nonNull(event.getSelectedBean()) && 
				event.getSelectedBean().getClass().isAssignableFrom(ProformaInvoiceData.class)) {
			ProformaInvoiceData proformaInvoiceData = (ProformaInvoiceData) event.getSelectedBean();
			doActionOnProformaInvoiceSelection(proformaInvoiceData);
		}
	}
	
	/**
	 * The row holds only the id, so the entity is loaded first; in a selection procedure it goes
	 * back to the caller, otherwise it opens for editing.
	 */
	private void doActionOnProformaInvoiceSelection(ProformaInvoiceData proformaInvoiceData) {
		MDeNa mDeNa = getEjbProxy().getUtils().findEntity(MDeNa.class, proformaInvoiceData.getmDeNaIdDn());
		if(getMDeNaFilterData().isSelectionProcedure()) {
			notifyParentAboutWorkOrderSelectionAndCloseView(mDeNa);
		}else {
			view.showWorkOrderFormView(mDeNa);
		}
	}
	
	private void notifyParentAboutWorkOrderSelectionAndCloseView(MDeNa mDeNa) {
		getGlobalEventBus().post(new WorkOrderEvents.WorkOrderSelectionSuccessEvent().setEntity(mDeNa));
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && 
				event.getSelectedBean().getClass().isAssignableFrom(ProformaInvoiceData.class)) {
			ProformaInvoiceData proformaInvoiceData = (ProformaInvoiceData) event.getSelectedBean();
			doActionOnProformaInvoiceRightClickSelection(proformaInvoiceData);
		}
	}
	
	/**
	 * Only marina masters get quick options; for others a right click loads nothing.
	 */
	private void doActionOnProformaInvoiceRightClickSelection(ProformaInvoiceData proformaInvoiceData) {
		if(getProxy().isMarinaMaster()) {
			MDeNa offer = getEjbProxy().getUtils().findEntity(MDeNa.class, proformaInvoiceData.getmDeNaIdDn());
			view.showOfferQuickOptionsView(offer);
		}
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.InsertWorkOrderEvent event) {
		view.showWorkOrderFormView(getMDeNaFromFilterData());
	}	

	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderWriteToDBSuccessEvent event) {
		// The table is searched again first, so the saved offer is listed even when the window is
		// about to close.
		getOfferTablePresenter().search();
		if(getMDeNaFilterData().isSelectionProcedure()) {
			notifyParentAboutWorkOrderSelectionAndCloseView(event.getEntity());
		}
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.InsertWorkOrderFromTemplateEvent event) {
		view.showWorkOrderCreateFormView(getMDeNaFromFilterData());
	}	
		
	@Subscribe
	public void handleEvent(WorkOrderEvents.OfferManagerViewCloseEvent event) {
		// A web call id in the filter means an open web call, which is completed before the close
		// is passed on to the global bus.
		if(Objects.nonNull(getMDeNaFilterData().getIdWebCall())) {
			getEjbProxy().getWebcall().completeWebcall(getMDeNaFilterData().getIdWebCall());
		}
		getGlobalEventBus().post(event);
	}	
	
}
