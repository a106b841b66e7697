/*
 * Runs a contract search screen that adds a checkbox column for picking several contracts. The
 * picked list is then either posted back on the global event bus or turned into email template
 * data. The constructor builds the view, attaches the checkbox column and sets button states and
 * visibility. Handlers on the presenter bus then change the selection and re-check which buttons
 * are enabled. The same selectedContracts instance is passed to the view's checkbox column, and
 * the presenter only clears it, adds to it or removes from it, never reassigning it. Clicking the
 * checkbox column's header toggles select-all.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.enums.EmailTemplateType;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.webcommon.events.base.ButtonBackClickedEvent;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ContractManagerExtendedPresenter extends ContractSearchExtendedPresenter {

	/**
	 * Property id of the extra checkbox column, used both when the column is added and to
	 * recognise clicks on its header.
	 */
	private static final String CONTRACT_TABLE_COLUMN_ID = "contractTableColumnId";
	
	private ContractManagerExtendedView view;
	/**
	 * Row last selected in the table; it decides which info view opens and is unrelated to the
	 * checkbox selection.
	 */
	private VPogodbe selectedContract;
	/**
	 * Contracts ticked in the checkbox column, matched by id, so each contract appears once.
	 */
	private List<VPogodbe> selectedContracts;
	/**
	 * Header toggle state; it starts false, so the first header shows the empty box and the first
	 * header click selects all.
	 */
	private boolean selectAll;
	
	public ContractManagerExtendedPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ContractManagerExtendedView view, VPogodbe pogodbeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, pogodbeFilterData);
		this.view = view;
		this.selectedContracts = new ArrayList<>();
		// Runs after selectedContracts is created, because adding the checkbox column hands that
		// list to the view.
		init();
	}
	
	private void init() {
		// In the view implementation the buttons are created here, so the enable and visibility
		// setters below would hit null fields if called first.
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumn(CONTRACT_TABLE_COLUMN_ID, selectedContracts);
		// At construction selectAll is false, so this only sets the empty-box header caption and
		// clears the list.
		selectOrDeselectAllContracts();
	}
	
	private void selectOrDeselectAllContracts() {
		// Header caption is an HTML character reference for a ticked or an empty ballot box,
		// showing the current toggle state.
		view.setTableHeaderCaption(CONTRACT_TABLE_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if(selectAll) {
			// Select-all adds to the existing list instead of rebuilding it, so contracts already
			// ticked by hand stay selected.
			selectAllContracts();
		} else {
			selectedContracts.clear();
		}
	}
	
	private void selectAllContracts() {
		// Only master contracts are added, and ids already present are skipped; e.g. results 5
		// (master, already ticked), 6 (not master), 7 (master) add only 7.
		for(VPogodbe contract : getContractTablePresenter().getAllResultList()) {
			if(contract.isMaster() && Objects.isNull(getContractFromSelectedListById(contract.getIdPogodbe()))) {
				selectedContracts.add(contract);
			}
		}
	}
	
	/**
	 * Matches by id rather than object identity, so a separate VPogodbe instance with the same id
	 * counts as already selected; returns null when none matches.
	 */
	private VPogodbe getContractFromSelectedListById(Long idPogodbe) {
		Optional<VPogodbe> contractOptional = selectedContracts.stream()
													.filter(sc -> NumberUtils.isEqualTo(sc.getIdPogodbe(), idPogodbe))
													.findFirst();
		return contractOptional.isPresent() ? contractOptional.get() : null;
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setBackButtonEnabled(true);
		// Confirm and send-email need at least one ticked contract; this is re-run after every
		// change to the list.
		view.setConfirmSelectionButtonEnabled(Utils.isNotNullOrEmpty(selectedContracts));
		view.setSendEmailsButtonEnabled(Utils.isNotNullOrEmpty(selectedContracts));
	}
	
	private void setFieldsVisibility() {
		view.setBackButtonVisible(Utils.getPrimitiveFromBoolean(getPogodbeFilterData().getShowBackNavigationOption()));
		view.setConfirmSelectionButtonVisible(Utils.getPrimitiveFromBoolean(getPogodbeFilterData().getShowSelectionOptions()));
		// Send-email is shown only when selection options are off and at least one active contract
		// email template exists for the current location, so it is never visible together with the
		// confirm button.
		view.setSendEmailsButtonVisible(!Utils.getPrimitiveFromBoolean(getPogodbeFilterData().getShowSelectionOptions()) &&
				getEjbProxy().getEmailTemplate().countAllActiveEmailTemplatesByTypeAndLocation(EmailTemplateType.CONTRACTS.getCode(), 
						getMarinaProxy().getLocationId()) > 0);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Events for tables of other bean types, or with no selected bean, clear the selection
		// instead.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VPogodbe.class)) {
			selectedContract = (VPogodbe) event.getSelectedBean();
		} else {
			selectedContract = null;
		}
		doActionOnSelectedContract();
	}
	
	private void doActionOnSelectedContract() {
		if(Objects.isNull(selectedContract)) {
			return;
		}
		// The vessel takes priority: the vessel-owner view opens when the vessel is known, the
		// owner view only when it is not but the owner is, and otherwise nothing opens.
		if(selectedContract.isVesselKnown()) {
			view.showVesselOwnerInfoView(selectedContract.getIdPlovila());
		} else if(selectedContract.isOwnerKnown()) {
			view.showOwnerInfoView(selectedContract.getIdLastnika());
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VPogodbe.class)) {
			// Local variable shadows the field, so a right-click opens quick options without
			// changing the selected row.
			VPogodbe selectedContract = (VPogodbe) event.getSelectedBean();
			view.showContractQuickOptionsView(selectedContract.getIdPogodbe());
		}
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ContractWriteToDBSuccessEvent event) {
		// Reloads the table after a contract is saved; the ticked list is left as it is.
		getContractTablePresenter().search();
	}
	
	public ContractManagerExtendedView getContractManagerExtendedView() {
		return view;
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// Clicks on any other column header are ignored; the property id is cast to String.
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), CONTRACT_TABLE_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}
	
	private void doActionOnSelectedColumnClick() {
		// Each header click flips the state: the first selects all master rows, the second clears
		// the whole list, including contracts ticked by hand.
		selectAll = !selectAll;
		selectOrDeselectAllContractsAndRefresh();
	}
	
	private void selectOrDeselectAllContractsAndRefresh() {
		selectOrDeselectAllContracts();
		// The table search is re-run after the list changes, then button enablement is re-checked
		// against the new list size.
		getContractTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Ignores checkbox events with no bean or a bean that is not VPogodbe.
		if(Objects.isNull(event.getBean()) || !event.getBean().getClass().isAssignableFrom(VPogodbe.class)) {
			return;
		}
		VPogodbe contract = (VPogodbe) event.getBean();
		if(event.isChecked()) {
			// Ticking a contract whose id is already in the list adds nothing.
			if(Objects.isNull(getContractFromSelectedListById(contract.getIdPogodbe()))) {
				selectedContracts.add(contract);
			}
		} else {
			// If the id is not in the list, the lookup yields null and remove finds nothing to
			// remove.
			VPogodbe contractToRemove = getContractFromSelectedListById(contract.getIdPogodbe());
			selectedContracts.remove(contractToRemove);
		}
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(ButtonBackClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ConfirmContractSelectionEvent event) {
		// Posts the selection list instance itself, then closes this view.
		getGlobalEventBus().post(new ContractEvents.ContractsSelectionSuccessEvent().setEntity(selectedContracts));
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.SendEmailsForContractsEvent event) {
		view.showEmailTemplateTesterProxyView(getEmailTemplateDataForSelectedContracts());
	}
	
	private EmailTemplateData getEmailTemplateDataForSelectedContracts() {
		// All selected ids go as one list-valued query parameter, in the order they were ticked.
		QueryParameterData queryParam = new QueryParameterData("ID_CONTRACT_LIST", getSelectedContractIds());
		return new EmailTemplateData(EmailTemplateType.CONTRACTS.getCode(), Arrays.asList(queryParam));
	}

	private List<Long> getSelectedContractIds() {
		return selectedContracts.stream()
				.map(c -> c.getIdPogodbe())
				.collect(Collectors.toList());
	}
}
