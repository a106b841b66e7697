/*
 * Builds the translation search screen as a tab bar with two tabs: one for search results and one
 * for the filter form. init binds a VPrevodData filter bean to a field group, creates the filter
 * fields and search buttons, and then builds the tabs with the results tab selected.
 * addPrevodDataTable must come after init, because it puts the table into the results container
 * that initLayout creates. The table gets its own local EventBus, and its presenter is wired to
 * both that bus and this view's presenter bus. The presenter can clear the filters and switch back
 * to the results tab after a search.
 */
package si.galsavo.mmwebmobile.views.translation;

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
import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.translation.PrevodDataSearchView;
import si.galsavo.mmweb.views.translation.PrevodDataTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class PrevodDataSearchViewImplMobile extends BaseViewNavigationImplMobile implements PrevodDataSearchView {

	private BeanFieldGroup<VPrevodData> prevodDataFilterForm;
	private FieldCreatorMobile<VPrevodData> prevodDataFilterFieldCreator;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	
	/**
	 * Set only by addPrevodDataTable; until then the getter returns null.
	 */
	private PrevodDataTableViewImplMobile prevodDataTableViewImpl;
	
	private TabBarView tabBarView;
	/**
	 * Created in initLayout and filled later by addPrevodDataTable; it is the content of the first
	 * tab.
	 */
	private CssLayout searchResultTableContent; 
	
	public PrevodDataSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}
	
	@Override
	public void init(VPrevodData prevodDataFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(prevodDataFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VPrevodData prevodDataFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		prevodDataFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPrevodData.class, prevodDataFilterData);
		prevodDataFilterFieldCreator = new FieldCreatorMobile<>(VPrevodData.class, prevodDataFilterForm, dataSourceMap,
				getPresenterEventBus(), prevodDataFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		// The tabs get icons from the theme and no caption; the results tab is added first, so it
		// comes before the filter tab.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// Results are shown by default, so the filter form is reached only through its tab.
		tabBarView.setSelectedTab(searchResultTableContent);
		// The tab bar replaces the whole view content instead of being added to the base layout.
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component idPrevodaField = prevodDataFilterFieldCreator.createComponentByPropertyID("idPrevoda");
		Component kodaJezikaField = prevodDataFilterFieldCreator.createComponentByPropertyID("kodaJezika");
		Component nameField = prevodDataFilterFieldCreator.createComponentByPropertyID("name");
		Component transltextField = prevodDataFilterFieldCreator.createComponentByPropertyID("transltext");
		// The filter bean has two properties the edit form lacks, prevodOrgTransKey and
		// untranslated, and it has no translated field.
		Component prevodOrgTransKeyField = prevodDataFilterFieldCreator.createComponentByPropertyID("prevodOrgTransKey");
		Component untranslatedField = prevodDataFilterFieldCreator.createComponentByPropertyID("untranslated");

		filterContent.addComponents(idPrevodaField, kodaJezikaField, nameField, transltextField, prevodOrgTransKeyField,
				untranslatedField);
		
		// Built here rather than in the constructor, so getSearchButtonsLayout returns null before
		// init.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		layout.addComponents(filterContent);
		return layout;
	}
	
	@Override
	public PrevodDataTablePresenter addPrevodDataTable(ProxyData proxyData, VPrevodData prevodDataFilterData) {
		// The local bus carries table events between the table view and its presenter, while the
		// presenter bus links that presenter to the search presenter.
		EventBus localEventBus = new EventBus();
		prevodDataTableViewImpl = new PrevodDataTableViewImplMobile(localEventBus, getProxy());
		PrevodDataTablePresenter tablePresenter = new PrevodDataTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				prevodDataTableViewImpl, prevodDataFilterData);
		// The table is added to the existing results container, so calling this twice would add a
		// second table.
		searchResultTableContent.addComponent(prevodDataTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Clears five of the six filter fields; the untranslated field keeps its current value.
		prevodDataFilterForm.getField("idPrevoda").setValue(null);
		prevodDataFilterForm.getField("kodaJezika").setValue(null);
		prevodDataFilterForm.getField("name").setValue(null);
		prevodDataFilterForm.getField("transltext").setValue(null);
		prevodDataFilterForm.getField("prevodOrgTransKey").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// Called after a search so the user lands on the fresh results instead of staying on the
		// filter tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	public PrevodDataTableViewImplMobile getPrevodDataTableView() {
		return prevodDataTableViewImpl;
	}
	
	public SearchButtonsLayoutMobile getSearchButtonsLayout() {
		return searchButtonsLayout;
	}
	
}
