/*
 * Drives the window for creating or editing one departure reason. The constructor picks insert or
 * edit from the entity's id, sets the caption, fills defaults, builds the view and marks the
 * description field required, in that order. Cancel closes the window. Confirm sends the entity to
 * the backend check-and-save call; on success it notifies, closes and posts the saved entity on
 * the global bus, and a CheckException keeps the window open with a warning.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DepartureEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class DepartureReasonFormPresenter extends BasePresenter {
	
	private DepartureReasonFormView view;
	private NndepartureReason departureReason;
	private boolean insertOperation;
	
	public DepartureReasonFormPresenter(final EventBus globalEventBus, final EventBus eventBus, final ProxyData proxy,
			final DepartureReasonFormView view, final NndepartureReason departureReason) {
		super(globalEventBus, eventBus, proxy, view);
		this.view = view;
		this.departureReason = departureReason;
		// Fixed once here: a null id means insert and any id means edit, and later id changes do
		// not switch the mode.
		this.insertOperation = departureReason.getId() == null;
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("REASON_FOR_DEPARTURE") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		setDefaultValues();
		// Defaults are set before this so the bound form shows them; the required mark comes after
		// because the view's form exists only once init has run.
		view.init(departureReason, null);
		setRequiredFields();
	}

	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if(departureReason.getAkt() == null) {
			// Only a new entity with no active flag gets YES's engVal; an edited entity keeps its
			// stored value.
			departureReason.setAkt(YesNoKey.YES.engVal());
		}
	}

	private void setRequiredFields() {
		view.setOpisFieldInputRequired();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		try {
			if (insertOperation) {
				// On insert the entity goes out with a null id on every confirm, whatever its id
				// became after construction.
				departureReason.setId(null);
			}
			getEjbProxy().getVesselFinalDeparture().checkAndInsertOrUpdateNndepartureReason(getProxy().getMarinaProxy(), departureReason);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new DepartureEvents.DepartureReasonWriteToDBSuccessEvent().setEntity(departureReason));
		} catch (CheckException ex) {
			view.showWarning(ex.getMessage());
		}
	}
}
