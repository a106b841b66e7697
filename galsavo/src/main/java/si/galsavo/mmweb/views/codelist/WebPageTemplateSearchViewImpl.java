/*
 * Builds the web page template search window, a bordered filter row above a search buttons row. It
 * binds the filter fields to the filter bean and its option lists. It also creates the results
 * table on its own local event bus, appended below the search buttons. init must be called before
 * addWebPageTemplateTable and before the field setters, because those use the form built in init.
 * Subclasses reach the buttons row and the table through the two getters.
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
import si.galsavo.mm.entities.VWebPageTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WebPageTemplateSearchViewImpl extends BaseViewWindowImpl implements WebPageTemplateSearchView {
	
	private BeanFieldGroup<VWebPageTemplate> webPageTemplateFilterForm;
	private FieldCreator<VWebPageTemplate> webPageTemplateFilterFieldCreator;
	private SearchButtonsLayout searchButtonsLayout;
	
	private WebPageTemplateTableViewImpl webPageTemplateTableViewImpl;
	
	public WebPageTemplateSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		// Sets the window's caption.
		setCaption(caption);
	}
	
	@Override
	public void init(VWebPageTemplate webPageTemplateFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which asks the creator for each
		// field.
		initFormsAndFieldCreators(webPageTemplateFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VWebPageTemplate webPageTemplateFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the same filter object the presenter holds and later passes to the
		// table presenter.
		webPageTemplateFilterForm = getProxy().getWebUtilityManager().createFormForBean(VWebPageTemplate.class, webPageTemplateFilterData);
		webPageTemplateFilterFieldCreator = new FieldCreator<>(VWebPageTemplate.class, webPageTemplateFilterForm, dataSourceMap, getPresenterEventBus(), 
				webPageTemplateFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// These property ids must match VWebPageTemplate properties. The location and type ids
		// also key the option lists in the data source map.
		Component nnlocationIdField = webPageTemplateFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component nameField = webPageTemplateFilterFieldCreator.createComponentByPropertyID("name");
		Component typeField = webPageTemplateFilterFieldCreator.createComponentByPropertyID("type");
		Component contentField = webPageTemplateFilterFieldCreator.createComponentByPropertyID("content");
		Component activeField = webPageTemplateFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(new Component[]{nnlocationIdField, nameField, typeField, contentField, activeField});
		// Only the active field is aligned to the bottom of the row.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		// Its buttons post on the presenter bus, where WebPageTemplateSearchPresenter has its
		// search and clear handlers.
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public WebPageTemplateTablePresenter addWebPageTemplateTable(ProxyData proxyData, VWebPageTemplate webPageTemplateFilterData) {
		// The table view and its presenter share a fresh local bus, and the presenter also
		// receives the window's bus. Table-internal events therefore stay off the window bus.
		EventBus localEventBus = new EventBus();
		webPageTemplateTableViewImpl = new WebPageTemplateTableViewImpl(localEventBus, getProxy());
		WebPageTemplateTablePresenter webPageTemplateTablePresenter = new WebPageTemplateTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				webPageTemplateTableViewImpl, webPageTemplateFilterData);
		// Because this runs after init, the table lands below the search buttons row.
		getLayout().addComponent(webPageTemplateTableViewImpl.getLazyCustomTable());
		return webPageTemplateTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Location and active are not reset, so after clearing, the search still uses the user's
		// location and the active flag.
		webPageTemplateFilterForm.getField("name").setValue(null);
		webPageTemplateFilterForm.getField("type").setValue(null);
		webPageTemplateFilterForm.getField("content").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		//nothing to do
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Assumes init created a field for nnlocationId, which initLayout always does.
		webPageTemplateFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		webPageTemplateFilterForm.getField("nnlocationId").setVisible(visible);
	}
	
	/**
	 * Returns null until addWebPageTemplateTable has run.
	 */
	public WebPageTemplateTableViewImpl getWebPageTemplateTableView() {
		return webPageTemplateTableViewImpl;
	}
	
	public SearchButtonsLayout getSearchButtonsLayout() {
		return searchButtonsLayout;
	}
}
