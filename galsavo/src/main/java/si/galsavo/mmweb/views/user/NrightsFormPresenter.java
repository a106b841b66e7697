/*
 * Cancel closes the form without saving. Confirm runs the EJB check and save on the same Nrights
 * object the form edits, then notifies, closes and posts the success event, in that order. A
 * CheckException shows its message as a warning, leaves the window open and posts nothing.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nrights;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.RightEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

/**
 * Insert/edit form for a single right. Saves it through the rights EJB and announces success on
 * the global bus.
 */
public class NrightsFormPresenter extends BasePresenter {
	
	private NrightsFormView view;
	private Nrights nrights;
	private boolean insertOperation;
	
	public NrightsFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			NrightsFormView view, Nrights nrights) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nrights = nrights;
		
		// A right without its code is new, so the caption shows insert and the pravica field is
		// enabled; a stored right keeps its code disabled.
		this.insertOperation = nrights.getPravica() == null;

		// Must follow the insertOperation assignment, because getViewCaption reads it.
		view.setViewCaption(getViewCaption());

		init();
	}

	private String getViewCaption() {
		// For a new right the result is the RIGHT_NS translation, then " - ", then the INSERT_V
		// translation; a stored right gets EDIT_V instead.
		String caption = getProxy().getTranslation("RIGHT_NS") + " - ";

		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		// No data source map is passed, so the form has no list data to offer.
		view.init(nrights, null);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private void setRequiredFields() {
		view.setPravicaFieldInputRequired();
		view.setKomentarFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setPravicaFieldEnabled(insertOperation);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * Only CheckException is caught; any other exception from the EJB call leaves the view open
	 * and propagates.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			getEjbProxy().getRights().checkAndInsertOrUpdateNrights(getProxy().getMarinaProxy(), nrights);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new RightEvents.NrightsWriteToDBSuccessEvent().setEntity(nrights));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
}
