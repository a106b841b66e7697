/*
 * Shows a folder search screen as a two-tab bar: one tab holds the results table, the other a
 * filter form bound to a VMape bean. init builds the filter group and field creator, then the
 * tabs, so it must run before addFolderTable, which writes into the results tab, and before
 * clearAllFormFields, which reads the filter group. addFolderTable wires a table view to a new
 * presenter over a private event bus, and showResultsOnSearch switches back to the results tab.
 * The manager view subclasses this one and reuses all of it.
 */
package si.galsavo.mmwebmobile.views.folder;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMape;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.folder.FolderSearchView;
import si.galsavo.mmweb.views.folder.FolderTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class FolderSearchViewImplMobile extends BaseViewNavigationImplMobile implements FolderSearchView{
	
	private BeanFieldGroup<VMape> folderFilterForm;
	private FieldCreatorMobile<VMape> folderFilterFieldCreator;
	
	/**
	 * Null until addFolderTable runs; getFolderTableView returns it as is.
	 */
	private FolderTableViewImplMobile folderTableViewImplMobile;
	
	private TabBarView tabBarView;
	/**
	 * Created empty in initLayout; addFolderTable later adds the table into it.
	 */
	private CssLayout searchResultTableContent;

	public FolderSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}

	@Override
	public void init(VMape mapeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(mapeFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VMape mapeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		folderFilterForm = getProxy().getWebUtilityManager().createFormForBean(VMape.class, mapeFilterData);
		folderFilterFieldCreator = new FieldCreatorMobile<VMape>(VMape.class, folderFilterForm, dataSourceMap,
				getPresenterEventBus(), mapeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
        tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		// Results tab first, search form tab second; results are shown initially
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
        tabBarView.setSelectedTab(searchResultTableContent);
		
		// The tab bar becomes the whole view content, so the search buttons live inside the form
		// tab rather than in a header slot.
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);

		Component dateFromField = folderFilterFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = folderFilterFieldCreator.createComponentByPropertyID("dateTo");
		Component nMapeField = folderFilterFieldCreator.createComponentByPropertyID("nmapeNMape");
		Component nmaplokField = folderFilterFieldCreator.createComponentByPropertyID("nmaplok");
		// The search buttons post to the presenter event bus and are placed last, under the four
		// filter fields.
		contentGroup.addComponents(dateFromField, dateToField, nMapeField, nmaplokField, new SearchButtonsLayoutMobile(
				getPresenterEventBus(), getProxy().getLocale()));
		layout.addComponent(contentGroup);
		return layout;
	}
	
	@Override
	public FolderTablePresenter addFolderTable(ProxyData proxyData, VMape mapeFilterData) {
		// The table view talks only on this new bus; the presenter receives both it and the outer
		// presenter bus, so it can listen to the table while holding the screen's bus.
		EventBus localEventBus = new EventBus();
		
		folderTableViewImplMobile = new FolderTableViewImplMobile(localEventBus, getProxy());
		
		FolderTablePresenter folderTablePresenter = new FolderTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				folderTableViewImplMobile, mapeFilterData, 15);
		
		// Calling this twice leaves two tables in the results tab and keeps only the latest in the
		// field.
		searchResultTableContent.addComponent(folderTableViewImplMobile.getLazyCustomTable());
		return folderTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// These four property IDs mirror those created in createFormLayout; adding a filter field
		// there means clearing it here too.
		folderFilterForm.getField("dateFrom").setValue(null);
		folderFilterForm.getField("dateTo").setValue(null);
		folderFilterForm.getField("nmapeNMape").setValue(null);
		folderFilterForm.getField("nmaplok").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	public FolderTableViewImplMobile getFolderTableView() {
		return folderTableViewImplMobile;
	}

}
