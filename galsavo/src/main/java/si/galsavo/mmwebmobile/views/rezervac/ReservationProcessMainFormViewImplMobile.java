/*
 * Builds the mobile form for editing a reservation bean, with fields created by property ID
 * through a field creator bound to a BeanFieldGroup. init must run first: it creates the form
 * group and creator, then lays out the fields. Every by-id setter later looks its field up in that
 * group. Changes to the three date fields post a FormFieldValueChangedEvent naming the property on
 * the presenter bus. The presenter then answers through the setters here: it enables, shows,
 * marks, fills or reloads the options of other fields. The cancel button is placed in the
 * constructor, while the confirm and terms buttons are placed in initLayout.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Page;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.rezervac.ReservationProcessMainFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class ReservationProcessMainFormViewImplMobile extends BaseViewNavigationImplMobile implements ReservationProcessMainFormView {

	/**
	 * Shared lookup for all the by-id setters. It holds the bean passed to init.
	 */
	private BeanFieldGroup<Rezervac> rezervacForm;
	private FieldCreatorMobile<Rezervac> rezervacFieldCreator;
	private FileButton termsFileButton;
	private ConfirmButton confirmButton;
	
	public ReservationProcessMainFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Placed before init runs, so the cancel action exists even before the form is built. It
		// has an empty caption.
		CancelButton cancelButton = new CancelButton(presenterEventBus, "");
		setRightComponent(cancelButton);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Rezervac rezervac, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(rezervac, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Rezervac rezervac, Map<String, ListDataSource<?>> dataSourceMap) {
		rezervacForm = getProxy().getWebUtilityManager().createFormForBean(Rezervac.class, rezervac);
		// Given the same form group, so fields it creates by property ID can later be found
		// through rezervacForm.getField.
		rezervacFieldCreator = new FieldCreatorMobile<>(Rezervac.class, rezervacForm, dataSourceMap, getPresenterEventBus(), 
				rezervac, getProxy().getFieldCreatorProxyData());
	}
		
	private void initLayout() {
		VerticalLayout contentLayout = new VerticalLayout();
		contentLayout.setSpacing(true);
		contentLayout.setMargin(true);
		// Added to the base class's layout rather than replacing the view content.
		getLayout().addComponents(contentLayout);

		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100f, Unit.PERCENTAGE);
		contentLayout.addComponent(contentGroup);

		Component objectFilterField = rezervacFieldCreator.createComponentByPropertyID("objectFilter");
		// Casts require the creator to return a DateField for these property IDs. Only these three
		// fields get listeners that notify the presenter.
		DateField datumRezervacijeField = (DateField) rezervacFieldCreator.createComponentByPropertyID("datumRezervacije");
		datumRezervacijeField.addValueChangeListener(datumRezervacijeValueChangeListener);
		DateField datumDoField = (DateField) rezervacFieldCreator.createComponentByPropertyID("datumDo");
		datumDoField.addValueChangeListener(datumDoValueChangeListener);
		DateField dateField = (DateField) rezervacFieldCreator.createComponentByPropertyID("date");
		dateField.addValueChangeListener(dateValueChangeListener);
		Component currentTimeField = rezervacFieldCreator.createComponentByPropertyID("currentTime");
		Component timeFromField = rezervacFieldCreator.createComponentByPropertyID("timeFrom");
		Component numberOfHoursField = rezervacFieldCreator.createComponentByPropertyID("numberOfHours");
		Component timeToField = rezervacFieldCreator.createComponentByPropertyID("timeTo");
		Component idOfferTemplateField = rezervacFieldCreator.createComponentByPropertyID("idOfferTemplate");
		// The offer price is created disabled, so the user sees it but cannot edit it.
		Component offerPriceField = rezervacFieldCreator.createDisabledComponentByPropertyID("offerPrice");
		Component idKupciCcField = rezervacFieldCreator.createComponentByPropertyID("idKupciCc");
		termsFileButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("TERMS_AND_CONDITIONS"),
				false, new ReservationEvents.ShowTermsAndConditionsEvent());
		termsFileButton.setWidth(100f, Unit.PERCENTAGE);
		Component termAgreementField = rezervacFieldCreator.createComponentByPropertyID("termAgreement");

		// The order of this call sets the order of the fields on screen.
		contentGroup.addComponents(objectFilterField, datumRezervacijeField, datumDoField, dateField, currentTimeField, timeFromField,
				numberOfHoursField, timeToField, idOfferTemplateField, offerPriceField, idKupciCcField, termsFileButton, termAgreementField);

		confirmButton = new ConfirmButton(getPresenterEventBus(),
				getProxy().getTranslation("CONFIRM_AND_PROCEED_TO_PAYMENT"), false);
		confirmButton.setWidth(100f, Unit.PERCENTAGE);
		// Pressing Enter triggers the confirm button as well.
		confirmButton.addEnterShortcutListener();
		contentGroup.addComponent(confirmButton);
	}
	
	/**
	 * Field initializers run at construction, before init, so these listeners already exist when
	 * initLayout attaches them.
	 */
	private Property.ValueChangeListener datumRezervacijeValueChangeListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			// The event carries only the property name, not the new value.
			getPresenterEventBus().post(new FormFieldValueChangedEvent("datumRezervacije"));			
		}
	};
	
	private Property.ValueChangeListener datumDoValueChangeListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new FormFieldValueChangedEvent("datumDo"));
		}
	};
	
	private Property.ValueChangeListener dateValueChangeListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new FormFieldValueChangedEvent("date"));			
		}
	};
	
	@Override
	public void closeView() {
		// Closing means going back one step in the navigation stack, not disposing of the view.
		getProxy().getNavigationViewManager().navigateBack();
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
	 * Sends the whole browser page to the URL, leaving the current app page.
	 */
	@Override
	public void redirectToUrl(String url) {
		Page.getCurrent().setLocation(url);
	}

	/**
	 * Replaces the current page with the given HTML rather than adding it to this view.
	 */
	@Override
	public void showPageContent(String content) {
		getProxy().getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(content);
	}
	
	@Override
	public void setConfirmButtonCaption(String caption) {
		confirmButton.setCaption(caption);
	}
	
	/**
	 * The id must name a field bound in rezervacForm. These by-id methods act on the field that
	 * getField returns.
	 */
	@Override
	public void setFieldInputRequiredById(String id) {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(rezervacForm.getField(id));
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		rezervacForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setTermsFileButtonEnabled(boolean enabled) {
		termsFileButton.setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		rezervacForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void setTermsFileButtonVisible(boolean visible) {
		termsFileButton.setVisible(visible);
	}
	
	/**
	 * The field for the id must be a TextField. setConvertedValue takes the model-typed value and
	 * runs it through the field's converter.
	 */
	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((TextField) rezervacForm.getField(id)).setConvertedValue(value);
	}

	/**
	 * The field for the id must be a DateField.
	 */
	@Override
	public void setDateFieldValueById(String id, Object value) {
		((DateField) rezervacForm.getField(id)).setConvertedValue(value);
	}
	
	/**
	 * The field for the id must be a BasicNativeSelect. The value is an item id, not a caption.
	 */
	@Override
	public void selectComboBoxValueById(String id, Object value) {
		((BasicNativeSelect) rezervacForm.getField(id)).selectValueById(value);		
	}

	/**
	 * Replaces the options of the timeFrom select with the given name/value list.
	 */
	@Override
	public void refreshTimeFromField(List<NameValueData> times) {
		((BasicNativeSelect) rezervacForm.getField("timeFrom")).updateBeanContainer(times, NameValueData.class, Object.class);
	}

	@Override
	public void refreshTimeToField(List<NameValueData> times) {
		((BasicNativeSelect) rezervacForm.getField("timeTo")).updateBeanContainer(times, NameValueData.class, Object.class);
	}

	/**
	 * Same replacement for the hour-count options.
	 */
	@Override
	public void refreshNumberOfHoursField(List<NameValueData> numberOfHours) {
		((BasicNativeSelect) rezervacForm.getField("numberOfHours")).updateBeanContainer(numberOfHours, NameValueData.class, Object.class);
	}

	/**
	 * Offer templates use Long ids, unlike the Object ids of the time selects above.
	 */
	@Override
	public void refreshOfferTemplates(List<WorkOrderTemplate> workOrderTemplates) {
		((BasicNativeSelect) rezervacForm.getField("idOfferTemplate")).updateBeanContainer(workOrderTemplates, WorkOrderTemplate.class, Long.class);
	}	
	
	/**
	 * Opens a separate file view on the same presenter bus, for example for the terms document.
	 */
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}
}
