/*
 * Manages a searchable table of contract extension rules on top of
 * ContractExtensionRuleSearchPresenter, adding insert and edit through the rule form and an
 * optional multi-select mode. Two pieces of state drive the buttons. The single table selection
 * enables Edit and, when set, opens the form at once. The list of checked rules enables Confirm,
 * and on confirm it is posted on the global event bus before the view closes. Clicking the
 * checkbox column header flips selectAll, which either fills the list with every search result or
 * clears it. The constructor calls init itself, so the view must be ready to build when the
 * presenter is created.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.ContractExtensionRule;
import si.galsavo.mm.entities.VContractExtensionRule;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.webcommon.events.base.ButtonBackClickedEvent;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ContractExtensionRuleManagerPresenter extends ContractExtensionRuleSearchPresenter {

	/**
	 * Property id of the extra checkbox column; header clicks are matched against it to tell a
	 * select-all click from other header clicks.
	 */
	private static final String CONTRACT_EXTENSION_RULE_TABLE_COLUMN_ID = "contractExtensionRuleTableColumnId";
	private ContractExtensionRuleManagerView view;

	private VContractExtensionRule selectedContractExtensionRule;
	private List<VContractExtensionRule> selectedContractExtensionRules;
	/**
	 * Starts false, so the first pass through selectOrDeselectAllContractExtensionRules clears the
	 * list and shows the empty-box header.
	 */
	private boolean selectAll;

	public ContractExtensionRuleManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ContractExtensionRuleManagerView view, VContractExtensionRule contractExtensionRuleFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, contractExtensionRuleFilterData);
		this.view = view;
		// The list must exist before init, because addOrRemoveComponents hands this same list to
		// the view's checkbox column.
		this.selectedContractExtensionRules = new ArrayList<>();
		init();
	}

	private void init() {
		// The view is initialised first; the component, enabled and visibility steps that follow
		// all act on controls it has built.
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void addOrRemoveComponents() {
		// The checkbox column and select-all header are added only when the filter data asks for
		// selection options.
		if(Utils.getPrimitiveFromBoolean(getContractExtensionRuleFilterData().getShowSelectionOptions())) {
			view.addTableCheckBoxExtraColumn(CONTRACT_EXTENSION_RULE_TABLE_COLUMN_ID, selectedContractExtensionRules);
			selectOrDeselectAllContractExtensionRules();
		}
	}

	private void selectOrDeselectAllContractExtensionRules() {
		// Header shows a checked or empty ballot box depending on the select-all state
		view.setTableHeaderCaption(CONTRACT_EXTENSION_RULE_TABLE_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if(selectAll) {
			selectAllContractExtensionRules();
		} else {
			selectedContractExtensionRules.clear();
		}
	}

	private void selectAllContractExtensionRules() {
		// Walks every search result, not just the current page, skipping ids already in the list
		// so no rule is added twice.
		for(VContractExtensionRule contractExtensionRule : getContractExtensionRuleTablePresenter().getAllResultList()) {
			if(Objects.isNull(getContractExtensionRuleFromSelectedListById(contractExtensionRule.getId()))) {
				selectedContractExtensionRules.add(contractExtensionRule);
			}
		}
	}

	private VContractExtensionRule getContractExtensionRuleFromSelectedListById(Long id) {
		// Matches by id through NumberUtils rather than by object identity, since the same rule
		// can arrive as different bean instances; returns null when absent.
		Optional<VContractExtensionRule> contractExtensionRuleOptional = selectedContractExtensionRules.stream().filter(cer -> NumberUtils.isEqualTo(cer.getId(), id)).findFirst();
		return contractExtensionRuleOptional.isPresent() ? contractExtensionRuleOptional.get() : null;
	}

	private void setFieldsEnabledOrDisabled() {
		view.setBackButtonEnabled(true);
		// Confirm needs at least one checked rule; Edit needs a current table selection, which
		// showContractExtensionRuleFormViewFromSelectedObject relies on.
		view.setConfirmSelectionButtonEnabled(Utils.isNotNullOrEmpty(selectedContractExtensionRules));
		view.setInsertContractExtensionRuleButtonEnabled(true);
		view.setEditContractExtensionRuleButtonEnabled(Objects.nonNull(selectedContractExtensionRule));
	}

	private void setFieldsVisibility() {
		view.setBackButtonVisible(Utils.getPrimitiveFromBoolean(getContractExtensionRuleFilterData().getShowBackNavigationOption()));
		view.setConfirmSelectionButtonVisible(Utils.getPrimitiveFromBoolean(getContractExtensionRuleFilterData().getShowSelectionOptions()));
	}

	@Subscribe
	public void handleEvent(ContractEvents.InsertContractExtensionRuleEvent event) {
		ContractExtensionRule contractExtensionRule = new ContractExtensionRule();
		view.showContractExtensionRuleForm(contractExtensionRule);
	}

	@Subscribe
	public void handleEvent(ContractEvents.EditContractExtensionRuleEvent event) {
		showContractExtensionRuleFormViewFromSelectedObject();
	}

	private void showContractExtensionRuleFormViewFromSelectedObject() {
		// Loads the full entity by the selected view row's id; selectedContractExtensionRule must
		// be non-null, which the callers ensure through the Edit button's state and the null check
		// below.
		ContractExtensionRule contractExtensionRule = getEjbProxy().getUtils().findEntity(ContractExtensionRule.class, selectedContractExtensionRule.getId());
		view.showContractExtensionRuleForm(contractExtensionRule);
	}

	@Subscribe
	public void handleEvent(ContractEvents.ContractExtensionRuleWriteToDBSuccessEvent event) {
		// After a save the table jumps to page one and searches again so the stored change shows.
		getContractExtensionRuleTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection from a table of another bean type, or an empty selection, clears the current
		// rule.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VContractExtensionRule.class)) {
			selectedContractExtensionRule = (VContractExtensionRule) event.getSelectedBean();
		} else {
			selectedContractExtensionRule = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a row opens the form directly, after the buttons have been updated.
		if(selectedContractExtensionRule != null) {
			showContractExtensionRuleFormViewFromSelectedObject();
		}
	}

	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// Only a click on the checkbox column header toggles select-all; the ids are compared
		// after trimming.
		if(StringUtils.areTrimmedStrEql((String)event.getPropertyId(), CONTRACT_EXTENSION_RULE_TABLE_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}

	private void doActionOnSelectedColumnClick() {
		selectAll = !selectAll;
		selectOrDeselectAllContractExtensionRulesAndRefresh();
	}

	private void selectOrDeselectAllContractExtensionRulesAndRefresh() {
		selectOrDeselectAllContractExtensionRules();
		// The search runs again so the checkbox column redraws against the updated list; the
		// buttons are refreshed after it.
		getContractExtensionRuleTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		VContractExtensionRule contractExtensionRule;
		// Events with no bean, or whose bean is not a VContractExtensionRule, leave the selection
		// unchanged.
		if(Objects.isNull(event.getBean()) || !event.getBean().getClass().isAssignableFrom(VContractExtensionRule.class)) {
			return;
		} else {
			contractExtensionRule = (VContractExtensionRule) event.getBean();
		}

		if(event.isChecked()) {
			if(Objects.isNull(getContractExtensionRuleFromSelectedListById(contractExtensionRule.getId()))) {
				selectedContractExtensionRules.add(contractExtensionRule);
			}
		} else {
			// Removes the list's own entry with that id rather than the event's bean, since the
			// two may be different instances.
			VContractExtensionRule contractExtensionRuleToRemove = getContractExtensionRuleFromSelectedListById(contractExtensionRule.getId());
			selectedContractExtensionRules.remove(contractExtensionRuleToRemove);
		}
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(ButtonBackClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ContractEvents.ConfirmContractExtensionRulesSelectionEvent event) {
		// Posts the selected list itself on the global bus, then closes the view.
		getGlobalEventBus().post(new ContractEvents.ContractExtensionRulesSelectionSuccessEvent().setEntity(selectedContractExtensionRules));
		view.closeView();
	}

}
