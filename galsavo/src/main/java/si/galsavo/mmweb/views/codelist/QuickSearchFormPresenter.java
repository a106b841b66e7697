/*
 * Drives the form for inserting or editing one Nniskanje record. A null sifra on the passed entity
 * marks an insert. That choice sets the caption suffix and decides whether the sifra field can be
 * edited, while sifra and opis are always marked required. Confirm checks and writes the record
 * through the quick search EJB. On success it notifies, closes the window and posts a
 * write-success event carrying the entity on the global bus; on a CheckException it shows the
 * message as a warning and leaves the window open.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QuickSearchEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class QuickSearchFormPresenter extends BasePresenter {
	
	private QuickSearchFormView view;
	private Nniskanje nniskanje;
	/**
	 * Fixed at construction, so typing a sifra into an insert form does not turn the save into an
	 * update.
	 */
	private boolean insertOperation;
	
	public QuickSearchFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, QuickSearchFormView view, Nniskanje nniskanje) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nniskanje = nniskanje;
		this.insertOperation = nniskanje.getSifra() == null;
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption() {
		// The two translations are joined by " - ", giving for example the QUICK_SEARCH text, " -
		// ", then the INSERT_V text when sifra was null.
		String caption = getProxy().getTranslation("QUICK_SEARCH")+" - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void init() {
		// The view must be built before the required and enabled settings below, which act on its
		// fields.
		view.init(nniskanje, null);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Sifra can be edited only on insert, so an existing record's key cannot be changed in the
		// form.
		view.setSifraFieldEnabled(insertOperation);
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
			// The entity already holds the form's edits through its binding; insertOperation tells
			// the EJB whether to insert or update.
			getEjbProxy().getQuickSearch().checkAndInsertOrUpdateNniskanje(getMarinaProxy(), nniskanje, insertOperation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Reached only when the write succeeded, so listeners receive the saved entity; a
			// CheckException skips the notification, the close and this post.
			getGlobalEventBus().post(new QuickSearchEvents.QuickSearchWriteToDBSuccessEvent().setEntity(nniskanje));
		}catch(CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

}
