/*
 * Drives the create and edit form for a car park record. The constructor fills defaults for new
 * entries, binds the entity to the view, then sets required fields, the owner's display name, and
 * which fields are enabled and visible. The owner is set only by choosing one in the owner search
 * or by a registration number lookup; the owner field itself is never editable. Confirming saves
 * through the car park service, closes the window, posts a write event on the global bus and tries
 * to show the car park print report. Delete asks for confirmation first and posts its own event
 * once done.
 */
package si.galsavo.mmweb.views.carpark;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.CarparkCalc;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CarParkEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;

public class CarParkCalcFormPresenter extends BasePresenter {

	/**
	 * Fallback owner id. New entries get it when the defaults leave no owner, and a registration
	 * number with no matching owner resets the owner to it.
	 */
	private static final Long COMMON_OWNER_ID = 1L;
	/**
	 * Tags the delete confirmation, so an answer to that question can be told apart from other
	 * dialogs on the same bus.
	 */
	private static final String DELETE_CAR_PARK_SENDER_ID = "DELETE_CAR_PARK_SENDER_ID";
	private CarParkCalcFormView view;

	private CarparkCalc carParkCalc;
	private boolean insertOperation;
	/**
	 * Stays false while the constructor runs init, so value changes fired while the view fills its
	 * fields do not trigger the registration number lookup.
	 */
	private boolean viewInitialized;

