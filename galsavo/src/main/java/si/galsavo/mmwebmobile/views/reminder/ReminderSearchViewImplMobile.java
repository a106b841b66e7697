/*
 * Mobile search screen for reminders, built as a tab bar with a results tab and a filter tab. init
 * binds the filter bean to a BeanFieldGroup and builds the layout, and the results tab is selected
 * first. The presenter can then add optional customer filters, which are appended after the search
 * buttons. addReminderTable creates the table view and its presenter and places the table in the
 * results tab. Every method that touches the form, tab bar or table containers needs init to have
 * run first, because those fields are null until then.
 */
package si.galsavo.mmwebmobile.views.reminder;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VOpomini;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.reminder.ReminderSearchView;
import si.galsavo.mmweb.views.reminder.ReminderTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class ReminderSearchViewImplMobile extends BaseViewNavigationImplMobile implements ReminderSearchView {
	
	public ReminderSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VOpomini opominiFilterData, Map<String, ListDataSource<?>> dsDataSourcesMap) {
		// The field creator has to exist before initLayout, because createFormLayout uses it to
		// build the filter fields.
		initFormsAndFieldCreators(opominiFilterData, dsDataSourcesMap);
		initLayout();
	}
	
	private BeanFieldGroup<VOpomini> opominiFilterForm;
	private FieldCreatorMobile<VOpomini> opominiFilterFieldCreator;
	
	private void initFormsAndFieldCreators(VOpomini opominiFilterData, Map<String, ListDataSource<?>> dsDataSourcesMap) {
		opominiFilterForm = getProxy().getWebUtilityManager().createFormForBean(VOpomini.class, 
				opominiFilterData);
		opominiFilterFieldCreator = new FieldCreatorMobile<VOpomini>(VOpomini.class, opominiFilterForm, dsDataSourcesMap, 
				getPresenterEventBus(), opominiFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * Stays null until addReminderTable is called, and getReminderTableView returns null before
	 * then.
	 */
	private ReminderTableViewImplMobile reminderTableViewImplMobile;
	
	private TabBarView tabBarView;
	private VerticalComponentGroup filterContent;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	private CssLayout searchResultTableContent; 

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// The results tab is selected at startup, so the user sees the table first and has to
		// switch tabs to reach the filters.
		tabBarView.setSelectedTab(searchResultTableContent);
		
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Unit.PERCENTAGE);
		
		Component nismoField = opominiFilterFieldCreator.createComponentByPropertyID("npismo", true);
		Component tekstField = opominiFilterFieldCreator.createComponentByPropertyID("tekst", true);
		// The "npismo" and "tekst" filters are always present. The customer filters only exist if
		// their add methods are called, and they land below the search buttons because they are
		// added to the same group after it.
		filterContent.addComponents(nismoField, tekstField);
		
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		
		layout.addComponents(filterContent);
		
		return layout;
	}

	@Override
	public void addKupciIdMemberFilter() {
		// Adding the same filter twice asks the field creator for the "kupciIdMember" component a
		// second time. What happens then is decided by FieldCreatorMobile.
		Component idMemberField = opominiFilterFieldCreator.createComponentByPropertyID("kupciIdMember", true);
		filterContent.addComponent(idMemberField);
	}

	@Override
	public void addKupciPriimekFilter() {
		Component priimekField = opominiFilterFieldCreator.createComponentByPropertyID("kupciPriimek", true);
		filterContent.addComponent(priimekField);
	}

	@Override
	public void addKupciImeFilter() {
		Component imeField = opominiFilterFieldCreator.createComponentByPropertyID("kupciIme", true);
		filterContent.addComponent(imeField);
	}

	@Override
	public ReminderTablePresenter addReminderTable(ProxyData proxyData, VOpomini opominiFilterData) {
		// The table gets its own EventBus, so table events stay between the table view and its
		// presenter. The presenter also holds the outer presenter bus so it can pass results up.
		EventBus localEventBus = new EventBus();
		reminderTableViewImplMobile = new ReminderTableViewImplMobile(localEventBus, getProxy());
		ReminderTablePresenter reminderTablePresenter = new ReminderTablePresenter(getPresenterEventBus(), 
				 localEventBus, proxyData, reminderTableViewImplMobile, opominiFilterData);
		// Needs initLayout to have run, because searchResultTableContent is created there.
		searchResultTableContent.addComponent(reminderTableViewImplMobile.getLazyCustomTable());
		return reminderTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// These two fields always exist after init, so they are cleared without a null check.
		opominiFilterForm.getField("npismo").setValue(null);
		opominiFilterForm.getField("tekst").setValue(null);
		// The customer filters are bound only when their add methods were called, and getField
		// returns null for an unbound property. The null checks skip the filters that were never
		// added.
		if(opominiFilterForm.getField("kupciIdMember") != null) {
			opominiFilterForm.getField("kupciIdMember").setValue(null);
		}
		if(opominiFilterForm.getField("kupciPriimek") != null) {
			opominiFilterForm.getField("kupciPriimek").setValue(null);
		}
		if(opominiFilterForm.getField("kupciIme") != null) {
			opominiFilterForm.getField("kupciIme").setValue(null);
		}
	}
	
	@Override
	public void showResultsOnSearch() {
		// Switches back to the results tab after a search, so the user does not stay on the filter
		// tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// The shortcut is added to the search button inside the buttons layout. That layout exists
		// only after init.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}
	
	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeClickShortcut();
	}

	public ReminderTableViewImplMobile getReminderTableView() {
		return reminderTableViewImplMobile;
	}

}
