/*
 * Provides the window for searching insurance records. init binds a filter form to a VInsurance
 * object, then lays out four filter fields inside a bordered box with search buttons beneath it.
 * addInsuranceTable appends a lazily loaded results table below these and returns the presenter
 * that feeds it. init must run before clearFieldValueById, because the form is only created there.
 * Button clicks are given the window's presenter event bus, while the table and its presenter talk
 * over a separate bus of their own.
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
import si.galsavo.mm.entities.VInsurance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class InsuranceSearchViewImpl extends BaseViewWindowImpl implements InsuranceSearchView {
	
	/**
	 * Bound to the filter object given to init and null before then, so clearFieldValueById called
	 * earlier ends in a NullPointerException.
	 */
	private BeanFieldGroup<VInsurance> insuranceFilterForm;
	private FieldCreator<VInsurance> insuranceFilterFieldCreator;
	
	/**
	 * Set only by addInsuranceTable and stays null until that call.
	 */
	private InsuranceTableViewImpl insuranceTableViewImpl;

	public InsuranceSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VInsurance insuranceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout asks the creator for components.
		initFormsAndFieldCreators(insuranceFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VInsurance insuranceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		insuranceFilterForm = getProxy().getWebUtilityManager().createFormForBean(VInsurance.class, insuranceFilterData);
		insuranceFilterFieldCreator = new FieldCreator<>(VInsurance.class, insuranceFilterForm, dataSourceMap, getPresenterEventBus(), 
				insuranceFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Only the filter row goes inside this bordered box; the search buttons and any table are
		// added to the outer layout after it.
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
	
		Component idTypeField = insuranceFilterFieldCreator.createComponentByPropertyID("idType");
		Component policyNumberField = insuranceFilterFieldCreator.createComponentByPropertyID("policyNumber");
		Component companyField = insuranceFilterFieldCreator.createComponentByPropertyID("company");
		Component activeField = insuranceFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(idTypeField, policyNumberField, companyField, activeField);
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		// The buttons receive the presenter event bus, so their clicks reach whatever presenter
		// listens on that bus.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public InsuranceTablePresenter addInsuranceTable(ProxyData proxyData, VInsurance insuranceFilterData) {
		// Each table gets a new bus shared only by its view and presenter, while the presenter
		// also receives this window's presenter bus as its global bus for posting outward.
		EventBus localEventBus = new EventBus();
		insuranceTableViewImpl = new InsuranceTableViewImpl(localEventBus, getProxy());
		InsuranceTablePresenter insuranceTablePresenter =
				new InsuranceTablePresenter(getPresenterEventBus(), localEventBus, proxyData, insuranceTableViewImpl, insuranceFilterData);
		// The table is appended after the filters and buttons, so it shows below them; a second
		// call adds another table and replaces the stored view.
		getLayout().addComponent(insuranceTableViewImpl.getLazyCustomTable());
		return insuranceTablePresenter;
	}
	
	public InsuranceTableViewImpl getInsuranceTableView() {
		return insuranceTableViewImpl;
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void clearFieldValueById(String id) {
		// The id must name a property bound in the form; Vaadin's FieldGroup returns null for an
		// unbound id, which then fails on setValue.
		insuranceFilterForm.getField(id).setValue(null);
	}

}
