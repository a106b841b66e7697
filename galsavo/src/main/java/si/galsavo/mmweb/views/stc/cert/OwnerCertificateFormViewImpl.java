/*
 * Vaadin window that edits one MembCertificate through a bean-bound field group. init must run
 * first: it binds the bean, builds the FieldCreator over the given lookup lists and only then lays
 * out the fields. Which fields and buttons appear depends on whether the certificate already has
 * an id. Errors and yes/no questions go through the window manager on the presenter's event bus,
 * so button and dialog events reach listeners there.
 */
package si.galsavo.mmweb.views.stc.cert;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MembCertificate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerCertificateFormViewImpl extends BaseViewWindowImpl implements OwnerCertificateFormView {

	/**
	 * Bound to the bean passed to init; null until init runs.
	 */
	private BeanFieldGroup<MembCertificate> form;
	/**
	 * Builds each field from a property ID using form and the lookup lists; set in init and read
	 * by initLayout.
	 */
	private FieldCreator<MembCertificate> fieldCreator;
	
	public OwnerCertificateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(MembCertificate membCertificate, Map<String, ListDataSource<?>> dataSourceMap) {
		this.form = getProxy().getWebUtilityManager().createFormForBean(MembCertificate.class, membCertificate);
		this.fieldCreator = new FieldCreator<>(MembCertificate.class, form, dataSourceMap, getPresenterEventBus(), membCertificate, getProxy().getFieldCreatorProxyData());
		// Layout is built last because it needs fieldCreator; a null id marks a certificate not
		// yet saved.
		initLayout(membCertificate.getId());
	}
	
	private void initLayout(Long id) {
    	GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 3, getProxy().getStyleGenerator());
    	
    	// The flag is true only for a new certificate, so 'sifraCertifikata' is built differently
    	// once saved, while 'akt' below always gets true.
    	Component sifraField = fieldCreator.createComponentByPropertyID("sifraCertifikata", id == null);
    	basicDataGL.addComponent(sifraField, 0, 0);
    	
    	Component opisField = fieldCreator.createComponentByPropertyID("akt", true);
    	basicDataGL.addComponent(opisField, 0, 1);
    	
    	// A saved certificate gets cancel, delete and confirm buttons with delete turned on; a new
    	// one gets the layout built without a type list, with its default buttons.
    	if (id != null) {
            CommonButtonsLayout commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
            getLayout().addComponents(basicDataGL, commonButtons);
            commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
    	} else {
    		getLayout().addComponents(basicDataGL, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
    	}
	}

	@Override
	public void closeView() {
		close();
	}
	
    @Override
	public void showNotification(String notificationMsg) {
		Notification.show(notificationMsg, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String msg) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), msg);
	}
	
	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		// senderID travels with the dialog so the answer event can be matched to this question, as
		// EvSubFormPresenter does with its DELETE_CONFIRMATION tag.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}

}
