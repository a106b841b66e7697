/*
 * Mobile screen for searching reservations, split into a results tab and a filter tab. init must
 * run first. It binds the given VRezervacije filter bean to a form, builds the filter fields and
 * search buttons from that form, and lays out the two tabs. addReservationCharterTable must come
 * after init, because it places a table inside the results-tab container that init creates. It
 * also wires the table's presenter to the screen's presenter bus and to a fresh local bus. The
 * presenter then shows, hides, enables or clears individual filter fields by property id through
 * the same form.
 */
package si.galsavo.mmwebmobile.views.charter;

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
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.charter.ReservationCharterSearchView;
import si.galsavo.mmweb.views.charter.ReservationCharterTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class ReservationCharterSearchViewImplMobile extends BaseViewNavigationImplMobile implements ReservationCharterSearchView {

	/**
	 * Form bound to the filter bean from init; the field-by-id methods at the end of the class
	 * look fields up here, so they need init to have run.
	 */
	private BeanFieldGroup<VRezervacije> rezervacijeFilterForm;
	private FieldCreatorMobile<VRezervacije> rezervacijeFilterFieldCreator;
	/**
	 * Stays null until addReservationCharterTable is called, so getReservationCharterTableView
	 * returns null before then.
	 */
	private ReservationCharterTableViewImplMobile rezervacijeTableViewImpl;
	
	private TabBarView tabBarView;
	private VerticalComponentGroup filterContent;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	/**
	 * Container for the results tab; it is created empty in initLayout and only receives the table
	 * in addReservationCharterTable.
	 */
	private CssLayout searchResultTableContent;
	
	public ReservationCharterSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VRezervacije rezervacijeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before initLayout, because createFormLayout builds every
		// filter component through it.
		initFormsAndFieldCreators(rezervacijeFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VRezervacije rezervacijeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		rezervacijeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VRezervacije.class, rezervacijeFilterData);
		// The field creator receives the form created just above, so the fields it builds belong
		// to the form that the id lookups use.
		rezervacijeFilterFieldCreator = new FieldCreatorMobile<VRezervacije>(VRezervacije.class, rezervacijeFilterForm, dataSourceMap, getPresenterEventBus(), rezervacijeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
        tabBarView.setSizeFull();
        
        searchResultTableContent = new CssLayout();
        
        // Both tabs have a null caption and show only an icon; the results tab is added first,
        // then the filter tab.
        tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
        tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
        // The screen opens on the results tab rather than the filter form.
        tabBarView.setSelectedTab(searchResultTableContent);
        
        setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// Components are built by property id, and the order passed to addComponents below sets
		// their on-screen order: dates first, then status, owner and the two vessel properties.
		Component dateFromFilterField = rezervacijeFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = rezervacijeFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		Component statusField = rezervacijeFilterFieldCreator.createComponentByPropertyID("status");
		Component ownerField = rezervacijeFilterFieldCreator.createComponentByPropertyID("owner");
		Component plovilaImeField = rezervacijeFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		Component plovilaModelField = rezervacijeFilterFieldCreator.createComponentByPropertyID("plovilaModel");
		filterContent.addComponents(dateFromFilterField, dateToFilterField, statusField, ownerField, plovilaImeField, plovilaModelField);
		
		// The search buttons take the presenter bus and locale and are appended after the six
		// filter fields in the same group.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		layout.addComponents(filterContent);
		
		return layout;
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public ReservationCharterTablePresenter addReservationCharterTable(ProxyData proxyData, VRezervacije rezervacijeFilterData) {
		// The table view posts to this new bus, while its presenter also receives the screen's
		// bus, so table events stay separate from screen events.
		EventBus localEventBus = new EventBus();
		rezervacijeTableViewImpl = new ReservationCharterTableViewImplMobile(localEventBus, getProxy());
		
		ReservationCharterTablePresenter rezervacijeTablePresenter = new ReservationCharterTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				rezervacijeTableViewImpl, rezervacijeFilterData);
		// Throws a NullPointerException if init has not run, since searchResultTableContent is
		// only assigned in initLayout.
		searchResultTableContent.addComponent(rezervacijeTableViewImpl.getLazyCustomTable());
		return rezervacijeTablePresenter;
	}
	
	public ReservationCharterTableViewImplMobile getReservationCharterTableView() {
		return rezervacijeTableViewImpl;
	}
	
	@Override
	public void showResultsOnSearch() {
		// Switches back to the results tab, for example after a search started from the filter
		// tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	@Override
	public void clearFieldValueById(String id) {
		// The id must name a field bound in the filter form; the returned field is used without a
		// null check.
		rezervacijeFilterForm.getField(id).setValue(null);
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		rezervacijeFilterForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		rezervacijeFilterForm.getField(id).setVisible(visible);
	}
}
