/*
 * Mobile search view for document files, laid out as a TabBarView with two icon-only tabs:
 * results, holding the lazily loaded table, and filters, holding a single filename field plus
 * search buttons. init must run before anything else, because it builds the bean field group and
 * field creator that the filter tab is built from, and then the tabs themselves.
 * addDocumentFileTable later creates the table view on its own local event bus. It also creates a
 * DocumentFileTablePresenter that receives the presenter bus too, and places the table in the
 * results tab.
 */
package si.galsavo.mmwebmobile.views.file;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.file.DocumentFileSearchView;
import si.galsavo.mmweb.views.file.DocumentFileTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class DocumentFileSearchViewImplMobile extends BaseViewNavigationImplMobile implements DocumentFileSearchView {

	private BeanFieldGroup<DocumentFile> documentFileFilterForm;
	private FieldCreatorMobile<DocumentFile> documentFileFilterFieldCreator;
	/**
	 * Null until addDocumentFileTable runs; subclasses reach the table through
	 * getDocumentFileTableView.
	 */
	private DocumentFileTableViewImplMobile documentFileTableViewImpl;

	private TabBarView tabBarView;
	private CssLayout filtersTableContent;
	private CssLayout searchResultTableContent;
	
	public DocumentFileSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(DocumentFile documentFileFilterData, DocumentFile documentFile, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: the filter form and field creator must exist before initLayout builds the
		// filter tab from them.
		initFormsAndFieldCreators(documentFileFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(DocumentFile documentFileFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Binds the filter bean to a Vaadin field group so each field maps to one of its
		// properties.
		documentFileFilterForm = getProxy().getWebUtilityManager().createFormForBean(DocumentFile.class, documentFileFilterData);
		
		documentFileFilterFieldCreator = new FieldCreatorMobile<>(DocumentFile.class, documentFileFilterForm, dataSourceMap, getPresenterEventBus(), 
				documentFileFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// searchResultTableContent starts empty; addDocumentFileTable adds the table to it later.
		filtersTableContent = createFormLayout();
		
		// Tabs get icons but no captions; the results tab is added first and selected, so the view
		// opens on the results.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(filtersTableContent, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Filename is the only filter offered, and it is also the only field clearAllFormFields
		// resets.
		Component filenameField = documentFileFilterFieldCreator.createComponentByPropertyID("filename");
		
		filterContent.addComponents(filenameField);
		
		// The search buttons are built with the presenter bus and the proxy locale.
		SearchButtonsLayoutMobile searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		
		layout.addComponents(filterContent);
		return layout;
	}

	@Override
	public DocumentFileTablePresenter addDocumentFileTable(ProxyData proxyData, DocumentFile documentFileFilterData) {
		// Table events travel on a fresh local bus, while the table presenter is also given the
		// outer presenter bus.
		EventBus localEventBus = new EventBus();
		documentFileTableViewImpl = new DocumentFileTableViewImplMobile(localEventBus, getProxy());
		DocumentFileTablePresenter tablePresenter = new DocumentFileTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				documentFileTableViewImpl, documentFileFilterData, null);
		
		// Requires initLayout to have run, since searchResultTableContent is created there.
		searchResultTableContent.addComponent(documentFileTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		documentFileFilterForm.getField("filename").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// Switches back to the results tab after a search so the filtered table is in view.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	public DocumentFileTableViewImplMobile getDocumentFileTableView() {
		return documentFileTableViewImpl;
	}

	@Override
	public void refreshImage(byte[] imageData) {
		//not used here
	}

	@Override
	public void setUserCommentFieldValue(String comment) {
		//not used here
	}
	
	@Override
	public void showImagePreviewView(byte[] imageData, String extension) {
		//not used here
	}
	
	@Override
	public void setFiltersVisible(boolean visible) {
		// Only false has an effect: it removes the filter tab, while true leaves the tabs as they
		// are.
		if(!visible){
			tabBarView.removeTab(filtersTableContent);
		}
	}

	@Override
	public void setFilterButtonsVisible(boolean visible) {
		//not used here
	}
	
}
