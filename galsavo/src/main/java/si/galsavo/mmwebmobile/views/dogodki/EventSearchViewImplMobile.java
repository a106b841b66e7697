/*
 * Provides the mobile event search screen as a tab bar with two tabs: one for the results table
 * and one for the filter form. init must run before any other method, because it creates the bean
 * form, the field creator and the tab bar that the rest of the class uses. The presenter adds the
 * results table through addEventsTable and, after a search, brings the results tab back to the
 * front with showResultsOnSearch.
 */
package si.galsavo.mmwebmobile.views.dogodki;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.dogodki.EventSearchView;
import si.galsavo.mmweb.views.dogodki.EventTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class EventSearchViewImplMobile extends BaseViewNavigationImplMobile implements EventSearchView {

	private BeanFieldGroup<VDogodki> eventsFilterForm;
	private FieldCreatorMobile<VDogodki> eventsFilterFieldCreator;
	private TabBarView tabBarView;
	private CssLayout searchResultTableContent;
	
	public EventSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VDogodki dogodkiFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(dogodkiFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VDogodki dogodkiFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		eventsFilterForm = getProxy().getWebUtilityManager().createFormForBean(VDogodki.class, dogodkiFilterData);
		eventsFilterFieldCreator = new FieldCreatorMobile<>(VDogodki.class, eventsFilterForm, dataSourceMap,
				getPresenterEventBus(), dogodkiFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		// Tabs have no caption, only an icon; the results tab is added first and is also the one
		// selected at start.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// The property names must match VDogodki properties and the names looked up later in
		// clearAllFormFields and the nnlocationId setters.
		Component nnlocationIdField = eventsFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component kategorijaDogodkaField = eventsFilterFieldCreator.createComponentByPropertyID("kategorijaDogodka");
		Component datumZacetkaOdField = eventsFilterFieldCreator.createComponentByPropertyID("datumZacetkaOd");
		Component datumZacetkaDoField = eventsFilterFieldCreator.createComponentByPropertyID("datumZacetkaDo");
		
		// The search buttons row sits at the end of the same group, under the four filter fields.
		contentGroup.addComponents(nnlocationIdField, kategorijaDogodkaField,
				datumZacetkaOdField, datumZacetkaDoField, 
				new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));

		layout.addComponent(contentGroup);
		return layout;
	}
	
	@Override
	public EventTablePresenter addEventsTable(ProxyData proxyData, VDogodki dogodkiFilterData) {
		// Each table gets its own private EventBus, so its internal events stay separate, while
		// the table presenter also holds the screen's presenter bus for reaching the outside.
		EventBus localEventBus = new EventBus();
		EventTableViewImplMobile eventsTableViewImpl = new EventTableViewImplMobile(localEventBus, getProxy());
		EventTablePresenter eventsTablePresenter = new EventTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, eventsTableViewImpl, dogodkiFilterData);
		// Each call adds another table to the results tab; nothing already there is removed.
		searchResultTableContent.addComponent(eventsTableViewImpl.getLazyCustomTable());
		return eventsTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only the category and the two start-date fields are cleared; nnlocationId keeps its
		// value and is handled through its own enabled and visible setters.
		eventsFilterForm.getField("kategorijaDogodka").setValue(null);
		eventsFilterForm.getField("datumZacetkaOd").setValue(null);
		eventsFilterForm.getField("datumZacetkaDo").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		eventsFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		eventsFilterForm.getField("nnlocationId").setVisible(visible);
	}
}
