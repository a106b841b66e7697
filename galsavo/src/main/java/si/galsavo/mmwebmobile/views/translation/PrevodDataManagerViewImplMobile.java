/*
 * Turns the translation search view into a manager screen by adding a reload button and an edit
 * button to its header. initView replaces the header's right component with these two buttons, and
 * each posts its event to the presenter bus when pressed. Opening an edit form goes through the
 * view shower, which is handed the selected PrevodData.
 */
package si.galsavo.mmwebmobile.views.translation;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.PrevodData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.TranslationEvents;
import si.galsavo.mmweb.views.translation.PrevodDataManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.RefreshButton;

public class PrevodDataManagerViewImplMobile extends PrevodDataSearchViewImplMobile implements PrevodDataManagerView {

	private RefreshButton reloadTranslationsButton;
	/**
	 * Null until initView runs, so setEditPrevodDataButtonEnabled must only be called after it.
	 */
	private EditButton editPrevodDataButton;
	
	public PrevodDataManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		reloadTranslationsButton = new RefreshButton(getPresenterEventBus(), "", new TranslationEvents.ReloadTranslationsEvent());
		editPrevodDataButton = new EditButton(getPresenterEventBus(), "", new TranslationEvents.EditPrevodDataEvent());
		// Setting this layout as the right component is what puts both buttons in the header next
		// to the caption.
		buttonsLayout.addComponents(new Component[]{reloadTranslationsButton, editPrevodDataButton});
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void setEditPrevodDataButtonEnabled(boolean enabled) {
		// Lets the presenter enable editing only when it has a record to edit.
		editPrevodDataButton.setEnabled(enabled);
	}
	
	@Override
	public void showPrevodDataFormView(PrevodData prevodData) {
		// The presenter bus is forwarded so the form view can report back to the same presenter.
		getProxy().getViewShowerMobile().showPrevodDataFormView(getPresenterEventBus(), prevodData);
	}

}
