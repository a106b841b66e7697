/*
 * Defines the window for planned income: a row of filter combo boxes bound to a PlanIncome filter
 * bean, an editable PlanIncome table and a row of common buttons. A presenter calls init once with
 * the filter bean and its data sources, which builds the form, the field creator and then the
 * layout. After that, the presenter uses the interface setters to enable or hide individual
 * filters, switch the confirm button on or off, and replace the table rows.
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
import si.galsavo.mm.entities.PlanIncome;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PlanIncomeViewImpl extends BaseViewWindowImpl implements PlanIncomeView {
	
	/**
	 * Assigned only in init, so every setter that looks up a field by property id here throws a
	 * NullPointerException if called before init.
	 */
	private BeanFieldGroup<PlanIncome> planIncomeFilterForm;
	private FieldCreator<PlanIncome> planIncomeFilterFieldCreator;
	private CustomTable<PlanIncome> planIncomeTable;
	private CommonButtonsLayout commonButtonsLayout;
	
	public PlanIncomeViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(PlanIncome planIncomeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(planIncomeFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PlanIncome planIncomeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		planIncomeFilterForm = getProxy().getWebUtilityManager().createFormForBean(PlanIncome.class, planIncomeFilterData);
		planIncomeFilterFieldCreator = new FieldCreator<>(PlanIncome.class, planIncomeFilterForm, dataSourceMap, getPresenterEventBus(),
				planIncomeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		initFiltersLayout();
		initTableLayout();
		initButtonsLayout();
	}
	
	private void initFiltersLayout() {
		VerticalLayout filterContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The filter box, the table and the buttons are added to the window layout in this order,
		// so that is the order they appear in.
		getLayout().addComponent(filterContent);
		
		HorizontalLayout firstRowLayout = new HorizontalLayout();
		firstRowLayout.setSpacing(true);
		filterContent.addComponent(firstRowLayout);
		
		// The cast only works if the field creator produces a BasicComboBox for this property.
		// With null selection turned off, a filter cannot be cleared to an empty value; the same
		// holds for temgru and year.
		BasicComboBox nnlocationField = (BasicComboBox) planIncomeFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		nnlocationField.setNullSelectionAllowed(false);
		firstRowLayout.addComponent(nnlocationField);
		
		BasicComboBox temgruField = (BasicComboBox) planIncomeFilterFieldCreator.createComponentByPropertyID("temgru");
		temgruField.setNullSelectionAllowed(false);
		// Only the temgru box gets a fixed width, 260 points; the other two keep their default
		// size.
		temgruField.setWidth(260, Sizeable.Unit.POINTS);
		firstRowLayout.addComponent(temgruField);
		
		BasicComboBox yearField = (BasicComboBox) planIncomeFilterFieldCreator.createComponentByPropertyID("year");
		yearField.setNullSelectionAllowed(false);
		firstRowLayout.addComponent(yearField);
	}
	
	private void initTableLayout() {
		// Rows are keyed by the idPlanIncome property, and the last argument names the property
		// set that decides which columns appear.
		planIncomeTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), PlanIncome.class, "idPlanIncome",
				"TABLE_PROPERTY_SET_ID_INCOME_INPUT");
		planIncomeTable.setSizeFull();
		planIncomeTable.setTableFieldFactory(new CustomTableFieldFactory<PlanIncome>(PlanIncome.class, null, getPresenterEventBus(),
				getProxy().getFieldCreatorProxyData(), planIncomeTable.getTcHelper()));
		// Editing is switched on after the field factory is set, so cells are rendered as input
		// fields from CustomTableFieldFactory.
		planIncomeTable.setEditable(true);
		getLayout().addComponent(planIncomeTable);
	}
	
	private void initButtonsLayout() {
		// Kept in a field so that setConfirmButtonEnabled can later look up the CONFIRM button
		// inside it.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(commonButtonsLayout);
	}

	@Override
	public void closeView() {
		this.close();
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		planIncomeFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setTemgruFieldEnabled(boolean enabled) {
		planIncomeFilterForm.getField("temgru").setEnabled(enabled);
	}
	
	@Override
	public void setYearFieldEnabled(boolean enabled) {
		planIncomeFilterForm.getField("year").setEnabled(enabled);
	}
	
	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		planIncomeFilterForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void updatePlanIncomeTable(List<PlanIncome> planIncomes) {
		// The list is passed to the table helper as the new table content; the table itself is not
		// rebuilt.
		planIncomeTable.getTcHelper().updateData(planIncomes);
	}
}
