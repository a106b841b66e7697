/*
 * Drives a dialog for creating or editing one MVzorciInvoice payment-plan entry. The constructor
 * fills defaults, sets the caption and hands the entity and an amount-type list to the view; after
 * that it reacts to events on the presenter bus. The same entity instance goes to the view, and
 * the presenter later reads the amount type and amount back from it. Changing the amount type
 * adjusts the amount field. Confirm runs the sample service check and then posts a write-success
 * event carrying the entity on the global bus. Delete removes a stored entry and posts a delete
 * event, and Cancel just closes the window.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Const;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MVzorciInvoice;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SampleEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class MVzorciInvoiceFormPresenter extends BasePresenter {

	private MVzorciInvoiceFormView view;
	private MVzorciInvoice mVzorciInvoice;
	/**
	 * Fixed at construction from isNewEntry(); it decides the caption, whether defaults are filled
	 * and whether the id is cleared on confirm.
	 */
	private boolean insertOperation;
	/**
	 * Stays false until init() has finished, so field-change events fired while the view builds
	 * its fields do not run the amount-type logic.
	 */
	private boolean viewInitialized;
	/**
	 * Amount as loaded at construction; it is put back into the field whenever the type is
	 * switched to AMOUNT.
	 */
	private BigDecimal amountInit;

	public MVzorciInvoiceFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MVzorciInvoiceFormView view, MVzorciInvoice mVzorciInvoice) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.mVzorciInvoice = mVzorciInvoice;
		this.insertOperation = mVzorciInvoice.isNewEntry();
		this.amountInit = mVzorciInvoice.getServiceAmount();
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(mVzorciInvoice, getDataSourceMap());
	}

	private String getViewCaption() {
		// For a new entry this gives the PAYMENT_PLAN translation, then " - ", then the INSERT_V
		// translation; edits use EDIT_V instead.
		String caption = getProxy().getTranslation("PAYMENT_PLAN") + " - ";
		if (insertOperation) {
			caption = caption + getProxy().getTranslation("INSERT_V");
		} else {
			caption = caption + getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	/**
	 * Only runs for new entries: a missing service date gets the database's current date and a
	 * missing amount type gets AMOUNT, while values already set are kept.
	 */
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		if (Objects.isNull(mVzorciInvoice.getServiceDate())) {
			mVzorciInvoice.setServiceDate(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		if (Objects.isNull(mVzorciInvoice.getAmountType())) {
			mVzorciInvoice.setAmountType(MVzorciInvoice.PaymentAmountType.AMOUNT.getCode());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key matches the property id the view later creates a field for, so that field can
		// offer the localized amount types.
		dataSourceMap.put("amountType", new ListDataSource<>(
				MVzorciInvoice.PaymentAmountType.getAvailableTypes(getMarinaProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}

	/**
	 * Only a change to the amountType property triggers work; changes to other fields are ignored.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "amountType")) {
			doActionOnAmountTypeChange();
		}
	}

	/**
	 * AMOUNT restores the amount loaded at construction. PERCENTAGE caps an amount above 100 at
	 * 100, so 250 becomes 100 while 80 stays, and switching back to AMOUNT brings back 250. Any
	 * other type code leaves the field alone.
	 */
	private void doActionOnAmountTypeChange() {
		if (mVzorciInvoice.getAmountType().equals(MVzorciInvoice.PaymentAmountType.AMOUNT.getCode())) {
			view.setServiceAmountFieldValue(this.amountInit);
		} else if (mVzorciInvoice.getAmountType().equals(MVzorciInvoice.PaymentAmountType.PERCENTAGE.getCode())) {
			if(NumberUtils.isBiggerThan(mVzorciInvoice.getServiceAmount(), Const.ONE_HUNDRED)) {
				view.setServiceAmountFieldValue(Const.ONE_HUNDRED);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// An entry without an id is not deleted and gets no notification, but the delete event is
		// still posted and the window closed.
		Long idValue = mVzorciInvoice.getIdVzorciInvoice();
		if (Objects.nonNull(idValue)) {
			getEjbProxy().getSample().deleteMVzorciInvoice(getMarinaProxy(), idValue);
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		}
		getGlobalEventBus().post(new SampleEvents.PaymentPlanDeleteSuccessEvent().setEntity(mVzorciInvoice));
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	/**
	 * A CheckException from the service check or from the save step is shown as a warning, and the
	 * window stays open so the data can be corrected.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			getEjbProxy().getSample().checkMVzorciInvoice(getMarinaProxy(), mVzorciInvoice);
			tryToCheckAndInsertOrUpdateMVzorciInvoice();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * Writes nothing to the database itself: it clears the id of a new entry, marks the entity
	 * updated, closes the window and hands the entity to listeners of the write-success event on
	 * the global bus.
	 */
	private void tryToCheckAndInsertOrUpdateMVzorciInvoice() throws CheckException {
		if (insertOperation) {
			mVzorciInvoice.setIdVzorciInvoice(null);
		}
		mVzorciInvoice.setUpdated(true);
		view.closeView();
		getGlobalEventBus().post(new SampleEvents.PaymentPlanWriteToDBSuccessEvent().setEntity(mVzorciInvoice));
	}

}
