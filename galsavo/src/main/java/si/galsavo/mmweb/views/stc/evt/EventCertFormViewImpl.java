/*
 * Window implementation of the certificate form. init binds a bean field group to the given
 * certificate and builds the two combo fields through a field creator fed with the presenter's
 * data sources. It lays them out in a bordered two-row grid above a button bar. Notifications use
 * Vaadin's tray notification. Errors and yes/no questions go through the shared window manager on
 * the presenter bus, so the resulting button events reach the presenter's handlers.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEventCertificate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class EventCertFormViewImpl extends BaseViewWindowImpl implements EventCertFormView {

	private BeanFieldGroup<ScEventCertificate> form;
	private FieldCreator<ScEventCertificate> fieldCreator;
	private CommonButtonsLayout commonButtons;
	
	public EventCertFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Map<String, ListDataSource<?>> dataSourceMap, ScEventCertificate eventCertificate) {
		this.form = getProxy().getWebUtilityManager().createFormForBean(ScEventCertificate.class, eventCertificate);
		this.fieldCreator = new FieldCreator<>(ScEventCertificate.class, form, dataSourceMap, 
				getPresenterEventBus(), eventCertificate, getProxy().getFieldCreatorProxyData());
		// A new certificate counts as edit mode; the flag decides both how the type field is
		// created and which buttons the window gets.
		initLayout(eventCertificate.isNew());
	}
	
	private void initLayout(boolean editModeOn) {
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 2, getProxy().getStyleGenerator());
		Component ceritficateTypeCombo = fieldCreator.createComponentByPropertyID("certificateType", editModeOn); 
		// The certificate field is always created with flag true, whatever the edit mode; only the
		// type field follows it.
		Component certificateCombo = fieldCreator.createComponentByPropertyID("certificate", true);
		
		basicDataGL.addComponents(ceritficateTypeCombo, certificateCombo);
		
		// An existing certificate gets cancel, delete and confirm, with delete explicitly enabled.
		// A new one gets the button set CommonButtonsLayout creates by default.
		if(!editModeOn){
			commonButtons = new CommonButtonsLayout(getPresenterEventBus(),getProxy().getLocale(),
					CommonButtonType.CANCEL,CommonButtonType.DELETE,CommonButtonType.CONFIRM);
			getLayout().addComponents(basicDataGL,commonButtons);
			commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		}else{
			commonButtons = new CommonButtonsLayout(getPresenterEventBus(),getProxy().getLocale());
			getLayout().addComponents(basicDataGL,commonButtons);
		}
	}
	  
	  @Override
	  public void closeView() {
	    close();
	  }

	  @Override
	  public void showNotification(String notification) {
	    Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	  }

	  @Override
	  public void showError(String message) {
	    getProxy().getWindowManager().showError(getPresenterEventBus(),message);
	  }

	  @Override
	  public void showYesNoQuestionDialog(String question, String senderID) {
	    // The senderID travels with the dialog, so the answer event can be matched by the
	    // presenter that asked.
	    getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, question, true, senderID);
	  }
	  
	  @Override
	  public void setConfirmButtonEnabled(boolean enabled) {
	    // Requires init to have run, because commonButtons is only assigned in initLayout.
	    commonButtons.getButtonBasedOnType(CommonButtonType.CONFIRM).setEnabled(enabled);
	  }
}
