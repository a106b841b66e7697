/*
 * Drives the window that creates or edits one VoucherPaymentRule: the constructor fills the view,
 * then the presenter reacts to events from the presenter bus. A rule's item is either a service
 * code or a material article. The item-type option group decides which search window opens, and a
 * row picked there writes its key into the rule and shows a looked-up description in a read-only
 * field. Confirm saves through the voucher backend and Delete removes the rule by id; each then
 * closes the window and posts a success event on the global bus. The presenter's setters change
 * the same rule instance it passed to the view's form.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VoucherPaymentRule;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.service.ServiceCodeSearchPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VoucherPaymentRuleFormPresenter extends BasePresenter {
	
	private VoucherPaymentRuleFormView view;
	private VoucherPaymentRule voucherPaymentRule;
	/**
	 * Taken once from isNewEntry at construction. It decides the caption, the defaults, the Delete
	 * button, and whether the id is cleared before saving.
	 */
	private boolean insertOperation;
	/**
	 * Stays false while init() builds the form. Without it, a value-change event raised while the
	 * stored item type is being selected would run the item-type change handler and wipe the
	 * service code or article being loaded.
	 */
	private boolean viewInitialized;
	
	/**
	 * Set only when the matching search window is opened from this form, so a selection handler
	 * can close that window; null until then.
	 */
	private ServiceCodeSearchPresenter serviceCodeSearchPresenter;
	private WarehouseArticleSearchPresenter warehouseArticleSearchPresenter;

	public VoucherPaymentRuleFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VoucherPaymentRuleFormView view, VoucherPaymentRule voucherPaymentRule) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.voucherPaymentRule = voucherPaymentRule;
		this.insertOperation = voucherPaymentRule.isNewEntry();
		init();
		viewInitialized = true;
	}

	/**
	 * Order matters: defaults go onto the rule before view.init, so the form shows them.
	 * Calculated values, required marks and enablement follow, because they address fields that
	 * exist only after view.init.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(voucherPaymentRule, getDataSourceMap());
		setCalculatedFieldValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		// String.valueOf turns a null translation into "null", because new StringBuilder(null)
		// would throw; the result is e.g. "<rule text> - <insert text>".
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("PAYMENT_RULE_NS"))).append(" - ").toString();
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Only new rules get defaults; a blank item type becomes SERVICE, so the option group and the
	 * search button always have a type to work from.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if(StringUtils.isBlank(voucherPaymentRule.getItemTypeCode())) {
			voucherPaymentRule.setItemTypeCode(VoucherPaymentRule.ItemType.SERVICE.getCode());
		}
	}
	
	/**
	 * A service code takes priority over an article id when both are set. When neither is set,
	 * nothing is selected or described.
	 */
	private void setCalculatedFieldValues() {
		if(StringUtils.isNotBlank(voucherPaymentRule.getServiceCode())) {
			view.selectOptionGroupFieldValueById("itemTypeCode", 
					VoucherPaymentRule.ItemType.SERVICE.getCode());
			setItemDescriptionFromServiceCode(voucherPaymentRule.getServiceCode());
		} else if(Objects.nonNull(voucherPaymentRule.getIdArtikel())) {
			view.selectOptionGroupFieldValueById("itemTypeCode", 
					VoucherPaymentRule.ItemType.MATERIAL.getCode());
			setItemDescriptionFromMaterial(voucherPaymentRule.getIdArtikel());
		}
	}
	
	private void setItemDescriptionFromServiceCode(String serviceCode) {
		// Looked up by primary key; if no entity is found, the description field is cleared to
		// null.
		MNnstomar serviceCodeObj = getEjbProxy().getUtils().findEntity(MNnstomar.class, serviceCode);
		view.setTextFieldValueById("itemDescription", 
				Objects.nonNull(serviceCodeObj) ? serviceCodeObj.getOpis() : null);
	}
	
	private void setItemDescriptionFromMaterial(Long idArtikel) {
		SArtikli article = getEjbProxy().getUtils().findEntity(SArtikli.class, idArtikel);
		view.setTextFieldValueById("itemDescription", 
				Objects.nonNull(article) ? article.getNaziv1() : null);
	}
	
	/**
	 * Only itemTypeCode gets a list source, and its choices are localised with the user's locale.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("itemTypeCode", 
				new ListDataSource<>(VoucherPaymentRule.ItemType.getAvailableTypes(getProxy().getLocale()), 
						NameValueData.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setItemDescriptionFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The description cannot be typed: it is filled only through the search windows, yet it is
		// marked required, so an item must be picked before saving.
		view.setFieldEnabledById("itemDescription", false);
		// A rule being inserted has no stored row to delete, so Delete is both disabled and hidden
		// in that case.
		view.setDeleteButtonEnabled(!insertOperation);
	}
	
	private void setFieldsVisibility() {
		view.setDeleteButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Property ids are compared after trimming; changes to any other field are ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "itemTypeCode")) {
			doActionOnItemTypeCodeFieldValueChange();
		}
	}

	// A different item type invalidates the previously chosen item
	private void doActionOnItemTypeCodeFieldValueChange() {
		// Both keys and the text are cleared, so no stale service code or article id survives next
		// to the new type.
		voucherPaymentRule.setServiceCode(null);
		voucherPaymentRule.setIdArtikel(null);
		view.setTextFieldValueById("itemDescription", null);
	}
	
	@Subscribe
	public void handleEvent(VoucherEvents.SelectVoucherPaymentRuleItemEvent event) {
		// The window opened depends on the current item type. Each gets a fresh, empty filter
		// object, and the returned presenter is kept for closing the window later.
		if(voucherPaymentRule.getItemType().isService()) {
			serviceCodeSearchPresenter = view.showServiceCodeSearchView(new VMNnstomar());
		} else if(voucherPaymentRule.getItemType().isMaterial()){
			warehouseArticleSearchPresenter = view.showWarehouseArticleSearchView(new VSArtikli());
		}
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A deselection posts a null bean and is ignored, so the chosen item stays.
		if(Objects.isNull(event.getSelectedBean())) {
			return;
		}
		// Dispatch is by the event's target class: a VMNnstomar row sets the service code, and a
		// VSArtikli row sets the article id.
		if(event.getTargetClass().isAssignableFrom(VMNnstomar.class)) {
			doActionOnServiceCodeSelection((VMNnstomar) event.getSelectedBean());
		} else if(event.getTargetClass().isAssignableFrom(VSArtikli.class)) {
			doActionOnMaterialSelection((VSArtikli) event.getSelectedBean());
		}
	}
	
	private void doActionOnServiceCodeSelection(VMNnstomar serviceCode) {
		// Closes the search window only if it was opened from this form, then stores the picked
		// key and reloads the description from the stored entity.
		if(Objects.nonNull(serviceCodeSearchPresenter)) {
			serviceCodeSearchPresenter.getServiceCodeSearchView().closeView();
		}
		voucherPaymentRule.setServiceCode(serviceCode.getSifra());
		setItemDescriptionFromServiceCode(serviceCode.getSifra());
	}
	
	private void doActionOnMaterialSelection(VSArtikli article) {
		if(Objects.nonNull(warehouseArticleSearchPresenter)) {
			warehouseArticleSearchPresenter.getWarehouseArticleSearchView().closeView();
		}
		voucherPaymentRule.setIdArtikel(article.getIdArtikel());
		setItemDescriptionFromMaterial(article.getIdArtikel());
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Deletes by the rule's id. The notification, close and global event run only if the call
		// returns without throwing.
		getEjbProxy().getVoucher().deleteVoucherPaymentRule(getMarinaProxy(), voucherPaymentRule.getIdVoucherPaymentRule());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new VoucherEvents.VoucherPaymentRuleDeleteFromDBSuccessEvent().setEntity(voucherPaymentRule));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	/**
	 * A failed check shows its message as a warning and leaves the window open with the entered
	 * data, so the user can correct it. Other exceptions are not caught here.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateVoucherPaymentRule();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateVoucherPaymentRule() throws CheckException {
		if(insertOperation) {
			// Clearing the id makes the backend treat the rule as a new row even if an id was set
			// on it.
			voucherPaymentRule.setIdVoucherPaymentRule(null);
		}
		// The steps after this call run only when the check and save succeed; on a CheckException
		// the window stays open and no event is posted.
		getEjbProxy().getVoucher().checkAndInsertOrUpdateVoucherPaymentRule(getMarinaProxy(), voucherPaymentRule);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new VoucherEvents.VoucherPaymentRuleWriteToDBSuccessEvent().setEntity(voucherPaymentRule));
	}
}
