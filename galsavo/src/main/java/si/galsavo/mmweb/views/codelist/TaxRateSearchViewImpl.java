/*
 * Builds a search window over tax rates with an opis and an akt filter field, the shared search
 * buttons and a lazy table. init first creates the form bound to the filter bean and the field
 * creator that builds its fields, then lays them out. addTaxRateTable must follow init, because
 * the table is appended to the same layout after the search buttons.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class TaxRateSearchViewImpl extends BaseViewWindowImpl implements TaxRateSearchView {

	private BeanFieldGroup<SDavek> sDavekFilterForm;
	private FieldCreator<SDavek> sDavekFilterFieldCreator;
	
	private TaxRateTableViewImpl taxRateTableViewImpl;
	

	public TaxRateSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SDavek sDavekFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sDavekFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(SDavek sDavekFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		sDavekFilterForm = getProxy().getWebUtilityManager().createFormForBean(SDavek.class, sDavekFilterData);
		// The field creator works on the same form and bean, so the components it builds are bound
		// to the filter bean.
		sDavekFilterFieldCreator = new FieldCreator<>(SDavek.class, sDavekFilterForm, dataSourceMap, getPresenterEventBus(), 
				sDavekFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		Component opisField = sDavekFilterFieldCreator.createComponentByPropertyID("opis");
		Component aktField = sDavekFilterFieldCreator.createComponentByPropertyID("akt");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(opisField, aktField);
		// Places aktField at the bottom of the filter row next to opis.
		filtersLayout.setComponentAlignment(aktField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public TaxRateTablePresenter addTaxRateTable(ProxyData proxyData, SDavek sDavekFilterData) {
		// The table view and its presenter share this new bus, and the presenter also receives the
		// window's presenter bus.
		EventBus localEventBus = new EventBus();
		this.taxRateTableViewImpl = new TaxRateTableViewImpl(localEventBus, getProxy());
		TaxRateTablePresenter tablePresenter = new TaxRateTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, taxRateTableViewImpl, sDavekFilterData);
		getLayout().addComponent(taxRateTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	public TaxRateTableViewImpl getTaxRateTableView() {
		return taxRateTableViewImpl;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only opis is cleared, so akt keeps its value, for example the default the presenter set.
		sDavekFilterForm.getField("opis").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}
	
}
