/*
 * Drives a dialog that extends a chosen set of contracts, optionally under a set of extension
 * rules, and then hands their ids to the backend extension call. The view posts events to the
 * presenter bus, and the @Subscribe handlers route them here. Each handler changes the contract
 * list, the rule list, the current selection or the form-bound contractExtensionData, then reruns
 * setFieldsEnabledOrDisabled so that fields and buttons follow that state. Picking a location
 * moves the marina proxy to that location, and the original location is put back on one of the two
 * close events, chosen by whether the extension succeeded.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VContractExtensionRule;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.enums.NnstatpogType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ContractExtensionPresenter extends BasePresenter {

	/**
	 * Tags the confirmation question, so the dialog-button handler acts only on answers to this
	 * question and ignores other dialogs.
	 */
	private static final String CONTRACT_EXTENSION_CONFIRM_SENDER_ID = "CONTRACT_EXTENSION_CONFIRM_SENDER_ID";
	
	private ContractExtensionView view;
	private VPogodbe contractExtensionData;
	private VPogodbe selectedContract;
	private List<VPogodbe> contractList;
	private VContractExtensionRule selectedContractExtensionRule;
	private List<VContractExtensionRule> contractExtensionRuleList;
	private VPogodbe contractFilterData;
	/**
	 * Location held by the marina proxy at construction, or null when the proxy's location is not
	 * known; it is used later to put the proxy location back.
	 */
	private Long originalNnlocationId;
	/**
	 * Read once from marina settings; it controls whether the location and berth fields are
	 * visible and whether the proxy location is restored.
	 */
	private boolean locationSelectionEnabled;
	/**
	 * Set only after the backend extension call returns; the two close handlers read it to decide
	 * which of them restores the location.
	 */
	private boolean contractExtensionSuccess = false;
	private boolean viewInitialized = false;
	
	public ContractExtensionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContractExtensionView view,
			VPogodbe contractExtensionData, List<VPogodbe> contractList) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// A null argument becomes an empty entity, so setDefaultValues and the field checks can
		// read it; the given list is kept and changed in place by the add and remove handlers.
		this.contractExtensionData = contractExtensionData == null ? new VPogodbe() : contractExtensionData;
		this.contractList = Objects.isNull(contractList) ? new LinkedList<>() : contractList;
		this.contractExtensionRuleList = new ArrayList<>();
		// Built before init because showContractExtendedManagerView and addContractToList both
		// read it.
		this.contractFilterData = getPogodbeFilterData();
		this.originalNnlocationId = getMarinaProxy().isLocationKnown() ? new Long(getMarinaProxy().getLocationId()) : null;
		this.locationSelectionEnabled = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_EXTENSION_ENABLE_LOCATION_SELECTION);
		init();
		// Set only after init, so field-change events fired while the view fills its form are
		// ignored.
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("CONTRACT_EXTENSION"));
		// Defaults are filled before view.init, so the form shows them and the enable rules have
		// createNewContract to work on.
		setDefaultValues();
		view.init(contractExtensionData, getDataSourceMap());
		view.updateContractTable(contractList);
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * Each option still null is taken from its marina setting; values the caller passed in are
	 * kept.
	 */
	private void setDefaultValues() {
		if (Objects.isNull(contractExtensionData.getCreateNewContract())) {
			contractExtensionData.setCreateNewContract(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_EXTENSION_CREATE_NEW_CONTRACT));	
		}
		if (Objects.isNull(contractExtensionData.getCreateOnlyQuote())) {
			contractExtensionData.setCreateOnlyQuote(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_EXTENSION_CREATE_CREATE_ONLY_QUOTE));	
		}
		if (Objects.isNull(contractExtensionData.getSampleStartDateFromNewContract())) {
			contractExtensionData.setSampleStartDateFromNewContract(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_EXTENSION_SAMPLE_START_DATE_FROM_NEW_CONTRACT));	
		}
		if (Objects.isNull(contractExtensionData.getSampleEndDateFromNewContract())) {
			contractExtensionData.setSampleEndDateFromNewContract(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_EXTENSION_SAMPLE_END_DATE_FROM_NEW_CONTRACT));	
		}
		if (Objects.isNull(contractExtensionData.getNewContractStartDateIsSameAsOldEndDate())) {
			contractExtensionData.setNewContractStartDateIsSameAsOldEndDate(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_EXTENSION_START_DATE_IS_SAME_AS_OLD_END_DATE));	
		}
		if (Objects.isNull(contractExtensionData.getKeepManualPrices())) {
			contractExtensionData.setKeepManualPrices(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_EXTENSION_KEEP_MANUAL_PRICES_FROM_OLD_CONTRACT));	
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// Keys match the form property ids that the view uses to attach each list to its field.
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idPrivez", new ListDataSource<>(getBerths(), Nnprivez.class));
		dataSourceMap.put("nnlocationId", new ListDataSource<>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}

	/**
	 * Uses the location chosen on the form when set, otherwise the proxy's current location.
	 */
	private List<Nnprivez> getBerths() {
		return getEjbProxy().getNnprivez().getAllBerthsForMarinaLocation(Objects.nonNull(contractExtensionData.getNnlocationId()) ? 
				contractExtensionData.getNnlocationId() : getProxy().getLocationId());
	}
	
	/**
	 * Rerun after every state change. Fields that shape the new contract are enabled only while
	 * createNewContract is on, and location also needs the SWITCH_LOCATION right. The remove
	 * buttons need a selection or a non-empty list.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("datumKopijaOd", contractExtensionData.getCreateNewContract());
		view.setFieldEnabledById("datumKoncaDo", true);
		view.setFieldEnabledById("idPrivez", contractExtensionData.getCreateNewContract());
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION) && contractExtensionData.getCreateNewContract());
		view.setFieldEnabledById("createNewContract", true);
		view.setFieldEnabledById("createOnlyQuote", contractExtensionData.getCreateNewContract());
		// End-date sampling can be edited only while start-date sampling is on; the start-date
		// handler also forces it to false when start-date sampling is switched off.
		view.setFieldEnabledById("sampleEndDateFromNewContract", Utils.getPrimitiveFromBoolean(contractExtensionData.getSampleStartDateFromNewContract()));
		// Enabled only while at least one extension rule has been picked.
		view.setFieldEnabledById("copySamplesNotMatchingRules", Utils.isNotNullOrEmpty(contractExtensionRuleList));
		view.setAddContractsButtonEnabled(true);
		view.setRemoveCurrentContractButtonEnabled(Objects.nonNull(selectedContract));
		view.setRemoveAllContractsButtonEnabled(Utils.isNotNullOrEmpty(contractList));
		view.setAddContractExtensionRulesButtonEnabled(true);
		view.setRemoveCurrentContractExtensionRuleButtonEnabled(Objects.nonNull(selectedContractExtensionRule));
		view.setRemoveAllContractExtensionRulesButtonEnabled(Utils.isNotNullOrEmpty(contractExtensionRuleList));
	}
	
	private void setFieldsVisibility() {
		view.setFieldVisibleById("nnlocationId", locationSelectionEnabled);
		view.setFieldVisibleById("idPrivez", locationSelectionEnabled);
	}
	
	/**
	 * Filter for the contract picker: only contracts not yet extended, leaving out the cancelled,
	 * cancellation and quote statuses. Its children-after-master flag also makes addContractToList
	 * pull in child contracts.
	 */
	private VPogodbe getPogodbeFilterData() {
		VPogodbe pogodbe = new VPogodbe();
		pogodbe.setListWillExtendContract(true);
		pogodbe.setExtended(YesNoKey.NO.engVal());
		pogodbe.setStatusExcludeList(Arrays.asList(NnstatpogType.CANCELLED.getCode(), NnstatpogType.CANCELLATION.getCode(), NnstatpogType.QUOTE.getCode()));
		pogodbe.setShowSelectionOptions(true);
		pogodbe.setShowBackNavigationOption(true);
		pogodbe.setListChildsAfterMaster(true);
		return pogodbe;
	}
	
	/**
	 * The filter object is shared, so once a location is set it stays in the filter until the
	 * location field handler resets it.
	 */
	public void showContractExtendedManagerView() {
		if (Objects.nonNull(contractExtensionData.getNnlocationId())) {
			contractFilterData.setNnlocationId(contractExtensionData.getNnlocationId());	
		}
		view.showContractManagerExtendedView(contractFilterData);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		// Dispatch is by trimmed property id; changes to any other field need no follow-up.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnlocationId")) {
			doActionOnNnlocationIdFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "createNewContract")) {
			doActionOnCreateNewContractFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "sampleStartDateFromNewContract")) {
			doActionOnSampleStartDateFromNewContractFieldValueChange();
		}
	}
	
	/**
	 * Choosing a location moves the proxy to it. Clearing the field puts back the original
	 * location in both the proxy and the picker filter. The berth is cleared and its list reloaded
	 * because berths belong to a location.
	 */
	private void doActionOnNnlocationIdFieldValueChange() {
		if (Objects.nonNull(contractExtensionData.getNnlocationId())) {
			getMarinaProxy().setLocationId(contractExtensionData.getNnlocationId());
		} else {
			getMarinaProxy().setLocationId(originalNnlocationId);
			contractFilterData.setNnlocationId(originalNnlocationId);
		}
		view.setIdPrivezFieldValue(null);
		view.updateIdPrivezField(getBerths());
	}
	
	/**
	 * Switching createNewContract off clears every field that only matters for a new contract,
	 * before the enable rules disable them.
	 */
	private void doActionOnCreateNewContractFieldValueChange() {
		if (!contractExtensionData.getCreateNewContract()) {
			view.setDatumKopijaOdFieldValue(null);
			view.setNnlocationIdFieldValue(null);
			view.setIdPrivezFieldValue(null);
			view.setCreateOnlyQuoteFieldValue(null);
		}
		setFieldsEnabledOrDisabled();
	}
	
	private void doActionOnSampleStartDateFromNewContractFieldValueChange() {
		if (!Utils.getPrimitiveFromBoolean(contractExtensionData.getSampleStartDateFromNewContract())) {
			view.setSampleEndDateFromNewContractFieldValue(false);			
		}
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The table's bean class decides which selection is updated; any other class is ignored.
		if (event.getTargetClass().isAssignableFrom(VPogodbe.class)) {
			doActionOnContractSelection((VPogodbe) event.getSelectedBean());				
		} else if (event.getTargetClass().isAssignableFrom(VContractExtensionRule.class)) {
			doActionOnContractExtensionRuleSelection((VContractExtensionRule) event.getSelectedBean());
		}
	}

	private void doActionOnContractSelection(VPogodbe contract) {
		selectedContract = contract;
		setFieldsEnabledOrDisabled();
	}
	
	private void doActionOnContractExtensionRuleSelection(VContractExtensionRule contractExtensionRule) {
		selectedContractExtensionRule = contractExtensionRule;
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(ContractEvents.AddNewContractEvent event) {
		showContractExtendedManagerView();
	}

	@Subscribe
	public void handleEvent(ContractEvents.RemoveCurrentContractEvent event) {
		// The removed row is gone, so the selection is cleared to keep the remove-current button
		// from acting on it again.
		contractList.remove(selectedContract);
		view.updateContractTable(contractList);
		selectedContract = null;
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(ContractEvents.RemoveAllContractsEvent event) {
		removeAllContracts();
	}

	private void removeAllContracts() {
		contractList.clear();
		view.updateContractTable(contractList);
		selectedContract = null;
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ContractsSelectionSuccessEvent event) {
		// Each picked contract goes through the duplicate check, and the table is refreshed once
		// after the loop.
		List<VPogodbe> selectedContractList = event.getEntity();
		for (VPogodbe contract : selectedContractList) {
			addContractToList(contract);
		}
		view.updateContractTable(contractList);
		setFieldsEnabledOrDisabled();
	}

	/**
	 * A contract whose id is already listed is skipped along with its children. For example,
	 * picking master 10 with children 11 and 12 gives [10, 11, 12]; picking 11 later adds nothing.
	 */
	private void addContractToList(VPogodbe vPogodbe) {
		if (!doesContractListContainsContractWithId(vPogodbe.getIdPogodbe())) {
			contractList.add(vPogodbe);
			if (Utils.getPrimitiveFromBoolean(contractFilterData.getListChildsAfterMaster())) {
				List<VPogodbe> childContracts = getEjbProxy().getContract().getAllNonCancelledContractsByIdMasterList(Arrays.asList(vPogodbe.getIdPogodbe()));
				if (Utils.isNotNullOrEmpty(childContracts)) {
					for (VPogodbe childContract : childContracts) {
						if (!doesContractListContainsContractWithId(childContract.getIdPogodbe())) {
							contractList.add(childContract);
						}
					}
				}
			}
		}
	}

	/**
	 * Linear scan by id, not equals, so a different entity instance with the same id still counts
	 * as present.
	 */
	private boolean doesContractListContainsContractWithId(Long idPogodbe) {
		for (VPogodbe contract : contractList) {
			if (NumberUtils.isEqualTo(contract.getIdPogodbe(), idPogodbe)) {
				return true;
			}
		}
		return false;
	}

	@Subscribe
	public void handleEvent(ContractEvents.AddNewContractExtensionRuleEvent event) {
		view.showContractExtensionRuleManagerView(getContractExtensionRuleFilterData());
	}
	
	private VContractExtensionRule getContractExtensionRuleFilterData() {
		VContractExtensionRule contractExtensionRuleFilterData = new VContractExtensionRule();
		contractExtensionRuleFilterData.setShowBackNavigationOption(true);
		contractExtensionRuleFilterData.setShowSelectionOptions(true);
		return contractExtensionRuleFilterData;
	}

	@Subscribe
	public void handleEvent(ContractEvents.RemoveCurrentContractExtensionRuleEvent event) {
		removeSelectedContractExtensionRule();
	}

	private void removeSelectedContractExtensionRule() {
		contractExtensionRuleList.remove(selectedContractExtensionRule);
		view.updateContractExtensionRuleTable(contractExtensionRuleList);
		selectedContractExtensionRule = null;
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(ContractEvents.RemoveAllContractExtensionRulesEvent event) {
		removeAllContractExtensionRules();
	}

	private void removeAllContractExtensionRules() {
		contractExtensionRuleList.clear();
		view.updateContractExtensionRuleTable(contractExtensionRuleList);
		selectedContractExtensionRule = null;
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(ContractEvents.ContractExtensionRulesSelectionSuccessEvent event) {
		List<VContractExtensionRule> selectedContractExtensionRuleList = event.getEntity();
		// Unlike contracts, rules are appended with no duplicate check, so picking a rule twice
		// lists it twice.
		for (VContractExtensionRule contractExtensionRule : selectedContractExtensionRuleList) {
			contractExtensionRuleList.add(contractExtensionRule);
		}
		view.updateContractExtensionRuleTable(contractExtensionRuleList);
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		createAndShowContractExtensionQuestion();
	}
	
	/**
	 * When rules are present, a warning that they will be applied is placed on its own line (HTML
	 * break) before the standard confirmation text.
	 */
	private void createAndShowContractExtensionQuestion() {
		String question = "";
		if (Utils.isNotNullOrEmpty(contractExtensionRuleList)) {
			question = getProxy().getTranslation("CONTRACT_EXTENSION_RULES_WILL_BE_APPLIED") + "<br />";
		}
		question += getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION");
		view.showQuestion(CONTRACT_EXTENSION_CONFIRM_SENDER_ID, question);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only a YES answer to this presenter's own question starts the extension; any other
		// button does nothing.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), CONTRACT_EXTENSION_CONFIRM_SENDER_ID) 
				&& event.getDialogButtonType() == DialogButtonType.YES) {
			doActionOnContractExtensionConfirmation();
		}
	}
	
	private void doActionOnContractExtensionConfirmation() {
		tryToExtendContracts();
	}

	/**
	 * Validation and backend failures caught as IrmException are shown as a warning, and the view
	 * stays open with the success flag unset.
	 */
	private void tryToExtendContracts() {
		try {
			checkInputAndExtendContracts();	
		} catch (IrmException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * Order matters: the input is checked before the backend call, and the success flag is set
	 * before the view closes, because the close handlers read it. The success event on the global
	 * bus comes last.
	 */
	private void checkInputAndExtendContracts() throws IrmException {
		checkInput();
		Long extensionSequenceNumber = getProxy().getEjbProxy().getContractExtensionCaller()
				.extendContracts(getProxy().getMarinaProxy(), contractExtensionData, getIdPogodbeListFromContractList(), getIdListFromContractExtensionRuleList());
		contractExtensionSuccess = true;
		showContractManagerViewAfterContractExtension(extensionSequenceNumber);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new ContractEvents.ContractExtensionSuccessEvent());
	}
	
	/**
	 * Rules: at least one contract; an end date when no new contract is created; a berth whenever
	 * a location is chosen.
	 */
	private void checkInput() throws CheckException {
		if (Utils.isNullOrEmpty(contractList)) {
			throw new CheckException(getProxy().getTranslation("PLEASE_INSERT_AT_LEAST_ONE_VALUE"));
		}
		if (!Utils.getPrimitiveFromBoolean(contractExtensionData.getCreateNewContract()) && contractExtensionData.getDatumKoncaDo() == null) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("NEW_CONTRACT_DATE_TO")));
		}
		if (Objects.nonNull(contractExtensionData.getNnlocationId()) && Objects.isNull(contractExtensionData.getIdPrivez())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_SELECTED", getProxy().getTranslation("BERTH_NS")));
		}
	}

	private List<Long> getIdPogodbeListFromContractList() {
		return contractList.stream().map(contract -> contract.getIdPogodbe()).collect(Collectors.toList());
	}
	
	private List<Long> getIdListFromContractExtensionRuleList() {
		return contractExtensionRuleList.stream().map(rule -> rule.getId()).collect(Collectors.toList());
	}
	
	/**
	 * The backend returns a sequence number for this run, and filtering by it makes the result
	 * view list only the contracts this extension produced.
	 */
	private void showContractManagerViewAfterContractExtension(Long extensionSequenceNumber) {
		VPogodbe pogodbeFilterData = new VPogodbe();
		pogodbeFilterData.setExtensionSequenceNumber(extensionSequenceNumber);
		pogodbeFilterData.setListChildsAfterMaster(contractFilterData.getListChildsAfterMaster());
		view.showContractManagerExtendedView(pogodbeFilterData);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	/**
	 * After a successful run the proxy location is restored when the results view closes, not when
	 * this dialog closes.
	 */
	@Subscribe
	public void handleEvent(ContractEvents.ContractManagerExtendedViewCloseEvent event) {
		if (contractExtensionSuccess) {
			setProxyLocationFromOriginalLocation();			
		}
	}
	
	/**
	 * Nothing is restored when location selection is off or no original location was known.
	 */
	private void setProxyLocationFromOriginalLocation() {
		if (locationSelectionEnabled && Objects.nonNull(originalNnlocationId)) {
			getMarinaProxy().setLocationId(originalNnlocationId);	
		}
	}
	
	/**
	 * Without success the location is restored here. The web call is completed whenever its id is
	 * set, whether or not the extension succeeded.
	 */
	@Subscribe
	public void handleEvent(ContractEvents.ContractExtensionViewCloseEvent event) {
		if (!contractExtensionSuccess) {
			setProxyLocationFromOriginalLocation();
		}
		if (Objects.nonNull(contractExtensionData.getIdWebCall())) {
			getEjbProxy().getWebcall().completeWebcall(contractExtensionData.getIdWebCall());			
		}
	}

}