	public CarParkCalcFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CarParkCalcFormView view, CarparkCalc carParkCalc) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.carParkCalc = carParkCalc;
		// Decided once from isNewEntry. It then fixes the caption, the defaults, the delete
		// button, the id reset and the insert flag of the write event.
		this.insertOperation = carParkCalc.isNewEntry();
		this.viewInitialized = false;

		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are applied before view.init, so the form shows them when it binds the entity.
		setDefaultValues();

		view.init(carParkCalc, null);
		// These steps call view fields, so they must follow view.init.
		setRequiredFields();
		setCalculatedValues();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("CAR_PARK") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}

		// Service defaults come first. Arrival and owner are filled below only if still null, so
		// values set by the service win. Arrival is taken from the database clock, not the
		// server's.
		getEjbProxy().getCarPark().setDefaultCarParkCalcValues(getMarinaProxy(), carParkCalc);
		if(Objects.isNull(carParkCalc.getArrival())) {
			carParkCalc.setArrival(getEjbProxy().getUtils().getCurrentDBLocalDateTime());
		}
		if(Objects.isNull(carParkCalc.getIdLastnika())) {
			carParkCalc.setIdLastnika(COMMON_OWNER_ID);
		}
	}

	private void setRequiredFields() {
		view.setArrivalFieldInputRequired();
		view.setRegistrationFieldInputRequired();
		view.setOwnerFieldInputRequired();
	}

	private void setCalculatedValues() {
		if(Objects.nonNull(carParkCalc.getIdLastnika())) {
			Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, carParkCalc.getIdLastnika());
			// The owner lookup by id can return nothing, and the owner field is then cleared
			// rather than left showing the previous name.
			view.setOwnerFieldValue(Objects.isNull(owner) ? null : CommonUtils.getOwnerFromNameAndSurname(owner.getIme(), owner.getPriimek()));
		}
	}

	private void setFieldsEnabledOrDisabled() {
		// Arrival, registration number and owner search are editable only while the record's
		// status is new. Any other status makes the form read-only apart from cancel.
		view.setArrivalFieldEnabled(carParkCalc.isStatusNew());
		view.setRegistrationNumberFieldEnabled(carParkCalc.isStatusNew());
		view.setOwnerFieldEnabled(false);
		view.setOwnerSearchButtonEnabled(carParkCalc.isStatusNew());
	}

	private void setFieldsVisibility() {
		// Delete needs a record that is already stored and still has status new. A record being
		// inserted has nothing to delete yet.
		view.setDeleteButtonVisible(!insertOperation && carParkCalc.isStatusNew());
		view.setConfirmButtonVisible(carParkCalc.isStatusNew());
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		view.showQuestion(DELETE_CAR_PARK_SENDER_ID, getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_DELETE"));
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Both checks must pass: a Yes on another dialog, or a No on this one, does nothing.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CAR_PARK_SENDER_ID) && event.getDialogButtonType() == DialogButtonType.YES) {
			markCarparkCalcAsDeleted();
		}
	}

	private void markCarparkCalcAsDeleted() {
		getEjbProxy().getCarPark().markCarparkCalcAsDeleted(getMarinaProxy(), carParkCalc.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		// The window closes before the event is posted, so listeners such as a table refresh see
		// the deletion after the form is gone.
		view.closeView();
		getGlobalEventBus().post(new CarParkEvents.CarParkCalcDeleteFromDBSuccessEvent().setEntity(carParkCalc));
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		try {
			// If the check throws, nothing after it runs: the window stays open with a warning,
			// and no report is attempted.
			checkAndInsertOrUpdateCarParkCalc();
			doActionAfterSuccessfulInsertOrUpdateOperation();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void checkAndInsertOrUpdateCarParkCalc() throws CheckException {
		// On every confirm of an insert, the id is cleared before saving, including a retry after
		// a failed check.
		resetIdIfNeeded();
		// The notification, close and event below run only if this call returns without a
		// CheckException.
		getEjbProxy().getCarPark().checkAndInsertOrUpdateCarparkCalc(getProxy().getMarinaProxy(), carParkCalc);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();

		getGlobalEventBus().post(new CarParkEvents.CarParkCalcWriteToDBSuccessEvent().setEntity(carParkCalc).setInsert(insertOperation));
	}

	private void resetIdIfNeeded() {
		if(insertOperation) {
			carParkCalc.setId(null);
		}
	}

	private void doActionAfterSuccessfulInsertOrUpdateOperation() {
		// Report failures show as an error after the save has already succeeded and the window has
		// closed, so they never undo the save.
		tryToGenerateAndShowCarparkReport();
	}

	private void tryToGenerateAndShowCarparkReport() {
		try {
			generateAndShowCarparkReport();
		} catch(InternalException e) {
			view.showError(e.getMessage());
		}
	}

	private void generateAndShowCarparkReport() throws InternalException {
		// For an insert, the id read here is whatever the save left on the entity, since it was
		// cleared before saving. The report date is the arrival's date part.
		FileByteData reportData = getEjbProxy().getCrystalReports().generateReportForPrintModuleById(getMarinaProxy(),
				PrintModuli.PrintModuleId.CARPARK, carParkCalc.getId(), carParkCalc.getArrival().toLocalDate());
		// A null report means nothing is shown and no message is given.
		if(Objects.nonNull(reportData)) {
			view.showFileShowView(reportData);
		}
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		// With no owner set, the request is ignored.
		if(Objects.nonNull(carParkCalc.getIdLastnika())) {
			view.showOwnerInfoView(carParkCalc.getIdLastnika());
		}
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerSearchViewEvent event) {
		// The owner search opens pre-filtered by the current registration number only.
		Kupci kupciFilterData = new Kupci();
		kupciFilterData.setVehicleRegistrationNum(carParkCalc.getRegistrationNumber());
		view.showOwnerSearchView(kupciFilterData);
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Any table selection whose bean's runtime class is exactly Kupci counts as an owner
		// choice. A subclass instance fails isAssignableFrom and is ignored.
		if(Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(Kupci.class)) {
			Kupci owner = (Kupci) event.getSelectedBean();
			doActionOnOwnerSelect(owner.getId());
		}
	}

	private void doActionOnOwnerSelect(Long idLastnika) {
		// Selecting an owner closes the search view, stores the id and refreshes the displayed
		// owner name through setCalculatedValues.
		view.closeOwnerSearchView();
		carParkCalc.setIdLastnika(idLastnika);
		setCalculatedValues();
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}

		// Only changes to "registrationNumber" start the owner lookup. Other fields change the
		// entity without side effects here.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "registrationNumber")) {
			doActionOnRegistrationNumberFieldValueChange();
		}
	}

	private void doActionOnRegistrationNumberFieldValueChange() {
		// A partial registration match picks the owner. With no match, the owner drops back to the
		// common owner and replaces any owner chosen earlier.
		Kupci owner = getEjbProxy().getKupci().getByPartialVehicleRegistrationNum(getMarinaProxy(), carParkCalc.getRegistrationNumber());
		if(Objects.nonNull(owner)) {
			doActionOnOwnerSelect(owner.getId());
		} else {
			doActionOnOwnerSelect(COMMON_OWNER_ID);
		}
	}

	public CarParkCalcFormView getView() {
		return view;
	}

	@Subscribe
	public void handleEvent(WindowFocusedEvent event) {
		// Each time the window gains focus, the cursor returns to the registration number field.
		view.focusRegistrationNumberField();
	}

}
