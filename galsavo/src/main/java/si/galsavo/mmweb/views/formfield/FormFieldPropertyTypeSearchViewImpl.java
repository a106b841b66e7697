/*
 * Vaadin window that binds a filter form to a FormFieldPropertyType bean, lays out a single
 * description filter with search buttons, and appends a lazily loaded table. The table gets its
 * own event bus, and the window's presenter bus serves as the table presenter's global bus. Layout
 * order follows call order: init adds the filters and buttons, and addFormFieldPropertyTypeTable
 * then puts the table below them.
 */
package si.galsavo.mmweb.views.formfield;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class FormFieldPropertyTypeSearchViewImpl extends BaseViewWindowImpl implements FormFieldPropertyTypeSearchView {

	private BeanFieldGroup<FormFieldPropertyType> formFieldPropertyTypeFilterForm;
	private FieldCreator<FormFieldPropertyType> formFieldPropertyTypeFilterFieldCreator;
	
	private FormFieldPropertyTypeTableViewImpl formFieldPropertyTypeTableViewImpl;

	public FormFieldPropertyTypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The third argument is passed to the window base class as is.
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(FormFieldPropertyType formFieldPropertyTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(formFieldPropertyTypeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(FormFieldPropertyType formFieldPropertyTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and the field creator both wrap the same filter bean the presenter owns.
		formFieldPropertyTypeFilterForm = getProxy().getWebUtilityManager().createFormForBean(FormFieldPropertyType.class, formFieldPropertyTypeFilterData);
		formFieldPropertyTypeFilterFieldCreator = new FieldCreator<>(FormFieldPropertyType.class, formFieldPropertyTypeFilterForm, dataSourceMap,
				getPresenterEventBus(), formFieldPropertyTypeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// A one-by-one grid holding only the description filter.
		GridLayout contentGrid = new GridLayout(1, 1);
		contentGrid.setSpacing(true);

		Component descriptionField = formFieldPropertyTypeFilterFieldCreator.createComponentByPropertyID("description");

		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row);

		// Wraps the grid full size with its content aligned middle left.
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true,
				getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public FormFieldPropertyTypeTablePresenter addFormFieldPropertyTypeTable(ProxyData proxyData, FormFieldPropertyType formFieldPropertyTypeFilterData) {
		// A fresh bus for each call, shared by the table view and its presenter as their presenter
		// bus.
		EventBus localEventBus = new EventBus();
		formFieldPropertyTypeTableViewImpl = new FormFieldPropertyTypeTableViewImpl(localEventBus, getProxy());
		FormFieldPropertyTypeTablePresenter presenter = new FormFieldPropertyTypeTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				formFieldPropertyTypeTableViewImpl, formFieldPropertyTypeFilterData);
		// The table is added to the window layout after whatever init has already placed there.
		getLayout().addComponent(formFieldPropertyTypeTableViewImpl.getLazyCustomTable());
		return presenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only the description is cleared, so the active default set by the presenter stays in the
		// filter.
		formFieldPropertyTypeFilterForm.getField("description").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {}
	
	public FormFieldPropertyTypeTableViewImpl getVesselNoteTypeTableView() {
		return formFieldPropertyTypeTableViewImpl;
	}
}
