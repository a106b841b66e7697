/*
 * Drives the insert-or-edit window for an Nnsituation. The constructor picks the mode from whether
 * the id is null, sets the caption, fills defaults, builds the view and marks opis required, in
 * that order. Confirm saves through the situation service, and cancel only closes.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SituationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class SituationFormPresenter extends BasePresenter {

	private SituationFormView view;
	private Nnsituation situation;

	private boolean insertOperation;

	public SituationFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SituationFormView view, Nnsituation situation) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.situation = situation;
		// A null id means a new record; for example, id 42 gives the edit caption and skips the
		// defaults.
		insertOperation = (situation.getId() == null);
		view.setViewCaption(getViewCaption());
		init();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("SITUATION_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void init() {
		setDefaultValues();
		view.init(situation, null);
		// Must follow view.init, because the opis field exists only once the form has been built.
		setRequiredFields();
	}

	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		if (situation.getAkt() == null) {
			situation.setAkt(YesNoKey.YES.engVal());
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
				// Clearing the id again keeps an insert saved as a new record even if id was
				// filled in after the mode was chosen.
				situation.setId(null);
			}
			getEjbProxy().getSituation().checkAndInsertOrUpdateNnsituation(getProxy().getMarinaProxy(), situation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			// A CheckException leaves the window open with a warning; on success the window closes
			// before the saved entity is posted globally.
			view.closeView();
			getGlobalEventBus().post(new SituationEvents.SituationWriteToDBSuccessEvent().setEntity(situation));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
}
