/*
 * Backs the insert/edit dialog for one Nnmembstatus record. The constructor chosen sets the mode,
 * the caption and the bean, and init then fills the view and configures its fields. A confirm
 * click hands that same bean to the membership EJB, which checks it and inserts or updates it. On
 * success the dialog closes and a MembStatusWriteToDBSuccessEvent carrying the bean goes out on
 * the global bus. A CheckException keeps the dialog open and shows its message as a warning.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nnmembstatus;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MembershipEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class MembStatusFormPresenter extends BasePresenter {

	private MembStatusFormView view;
	private Nnmembstatus nnmembstatus;
	/**
	 * True only when built by the constructor without sifra; passed to the save call to choose
	 * insert or update.
	 */
	private boolean insertOperation;

	public MembStatusFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MembStatusFormView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		insertOperation = true;
		nnmembstatus = new Nnmembstatus();
		view.setViewCaption(getProxy().getTranslation("STATUS_NS") + " - " + getProxy().getTranslation("INSERT_V"));
		init();
	}

	public MembStatusFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MembStatusFormView view, String sifra) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		insertOperation = false;
		// Edit mode loads the existing record by its key.
		nnmembstatus = getEjbProxy().getUtils().findEntity(Nnmembstatus.class, sifra);
		view.setViewCaption(getProxy().getTranslation("STATUS_NS") + " - " + getProxy().getTranslation("EDIT_V"));
		init();
	}
	
	/**
	 * view.init must run first, because the view's required and enabled setters look up fields
	 * that init creates.
	 */
	private void init() {
		view.init(nnmembstatus, null);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}

	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
		view.setInterniOpisFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The key is editable only while the bean has no sifra, so a new record can set it and an
		// edited one keeps it.
		view.setSifraFieldEnabled(nnmembstatus.getSifra() == null);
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
			// Notify, close, then post: listeners such as the manager's table refresh run only
			// after a successful save.
			getEjbProxy().getMembStatus().checkAndInsertOrUpdateNnmembstatus(getProxy().getMarinaProxy(), nnmembstatus, insertOperation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new MembershipEvents.MembStatusWriteToDBSuccessEvent().setEntity(nnmembstatus));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
}
