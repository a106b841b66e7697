/*
 * Vaadin window for the reversal form: a bordered content area with the comment and reinvoice
 * fields, above a row of common buttons. The constructor only sets up the window. init must run
 * before setKomentarFieldInputRequired, setReinvoiceFieldVisible and setCancelButtonVisible,
 * because these use the form and layouts that init creates. Messages, dialogs and follow-up views
 * are delegated to proxy managers with the presenter event bus. Answers and button clicks
 * therefore travel on the bus that the presenter subscribes to.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SaldkontReversalFormViewImpl extends BaseViewWindowImpl implements SaldkontReversalFormView {

	/**
	 * Binds the Saldkont bean; fields are created against it and looked up by property id.
	 */
	private BeanFieldGroup<Saldkont> saldkontForm;
	private FieldCreator<Saldkont> saldkontFieldCreator;
	/**
	 * Wrapper so one visibility toggle hides the whole reinvoice row.
	 */
	private HorizontalLayout reinvoiceFieldLayout;
	private CommonButtonsLayout commonButtonsLayout;
	
		
	public SaldkontReversalFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Saldkont saldkont, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(saldkont, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Saldkont saldkont, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is built first because the field creator needs it.
		saldkontForm = getProxy().getWebUtilityManager().createFormForBean(Saldkont.class, saldkont);
		saldkontFieldCreator = new FieldCreator<Saldkont>(Saldkont.class, saldkontForm, dataSourceMap, 
				getPresenterEventBus(), saldkont, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout contentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// Components appear in the order added: content area first, buttons below.
		getLayout().addComponent(contentLayout);

		// Property ids must match the bean's properties; setKomentarFieldInputRequired looks up
		// the same "komentar" id.
		Component komentarField = saldkontFieldCreator.createComponentByPropertyID("komentar");
		komentarField.setWidth(260, Sizeable.Unit.POINTS);
		komentarField.setHeight(80, Sizeable.Unit.POINTS);
		reinvoiceFieldLayout = new HorizontalLayout();
		Component reinvoiceField = saldkontFieldCreator.createComponentByPropertyID("reinvoice");
		reinvoiceFieldLayout.addComponent(reinvoiceField);
		
		contentLayout.addComponents(komentarField, reinvoiceFieldLayout);
		
		// Receives the presenter event bus, on which the presenter listens for confirm and cancel
		// clicks.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(commonButtonsLayout);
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
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);		
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void showDialog(String senderId, DialogType dialogType, Severity severity, String message, boolean closeable) {
		// The window manager takes the sender id as its last argument, unlike this interface
		// method.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), dialogType, severity, message, closeable, senderId);
		
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setKomentarFieldInputRequired() {
		// Relies on init having created saldkontForm and the "komentar" field.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(saldkontForm.getField("komentar"));
	}
	
	@Override
	public void setClosable(boolean closable) {
		super.setClosable(closable);
	}
	
	@Override
	public void setReinvoiceFieldVisible(boolean visible) {
		reinvoiceFieldLayout.setVisible(visible);
	}
	
	@Override
	public void setCancelButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(visible);
	}
	
	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileDownloadView(getPresenterEventBus(), fileByteData);
	}
	
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> presteringClass, PaymentData paymentData) {
		return getProxy().getViewShower().showInvoiceServiceView(getPresenterEventBus(), presteringClass, paymentData);
	}
	
	@Override
	public void showPaymentSystemPosProxyView(Long idSaldkont, Long idPaymentResponse) {
		getProxy().getViewShower().showPaymentSystemPosProxyView(getPresenterEventBus(), idSaldkont, idPaymentResponse);
	}
	
}
