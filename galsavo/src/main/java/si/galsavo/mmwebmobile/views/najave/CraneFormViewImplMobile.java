/*
 * Builds the mobile screen for a crane-service booking (a `Najave` bean) and exposes it to the
 * presenter through the `CraneFormView` interface. `init` binds the bean to a `BeanFieldGroup`,
 * creates every field and action button, and stacks them in one vertical group. The presenter then
 * drives the screen through the setters here, toggling enabled or visible state and pushing values
 * into fields it looks up by property id. User actions travel the other way as events posted on
 * the shared presenter `EventBus`. The `show...` methods open other mobile views through the
 * proxy's view shower on that same bus.
 */
package si.galsavo.mmwebmobile.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.Switch;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNajaveService;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.FreeCraneTimeData;
import si.galsavo.mm.utils.data.FreeCraneTimeFilterData;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.CraneServiceEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.najave.CraneFormPresenter;
import si.galsavo.mmweb.views.najave.CraneFormView;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmweb.views.workorder.OfferManagerPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderFormPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.search.SearchInOtherTableEvent;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class CraneFormViewImplMobile extends BaseViewNavigationImplMobile implements CraneFormView {

	/**
	 * Holds the field group bound to the `Najave` bean passed to `init`. Every setter that takes a
	 * property id looks its field up here, so it stays null until `init` has run.
	 */
	private BeanFieldGroup<Najave> najaveForm;
	/**
	 * Builds the form's components from `najaveForm` and the data sources given to `init`.
	 * `setFieldInputRequiredById` also uses it to mark fields required.
	 */
	private FieldCreatorMobile<Najave> najaveFieldCreator;
	
	/**
	 * These buttons are created in `initLayout`, so their setters only work after `init`.
	 * `planAnotherServiceButton` and `confirmButton` are the exceptions: the constructor creates
	 * them.
	 */
	private SearchButton ownerSearchButton;
	private InsertButton ownerInsertButton;
	private SearchButton vesselSearchButton;
	private InsertButton vesselInsertButton;
	private SearchButton searchFreeTimeCraneButton;
	private BasicNativeSelect sifraStoritveCB;
	private MoveButton planAnotherServiceButton;
	private Button selectAdditionalServicesButton;
	private Button showAdditionalServicesButton;
	private NormalButton workOrderButton;
	private NormalButton offerButton;
	private NormalButton serviceButton;
	private NormalButton workOrderFromTemplateButton;
	private NormalButton offerFromTemplateButton;
	private NormalButton questionnaireButton;
	private ConfirmButton confirmButton;
	
	/**
	 * Keeps the view last opened by `showVesselOwnerManagerView`. `closeVesselOwnerManagerView`
	 * compares it against the current navigation component, so it navigates back only while that
	 * view is on top.
	 */
	private BaseViewNavigationImplMobile vesselOwnerManagerView;
	private BaseViewNavigationImplMobile freeCraneTimeOverviewView;

	/**
	 * Calls `addButtons` right after the base constructor, so the confirm and plan-another buttons
	 * exist before the presenter calls `init`.
	 */
	public CraneFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		addButtons();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	/**
	 * Places the cancel, plan-another and confirm buttons in one horizontal row and hands that row
	 * to the base view as its right-hand component.
	 */
	private void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Created hidden with an empty caption. The button appears only once the presenter calls
		// `setPlanAnotherServiceButtonVisible(true)`.
		planAnotherServiceButton = new MoveButton(getPresenterEventBus(), "");
		planAnotherServiceButton.setVisible(false);
		// The cancel button is not stored in a field, so nothing in this class can change its
		// state after it is built.
		buttonsLayout.addComponent(new CancelButton(getPresenterEventBus(), ""));
		buttonsLayout.addComponent(planAnotherServiceButton);
		
		confirmButton = new ConfirmButton(getPresenterEventBus(), "");
        // With disable-on-click the confirm button greys out as soon as it is pressed, so a second
        // tap cannot confirm twice. It stays disabled until the presenter calls
        // `setConfirmButtonEnabled(true)`.
        confirmButton.setDisableOnClick(true);
        buttonsLayout.addComponent(confirmButton);
        
        setRightComponent(buttonsLayout);
	}

	/**
	 * The order matters: the field group and field creator must exist before `initLayout` asks the
	 * creator for components. Calling any field setter before `init` dereferences a null
	 * `najaveForm`.
	 */
	@Override
	public void init(Najave najave, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(najave, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Najave najave, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form comes first because the field creator is given this form and binds its
		// components to it.
		najaveForm = getProxy().getWebUtilityManager().createFormForBean(Najave.class, najave);
		najaveFieldCreator = new FieldCreatorMobile<>(Najave.class, najaveForm, dataSourceMap,
				getPresenterEventBus(), najave, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Creates each component from its `Najave` property id, then adds all of them to one
	 * full-width group. The order of the `addComponents` call is the order they appear on screen.
	 */
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component ownerField = najaveFieldCreator.createDisabledComponentByPropertyID("owner");
		Component vesselField = najaveFieldCreator.createDisabledComponentByPropertyID("vessel");
		Component sifraDvigalaField = najaveFieldCreator.createDisabledComponentByPropertyID("sifraDvigala");
		Component statusField = najaveFieldCreator.createDisabledComponentByPropertyID("status");
		// The cast requires the creator to return a `BasicNativeSelect` for `sifraStoritve`, or a
		// `ClassCastException` is thrown. The reference is kept so `setSifraStoritveFieldValue`
		// can reach the select directly.
		sifraStoritveCB = (BasicNativeSelect) najaveFieldCreator.createDisabledComponentByPropertyID("sifraStoritve");
		// Cast to `DateField` so the date listener can be attached. It fails the same way if the
		// creator returns another component type for `datum`.
		DateField datumField = (DateField) najaveFieldCreator.createDisabledComponentByPropertyID("datum");
		// Attaches the listener that reports `datum` changes to the presenter. Programmatic
		// changes made through `setDatumFieldValue` also fire it.
		datumField.addValueChangeListener(datumChangeListener);
		Component datumKoncaField = najaveFieldCreator.createDisabledComponentByPropertyID("datumKonca");
		Component freeTimeCraneField = najaveFieldCreator.createDisabledComponentByPropertyID("freeTimeCrane");
		Component dateRequestedField = najaveFieldCreator.createDisabledComponentByPropertyID("dateRequested");
		Component datumOdField = najaveFieldCreator.createDisabledComponentByPropertyID("datumOd");
		Component datumDoField = najaveFieldCreator.createDisabledComponentByPropertyID("datumDo");
		Component marinaField = najaveFieldCreator.createDisabledComponentByPropertyID("marina");
		Component berthField = najaveFieldCreator.createDisabledComponentByPropertyID("berth");
		Component quantityField = najaveFieldCreator.createDisabledComponentByPropertyID("quantity");
		Component sizeOfFillField = najaveFieldCreator.createDisabledComponentByPropertyID("sizeOfFill");
		Component fillLocationField = najaveFieldCreator.createDisabledComponentByPropertyID("fillLocation");
		Component fuelStationHeightField = najaveFieldCreator.createDisabledComponentByPropertyID("fuelStationHeight");
		Component navodiloField = najaveFieldCreator.createDisabledComponentByPropertyID("navodilo");
		// Replaces the caption the creator set for `navodilo` with the translated `SERVICE_NP`
		// text.
		navodiloField.setCaption(getProxy().getTranslation("SERVICE_NP"));
		// A fixed height of 100 points gives the multi-line instruction and comment fields room to
		// show several lines.
		navodiloField.setHeight(100, Sizeable.Unit.POINTS);
		Component komentarField = najaveFieldCreator.createDisabledComponentByPropertyID("komentar");
		komentarField.setHeight(100, Sizeable.Unit.POINTS);
		Component sendEmailField = najaveFieldCreator.createDisabledComponentByPropertyID("sendEmail");
		Component sendNotificationField = najaveFieldCreator.createDisabledComponentByPropertyID("sendNotification");
		
		// The owner and vessel search buttons carry the same event type and differ only in the
		// "owner" or "vessel" argument. All four owner and vessel buttons start disabled until the
		// presenter enables them.
		ownerSearchButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_V"),
				false, new VesselOwnerEvents.ShowVesselOwnerManagerViewEvent("owner"), false);
		ownerSearchButton.setEnabled(false);
		ownerSearchButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		ownerInsertButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_V"),
				false, new VesselOwnerEvents.ShowVesselOwnerInsertView());
		ownerInsertButton.setEnabled(false);
		ownerInsertButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		vesselSearchButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_V"),
				false, new VesselOwnerEvents.ShowVesselOwnerManagerViewEvent("vessel"), false);
		vesselSearchButton.setEnabled(false);
		vesselSearchButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		vesselInsertButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_V"),
				false, new VesselOwnerEvents.ShowVesselOwnerInsertView());
		vesselInsertButton.setEnabled(false);
		vesselInsertButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
	
		// This button carries a `SearchInOtherTableEvent` for `FreeCraneTimeData` with null as its
		// first argument. It also starts disabled.
		searchFreeTimeCraneButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_V"),
				false, new SearchInOtherTableEvent(null, FreeCraneTimeData.class), false);
		searchFreeTimeCraneButton.setEnabled(false);
		searchFreeTimeCraneButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// These two are plain Vaadin buttons, unlike the `NormalButton`s below. Their clicks go to
		// the listener fields further down, which post the matching event on the presenter bus.
		selectAdditionalServicesButton = new Button(getProxy().getTranslation("SELECT_ADDITIONAL_SERVICES"));
		selectAdditionalServicesButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		selectAdditionalServicesButton.addClickListener(selectAdditionalServicesButtonClickListener);
		showAdditionalServicesButton = new Button(getProxy().getTranslation("SHOW_ADDITIONAL_SERVICES"));
		showAdditionalServicesButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		showAdditionalServicesButton.addClickListener(showAdditionalServicesButtonClickListener);
		// Each `NormalButton` is built with the presenter bus and the event object for its action.
		// None is disabled here, so they stay enabled until the presenter changes them.
		workOrderButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_WORK_ORDER"), 
				new WorkOrderEvents.ShowWorkOrderFormViewEvent());
		workOrderButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		offerButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_OFFER"), 
				new WorkOrderEvents.ShowOfferFormViewEvent());
		offerButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		serviceButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_SERVICES"), 
				new ServiceEvents.ShowServiceManagerViewEvent(true));
		serviceButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		workOrderFromTemplateButton = new NormalButton(getPresenterEventBus(),
				getProxy().getTranslation("ADD_WORK_ORDER_FROM_TEMPLATE"), new WorkOrderEvents.InsertWorkOrderFromTemplateEvent());
		workOrderFromTemplateButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		offerFromTemplateButton = new NormalButton(getPresenterEventBus(),
				getProxy().getTranslation("ADD_OFFER_FROM_TEMPLATE"), new WorkOrderEvents.InsertOfferFromTemplateEvent());
		offerFromTemplateButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		questionnaireButton = new NormalButton(getPresenterEventBus(),
				getProxy().getTranslation("VIEW_CHECKLIST"), new QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent());
		questionnaireButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Each search and insert button is placed right after the field it fills. The work-order,
		// offer, service, template and checklist buttons end the list, so they appear at the
		// bottom of the form.
		contentGroup.addComponents(ownerField, ownerSearchButton, ownerInsertButton,
				vesselField, vesselSearchButton, vesselInsertButton,
				sifraDvigalaField, statusField, sifraStoritveCB, datumField, datumKoncaField, freeTimeCraneField, dateRequestedField,
				datumOdField, datumDoField, marinaField, berthField, quantityField, sizeOfFillField, fillLocationField,
				fuelStationHeightField, searchFreeTimeCraneButton, selectAdditionalServicesButton, showAdditionalServicesButton,
				navodiloField, komentarField, sendEmailField, sendNotificationField, workOrderButton,
				offerButton, serviceButton, workOrderFromTemplateButton, offerFromTemplateButton, questionnaireButton);
		
		getLayout().addComponent(contentGroup);
	}
	
	/**
	 * Posts a `FormFieldValueChangedEvent` named "datum" on every value change of the date field,
	 * whether the user or code made it. This lets the presenter react to the date without reading
	 * the field itself.
	 */
	private Property.ValueChangeListener datumChangeListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new FormFieldValueChangedEvent("datum"));
		}
	};
	
	/**
	 * Posts `ShowServiceCodeSelectionViewEvent` on the presenter bus when "select additional
	 * services" is clicked.
	 */
	private Button.ClickListener selectAdditionalServicesButtonClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new ServiceEvents.ShowServiceCodeSelectionViewEvent());			
		}
	};
	
	/**
	 * Posts `ShowCraneServiceManagerViewEvent` on the presenter bus when "show additional
	 * services" is clicked.
	 */
	private Button.ClickListener showAdditionalServicesButtonClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new CraneServiceEvents.ShowCraneServiceManagerViewEvent());			
		}
	};

	/**
	 * Hands the warning to the mobile window manager together with the presenter bus.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	/**
	 * Unlike the other dialogs here, the notification is shown without the presenter bus being
	 * passed along.
	 */
	@Override
	public void showNotification(String notification) {		
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	/**
	 * Passes `senderId` along with the presenter bus to the mobile window manager.
	 */
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void showCancelIgnoreDialog(String senderId, String message) {
		getProxy().getWindowManagerMobile().showCancelIgnoreDialog(getPresenterEventBus(), senderId, message);
	}
	
	@Override
	public void showError(String error) {		
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}
	
	/**
	 * Closing the form means stepping back one level in the mobile navigation manager.
	 */
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	/**
	 * Looks the field up by its `Najave` property id. Vaadin's `getField` returns null for an id
	 * with no bound field, so an unknown id ends in a `NullPointerException`.
	 */
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		najaveForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setSendEmailFieldEnabled(boolean enabled) {
		najaveForm.getField("sendEmail").setEnabled(enabled);
	}

	@Override
	public void setSendNotificationFieldEnabled(boolean enabled) {
		najaveForm.getField("sendNotification").setEnabled(enabled);
	}

	@Override
	public void setOwnerSearchButtonEnabled(boolean enabled) {
		ownerSearchButton.setEnabled(enabled);		
	}

	@Override
	public void setOwnerInsertButtonEnabled(boolean enabled) {
		ownerInsertButton.setEnabled(enabled);
	}

	@Override
	public void setVesselLocationButtonEnabled(boolean enabled) {
		//do nothing
	}

	@Override
	public void setVesselSearchButtonEnabled(boolean enabled) {
		vesselSearchButton.setEnabled(enabled);
	}

	@Override
	public void setVesselInsertButtonEnabled(boolean enabled) {
		vesselInsertButton.setEnabled(enabled);
	}

	@Override
	public void setFreeTimeCraneFieldEnabled(boolean enabled) {
		najaveForm.getField("freeTimeCrane").setEnabled(enabled);
	}

	@Override
	public void setFreeTimeCraneSearchButtonEnabled(boolean enabled) {
		searchFreeTimeCraneButton.setEnabled(enabled);
	}

	@Override
	public void setWorkOrderButtonEnabled(boolean enabled) {
		workOrderButton.setEnabled(enabled);
	}

	@Override
	public void setOfferButtonEnabled(boolean enabled) {
		offerButton.setEnabled(enabled);
	}

	@Override
	public void setServiceButtonEnabled(boolean enabled) {
		serviceButton.setEnabled(enabled);
	}

	@Override
	public void setWorkOrderFromTemplateButtonEnabled(boolean enabled) {
		workOrderFromTemplateButton.setEnabled(enabled);
	}

	@Override
	public void setOfferFromTemplateButtonEnabled(boolean enabled) {
		offerFromTemplateButton.setEnabled(enabled);
	}

	@Override
	public void setQuestionnaireButtonEnabled(boolean enabled) {
		questionnaireButton.setEnabled(enabled);
	}

	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		confirmButton.setEnabled(enabled);
	}

	/**
	 * The `is...Enabled` and `is...Visible` readers report the component's current state, so they
	 * return whatever the last setter call or the initial setup left.
	 */
	@Override
	public boolean isWorkOrderButtonEnabled() {
		return workOrderButton.isEnabled();
	}

	@Override
	public boolean isOfferButtonEnabled() {
		return offerButton.isEnabled();
	}

	@Override
	public boolean isServiceButtonEnabled() {
		return serviceButton.isEnabled();
	}

	@Override
	public boolean isWorkOrderFromTemplateButtonEnabled() {
		return workOrderFromTemplateButton.isEnabled();
	}

	@Override
	public boolean isOfferFromTemplateButtonEnabled() {
		return offerFromTemplateButton.isEnabled();
	}
	
	/**
	 * Uses the same id lookup as `setFieldEnabledById`, with the same failure for an id that has
	 * no bound field.
	 */
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		najaveForm.getField(id).setVisible(visible);
	}

	@Override
	public void setSendEmailFieldVisible(boolean visible) {
		najaveForm.getField("sendEmail").setVisible(visible);
	}

	@Override
	public void setSendNotificationFieldVisible(boolean visible) {		
		najaveForm.getField("sendNotification").setVisible(visible);		
	}

	@Override
	public void setOwnerSearchButtonVisible(boolean visible) {
		ownerSearchButton.setVisible(visible);
	}

	@Override
	public void setOwnerInsertButtonVisible(boolean visible) {
		ownerInsertButton.setVisible(visible);
	}

	@Override
	public void setVesselLocationButtonVisible(boolean visible) {
		//do nothing
	}

	@Override
	public void setVesselSearchButtonVisible(boolean visible) {
		vesselSearchButton.setVisible(visible);
	}

	@Override
	public void setVesselInsertButtonVisible(boolean visible) {
		vesselInsertButton.setVisible(visible);
	}

	@Override
	public void setCraneReportButtonVisible(boolean visible) {
		//do nothing
	}

	@Override
	public void setPlanAnotherServiceButtonVisible(boolean visible) {
		planAnotherServiceButton.setVisible(visible);
	}

	@Override
	public void setSelectAdditionalServicesButtonVisible(boolean visible) {
		selectAdditionalServicesButton.setVisible(visible);
	}

	@Override
	public void setShowAdditionalServicesButtonVisible(boolean visible) {
		showAdditionalServicesButton.setVisible(visible);
	}

	@Override
	public void setWorkOrderButtonVisible(boolean visible) {
		workOrderButton.setVisible(visible);
	}

	@Override
	public void setOfferButtonVisible(boolean visible) {
		offerButton.setVisible(visible);
	}

	@Override
	public void setServiceButtonVisible(boolean visible) {
		serviceButton.setVisible(visible);
	}

	@Override
	public void setFreeTimeCraneFieldVisible(boolean visible) {
		najaveForm.getField("freeTimeCrane").setVisible(visible);
	}

	@Override
	public void setFreeTimeCraneSearchButtonVisible(boolean visible) {
		searchFreeTimeCraneButton.setVisible(visible);
	}

	@Override
	public void setDeleteNajaveButtonVisible(boolean visible) {
		//do nothing
	}

	@Override
	public void setWorkOrderFromTemplateButtonVisible(boolean visible) {
		workOrderFromTemplateButton.setVisible(visible);
	}

	@Override
	public void setOfferFromTemplateButtonVisible(boolean visible) {
		offerFromTemplateButton.setVisible(visible);
	}

	@Override
	public void setQuestionnaireButtonVisible(boolean visible) {
		questionnaireButton.setVisible(visible);
	}

	@Override
	public void setShowActButtonVisible(boolean visible) {
		//do nothing
	}

	@Override
	public boolean isWorkOrderButtonVisible() {
		return workOrderButton.isVisible();
	}

	@Override
	public boolean isOfferButtonVisible() {
		return offerButton.isVisible();
	}

	@Override
	public boolean isServiceButtonVisible() {
		return serviceButton.isVisible();
	}

	@Override
	public boolean isWorkOrderFromTemplateButtonVisible() {
		return workOrderFromTemplateButton.isVisible();
	}

	@Override
	public boolean isOfferFromTemplateButtonVisible() {
		return offerFromTemplateButton.isVisible();
	}

	/**
	 * Marks the bound field required through the field creator. The field must already be bound
	 * under `id`.
	 */
	@Override
	public void setFieldInputRequiredById(String id) {
		najaveFieldCreator.setInputRequiredForField(najaveForm.getField(id));
	}
	
	/**
	 * `setConvertedValue` passes the `LocalDate` through the field's converter to the `DateField`
	 * presentation value. Because the value changes, it also fires `datumChangeListener`.
	 */
	@Override
	public void setDatumFieldValue(LocalDate value) {
		((DateField) najaveForm.getField("datum")).setConvertedValue(value);		
	}

	/**
	 * Same conversion route as `datum`, here for a `LocalDateTime` on `datumOd`. Unlike `datum`,
	 * this field has no change listener attached in this class.
	 */
	@Override
	public void setDatumOdFieldValue(LocalDateTime value) {
		((DateField) najaveForm.getField("datumOd")).setConvertedValue(value);				
	}

	@Override
	public void setDatumDoFieldValue(LocalDateTime value) {
		((DateField) najaveForm.getField("datumDo")).setConvertedValue(value);		
	}

	@Override
	public void setDateRequestedFieldValue(LocalDate value) {
		((DateField) najaveForm.getField("dateRequested")).setConvertedValue(value);		
	}

	/**
	 * Plain `setValue` on a `TextField` with no conversion. The cast fails if `marina` is bound to
	 * another component type.
	 */
	@Override
	public void setMarinaFieldValue(String value) {
		((TextField) najaveForm.getField("marina")).setValue(value);
	}

	@Override
	public void setBerthFieldValue(String value) {
		((TextField) najaveForm.getField("berth")).setValue(value);		
	}

	/**
	 * Quantity goes through `setConvertedValue`, so the field's converter turns the `BigDecimal`
	 * into the text field's string.
	 */
	@Override
	public void setQuantityFieldValue(BigDecimal value) {
		((TextField) najaveForm.getField("quantity")).setConvertedValue(value);		
	}

	@Override
	public void setSizeOfFillFieldValue(String value) {
		((TextField) najaveForm.getField("sizeOfFill")).setValue(value);		
	}

	@Override
	public void setFillLocationFieldValue(String value) {
		((TextField) najaveForm.getField("fillLocation")).setValue(value);		
	}

	@Override
	public void setFuelStationHeightFieldValue(String value) {
		((TextField) najaveForm.getField("fuelStationHeight")).setValue(value);		
	}
	
	@Override
	public void setOwnerFieldValue(String value) {
		((TextField) najaveForm.getField("owner")).setValue(value);		
	}

	@Override
	public void setVesselFieldValue(String value) {
		((TextField) najaveForm.getField("vessel")).setValue(value);		
	}

	/**
	 * Selection is by item id rather than by bean. The call is applied to whatever `najaveForm`
	 * holds under `sifraDvigala`, cast to `BasicNativeSelect`.
	 */
	@Override
	public void setSifraDvigalaFieldValue(String value) {
		((BasicNativeSelect) najaveForm.getField("sifraDvigala")).selectValueById(value);		
	}

	@Override
	public void setStatusFieldValue(String value) {
		((BasicNativeSelect) najaveForm.getField("status")).selectValueById(value);		
	}

	@Override
	public void setFreeTimeCraneFieldValue(String value) {
		((TextField) najaveForm.getField("freeTimeCrane")).setValue(value);		
	}

	/**
	 * Uses the `sifraStoritveCB` reference kept in `initLayout` rather than looking the field up
	 * in `najaveForm` again.
	 */
	@Override
	public void setSifraStoritveFieldValue(String value) {
		sifraStoritveCB.selectValueById(value);
	}

	@Override
	public void setKomentarFieldValue(String value) {
		((TextArea) najaveForm.getField("komentar")).setValue(value);		
	}

	@Override
	public void setNavodiloFieldValue(String value) {
		((TextArea) najaveForm.getField("navodilo")).setValue(value);		
	}
	
	/**
	 * The send-email field is cast to a TouchKit `Switch`, so the flag is shown as an on/off
	 * toggle.
	 */
	@Override
	public void setSendEmailFieldValue(Boolean value) {
		((Switch) najaveForm.getField("sendEmail")).setValue(value);		
	}

	/**
	 * Overwrites the translated caption set in `initLayout`. The new text stays until the next
	 * call.
	 */
	@Override
	public void setWorkOrderButtonCaption(String caption) {
		workOrderButton.setCaption(caption);		
	}

	@Override
	public void setOfferButtonCaption(String caption) {
		offerButton.setCaption(caption);		
	}

	@Override
	public void setServiceButtonCaption(String caption) {
		serviceButton.setCaption(caption);		
	}

	@Override
	public void setPlanAnotherServiceButtonCaption(String caption) {
		//do nothing
	}

	/**
	 * Reloads the service select's container from `services`, typed as `MNnstomar` beans with
	 * `String` ids. Ids later passed to `setSifraStoritveFieldValue` are chosen from this list.
	 */
	@Override
	public void updateSifraStoritveField(List<MNnstomar> services) {
		((BasicNativeSelect) najaveForm.getField("sifraStoritve")).updateBeanContainer(
				services, MNnstomar.class, String.class);
	}

	@Override
	public void setStyleToOwnerField(CommonStyleType commonStyleType) {
		//do nothing
	}

	/**
	 * Opens the owner/vessel picker and stores the returned view, so only this instance can later
	 * be closed by `closeVesselOwnerManagerView`.
	 */
	@Override
	public void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass,
			boolean returnEventOnSelection) {
		vesselOwnerManagerView = getProxy().getViewShowerMobile().showVesselOwnerManagerView(getPresenterEventBus(), kupciPlovilaFilterData,
				callerClass, returnEventOnSelection, false);
	}

	/**
	 * Navigates back only when the stored picker is still the current component. If the user has
	 * already left it, or it was never opened, nothing is popped, so an unrelated view is not
	 * closed.
	 */
	@Override
	public void closeVesselOwnerManagerView() {
		if (vesselOwnerManagerView != null && getProxy().getNavigationViewManager().getCurrentComponent().equals(vesselOwnerManagerView)) {
			getProxy().getNavigationViewManager().navigateBack();
		}		
	}

	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
		return getProxy().getViewShowerMobile().showVesselOverviewView(getPresenterEventBus(), plovilaFilterData);
	}

	/**
	 * Stores the opened view for the same guarded close as the owner picker.
	 */
	@Override
	public void showFreeCraneTimeOverviewView(FreeCraneTimeFilterData freeCraneTimeFilterData) {
		freeCraneTimeOverviewView = getProxy().getViewShowerMobile().showFreeCraneTimeOverviewView(getPresenterEventBus(), freeCraneTimeFilterData);
	}

	/**
	 * Same guard as `closeVesselOwnerManagerView`: it steps back only while the free-crane-time
	 * view is on top.
	 */
	@Override
	public void closeFreeCraneTimeOverviewView() {
		if (freeCraneTimeOverviewView != null && getProxy().getNavigationViewManager().getCurrentComponent().equals(freeCraneTimeOverviewView)) {
			getProxy().getNavigationViewManager().navigateBack();
		}
	}

	/**
	 * Opens another crane form for the second booking of a pair and returns its presenter. The two
	 * flags are passed through unchanged to the view shower.
	 */
	@Override
	public CraneFormPresenter showCraneFormView(Najave firstNajaveInPair, boolean freeTimeCalculation,
			boolean secondPairOperationProcedure) {
		return getProxy().getViewShowerMobile().showCraneFormView(getPresenterEventBus(), firstNajaveInPair, freeTimeCalculation,
				secondPairOperationProcedure);
	}

	@Override
	public void showServiceCodeSelectionView(MNnstomar serviceCodeFilterData) {
		getProxy().getViewShowerMobile().showServiceCodeSelectionView(getPresenterEventBus(), serviceCodeFilterData);
	}

	/**
	 * The work-order, work-order manager and offer manager openers return the new view's
	 * presenter, so the caller can work with it directly.
	 */
	@Override
	public WorkOrderFormPresenter showWorkOrderFormView(MDeNa mDeNa) {
		return getProxy().getViewShowerMobile().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}

	@Override
	public WorkOrderManagerPresenter showWorkOrderManagerView(VMDeNa mDeNaFilterData) {
		return getProxy().getViewShowerMobile().showWorkOrderManagerView(getPresenterEventBus(), mDeNaFilterData);
	}

	@Override
	public OfferManagerPresenter showOfferManagerView(VMDeNa mDeNaFilterData) {
		return getProxy().getViewShowerMobile().showOfferManagerView(getPresenterEventBus(), mDeNaFilterData);
	}

	@Override
	public void showServiceFormView(MStoritve mStoritve) {
		getProxy().getViewShowerMobile().showServiceFormView(getPresenterEventBus(), mStoritve);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila, true);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showWorkOrderCreateFormView(MDeNa mDeNa) {
		getProxy().getViewShowerMobile().showWorkOrderCreateFormView(getPresenterEventBus(), mDeNa);
	}

	/**
	 * Opens the owner/vessel insert view with both data arguments null and both flags false.
	 */
	@Override
	public void showVesselOwnerInsertView() {
		getProxy().getViewShowerMobile().showVesselOwnerInsertView(getPresenterEventBus(), null, null, false, false);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShowerMobile().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}

	/**
	 * Opens the crane-service list filtered by `najaveServiceFilterData` on the presenter bus.
	 */
	@Override
	public void showCraneServiceManagerView(VNajaveService najaveServiceFilterData) {
		getProxy().getViewShowerMobile().showCraneServiceManagerView(getPresenterEventBus(), najaveServiceFilterData);
	}

	@Override
	public void showActManagerView(VAct actFilterData) {
		//do nothing
	}

	/**
	 * Passes both the filter bean and the parameter bean unchanged to the service manager view.
	 */
	@Override
	public void showServiceManagerView(VStoritve storitveFilterData, VStoritve storitveParamData) {
		getProxy().getViewShowerMobile().showServiceManagerView(getPresenterEventBus(), storitveFilterData, storitveParamData);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShowerMobile().showBatchPrintFormView(getPresenterEventBus(), batchPrint);	
	}

	@Override
	public void showMarinaStateView(Long nnlocationId, MarinaStateFilterBindData marinaStateFilterData) {
		getProxy().getViewShowerMobile().showMarinaStateView(getPresenterEventBus(), nnlocationId, marinaStateFilterData);		
	}

	/**
	 * Forwards to the view shower's `showQuestionnaireAnswerFormProxyView` with the answer master
	 * unchanged.
	 */
	@Override
	public void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		getProxy().getViewShowerMobile().showQuestionnaireAnswerFormProxyView(getPresenterEventBus(), questionnaireAnswerMaster);
	}
}
