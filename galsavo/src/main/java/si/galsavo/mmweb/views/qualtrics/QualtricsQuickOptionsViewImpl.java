/*
 * Builds the quick-options popup window with three fixed-width buttons and forwards presenter
 * calls to Vaadin and the proxy's managers. Each button is built with the presenter event bus and
 * the event the quick-options presenter subscribes to for that action, so the window itself holds
 * no survey data. Warnings, errors, child views and page opening are delegated to the proxy's
 * window manager, view shower and web utility manager.
 */
package si.galsavo.mmweb.views.qualtrics;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Notification;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;

@SuppressWarnings("serial")
public class QualtricsQuickOptionsViewImpl extends BaseViewWindowImpl implements QualtricsQuickOptionsView {
 
	private InfoButton showVesselOwnerInfoButton;
	private ControlButton processSurveysButton;
	private ControlButton openSurveyButton;
	
	public QualtricsQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Buttons are created in the constructor so the visibility setters the presenter calls
		// find non-null fields.
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	private void initLayout() {
		// No setter here toggles the owner button, so unlike the send and link buttons it stays
		// visible.
		showVesselOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_VESSEL_OWNER_INFORMATION"), 
				new SurveyDaysEvents.OpenOwnerEvent());
		// All three buttons share a 200-point width and left-aligned icon and caption, so they
		// match in size and alignment.
		showVesselOwnerInfoButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showVesselOwnerInfoButton, getProxy().getStyleGenerator());
		
		processSurveysButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("SEND_SURVEY"), 
				new SurveyDaysEvents.SendSurveyToQualtricsEvent());
		processSurveysButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(processSurveysButton, getProxy().getStyleGenerator());
		
		// The caption joins two translated words with a space instead of using a single
		// translation key.
		openSurveyButton = new ControlButton(getPresenterEventBus(), 
				new StringBuilder(getProxy().getTranslation("OPEN_A_1SM"))
				.append(" ")
				.append(getProxy().getTranslation("LINK_NS"))
				.toString(), new SurveyDaysEvents.OpenSurveyLinkEvent());
		openSurveyButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(openSurveyButton, getProxy().getStyleGenerator());
		
		// The order of addition sets the on-screen order: owner, send, link.
		getLayout().addComponents(showVesselOwnerInfoButton, processSurveysButton, openSurveyButton);
	}

	@Override
	public void closeView() {
		// Every presenter handler calls this first, before any child view or message appears.
		this.close();
	}

	@Override
	public void showNotification(String notification) {
		// Notifications are a Vaadin tray popup, while warnings and errors go through the window
		// manager with the presenter bus.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void setProcessSurveysButtonVisible(boolean visible) {
		processSurveysButton.setVisible(visible);
	}

	@Override
	public void setOpenSurveyButtonVisible(boolean visible) {
		openSurveyButton.setVisible(visible);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
		
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showPageInNewTab(String url) {
		getProxy().getWebUtilityManager().showPage(url);
	}


}
