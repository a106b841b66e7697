/*
 * Drives the window for creating or editing a reservation kind (NvrstaRezervac). The constructor
 * decides between insert and edit from whether the entity has a code, then sets up the caption,
 * the required marks and the code field's editability. Cancel closes the window. Confirm hands the
 * entity to the backend check-and-save call, and on success it notifies the user, closes the
 * window and broadcasts the saved entity on the global bus.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.NvrstaRezervac;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ReservationKindFormPresenter extends BasePresenter{
	
	private ReservationKindFormView view;
	private NvrstaRezervac nvrstaRezervac;
	private boolean insertOperation;

	public ReservationKindFormPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			ReservationKindFormView view, NvrstaRezervac nvrstaRezervac) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.nvrstaRezervac = nvrstaRezervac;
		// A null code means a new record: a fresh entity gives true and one with a code gives
		// false. The same flag later selects the backend operation.
		insertOperation = Objects.isNull(nvrstaRezervac.getCode());
		// Runs last because it reads view, the entity and insertOperation, all assigned above.
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// This form needs no list data sources, so the map is null.
		view.init(this.nvrstaRezervac, null);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private String getViewCaption() {
		// The caption is the KIND_NS translation, a " - " separator, then INSERT_V or EDIT_V
		// depending on the mode.
		String caption = getProxy().getTranslation("KIND_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setRequiredFields() {
		view.setCodeFieldInputRequired();
		view.setDescriptionFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The code can be typed only when inserting and is locked on edit, since its presence is
		// what marks the record as existing.
		view.setCodeFieldEnabled(insertOperation);
	}
	
	/*---------------------------------------------------------------*/
	/*----------- HANDLE EVENTS -------------*/
	/*---------------------------------------------------------------*/
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/*------------------------------------------------------------------*/
	/*--------------- CONFIRM BUTTON ACTION ------------------*/
	/*------------------------------------------------------------------*/
	
	private void doActionOnButtonConfirmClick() {
		tryToCheckAndInsertOrUpdateNvrstaRezervac();
	}
	
	private void tryToCheckAndInsertOrUpdateNvrstaRezervac() {
		try {
			checkAndInsertOrUpdateNvrstaRezervac();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateNvrstaRezervac() throws CheckException {
		getEjbProxy().getRezervacKind().checkAndInsertOrUpdateNvrstaRezervac(getMarinaProxy(), nvrstaRezervac, insertOperation);
		// After a successful save the order is notify, close, then post
		// ReservationKindWriteToDBSuccessEvent carrying the saved entity for other listeners on
		// the global bus.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new ReservationEvents.ReservationKindWriteToDBSuccessEvent().setEntity(nvrstaRezervac));
	}
}
