/*
 * Vaadin search view for survey sends with an insert, edit and delete button bar. initView builds
 * the buttons, each holding its own event object, and places them before the table's page
 * navigation; the enable setters then toggle them. Opening the form is delegated to the proxy's
 * view shower and questions to the window manager. Notifications appear as a Vaadin tray
 * notification.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.SurveySend;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class SurveySendManagerViewImpl extends SurveySendSearchViewImpl implements SurveySendManagerView {
	
	/**
	 * Null until initView runs; the enable setters assume it already has.
	 */
	private InsertButton insertSurveySendButton;
	private EditButton editSurveySendButton;
	private DeleteButton deleteSurveySendButton;

	public SurveySendManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button is given its own event instance, and the manager presenter subscribes to
		// each of these event types.
		insertSurveySendButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new SurveyDaysEvents.InsertSurveySendEvent());
		editSurveySendButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new SurveyDaysEvents.EditSurveySendEvent());
		deleteSurveySendButton = new DeleteButton(getPresenterEventBus(), getProxy().getLocale(), new SurveyDaysEvents.DeleteSurveySendEvent());
		buttonsLayout.addComponents(new Component[] { insertSurveySendButton, editSurveySendButton, deleteSurveySendButton });
		// Relies on the table that was added during the presenter's superclass construction, since
		// the presenter calls initView only after that.
		getSurveySendTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertSurveySendButtonEnabled(boolean enabled) {
		insertSurveySendButton.setEnabled(enabled);
	}

	@Override
	public void setEditSurveySendButtonEnabled(boolean enabled) {
		editSurveySendButton.setEnabled(enabled);
	}

	@Override
	public void setDeleteSurveySendButtonEnabled(boolean enabled) {
		deleteSurveySendButton.setEnabled(enabled);
	}

	@Override
	public void showSurveySendFormView(SurveySend surveySend) {
		getProxy().getViewShower().showSurveySendFormView(getPresenterEventBus(), surveySend);
	}

	@Override
	public void showNotification(String notification){
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	/**
	 * Left empty, so this call shows nothing.
	 */
	@Override
	public void showActQuickOptionsView(SurveySend survaySendSelected) {
	}
}
