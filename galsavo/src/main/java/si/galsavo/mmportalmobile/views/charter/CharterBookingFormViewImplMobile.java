/*
 * Builds the mobile charter reservation form. init binds a Rezervacije bean and then lays out a
 * bold total-price label, the idCards and idKupciCc fields, buttons for additional services,
 * signature and terms, the opis request field, the termAgreement field and a confirm button. The
 * buttons carry event objects for the presenter event bus. The presenter answers through this
 * view: it toggles fields and buttons, updates the total, opens the service, signature and file
 * views, or leaves the page by redirect or replaced HTML. init must run before any setter, because
 * the form, label and buttons stay null until the layout is built.
 */
package si.galsavo.mmportalmobile.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmportal.views.charter.CharterBookingFormView;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class CharterBookingFormViewImplMobile extends BaseViewNavigationImplMobile implements CharterBookingFormView {

	private BeanFieldGroup<Rezervacije> charterReservationForm;
	private FieldCreatorMobile<Rezervacije> charterReservationFieldCreator;
	/**
	 * The label and the three buttons are kept as fields because presenter-driven setters change
	 * them after layout. The confirm button stays local because no setter touches it.
	 */
	private Label totalPriceLabel;
	private FileButton termsFileButton;
	private NormalButton addSignatureButton;
	private NormalButton addAdditionalServicesButton;
	
	public CharterBookingFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Rezervacije charterReservation, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(charterReservation, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The form is created first because the field creator needs it, and both share the same
	 * reservation bean.
	 */
	private void initFormsAndFieldCreators(Rezervacije charterReservation, Map<String, ListDataSource<?>> dataSourceMap) {
		charterReservationForm = getProxy().getWebUtilityManager().createFormForBean(Rezervacije.class, charterReservation);
		charterReservationFieldCreator = new FieldCreatorMobile<Rezervacije>(Rezervacije.class, charterReservationForm, dataSourceMap, getPresenterEventBus(),
				charterReservation, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The label starts with the translated TOTAL_NS text and is later overwritten with
		// whatever string updateTotalPriceLabel receives.
		totalPriceLabel = new Label(getProxy().getTranslation("TOTAL_NS"));
		getProxy().getStyleGenerator().addStyle(totalPriceLabel, CommonStyleType.FONT_SIZE_X_LARGE, CommonStyleType.FONT_WEIGHT_BOLD);
		// The price label goes straight into the view layout, above and outside contentGroup.
		getLayout().addComponent(totalPriceLabel);
		
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component idCardsField = charterReservationFieldCreator.createComponentByPropertyID("idCards");
		Component idKupciCcField = charterReservationFieldCreator.createComponentByPropertyID("idKupciCc");
		// The button is built with a ShowServiceCodeSelectionViewEvent instance, and no listener
		// is attached here.
		addAdditionalServicesButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SELECT_ADDITIONAL_SERVICES"), 
				new ServiceEvents.ShowServiceCodeSelectionViewEvent());
		addAdditionalServicesButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component opisField = charterReservationFieldCreator.createComponentByPropertyID("opis");
		// This caption overrides the one the field creator gave opis. Width spans the group and
		// height is fixed at 50 points.
		opisField.setCaption(getProxy().getTranslation("PLEASE_ADD_ANY_ADDITIONAL_REQUESTS"));
		opisField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		opisField.setHeight(50, Sizeable.Unit.POINTS);
		addSignatureButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_SIGNATURE"), 
				new ReservationCharterEvents.AddSignatureEvent());
		addSignatureButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Like the other buttons, the terms button gets a ready event object, here
		// ShowTermsAndConditionsEvent, instead of a listener.
		termsFileButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("TERMS_AND_CONDITIONS"), false, 
				new ReservationCharterEvents.ShowTermsAndConditionsEvent());
		termsFileButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component termAgreementField = charterReservationFieldCreator.createComponentByPropertyID("termAgreement");
		// The confirm button receives only the presenter bus and the locale, so the submit
		// handling lives outside this view.
		ConfirmButton confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), false);
		confirmButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Order of this call sets screen order, so the agreement field and confirm button sit
		// last, after the terms button.
		contentGroup.addComponents(idCardsField, idKupciCcField, addAdditionalServicesButton, opisField, addSignatureButton,
				termsFileButton, termAgreementField, confirmButton);
		getLayout().addComponent(contentGroup);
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
	
	/**
	 * senderId is passed through unchanged with the question and is not read here.
	 */
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	/**
	 * Page.getCurrent() is tied to the request being handled, so this must be called while serving
	 * one; outside a request it returns null.
	 */
	@Override
	public void redirectToUrl(String url) {
		Page.getCurrent().setLocation(url);
	}
	
	/**
	 * The presenter supplies finished HTML, and this view passes it on without reading or changing
	 * it.
	 */
	@Override
	public void showPageContent(String content) {
		getProxy().getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(content);
	}
	
	@Override
	public void setValueToCookie(String cookieName, String value) {
		getProxy().getCookieManager().setValueToCookie(cookieName, value);
	}
	
	/**
	 * The id must name a field bound to charterReservationForm; getField returns null otherwise
	 * and the call would throw.
	 */
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		charterReservationForm.getField(id).setEnabled(enabled);
	}

	/**
	 * Enabling and showing the signature button are separate calls, so the button can be visible
	 * yet disabled.
	 */
	@Override
	public void setAddSignatureButtonEnabled(boolean enabled) {
		addSignatureButton.setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		charterReservationForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void setAddAdditionalServicesButtonVisible(boolean visible) {
		addAdditionalServicesButton.setVisible(visible);
	}

	@Override
	public void setAddSignatureButtonVisible(boolean visible) {
		addSignatureButton.setVisible(visible);
	}
	
	@Override
	public void setTermsFileButtonVisible(boolean visible) {
		termsFileButton.setVisible(visible);
	}
	
	@Override
	public void updateTotalPriceLabel(String totalPrice) {
		totalPriceLabel.setValue(totalPrice);
	}
	
	/**
	 * The field must be a BasicNativeSelect, or the cast throws ClassCastException.
	 * selectValueById picks the entry whose id equals value.
	 */
	@Override
	public void setComboBoxFieldValueById(String id, Object value) {
		((BasicNativeSelect) charterReservationForm.getField(id)).selectValueById(value);
	}
	
	/**
	 * tablePropertySetId is forwarded as is to the service code selection view together with the
	 * codes to list.
	 */
	@Override
	public void showServiceCodeSelectionView(List<MNnstomar> serviceCodes, String tablePropertySetId) {
		getProxy().getViewShowerMobile().showServiceCodeSelectionView(getPresenterEventBus(), serviceCodes, tablePropertySetId);
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showSignatureFormView(CommonParam commonParam) {
		getProxy().getViewShowerMobile().showSignatureFormView(getPresenterEventBus(), commonParam);
	}

}
