/*
 * Builds the discount purpose search window: a bordered row of filter fields bound to the caller's
 * Nnamenpopust bean, a search buttons row, and the lazily paged results table. init builds the
 * form and fields, then lays them out, and addDiscountPurposeTable appends the table afterwards.
 * The window's presenter event bus is handed to the field creator, the search buttons and the
 * table presenter, while the table view runs on its own bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window holding the discount purpose filter form, search buttons and results table, in that
 * order.
 */
public class DiscountPurposeSearchViewImpl extends BaseViewWindowImpl implements DiscountPurposeSearchView {
	
	/**
	 * Assigned in initFormsAndFieldCreators, so init must run before clearAllFormFields uses it.
	 */
	private BeanFieldGroup<Nnamenpopust> namenPopustFilterForm;
	private FieldCreator<Nnamenpopust> namenPopustFilterFieldCreator;
	
	private DiscountPurposeTableViewImpl discountPurposeTableViewImpl;
	
	public DiscountPurposeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
		
	}

	@Override
	public void init(Nnamenpopust namenPopustFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout builds its fields through the field creator made here, which
		// needs the form.
		initFormsAndFieldCreators(namenPopustFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnamenpopust namenPopustFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Fields are bound directly to the passed filter bean rather than a separate form copy.
		namenPopustFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnamenpopust.class, namenPopustFilterData);
		namenPopustFilterFieldCreator = new FieldCreator<Nnamenpopust>(Nnamenpopust.class, namenPopustFilterForm, dataSourceMap, getPresenterEventBus(), 
				namenPopustFilterData, getProxy().getFieldCreatorProxyData()); 
	}
	
	/**
	 * Only the filter fields go inside the bordered content box; the search buttons and later the
	 * table are added straight to the window layout, below it.
	 */
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);		
		// Property ids must match Nnamenpopust properties; nnlocationId takes its choices from the
		// data source map under the same key.
		Component opisField = namenPopustFilterFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = namenPopustFilterFieldCreator.createComponentByPropertyID("interniOpis");
		Component locationField = namenPopustFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(opisField, interniOpisField, locationField);
		
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);		
	}

	/**
	 * The table view gets a new EventBus of its own, so its internal events stay apart from the
	 * window's bus, while the table presenter also receives the presenter bus. Because the table
	 * is appended to the window layout, calling this after init places it below the buttons.
	 */
	@Override
	public DiscountPurposeTablePresenter addDiscountPurposeTable(ProxyData proxyData, Nnamenpopust namenPopustFilterData) {
		EventBus localEventBus = new EventBus();
		discountPurposeTableViewImpl = new DiscountPurposeTableViewImpl(localEventBus, getProxy());
		DiscountPurposeTablePresenter discountPurposeTablePresenter = new DiscountPurposeTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, discountPurposeTableViewImpl, namenPopustFilterData);		
		// Only the table component is added to the window; the view object stays reachable through
		// getDiscountPurposeTableView.
		getLayout().addComponent(discountPurposeTableViewImpl.getLazyCustomTable());
		return discountPurposeTablePresenter;
	}
	
	public DiscountPurposeTableViewImpl getDiscountPurposeTableView() {
		return discountPurposeTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {
		// Only the text filters are cleared; the location filter keeps its value.
		namenPopustFilterForm.getField("opis").setValue(null);
		namenPopustFilterForm.getField("interniOpis").setValue(null);
		
	}

	@Override
	public void showResultsOnSearch() {
		
	}	

}
