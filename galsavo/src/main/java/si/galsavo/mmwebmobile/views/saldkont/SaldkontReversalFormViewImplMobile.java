/*
 * The mobile form collects a comment when a Saldkont is reversed. init must run first. It binds
 * the entity into a BeanFieldGroup, wraps that in a FieldCreatorMobile with the data sources, and
 * lays out a single "komentar" field with the common buttons on the right of the navigation bar.
 * setKomentarFieldInputRequired reads the field back from that form, so it depends on init as
 * well. Messages and dialogs go to the mobile window manager with the presenter bus, and closing
 * navigates back. The remaining view operations are empty or return null.
 */
package si.galsavo.mmwebmobile.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontReversalFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class SaldkontReversalFormViewImplMobile extends BaseViewNavigationImplMobile implements SaldkontReversalFormView {
	
	/**
	 * Holds the Saldkont being reversed. It is null until init runs, and
	 * setKomentarFieldInputRequired reads the comment field from it.
	 */
	private BeanFieldGroup<Saldkont> saldkontForm;
	/**
	 * Builds components for Saldkont properties and binds them to saldkontForm.
	 */
	private FieldCreatorMobile<Saldkont> saldkontFieldCreator;
	
	public SaldkontReversalFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Saldkont saldkont, Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms must exist before the layout, because initLayout asks the field creator for the
		// comment component.
		initFormsAndFieldCreators(saldkont, dataSourceMap);
		initLayout();		
	}
	
	private void initFormsAndFieldCreators(Saldkont saldkont, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created over the given entity, so values typed into bound fields are written
		// into that Saldkont bean.
		saldkontForm = getProxy().getWebUtilityManager().createFormForBean(Saldkont.class, saldkont);
		// The creator gets the same form, data sources, bus and entity, so components it builds
		// are bound to saldkontForm.
		saldkontFieldCreator = new FieldCreatorMobile<Saldkont>(Saldkont.class,   saldkontForm, dataSourceMap, getPresenterEventBus(), saldkont,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		
		// The comment is the only field on this form. It is looked up by the property id
		// "komentar".
		Component komentarField = saldkontFieldCreator.createComponentByPropertyID("komentar");
		// A fixed height of 80 points is set, with the width taken from the full-width group.
		komentarField.setHeight(80f, Sizeable.Unit.POINTS);
		contentGroup.addComponents(komentarField);
		
		getLayout().addComponent(contentGroup);
		
		// The common buttons get the presenter bus and the locale. They sit in the navigation
		// bar's right slot rather than in the content group.
		CommonButtonsLayoutMobile commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showQuestion(String questionId, String question) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), questionId, question);
	}

	@Override
	public void showDialog(String id, DialogType dialogType, Severity severity, String message, boolean closeable) {
		// The order of arguments differs from this method's own: the dialog id moves from first to
		// last position.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), dialogType, severity, message, closeable, id);
	}

	@Override
	public void closeView() {
		// Closing pops the navigation stack instead of closing a window.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
		//not needed
	}
	
	@Override
	public void showPaymentSystemPosProxyView(Long idSaldkont, Long idPaymentResponse) {
		//not needed
	}

	@Override
	public void setKomentarFieldInputRequired() {
		// The field is fetched from the form under "komentar" rather than kept from initLayout, so
		// this works only after init has bound that property.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(
				saldkontForm.getField("komentar"));
	}
	
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		//not needed
		return null;
	}
	
	@Override
	public void setClosable(boolean closable) {
		//not needed
	}

	@Override
	public void setReinvoiceFieldVisible(boolean visible) {
		//not needed
	}

	@Override
	public void setCancelButtonVisible(boolean visible) {
		//not needed
	}

}
