/*
 * Vaadin window for the budget presenter. It builds a filter row of three combo boxes bound to the
 * presenter's filter bean, an editable PlanBudget table and the common button bar, all wired to
 * the presenter event bus. init must run before any other view method. Until then the form, table
 * and button layout are null, and each setter reaches its component through them. The setters find
 * filter fields by the same property IDs the presenter uses as data-source keys.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PlanBudget;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PlanBudgetViewImpl extends BaseViewWindowImpl implements PlanBudgetView {

	/**
	 * Binds the presenter's own filter bean. The enable and visibility setters look up its fields
	 * by property ID, so those fields must have been created in initFiltersLayout.
	 */
	private BeanFieldGroup<PlanBudget> planBudgetFilterForm;
	private FieldCreator<PlanBudget> planBudgetFilterFieldCreator;
	private CustomTable<PlanBudget> planBudgetTable;
	private CommonButtonsLayout commonButtonsLayout;

	public PlanBudgetViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(PlanBudget planBudgetFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before the layout, because the filter combo boxes
		// are created through the creator.
		initFormsAndFieldCreators(planBudgetFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(PlanBudget planBudgetFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		planBudgetFilterForm = getProxy().getWebUtilityManager().createFormForBean(PlanBudget.class, planBudgetFilterData);
		planBudgetFilterFieldCreator = new FieldCreator<>(PlanBudget.class, planBudgetFilterForm, dataSourceMap, 
				getPresenterEventBus(), planBudgetFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		initFiltersLayout();
		initTableLayout();
		initButtonsLayout();
	}

	private void initFiltersLayout() {
		VerticalLayout filterContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(filterContent);
		
		HorizontalLayout firstRowLayout = new HorizontalLayout();		
		firstRowLayout.setSpacing(true);
		filterContent.addComponent(firstRowLayout);
		// The cast relies on the creator producing a BasicComboBox for this property. Null
		// selection is turned off so the filter cannot be emptied once the presenter has set a
		// default.
		BasicComboBox nnlocationField = (BasicComboBox) planBudgetFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		nnlocationField.setNullSelectionAllowed(false);
		firstRowLayout.addComponent(nnlocationField);
		BasicComboBox idBudgetGroupField = (BasicComboBox) planBudgetFilterFieldCreator.createComponentByPropertyID("idBudgetGroup");
		idBudgetGroupField.setNullSelectionAllowed(false);
		// Widened to 260 points.
		idBudgetGroupField.setWidth(260, Sizeable.Unit.POINTS);
		firstRowLayout.addComponent(idBudgetGroupField);
		BasicComboBox yearField = (BasicComboBox) planBudgetFilterFieldCreator.createComponentByPropertyID("year");
		yearField.setNullSelectionAllowed(false);
		firstRowLayout.addComponent(yearField);
	}
	
	private void initTableLayout() {
		// Rows are keyed by idPlanBudget. The named property set chooses which columns appear.
		planBudgetTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), PlanBudget.class,
				"idPlanBudget", "TABLE_PROPERTY_SET_ID_BUDGET_INPUT");
		planBudgetTable.setSizeFull();
		// The field factory shares the presenter event bus with the filter fields and buttons.
		planBudgetTable.setTableFieldFactory(new CustomTableFieldFactory(PlanBudget.class, null, getPresenterEventBus(), 
				getProxy().getFieldCreatorProxyData(), planBudgetTable.getTcHelper()));
		planBudgetTable.setEditable(true);
		getLayout().addComponent(planBudgetTable);
	}

	private void initButtonsLayout() {
		// Built with the presenter event bus, on which the presenter listens for the Confirm and
		// Cancel click events.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(commonButtonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showNotification(String translation) {
		getProxy().getWindowManager().showNotification(translation);	
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enable) {
		planBudgetFilterForm.getField("nnlocationId").setEnabled(enable);
	}

	@Override
	public void setIdBudgetGroupFieldEnabled(boolean enable) {
		planBudgetFilterForm.getField("idBudgetGroup").setEnabled(enable);
	}

	@Override
	public void setYearFieldEnabled(boolean enable) {
		planBudgetFilterForm.getField("year").setEnabled(enable);
	}

	@Override
	public void setConfirmButtonEnabled(boolean enable) {
		// The confirm button is fetched from the common layout by its button type.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setEnabled(enable);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		planBudgetFilterForm.getField("nnlocationId").setVisible(visible);
	}

	@Override
	public void updatePlanBudgetTable(List<PlanBudget> planBudgets) {
		// Replaces the table content with the given rows through the table's helper.
		planBudgetTable.getTcHelper().updateData(planBudgets);
	}

}
