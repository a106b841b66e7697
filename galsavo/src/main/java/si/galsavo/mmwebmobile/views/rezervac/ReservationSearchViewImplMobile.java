/*
 * Mobile reservation search screen built as a two-tab bar over a VRezervac filter bean. One tab
 * holds the results and the other a filter form with three fields and search buttons that post to
 * the presenter bus. addReservationTable fills the results tab with a lazy table driven by its own
 * presenter, and showResultsOnSearch switches back to that tab. init must run before
 * addReservationTable and clearAllFormFields, since both use components that init creates.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.rezervac.ReservationSearchView;
import si.galsavo.mmweb.views.rezervac.ReservationTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class ReservationSearchViewImplMobile extends BaseViewNavigationImplMobile implements ReservationSearchView {

	private BeanFieldGroup<VRezervac> rezervacFilterForm;
	private FieldCreatorMobile<VRezervac> rezervacFilterFieldCreator;
	/**
	 * Set only by addReservationTable, so getReservationTableView returns null until that has been
	 * called.
	 */
	private ReservationTableViewImplMobile reservationTableViewImpl;
	
	private TabBarView tabBarView;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	private CssLayout searchResultTableContent;
	
	public ReservationSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VRezervac rezervacFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(rezervacFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VRezervac rezervacFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		rezervacFilterForm = getProxy().getWebUtilityManager().createFormForBean(VRezervac.class, rezervacFilterData);
		rezervacFilterFieldCreator = new FieldCreatorMobile<>(VRezervac.class, rezervacFilterForm, dataSourceMap, 
				getPresenterEventBus(), rezervacFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		// Created empty here and filled later by addReservationTable; the field keeps a reference
		// so that method and showResultsOnSearch can reach the tab.
		searchResultTableContent = new CssLayout();
		
		// Both tabs show only a theme icon and have no caption; the results tab is added first and
		// selected, so the screen opens on the results.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Unit.PERCENTAGE);
		
		// These three property ids are the same ones clearAllFormFields resets, so a filter added
		// here also needs a reset there.
		Component rdDateFromField = rezervacFilterFieldCreator.createComponentByPropertyID("rdDateFrom");
		Component rdDateToField = rezervacFilterFieldCreator.createComponentByPropertyID("rdDateTo");
		Component rdNPrivezaField = rezervacFilterFieldCreator.createComponentByPropertyID("rdNPriveza");

		filterContent.addComponents(rdDateFromField, rdDateToField, rdNPrivezaField);
		
		// The search buttons sit inside the filter group and post to the presenter bus, not to any
		// table bus.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		layout.addComponents(filterContent);
		return layout;
	}
	
	@Override
	public ReservationTablePresenter addReservationTable(ProxyData proxyData, VRezervac rezervacFilterData) {
		// The table view and presenter talk over this private bus, while the presenter also holds
		// the parent bus; only the lazy table component is placed in the results tab.
		EventBus localEventBus = new EventBus();
		reservationTableViewImpl = new ReservationTableViewImplMobile(localEventBus, getProxy());
		ReservationTablePresenter reservationTablePresenter = new ReservationTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, reservationTableViewImpl, rezervacFilterData);
		searchResultTableContent.addComponent(reservationTableViewImpl.getLazyCustomTable());

		return reservationTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Each filter field is reset by setting its value to null.
		rezervacFilterForm.getField("rdDateFrom").setValue(null);
		rezervacFilterForm.getField("rdDateTo").setValue(null);
		rezervacFilterForm.getField("rdNPriveza").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	public ReservationTableViewImplMobile getReservationTableView(){
		return reservationTableViewImpl;
	}
	
}
