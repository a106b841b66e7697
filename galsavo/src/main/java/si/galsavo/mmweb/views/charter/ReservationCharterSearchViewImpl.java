/*
 * Builds the charter reservation search window from four parts: a filter form bound to a
 * VRezervacije bean, one row of six filter fields inside a bordered layout, a search button bar,
 * and a lazily loaded results table added on request. init must run before the field-by-id
 * methods, because it creates the form those methods read. The filter bean is passed by reference
 * to the table presenter, which queries with whatever values the bean holds at that moment. The
 * search buttons and the table presenter both receive this window's presenter event bus. The table
 * view talks to its own presenter over a separate local bus.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ReservationCharterSearchViewImpl extends BaseViewWindowImpl implements ReservationCharterSearchView {
	
	/**
	 * Stays null until init runs, so clearFieldValueById, setFieldEnabledById and
	 * setFieldVisibleById would throw NullPointerException if called before then.
	 */
	private BeanFieldGroup<VRezervacije> rezervacijeFilterForm;
	private FieldCreator<VRezervacije> rezervacijeFilterFieldCreator;
	/**
	 * Holds the table view from the latest addReservationCharterTable call; each call replaces the
	 * previous reference.
	 */
	private ReservationCharterTableViewImpl rezervacijeTableViewImpl;

	public ReservationCharterSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(VRezervacije rezervacijeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and the field creator must exist before initLayout asks the creator for
		// components.
		initFormsAndFieldCreators(rezervacijeFilterData, dataSourceMap);
		initLayout();
	}
	
	@SuppressWarnings("unchecked")
	private void initFormsAndFieldCreators(VRezervacije rezervacijeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {		
		// The form is created first because the FieldCreator constructor takes it as an argument.
		rezervacijeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VRezervacije.class, rezervacijeFilterData);		
		rezervacijeFilterFieldCreator = new FieldCreator<>(VRezervacije.class, rezervacijeFilterForm, dataSourceMap, getPresenterEventBus(), 
				rezervacijeFilterData, getProxy().getFieldCreatorProxyData());
	}
		
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// Only the filter row goes into this bordered layout. The search buttons and any results
		// table go into the outer window layout, after it, in the order they are added.
		getLayout().addComponent(content);
		
		Component dateFromFilterField = rezervacijeFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = rezervacijeFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		Component statusField = rezervacijeFilterFieldCreator.createComponentByPropertyID("status");
		Component ownerField = rezervacijeFilterFieldCreator.createComponentByPropertyID("owner");
		Component plovilaImeField = rezervacijeFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		Component plovilaModelField = rezervacijeFilterFieldCreator.createComponentByPropertyID("plovilaModel");
	
		getProxy().getWebUtilityManager().setWidthToComponents(100, dateFromFilterField, dateToFilterField, ownerField, plovilaImeField, 
				statusField, plovilaModelField);
		
		HorizontalLayout firstRowLayout = new HorizontalLayout();
		firstRowLayout.setSpacing(true);
		// Fields appear left to right in this argument order, which differs from the order in the
		// width call above.
		firstRowLayout.addComponents(dateFromFilterField, dateToFilterField, statusField, ownerField, plovilaImeField, plovilaModelField);
		content.addComponent(firstRowLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public ReservationCharterTablePresenter addReservationCharterTable(ProxyData proxyData, VRezervacije rezervacijeFilterData) {
		// A fresh bus keeps the table view's events between the view and its own presenter. The
		// window's presenter bus is handed to that presenter as its global bus.
		EventBus localEventBus = new EventBus();
		rezervacijeTableViewImpl = new ReservationCharterTableViewImpl(localEventBus, getProxy());
		ReservationCharterTablePresenter rezervacijeTablePresenter = new ReservationCharterTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, rezervacijeTableViewImpl, rezervacijeFilterData);
		// When init has already run, the table lands after the search buttons, below the filters.
		getLayout().addComponent(rezervacijeTableViewImpl.getLazyCustomTable());
		return rezervacijeTablePresenter;
	}
	
	public ReservationCharterTableViewImpl getReservationCharterTableView(){
		return rezervacijeTableViewImpl;
	}
		
	@Override
	public void showResultsOnSearch() {
		// Intentionally blank
	}
	
	@Override
	public void clearFieldValueById(String property) {
		// Looks the field up by property id in the form that was given to the FieldCreator, then
		// empties its value by setting null.
		rezervacijeFilterForm.getField(property).setValue(null);
	}

	@Override
	public void setFieldEnabledById(String property, boolean enabled) {
		rezervacijeFilterForm.getField(property).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String property, boolean visible) {
		rezervacijeFilterForm.getField(property).setVisible(visible);
	}
}
