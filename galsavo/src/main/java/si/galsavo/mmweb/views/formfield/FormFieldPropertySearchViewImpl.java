/*
 * Builds a search window for form field properties. init binds the filter bean to a field group,
 * creates five filter components from it, lays them out in one grid row and adds the search
 * buttons below. addFormFieldPropertyTable then appends a result table driven by its own
 * presenter, so init must run before it and before clearAllFormFields, which reads fields from the
 * group created in init.
 */
package si.galsavo.mmweb.views.formfield;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VFormFieldProperty;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.FormFieldPropertyCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window holding the filter form, the search and clear buttons and the result table, in that order
 * from the top.
 */
public class FormFieldPropertySearchViewImpl extends BaseViewWindowImpl implements FormFieldPropertySearchView {
	
	/**
	 * Created in init; clearAllFormFields looks its fields up by property id, so calling that
	 * method before init fails on a null field.
	 */
	private BeanFieldGroup<VFormFieldProperty> formFieldPropertyFilterForm;
	/**
	 * Built from formFieldPropertyFilterForm, so every component it creates is bound to that same
	 * field group and filter bean.
	 */
	private FieldCreator<VFormFieldProperty> formFieldPropertyFilterFieldCreator;
	/**
	 * Stays null until addFormFieldPropertyTable runs.
	 */
	private FormFieldPropertyTableViewImpl formFieldPropertyTableViewImpl;
	
	public FormFieldPropertySearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VFormFieldProperty formFieldPropertyFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before initLayout asks it for components.
		initFormsAndFieldCreators(formFieldPropertyFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VFormFieldProperty formFieldPropertyFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created first because the FieldCreator constructor takes it.
		formFieldPropertyFilterForm = getProxy().getWebUtilityManager().createFormForBean(VFormFieldProperty.class, formFieldPropertyFilterData);
		formFieldPropertyFilterFieldCreator = new FieldCreator<>(VFormFieldProperty.class, formFieldPropertyFilterForm, dataSourceMap, 
				getPresenterEventBus(), formFieldPropertyFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Five columns and one row, one cell per filter field.
		GridLayout contentGrid = new GridLayout(5, 1);
		contentGrid.setSpacing(true);

		Component applicationIdField = formFieldPropertyFilterFieldCreator.createComponentByPropertyID("applicationId");
		Component viewIdField = formFieldPropertyFilterFieldCreator.createComponentByPropertyID("viewId");
		Component typeField = formFieldPropertyFilterFieldCreator.createComponentByPropertyID("type");
		Component tableNameField = formFieldPropertyFilterFieldCreator.createComponentByPropertyID("tableName");
		Component actField = formFieldPropertyFilterFieldCreator.createComponentByPropertyID("act");

		// Column indices 0 to 4 fill the grid's five columns exactly; a sixth field would need a
		// wider grid.
		int row = 0;
		contentGrid.addComponent(applicationIdField, 0, row);
		contentGrid.addComponent(viewIdField, 1, row);
		contentGrid.addComponent(typeField, 2, row);
		contentGrid.addComponent(tableNameField, 3, row);
		contentGrid.addComponent(actField, 4, row);
		// Aligned to the bottom so it lines up with the other fields, which sit lower in their
		// cells.
		contentGrid.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);

		// Components are appended in order, so the buttons land below the filter grid and the
		// table added later lands below the buttons.
		getLayout().addComponent(getProxy().getWebUtilityManager().
				getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public FormFieldPropertyTablePresenter addFormFieldPropertyTable(ProxyData proxyData, VFormFieldProperty formFieldPropertyFilterData) {
		// The table view posts on this private bus, which only its presenter also holds; the
		// presenter additionally gets the window's bus.
		EventBus localEventBus = new EventBus();
		formFieldPropertyTableViewImpl = new FormFieldPropertyTableViewImpl(localEventBus, getProxy());
		FormFieldPropertyTablePresenter formFieldPropertyTablePresenter = new FormFieldPropertyTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, formFieldPropertyTableViewImpl, formFieldPropertyFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// The style generator is set on the inner table before the table is attached to the
		// layout.
		formFieldPropertyTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new FormFieldPropertyCellStyleGenerator());
		getLayout().addComponent(formFieldPropertyTableViewImpl.getLazyCustomTable());
		return formFieldPropertyTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only applicationId, viewId, type and tableName are reset to null; the act field keeps
		// its value.
		formFieldPropertyFilterForm.getField("applicationId").setValue(null);
		formFieldPropertyFilterForm.getField("viewId").setValue(null);
		formFieldPropertyFilterForm.getField("type").setValue(null);
		formFieldPropertyFilterForm.getField("tableName").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}

	/**
	 * Returns null until addFormFieldPropertyTable has been called.
	 */
	public FormFieldPropertyTableViewImpl getFormFieldPropertyTableViewImpl() {
		return formFieldPropertyTableViewImpl;
	}
}
