/*
 * Vaadin window for editing one certificate. init binds a form to the certificate and lays out the
 * sifra, opis and interniOpis fields in a one-column grid, followed by a button row. Which buttons
 * appear depends on whether the certificate already has a sifra: a stored one gets cancel, delete
 * and confirm, and a new one gets the default CommonButtonsLayout. The constructor's presenter bus
 * is handed to the field creator, the button row and the question dialog.
 */
package si.galsavo.mmweb.views.stc.cert;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.Nncertificate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CertificateFormViewImpl extends BaseViewWindowImpl implements CertificateFormView {

	private BeanFieldGroup<Nncertificate> form;
	private FieldCreator<Nncertificate> fieldCreator;
	
	public CertificateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);
	}

	@Override
	public void init(Nncertificate certificate) {
		form = getProxy().getWebUtilityManager().createFormForBean(Nncertificate.class, certificate);
		fieldCreator = new FieldCreator<>(Nncertificate.class, form, null,
				getPresenterEventBus(), certificate, getProxy().getFieldCreatorProxyData());
		
		initLayout(certificate.getSifra());
	}

	private void initLayout(String certificateId) {
		// One column and three rows, matching the fields placed at rows 0, 1 and 2 below.
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 3, getProxy().getStyleGenerator());
		
		// The second argument is true only for a certificate with no sifra, while opis and
		// interniOpis always get true.
		Component sifraField = fieldCreator.createComponentByPropertyID("sifra", certificateId == null);
		basicDataGL.addComponent(sifraField, 0, 0);
		
		Component opisField = fieldCreator.createComponentByPropertyID("opis", true);
		basicDataGL.addComponent(opisField, 0, 1);
		
		Component interniOpisField = fieldCreator.createComponentByPropertyID("interniOpis", true);
		basicDataGL.addComponent(interniOpisField, 0, 2);
		
		if(certificateId != null) {
			CommonButtonsLayout commonButtons = new CommonButtonsLayout(getPresenterEventBus(),
					getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
			this.getLayout().addComponents(basicDataGL, commonButtons);
			
			// The delete button is enabled explicitly once the layout exists, and only on this
			// branch, for a stored certificate.
			commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		} else {
			// A certificate without a sifra gets the layout's default button set.
			this.getLayout().addComponents(basicDataGL,
					new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
		}
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void showNotification(String notification) {
		// Shown directly through Vaadin as a tray notification, unlike errors and dialogs, which
		// go through the window manager.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showYesNoQuestionDialog(String question, String senderID) {
		// The senderID travels with the dialog, so the answer event can be matched to the question
		// that raised it.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION,
				question, true, senderID);
	}
	
	
}
