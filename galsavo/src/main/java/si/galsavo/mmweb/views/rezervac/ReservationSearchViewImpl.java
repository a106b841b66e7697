/*
 * Builds the reservation search window: a row of filter fields bound to a VRezervac bean, the
 * shared search buttons, and a lazily loaded reservation table. The table gets its own event bus
 * and a presenter that also receives this window's presenter bus. The form and field creator are
 * made in init, so clearAllFormFields needs init to have run. The table view field stays null
 * until addReservationTable is called.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ReservationSearchViewImpl extends BaseViewWindowImpl implements ReservationSearchView {

	private BeanFieldGroup<VRezervac> rezervacFilterForm;
	private FieldCreator<VRezervac> rezervacFilterFieldCreator;
	private ReservationTableViewImpl reservationTableViewImpl;

	/**
	 * Unlike the other windows here, this one calls the two-argument base constructor.
	 */
	public ReservationSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VRezervac vRezervacFilterData, Map<String, ListDataSource<?>> containerDataSources) {
		initFormsAndFieldCreators(vRezervacFilterData, containerDataSources);
		initLayout();
	}

	private void initFormsAndFieldCreators(VRezervac vRezervacFilterData, Map<String, ListDataSource<?>> containerDataSources) {
		rezervacFilterForm = getProxy().getWebUtilityManager().createFormForBean(VRezervac.class, vRezervacFilterData);
		rezervacFilterFieldCreator = new FieldCreator<>(VRezervac.class, rezervacFilterForm, containerDataSources, 
				getPresenterEventBus(), vRezervacFilterData, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * The grid has four columns and one row; the three filters fill columns 0, 1 and 2.
	 */
	private void initLayout() {
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true); 
		
		// These property IDs must match the VRezervac properties and the IDs cleared in
		// clearAllFormFields.
		Component rdDateFromField = rezervacFilterFieldCreator.createComponentByPropertyID("rdDateFrom");
		Component rdDateToField = rezervacFilterFieldCreator.createComponentByPropertyID("rdDateTo");
		Component rdNPrivezaField = rezervacFilterFieldCreator.createComponentByPropertyID("rdNPriveza");
		
		int row = 0;
		contentGrid.addComponent(rdDateFromField, 0, row);
		contentGrid.addComponent(rdDateToField, 1, row);
		contentGrid.addComponent(rdNPrivezaField, 2, row);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, 
				Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		
		// The search buttons post their click events on the presenter event bus, where the search
		// presenter handles them.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public ReservationTablePresenter addReservationTable(ProxyData proxyData, VRezervac vRezervacFilterData) {
		// A fresh EventBus keeps the table's own events apart from this window's bus. The table
		// presenter gets this window's presenter bus as its first argument.
		EventBus localEventBus = new EventBus();
		reservationTableViewImpl = new ReservationTableViewImpl(localEventBus, getProxy());
		ReservationTablePresenter reservationTablePresenter = new ReservationTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, reservationTableViewImpl, vRezervacFilterData);
		// Adds the table last, so it appears under the filters and buttons.
		getLayout().addComponent(reservationTableViewImpl.getLazyCustomTable());
		return reservationTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Setting each field to null empties it on screen; only these three filters are reset.
		rezervacFilterForm.getField("rdDateFrom").setValue(null);
		rezervacFilterForm.getField("rdDateTo").setValue(null);
		rezervacFilterForm.getField("rdNPriveza").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		//nothing to implement
	}
	
	public ReservationTableViewImpl getReservationTableView() {
		return reservationTableViewImpl;
	}
}
