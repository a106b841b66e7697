/*
 * Builds a search window for insurance types: a bordered filter row bound to an InsuranceType
 * bean, a row of search buttons, and a lazily loaded result table. init must run first, because it
 * creates the form and field creator that the layout and clearFieldValueById use.
 * addInsuranceTypeTable creates the table view with its own private EventBus and hands the
 * window's presenter bus to the table presenter as its global bus.
 */
package si.galsavo.mmweb.views.insurance;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class InsuranceTypeSearchViewImpl extends BaseViewWindowImpl implements InsuranceTypeSearchView {

	private BeanFieldGroup<InsuranceType> insuranceTypeFilterForm;
	private FieldCreator<InsuranceType> insuranceTypeFilterFieldCreator;
	private InsuranceTypeTableViewImpl insuranceTypeTableViewImpl;

	public InsuranceTypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		super.setCaption(caption);
	}

	@Override
	public void init(InsuranceType insuranceTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms come first because initLayout asks the field creator for its components.
		initFormsAndFieldCreators(insuranceTypeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(InsuranceType insuranceTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		insuranceTypeFilterForm = getProxy().getWebUtilityManager().createFormForBean(InsuranceType.class, insuranceTypeFilterData);
		insuranceTypeFilterFieldCreator = new FieldCreator<>(InsuranceType.class, insuranceTypeFilterForm, dataSourceMap, getPresenterEventBus(),
				insuranceTypeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);

		// Only the description and active properties are offered as filters; the ids must match
		// InsuranceType property names.
		Component descriptionField = insuranceTypeFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = insuranceTypeFilterFieldCreator.createComponentByPropertyID("active");

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(descriptionField, activeField);
		// Bottom alignment lines the active field up with the lower edge of the description field
		// in the same row.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The buttons are added to the window layout, not to the bordered content box, so they sit
		// below it.
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public InsuranceTypeTablePresenter addInsuranceTypeTable(ProxyData proxyData, InsuranceType insuranceTypeFilterData) {
		// A new bus per table keeps the table view's events between it and its own presenter.
		EventBus localEventBus = new EventBus();
		insuranceTypeTableViewImpl = new InsuranceTypeTableViewImpl(localEventBus, getProxy());
		InsuranceTypeTablePresenter insuranceTypeTablePresenter = new InsuranceTypeTablePresenter(getPresenterEventBus(), localEventBus, proxyData, insuranceTypeTableViewImpl, insuranceTypeFilterData);
		// The table is appended after whatever is already in the layout, so it shows below the
		// filters only if init ran first.
		getLayout().addComponent(insuranceTypeTableViewImpl.getLazyCustomTable());
		return insuranceTypeTablePresenter;
	}
	
	@Override
	public void showResultsOnSearch() {
		// do nothing
	}

	@Override
	public void clearFieldValueById(String fieldId) {
		// getField yields null for an id that is not bound, and this line then fails; it also
		// fails if init has not run.
		insuranceTypeFilterForm.getField(fieldId).setValue(null);
	}

	/**
	 * Returns null until addInsuranceTypeTable has been called.
	 */
	public InsuranceTypeTableViewImpl getInsuranceTypeTableView() {
		return insuranceTypeTableViewImpl;
	}
}
