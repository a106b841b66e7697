/*
 * Edits one voucher type in a form window, in insert or edit mode decided once from isNewEntry.
 * init sets the caption and fills defaults, builds the view with the drop-down lists, then marks
 * required fields and shows the payment rule button only when editing. On confirm, the voucher
 * service checks and saves the entity. A CheckException becomes a warning and the window stays
 * open, while success shows a notification, closes the window and posts a write event on the
 * global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.SKljuci;
import si.galsavo.mm.entities.VVoucherPaymentRule;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class VoucherTypeFormPresenter extends BasePresenter {
	
	private VoucherTypeFormView view;
	private VoucherType voucherType;
	/**
	 * Fixed in the constructor, so later changes to the entity's new-entry state do not switch the
	 * mode.
	 */
	private boolean insertOperation;
	
	public VoucherTypeFormPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, VoucherTypeFormView view, VoucherType voucherType) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.voucherType = voucherType;
		this.insertOperation = voucherType.isNewEntry();
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are filled before view.init, so the form is built over the values already set.
		setDefaultValues();
		view.init(voucherType, getDataSourceMap());
		setRequiredFields();
		setFieldsVisibility();
		setFieldsEnabled();
	}

	private String getViewCaption() {
		// For an insert the caption is the TYPE_NS translation, then " - ", then the INSERT_V
		// translation.
		String generatedViewCaption = getProxy().getTranslation("TYPE_NS") + " - ";
		if(insertOperation) {
			generatedViewCaption += getProxy().getTranslation("INSERT_V");
		} else {
			generatedViewCaption += getProxy().getTranslation("EDIT_V");
		}
		return generatedViewCaption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// Only a blank active flag is defaulted, so a value the caller set is kept.
		if(StringUtils.isBlank(voucherType.getActive())) {
			voucherType.setActive(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keys are the property IDs of the fields that receive these lists, "type" and
		// "idCounter".
		dataSourceMap.put("type",
				new ListDataSource<NameValueData>(VoucherType.Type.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("idCounter",
				new ListDataSource<SKljuci>(getEjbProxy().getSifranti().getAllEntries(SKljuci.class, "idkljuc"), SKljuci.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setTypeFieldInputRequired();
		view.setDescriptionFieldInputRequired();
	}

	private void setFieldsVisibility() {
		// The button stays hidden on insert; its handler builds the rule filter from this type's
		// ID.
		view.setPaymentRulesButtonVisible(!insertOperation);
	}
	
	private void setFieldsEnabled() {
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only a change to the type field re-runs setFieldsEnabled.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "type")) {
			setFieldsEnabled();
		}
	}

	@Subscribe
	public void handleEvent(VoucherEvents.ShowVoucherPaymentRuleManagerViewEvent event) {
		VVoucherPaymentRule voucherPaymentRuleFilterData = new VVoucherPaymentRule();
		// The new filter bean carries only this voucher type's ID.
		voucherPaymentRuleFilterData.setIdVoucherType(voucherType.getIdVoucherType());
		view.showVoucherPaymentRuleManagerView(voucherPaymentRuleFilterData);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateVoucherType();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateVoucherType() throws CheckException {
		if(insertOperation) {
			// On insert, any ID the new entity carries is dropped before the save call.
			voucherType.setIdVoucherType(null);
		}
		getEjbProxy().getVoucher().checkAndInsertOrUpdateVoucherType(getMarinaProxy(), voucherType);
		
		// These steps run only if the save call returns without throwing.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted after the window closes, carrying the saved entity to listeners on the global
		// bus.
		getGlobalEventBus().post(new VoucherEvents.VoucherTypeWriteToDBSuccessEvent().setEntity(voucherType));
	}
}
