/*
 * Drives a form for creating or editing a contract extension rule. The constructor fills defaults
 * into the rule, passes the rule and its lookup lists to the view, then sets which fields are
 * required, enabled and visible. Field change handlers rebuild dependent lists and clear values
 * that no longer fit; they read the new values from the shared rule object, not from the event.
 * Confirm saves through the contract extension service, shows a notice, closes the view and posts
 * a success event on the global bus; a CheckException shows a warning and leaves the form open.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ContractExtensionRule;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Sifrant;
import si.galsavo.mm.enums.ChangeType;
import si.galsavo.mm.enums.PaymentMethod;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ContractExtensionRuleFormPresenter extends BasePresenter {

	private ContractExtensionRuleFormView view;
	
	/**
	 * The entity being edited. The view gets this same instance in init, and every change handler
	 * reads its current field values from it.
	 */
	private ContractExtensionRule contractExtensionRule;
	
	/**
	 * Loaded once in getDataSourceMap and shared by the three discount purpose lists; also
	 * searched when purpose 1 or 2 changes, to copy that purpose's default discount.
	 */
	private List<Nnamenpopust> discountPurposes;
	
	/**
	 * True when the rule had no id at construction. Chooses the caption, whether defaults are
	 * applied, whether the id is reset before saving, and the insert flag on the success event.
	 */
	private boolean insertOperation;
	/**
	 * Stays false while init runs, so any field change event raised during setup is ignored; set
	 * to true once init returns.
	 */
	private boolean viewInitialized;

	public ContractExtensionRuleFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ContractExtensionRuleFormView view, ContractExtensionRule contractExtensionRule) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.contractExtensionRule = contractExtensionRule;
		// Must be set before init, because getViewCaption and setDefaultValues read it.
		this.insertOperation = Objects.isNull(contractExtensionRule.getId());
		this.viewInitialized = false;
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are filled before view.init so the view shows them, and so a defaulted location
		// already filters the service code and berth lists built in getDataSourceMap.
		setDefaultValues();
		view.init(contractExtensionRule, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * Builds "<RULE_NS> - <INSERT_V>" for a new rule or "<RULE_NS> - <EDIT_V>" for an existing
	 * one, using translated texts.
	 */
	private String getViewCaption() {
		String caption = new StringBuilder()
				.append(getProxy().getTranslation("RULE_NS"))
				.append(" - ").toString();
		
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Applies to new rules only. Values already set are kept. Only a missing location (when the
	 * marina locations module is on) and a blank transfer discounts or active flag get filled,
	 * each to yes.
	 */
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		
		if(Objects.isNull(contractExtensionRule.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			contractExtensionRule.setNnlocationId(getProxy().getLocationId());
		}
		if(StringUtils.isBlank(contractExtensionRule.getTransferDiscounts())) {
			contractExtensionRule.setTransferDiscounts(YesNoKey.YES.engVal());
		}
		if(StringUtils.isBlank(contractExtensionRule.getAct())) {
			contractExtensionRule.setAct(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * Keys are the same property IDs that handleEvent matches, such as nnlocationId and action, so
	 * the view can pair each list with its field.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("action", new ListDataSource<Sifrant>(getEjbProxy().getSifranti().getAllSifrantByStringtableAndIdString("CONTRACT_EXTENSION_RULE", "ACTION"), Sifrant.class));
		dataSourceMap.put("autoCreateMethod", new ListDataSource<NameValueData>(PaymentMethod.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		
		discountPurposes = getEjbProxy().getSifranti().getAllEntries(Nnamenpopust.class, "opis", true);
		dataSourceMap.put("discountPurpose", new ListDataSource<Nnamenpopust>(discountPurposes, Nnamenpopust.class));
		dataSourceMap.put("discountPurpose1", new ListDataSource<Nnamenpopust>(discountPurposes, Nnamenpopust.class));
		dataSourceMap.put("discountPurpose2", new ListDataSource<Nnamenpopust>(discountPurposes, Nnamenpopust.class));
		
		dataSourceMap.put("priceCalculation", new ListDataSource<NameValueData>(ContractExtensionRule.PriceCalculationType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("priceChangeType", new ListDataSource<NameValueData>(ChangeType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		
		// One query serves both sample service code fields, which offer the same choices.
		List<MNnstomar> serviceCodeList = getServiceCodeList();
		dataSourceMap.put("oldSampleServiceCode", new ListDataSource<MNnstomar>(serviceCodeList, MNnstomar.class));
		dataSourceMap.put("newSampleServiceCode", new ListDataSource<MNnstomar>(serviceCodeList, MNnstomar.class));
		// Timekat lists follow the sample service codes already on the rule, so a rule with no
		// sample codes starts with empty lists.
		dataSourceMap.put("oldSampleTimekat", new ListDataSource<MNnkateg>(getOldSampleTimekatList(), MNnkateg.class));
		dataSourceMap.put("newSampleTimekat", new ListDataSource<MNnkateg>(getNewSampleTimekatList(), MNnkateg.class));
		
		dataSourceMap.put("idPrivez", new ListDataSource<Nnprivez>(getBerthList(), Nnprivez.class));
		return dataSourceMap;
	}
	
	/**
	 * Filters service codes by the contract extension settings flag and active = yes. With the
	 * locations module on, it also filters by the rule's current location and sets the
	 * location-can-be-empty flag.
	 */
	private List<MNnstomar> getServiceCodeList() {
		MNnstomar mNnstomarFilterData = new MNnstomar();
		mNnstomarFilterData.setSettings(MNnstomar.SettingsFlag.CONTRACT_EXTENSION.getCode());
		mNnstomarFilterData.setAkt(YesNoKey.YES.engVal());
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			mNnstomarFilterData.setNnlocationId(contractExtensionRule.getNnlocationId());
			mNnstomarFilterData.setLocationCanBeEmpty(true);
		}
		return getEjbProxy().getServiceCode().getAllMNnstomarResultList(getMarinaProxy(), mNnstomarFilterData);
	}
	
	/**
	 * Returns the level 1 categories of the old sample service code's timekat set. Returns an
	 * empty list when no entity is found or its timekat is blank.
	 */
	private List<MNnkateg> getOldSampleTimekatList() {
		MNnstomar oldSampleServiceCode = getEjbProxy().getUtils().findEntity(MNnstomar.class, contractExtensionRule.getOldSampleServiceCode());
		if (Objects.nonNull(oldSampleServiceCode) && StringUtils.isNotBlank(oldSampleServiceCode.getTimekat())) {
			return getEjbProxy().getKategorije().getMNnkategListBySifraSklopaAndNivo(oldSampleServiceCode.getTimekat(), 1);
		}
		return Collections.emptyList();
	}
	
	private List<MNnkateg> getNewSampleTimekatList() {
		MNnstomar newSampleServiceCode = getEjbProxy().getUtils().findEntity(MNnstomar.class, contractExtensionRule.getNewSampleServiceCode());
		if (Objects.nonNull(newSampleServiceCode) && StringUtils.isNotBlank(newSampleServiceCode.getTimekat())) {
			return getEjbProxy().getKategorije().getMNnkategListBySifraSklopaAndNivo(newSampleServiceCode.getTimekat(), 1);
		}
		return Collections.emptyList();
	}
	
	/**
	 * Depends on the rule's current location, so it is fetched again whenever the location
	 * changes.
	 */
	private List<Nnprivez> getBerthList() {
		return getEjbProxy().getNnprivez().getAllBerthsForMarinaLocation(contractExtensionRule.getNnlocationId());
	}
	
	private void setRequiredFields() {
		view.setActionFieldInputRequired();
	}
	
	/**
	 * Works out each field's enabled state from the user's rights, the rule's action, its transfer
	 * discounts flag and its price calculation type. It runs at init and again after action,
	 * transfer discounts or price calculation changes.
	 */
	private void setFieldsEnabledOrDisabled() {
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		// The location can only be changed by users who hold the SWITCH_LOCATION right.
		view.setNnlocationIdFieldEnabled(hasRightSwitchLocation);
		
		ContractExtensionRule.Action contractExtensionRuleAction = contractExtensionRule.getActionType();
		
		view.setOldSampleServiceCodeFieldEnabled(contractExtensionRuleAction.isReplaceOrReversal());
		view.setNewSampleServiceCodeFieldEnabled(contractExtensionRuleAction.isAddOrReplace());
		view.setOldSampleTimekatFieldEnabled(contractExtensionRuleAction.isReplaceOrReversal());
		view.setNewSampleTimekatFieldEnabled(contractExtensionRuleAction.isAddOrReplace());
		
		view.setIdPrivezFieldEnabled(contractExtensionRuleAction.isAddOrReplace());
		view.setAutoCreateMethodFieldEnabled(contractExtensionRuleAction.isAddOrReplace());
		// The six discount and discount purpose fields need isAddOrReplace and a transfer
		// discounts flag that reads false. Setting transfer discounts to "Y" therefore disables
		// all six.
		view.setDiscountFieldEnabled(contractExtensionRuleAction.isAddOrReplace() && !StringUtils.getBoolFromEngStr(contractExtensionRule.getTransferDiscounts()));
		view.setDiscountPurposeFieldEnabled(contractExtensionRuleAction.isAddOrReplace() && !StringUtils.getBoolFromEngStr(contractExtensionRule.getTransferDiscounts()));
		view.setDiscount1FieldEnabled(contractExtensionRuleAction.isAddOrReplace() && !StringUtils.getBoolFromEngStr(contractExtensionRule.getTransferDiscounts()));
		view.setDiscountPurpose1FieldEnabled(contractExtensionRuleAction.isAddOrReplace() && !StringUtils.getBoolFromEngStr(contractExtensionRule.getTransferDiscounts()));
		view.setDiscount2FieldEnabled(contractExtensionRuleAction.isAddOrReplace() && !StringUtils.getBoolFromEngStr(contractExtensionRule.getTransferDiscounts()));
		view.setDiscountPurpose2FieldEnabled(contractExtensionRuleAction.isAddOrReplace() && !StringUtils.getBoolFromEngStr(contractExtensionRule.getTransferDiscounts()));
		view.setTransferDiscountsFieldEnabled(contractExtensionRuleAction.isReplace());
		
		view.setPriceCalculationFieldEnabled(contractExtensionRuleAction.isAddOrReplace());
		// These two follow the price calculation type, not the action.
		view.setPriceChangeValueFieldEnabled(contractExtensionRule.getPriceCalculationType().isChangeFromOldSample());
		view.setPriceChangeTypeFieldEnabled(contractExtensionRule.getPriceCalculationType().isChangeFromOldSample());
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnlocationId")) {
			doActionOnNnlocationIdFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "action")) {
			doActionOnActionFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "oldSampleServiceCode")) {
			doActionOnOldSampleServiceCodeFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "newSampleServiceCode")) {
			doActionOnNewSampleServiceCodeFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "discountPurpose1")) {
			doActionOnDiscountPurpose1FieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "discountPurpose2")) {
			doActionOnDiscountPurpose2FieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "transferDiscounts")) {
			doActionOnTransferDiscountsFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "priceCalculation")) {
			doActionOnPriceCalculationFieldValueChange();
		}
	}
	
	/**
	 * A new location changes the valid service codes and berths. Both service code lists are
	 * reloaded. Each sample code is cleared, and its handler runs right away to clear and rebuild
	 * its timekat. The berth is cleared and its list is refetched.
	 */
	private void doActionOnNnlocationIdFieldValueChange() {
		refreshSampleSelectionDataSource();
		view.setOldSampleServiceCodeFieldValue(null);
		doActionOnOldSampleServiceCodeFieldValueChange();
		view.setNewSampleServiceCodeFieldValue(null);
		doActionOnNewSampleServiceCodeFieldValueChange();
		view.setIdPrivezFieldValue(null);
		view.setIdPrivezDataSource(getBerthList());
	}
	
	private void refreshSampleSelectionDataSource() {
		List<MNnstomar> serviceCodeList = getServiceCodeList();
		view.setOldSampleServiceCodeDataSource(serviceCodeList);
		view.setNewSampleServiceCodeDataSource(serviceCodeList);
	}
	
	/**
	 * Add clears the old sample code (and its timekat) and transfer discounts. Reversal clears the
	 * new sample code, berth, auto create method, all six discount fields and transfer discounts.
	 * Any other action clears none of these. Every action change clears price calculation.
	 */
	private void doActionOnActionFieldValueChange() {
		ContractExtensionRule.Action contractExtensionRuleAction = contractExtensionRule.getActionType();
		if (contractExtensionRuleAction.isAdd()) {
			view.setOldSampleServiceCodeFieldValue(null);
			doActionOnOldSampleServiceCodeFieldValueChange();
			
			view.setTransferDiscountsFieldValue(null);
		} else if (contractExtensionRuleAction.isReversal()) {
			view.setNewSampleServiceCodeFieldValue(null);
			doActionOnNewSampleServiceCodeFieldValueChange();
			view.setIdPrivezFieldValue(null);
			
			view.setAutoCreateMethodFieldValue(null);
			view.setDiscountFieldValue(null);
			view.setDiscountPurposeFieldValue(null);
			view.setDiscount1FieldValue(null);
			view.setDiscountPurpose1FieldValue(null);
			view.setDiscount2FieldValue(null);
			view.setDiscountPurpose2FieldValue(null);
			view.setTransferDiscountsFieldValue(null);
		}
		view.setPriceCalculationFieldValue(null);
		// Must come last, so the enabled states match the new action and the values just cleared.
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * The old timekat value is cleared before its list is swapped, so a value from the previous
	 * service code is not left selected.
	 */
	private void doActionOnOldSampleServiceCodeFieldValueChange() {
		view.setOldSampleTimekatFieldValue(null);
		view.setOldSampleTimekatDataSource(getOldSampleTimekatList());
	}
	
	private void doActionOnNewSampleServiceCodeFieldValueChange() {
		view.setNewSampleTimekatFieldValue(null);
		view.setNewSampleTimekatDataSource(getNewSampleTimekatList());
	}
	
	/**
	 * Finds the first purpose whose sifra equals the rule's discountPurpose1 and copies its
	 * discount into discount 1. If no purpose matches or it has no discount, discount 1 keeps its
	 * value; clearing the purpose does not clear the discount.
	 */
	private void doActionOnDiscountPurpose1FieldValueChange() {
		Nnamenpopust discountPurpose = discountPurposes.stream().filter(dp -> NumberUtils.isEqualTo(dp.getSifra(), contractExtensionRule.getDiscountPurpose1())).findFirst().orElse(null);
		if (Objects.nonNull(discountPurpose) && Objects.nonNull(discountPurpose.getDiscount())) {
			view.setDiscount1FieldValue(discountPurpose.getDiscount());
		}
	}
	
	private void doActionOnDiscountPurpose2FieldValueChange() {
		Nnamenpopust discountPurpose = discountPurposes.stream().filter(dp -> NumberUtils.isEqualTo(dp.getSifra(), contractExtensionRule.getDiscountPurpose2())).findFirst().orElse(null);
		if (Objects.nonNull(discountPurpose) && Objects.nonNull(discountPurpose.getDiscount())) {
			view.setDiscount2FieldValue(discountPurpose.getDiscount());
		}
	}
	
	/**
	 * Turning transfer discounts on clears the six discount fields; turning it off keeps them.
	 * Enabled states are then recomputed.
	 */
	private void doActionOnTransferDiscountsFieldValueChange() {
		boolean transferDiscounts = StringUtils.getBoolFromEngStr(contractExtensionRule.getTransferDiscounts());
		if (transferDiscounts) {
			view.setDiscountFieldValue(null);
			view.setDiscountPurposeFieldValue(null);
			view.setDiscount1FieldValue(null);
			view.setDiscountPurpose1FieldValue(null);
			view.setDiscount2FieldValue(null);
			view.setDiscountPurpose2FieldValue(null);
		}
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * The change value is always cleared. The change type defaults to percentage when the new type
	 * is change-from-old-sample and is cleared otherwise.
	 */
	private void doActionOnPriceCalculationFieldValueChange() {
		view.setPriceChangeValueFieldValue(null);
		if (contractExtensionRule.getPriceCalculationType().isChangeFromOldSample()) {
			view.setPriceChangeTypeFieldValue(ChangeType.BY_PERCENTAGE.getCode());
		} else {
			view.setPriceChangeTypeFieldValue(null);
		}
		setFieldsEnabledOrDisabled();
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
		tryToCheckAndInsertOrUpdateContractExtensionRule();
	}
	
	/**
	 * Only a CheckException is caught: its message is shown as a warning, the view stays open and
	 * no event is posted. Any other exception propagates.
	 */
	private void tryToCheckAndInsertOrUpdateContractExtensionRule() {
		try {
			checkAndInsertOrUpdateContractExtensionRule();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * Steps after the service call run only if it returns normally. Listeners get the saved entity
	 * and whether it was an insert, and the event goes out after the view is closed.
	 */
	private void checkAndInsertOrUpdateContractExtensionRule() throws CheckException {
		resetContractExtensionRuleIdIfNeeded();
		getEjbProxy().getContractExtension().checkAndInsertOrUpdateContractExtensionRule(getProxy().getMarinaProxy(), contractExtensionRule);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		
		getGlobalEventBus().post(new ContractEvents.ContractExtensionRuleWriteToDBSuccessEvent().setEntity(contractExtensionRule).setInsert(insertOperation));
	}
	
	/**
	 * Runs before each save attempt, so an insert always sends a null id, even if the rule gained
	 * an id after construction.
	 */
	private void resetContractExtensionRuleIdIfNeeded() {
		if (insertOperation) {
			contractExtensionRule.setId(null);
		}
	}

}
