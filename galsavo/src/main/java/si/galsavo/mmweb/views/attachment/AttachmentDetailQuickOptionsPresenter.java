/*
 * Presenter of a small options window for one Priklj detail, which is loaded by id at
 * construction. It enables delete and shows the initial-state button according to the user's
 * rights and the row's getObracunan flag. The update button opens a number form tagged with
 * INITIAL_STATE_INPUT_ID, and the number entered is saved through the backend. After a successful
 * save or delete, the window closes, a notification shows and a success event is posted on the
 * global bus. The detail manager re-runs its search on that event.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Priklj;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.NumberInsertedEvent;

public class AttachmentDetailQuickOptionsPresenter extends BasePresenter {
	
	/**
	 * Tags the number form so that this presenter acts only on the NumberInsertedEvent it asked
	 * for and ignores other number inputs on the same bus.
	 */
	private static final String INITIAL_STATE_INPUT_ID = "INITIAL_STATE_INPUT_ID";
	private AttachmentDetailQuickOptionsView view;
	private Priklj priklj;

	public AttachmentDetailQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AttachmentDetailQuickOptionsView view, Long idPriklj) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// The button rules below treat a null lookup result as no entity: delete stays disabled
		// and the update button stays hidden.
		this.priklj = getEjbProxy().getUtils().findEntity(Priklj.class, idPriklj);
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("ATTACHMENT_NS"));
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setDeleteButtonEnabled(Objects.nonNull(priklj)
				&& getProxy().doesUserHaveRight(RightsPravica.MANAGE_ATTACHMENTS));
	}
	
	private void setFieldsVisibility() {
		view.setUpdateInitialStateButtonVisible(Objects.nonNull(priklj) && !StringUtils.getBoolFromEngStr(priklj.getObracunan())
				&& getProxy().doesUserHaveRight(RightsPravica.MANCONSTART)
				&& getProxy().doesUserHaveRight(RightsPravica.MANAGE_ATTACHMENTS));
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.UpdateAttachmentDetailInitialStateEvent event) {
		view.showSimpleNumberFormView(INITIAL_STATE_INPUT_ID, getProxy().getTranslation("UPDATE_INITIAL_STATE"), 
				getProxy().getTranslation("INITIAL_STATE"), priklj.getZacetnoStanje());
	}
	
	@Subscribe
	public void handleEvent(NumberInsertedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getId(), INITIAL_STATE_INPUT_ID)) {
			doActionOnInitialStateInput(event.getNumber());
		}
	}
	
	private void doActionOnInitialStateInput(BigDecimal initialState) {
		// On CheckException the window stays open, the message shows as a warning and no event is
		// posted, so the user can enter another value.
		try {
			getEjbProxy().getAttachmentDetail().updateAttachmentDetailInitialState(getMarinaProxy(), priklj.getIdPriklj(), initialState);
			view.closeView();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new AttachmentEvents.AttachmentDetailWriteToDBSuccessEvent().setEntity(priklj));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.DeleteAttachmentDetailEvent event) {
		// The window closes before the notification, and the delete event then goes to the global
		// bus so the manager window refreshes its table.
		getEjbProxy().getAttachmentDetail().deleteAttachmentDetail(getMarinaProxy(), priklj.getIdPriklj());
		view.closeView();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		getGlobalEventBus().post(new AttachmentEvents.AttachmentDetailDeleteFromDbSuccessEvent().setEntity(priklj));
	}
}
