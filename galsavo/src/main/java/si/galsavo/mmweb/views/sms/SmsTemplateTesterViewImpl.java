/*
 * Builds the SMS preview window: a table of Sms rows above a full-width bar, with the preview
 * count label at the bottom left and a send-all button at the bottom right. The presenter fills
 * the table and labels through the setters. The button is created with this window's presenter bus
 * and a SendAllSmsEvent, the event type that SmsTemplateTesterPresenter subscribes to. The
 * remaining methods pass messages and the SMS form on to the shared window manager and view
 * shower.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;

import java.util.List;

import si.galsavo.mm.entities.Sms;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.EmailButton;

public class SmsTemplateTesterViewImpl extends BaseViewWindowImpl implements SmsTemplateTesterView {

	private CustomTable<Sms> smsTable;
	
	private EmailButton sendAllSmsButton;
	private Label numberOfAllSmsLabel;
	private Label numberOfSmsInPreviewLabel;
	
	public SmsTemplateTesterViewImpl(EventBus presenterEventBus,ProxyViewData proxy) {
		// initLayout runs in the constructor, so the table and labels exist before the presenter's
		// init sets them.
		super(presenterEventBus, proxy, true, 750);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@SuppressWarnings("deprecation")
	private void initLayout() {
		// Rows are keyed by the id property, so each previewed message needs a distinct id, such
		// as the temporary ids the proxy presenter assigns.
		smsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Sms.class, "id", "OWNER_SMS_PROPERTY_SET_ID");
		getLayout().addComponents(smsTable, getNavigationLayout());	
	}
	
	private HorizontalLayout getNavigationLayout() {
		HorizontalLayout navigationLayout = new HorizontalLayout();
		// Full width lets the alignments push the two inner layouts to opposite edges.
		navigationLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		HorizontalLayout labelsLayout = new HorizontalLayout();
		labelsLayout.setSpacing(true);
		numberOfAllSmsLabel = new Label();
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_WEIGHT_BOLD, numberOfAllSmsLabel);
		numberOfSmsInPreviewLabel = new Label();
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_WEIGHT_BOLD, numberOfSmsInPreviewLabel);
		labelsLayout.addComponent(numberOfSmsInPreviewLabel);
		navigationLayout.addComponent(labelsLayout);
		navigationLayout.setComponentAlignment(labelsLayout, Alignment.BOTTOM_LEFT);
		
		sendAllSmsButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_ALL_MESSAGES"), new SmsEvents.SendAllSmsEvent());
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponent(sendAllSmsButton);
		navigationLayout.addComponent(buttonsLayout);
		navigationLayout.setComponentAlignment(buttonsLayout, Alignment.BOTTOM_RIGHT);
		
		return navigationLayout;
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void updateSmsTable(List<Sms> smsList) {
		// Replaces the table contents with the given list through the table's helper.
		smsTable.getTcHelper().updateData(smsList);
	}
	
	@Override
	public void setNumberOfAllSmsLabelValue(String value) {
		numberOfAllSmsLabel.setValue(value);
	}
	
	@Override
	public void setNumberOfSmsInPreviewLabelValue(String value) {
		numberOfSmsInPreviewLabel.setValue(value);
	}
	
	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		// Opens the form for a single message picked from the table, on this window's presenter
		// bus.
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}
}
