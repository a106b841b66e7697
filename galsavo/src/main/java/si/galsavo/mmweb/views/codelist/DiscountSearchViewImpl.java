/*
 * Builds the discount search window from top to bottom: a bordered filter panel with service and
 * active fields bound to the shared VNnpopust bean, a row of search buttons, and the lazily loaded
 * results table. Components are added to the window layout in call order, so calling init before
 * addDiscountTable puts the filters above the table. init must run before clearFieldValueById,
 * since the form is created there. addDiscountTable gives the table a new EventBus of its own and
 * passes this window's presenter bus as the table presenter's global bus.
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
import si.galsavo.mm.entities.VNnpopust;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class DiscountSearchViewImpl extends BaseViewWindowImpl implements DiscountSearchView {
	
	private BeanFieldGroup<VNnpopust> nnpopustFilterForm;
	private FieldCreator<VNnpopust> nnpopustFilterFieldCreator;
	
	private DiscountTableViewImpl discountTableViewImpl;
	
	public DiscountSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
		
	}

	@Override
	public void init(VNnpopust nnpopustFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnpopustFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VNnpopust nnpopustFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is built over the caller's filter instance itself, which the table presenter
		// also holds, so field edits show up in its queries.
		nnpopustFilterForm = getProxy().getWebUtilityManager().createFormForBean(VNnpopust.class, nnpopustFilterData);
		nnpopustFilterFieldCreator = new FieldCreator<VNnpopust>(VNnpopust.class, nnpopustFilterForm, dataSourceMap, getPresenterEventBus(), 
				nnpopustFilterData, getProxy().getFieldCreatorProxyData()); 
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);		
		// storitev matches the data-source map key set by the presenter, and both ids name
		// VNnpopust properties.
		Component storitevField = nnpopustFilterFieldCreator.createComponentByPropertyID("storitev");
		Component activeField = nnpopustFilterFieldCreator.createComponentByPropertyID("active");		
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(storitevField, activeField);
		// The active field is bottom-aligned so it sits level with the base of the service field
		// beside it.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The search buttons are added to the window layout, outside the bordered filter panel.
		getLayout().addComponent(searchButtonsLayout);
		
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public DiscountTablePresenter addDiscountTable(ProxyData proxyData, VNnpopust nnpopustFilterData) {
		// Each table gets a fresh bus, so its internal events stay apart from this window's
		// presenter bus.
		EventBus localEventBus = new EventBus();
		discountTableViewImpl = new DiscountTableViewImpl(localEventBus, getProxy());
		DiscountTablePresenter discountTablePresenter = new DiscountTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, discountTableViewImpl, nnpopustFilterData);		
		// The table is appended after the search buttons, which places it at the bottom of the
		// window.
		getLayout().addComponent(discountTableViewImpl.getLazyCustomTable());
		return discountTablePresenter;
	}
	
	public DiscountTableViewImpl getDiscountTableView() {
		return discountTableViewImpl;
	}
	
	/**
	 * Nothing extra is shown after a search; the table refresh comes from the presenter.
	 */
	@Override
	public void showResultsOnSearch() {
		
	}

	@Override
	public void clearFieldValueById(String id) {
		// The id must be a property bound in init; for any other id, getField gives null.
		nnpopustFilterForm.getField(id).setValue(null);
		
	}

}
