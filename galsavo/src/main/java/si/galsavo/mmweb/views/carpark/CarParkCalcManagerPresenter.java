/*
 * Extends the car park search screen with inserting and editing entries. After the parent
 * constructor has set up the filter form and table and run the first search, init adds the insert
 * and edit buttons and sets their state. The selected table row is kept in selectedCarPark;
 * selection changes and deletes update it, and the edit button is enabled only while it is set.
 * Writes and deletes reported on the bus refresh the table from its first page. Closing the view
 * logs out a user whose only right is the car park.
 */
package si.galsavo.mmweb.views.carpark;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.CarparkCalc;
import si.galsavo.mm.entities.VCarparkCalc;
import si.galsavo.mm.entities.VRights;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CarParkEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.ViewCloseEvent;
import si.galsavo.webcommon.events.login.LogoutEvent;

public class CarParkCalcManagerPresenter extends CarParkCalcSearchPresenter {
	
	private CarParkCalcManagerView view;
	private VCarparkCalc selectedCarPark;
	
	public CarParkCalcManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CarParkCalcManagerView view, VCarparkCalc carParkFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, carParkFilterData);
		this.view = view;
		// Runs after the parent constructor, so the table view already exists when initView adds
		// the buttons to it.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertCarParkCalcButtonEnabled(true);
		// Edit needs a selected row, because showCarParkCalcFormViewFromSelectedObject reads its
		// id.
		view.setEditCarParkCalcButtonEnabled(Objects.nonNull(selectedCarPark));
	}
	
	@Subscribe
	public void handleEvent(CarParkEvents.InsertCarParkCalcEvent event) {
		CarparkCalc carparkCalc = new CarparkCalc();
		// A new entry is prefilled with the registration number currently held in the search
		// filter.
		carparkCalc.setRegistrationNumber(getCarParkFilterData().getRegistrationNumber());
		view.showCarParkCalcFormView(carparkCalc);
	}
	
	@Subscribe
	public void handleEvent(CarParkEvents.EditCarParkCalcEvent event) {
		showCarParkCalcFormViewFromSelectedObject();
	}
	
	private void showCarParkCalcFormViewFromSelectedObject() {
		// Loads the full entity by id, because the table row is a VCarparkCalc record, not the
		// editable CarparkCalc.
		CarparkCalc carparkCalc = getEjbProxy().getUtils().findEntity(CarparkCalc.class, selectedCarPark.getId());
		view.showCarParkCalcFormView(carparkCalc);
	}
	
	@Subscribe
	public void handleEvent(CarParkEvents.CarParkCalcWriteToDBSuccessEvent event) {
		getCarParkCalcTablePresenter().goToFirstPageAndSearch();
	} 
	
	@Subscribe
	public void handleEvent(CarParkEvents.CarParkCalcDeleteFromDBSuccessEvent event) {
		// The deleted row can no longer be edited, so the selection is dropped and edit disabled
		// before the refresh.
		selectedCarPark = null;
		setFieldsEnabledOrDisabled();
		getCarParkCalcTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent selectionEvent) {
		// The bean is accepted only when the table's target class is VCarparkCalc or a supertype
		// of it; an empty selection or another table's selection clears selectedCarPark.
		if(Objects.nonNull(selectionEvent.getSelectedBean()) 
				&& selectionEvent.getTargetClass().isAssignableFrom(VCarparkCalc.class)) {
			selectedCarPark = (VCarparkCalc) selectionEvent.getSelectedBean();
		} else {
			selectedCarPark = null;
		}
		doActionOnCarParkSelection();
	}
	
	private void doActionOnCarParkSelection() {
		setFieldsEnabledOrDisabled();
		// Selecting a row opens its form right away, without an edit click.
		if(Objects.nonNull(selectedCarPark)) {
			showCarParkCalcFormViewFromSelectedObject();
		} 
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VCarparkCalc.class)) {
			doActionOnCarparkRightClick((VCarparkCalc) event.getSelectedBean());
		} 
	}

	/**
	 * The parameter shadows the field, so a right click opens owner info without changing the
	 * current selection.
	 */
	private void doActionOnCarparkRightClick(VCarparkCalc selectedCarPark) {
		// Only users holding the BLAGAJNA right get the owner info view.
		if(getProxy().doesUserHaveRight(RightsPravica.BLAGAJNA)) {
			view.showOwnerInfoView(selectedCarPark.getIdLastnika());
		}
	}

	@Subscribe
	public void handleEvent(ViewCloseEvent event) {
		if(doesUserHaveOnlyOneRightForCarPark()) {
			getGlobalEventBus().post(new LogoutEvent(null));
		}
	}
	
	private boolean doesUserHaveOnlyOneRightForCarPark() {
		List<VRights> rights = getEjbProxy().getRights().getAllRightsForUser(getProxy().getNuser().getNuser());
		// True only for exactly one right matching CAR_PARK: rights [CAR_PARK] log out, while
		// [CAR_PARK, BLAGAJNA] or an empty list do not.
		if(rights.size() == 1 && StringUtils.areTrimmedUpperStrEql(rights.get(0).getPravica(), RightsPravica.CAR_PARK.getCode())) {
			return true;
		}
		return false;
	}

}
