/*
 * Builds the rule manager window on top of the search window. initView places back,
 * confirm-selection, insert and edit buttons in one row ahead of the table's page navigation, and
 * binds each button to the presenter bus with its own event. The other methods reach into the lazy
 * table that the search view created, toggle the stored buttons, or hand a rule to the view shower
 * for editing. initView depends on the table already existing, and the button setters depend on
 * initView having run.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.ContractExtensionRule;
import si.galsavo.mm.entities.VContractExtensionRule;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class ContractExtensionRuleManagerViewImpl extends ContractExtensionRuleSearchViewImpl implements ContractExtensionRuleManagerView {

	/**
	 * These button fields stay null until initView runs, so every enable and visibility setter
	 * must be called after it.
	 */
	private BackButton backButton;
	private ConfirmButton confirmSelectionButton;
	private InsertButton insertContractExtensionRuleButton;
	private EditButton editContractExtensionRuleButton;
	
	public ContractExtensionRuleManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		backButton = new BackButton(getPresenterEventBus(), getProxy().getLocale());
		// Unlike the other three buttons, this caption comes from the CONFIRM_SELECTION
		// translation key instead of the locale.
		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_SELECTION"), 
				new ContractEvents.ConfirmContractExtensionRulesSelectionEvent());
		insertContractExtensionRuleButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), 
				new ContractEvents.InsertContractExtensionRuleEvent());
		editContractExtensionRuleButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), 
				new ContractEvents.EditContractExtensionRuleEvent());
		
		buttonsLayout.addComponents(backButton, confirmSelectionButton, insertContractExtensionRuleButton, editContractExtensionRuleButton);
		
		// The table view is set only by addContractExtensionRuleTable in the search view, so this
		// line fails if initView runs before the table is added.
		getContractExtensionRuleTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VContractExtensionRule> selectedContractExtensionRules) {
		// The caller's selection list goes to the generator together with the presenter bus. The
		// column is registered under propertyId, so setTableHeaderCaption can label it by that
		// same id.
		CheckBoxColumnGenerator<VContractExtensionRule> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedContractExtensionRules);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getContractExtensionRuleTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}
	
	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		getContractExtensionRuleTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}
	
	@Override
	public void setBackButtonEnabled(boolean enabled) {
		backButton.setEnabled(enabled);
	}
	
	@Override
	public void setConfirmSelectionButtonEnabled(boolean enabled) {
		confirmSelectionButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertContractExtensionRuleButtonEnabled(boolean enabled) {
		insertContractExtensionRuleButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditContractExtensionRuleButtonEnabled(boolean enabled) {
		editContractExtensionRuleButton.setEnabled(enabled);
	}
	
	@Override
	public void setBackButtonVisible(boolean visible) {
		backButton.setVisible(visible);
	}
	
	@Override
	public void setConfirmSelectionButtonVisible(boolean visible) {
		confirmSelectionButton.setVisible(visible);
	}
	@Override
	public void showContractExtensionRuleForm(ContractExtensionRule contractExtensionRule) {
		// The form view is opened on the same presenter bus as this window.
		getProxy().getViewShower().showContractExtensionRuleFormView(getPresenterEventBus(), contractExtensionRule);
	}
}
