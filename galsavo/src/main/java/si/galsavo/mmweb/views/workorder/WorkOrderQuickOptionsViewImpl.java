/*
 * A Vaadin window that implements the work order quick-options view with four buttons of equal
 * width. Each button is built with the presenter event bus and an event instance, so a click posts
 * that event to the presenter's matching handler. The visibility setters each toggle one button.
 * The show methods pass the presenter event bus and their argument to the proxy's view shower,
 * which opens the next window. The layout is built in the constructor, so the buttons already
 * exist when the presenter, which receives this view in its own constructor, calls the setters.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class WorkOrderQuickOptionsViewImpl extends BaseViewWindowImpl implements WorkOrderQuickOptionsView {

	/**
	 * This is the only button without a visibility setter, so it stays visible whatever the
	 * presenter decides.
	 */
	private InfoButton showVesselOwnerInfoButton;
	private EditButton editWorkOrderButton;
	private EmailButton sendWorkOrderEmailButton;
	private TableButton showWorkOrderLogButton;
	
	public WorkOrderQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		// The presenter calls this from its init step to set the window title.
		setCaption(caption);
	}
	
	private void initLayout() {
		showVesselOwnerInfoButton = new InfoButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_VESSEL_OWNER_INFORMATION"), new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
        // Every button gets the same 200-point width and a left-aligned icon and caption, so the
        // four line up as a uniform menu.
        showVesselOwnerInfoButton.setWidth(200, Sizeable.Unit.POINTS);
        getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showVesselOwnerInfoButton, getProxy().getStyleGenerator());
		
        editWorkOrderButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new WorkOrderEvents.ShowWorkOrderFormViewEvent());
        editWorkOrderButton.setWidth(200, Sizeable.Unit.POINTS);
        getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editWorkOrderButton, getProxy().getStyleGenerator());
        
        sendWorkOrderEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAIL"), new EmailEvents.ShowEmailTemplateTesterView());
        sendWorkOrderEmailButton.setWidth(200, Sizeable.Unit.POINTS);
        getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(sendWorkOrderEmailButton, getProxy().getStyleGenerator());
        
        showWorkOrderLogButton = new TableButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_LOG"), new ActEvents.ShowActManagerViewEvent("M_DE_NA"));
        showWorkOrderLogButton.setWidth(200, Sizeable.Unit.POINTS);
        getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showWorkOrderLogButton, getProxy().getStyleGenerator());
		
		// The order of this array is the order in which the buttons appear in the window.
		getLayout().addComponents(new Component[]{showVesselOwnerInfoButton, editWorkOrderButton, sendWorkOrderEmailButton, showWorkOrderLogButton});
	}

	@Override
	public void closeView() {
		// The presenter calls this at the start of every handler, so this window is closed before
		// any follow-up view opens.
		close();
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showWarning(String warning) {
		// Unlike showNotification, this also hands the presenter event bus to the window manager.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void setEditWorkOrderButtonVisible(boolean visible) {
		editWorkOrderButton.setVisible(visible);
	}
	
	@Override
	public void setSendWorkOrderEmailButtonVisible(boolean visible) {
		sendWorkOrderEmailButton.setVisible(visible);
	}
	
	@Override
	public void setShowWorkOrderLogButtonVisible(boolean visible) {
		showWorkOrderLogButton.setVisible(visible);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// Follow-up views receive this window's presenter event bus rather than a new one.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public void showWorkOrderFormView(MDeNa workOrder) {
		getProxy().getViewShower().showWorkOrderFormView(getPresenterEventBus(), workOrder);
		
	}
	
	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}

	@Override
	public void showActManagerView(VAct actFilterData) {
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), actFilterData);
	}
	
}
