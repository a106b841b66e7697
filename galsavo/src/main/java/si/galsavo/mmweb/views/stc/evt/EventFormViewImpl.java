/*
 * A Vaadin window for editing one ScEvent, split over five tabs: the event fields, active periods,
 * certificates, resources and participants. The fields come from FieldCreator, bound through a
 * BeanFieldGroup to the event bean, plus a second group bound to an ScEventRes filter bean. User
 * actions are posted as events on the presenter's event bus, and the presenter drives the window
 * back through the EventFormView setters. init must run before any other call. The table
 * presenters can be added only after init, since they fill layouts that init creates, and the
 * add-button setters work only after the matching add*Presenter call has created their buttons.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.data.util.BeanItemContainer;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventCertificate;
import si.galsavo.mm.entities.ScEventDetail;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.ScEventRes;
import si.galsavo.mm.entities.ScVisibilityType;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VNnvrskup;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ScEventParticipantCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.ParticipantsTablePresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.ParticipantsTableViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.StcApplicationFormPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomField;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.StyleGenerator;

/**
 * Holds references to the tabs, layouts, buttons and form fields so the presenter can toggle them
 * later; every field stays null until init or the add*Presenter method that creates it has run.
 */
public class EventFormViewImpl extends BaseViewWindowImpl implements EventFormView {

	/**
	 * Bound to the edited event; every form.getField lookup below relies on FieldCreator having
	 * bound that property id, and returns null for an id it did not bind.
	 */
	private BeanFieldGroup<ScEvent> form;
	private FieldCreator<ScEvent> fieldCreator;
	private CommonButtonsLayout commonButtons;
	private Component evSubCombo;

	/**
	 * Only the four tabs whose visibility the presenter switches are kept as Tab objects; the
	 * event tab is never hidden.
	 */
	private TabSheet tabs;
	private TabSheet.Tab tabParticipants;
	private TabSheet.Tab tabResources;
	private TabSheet.Tab tabCertificates;
	private TabSheet.Tab tabEventDetails;

	/**
	 * The *TabLayout fields are the components handed to the TabSheet, which the is*TabSelected
	 * checks compare by identity; the inner *Layout fields are the containers that the table
	 * presenters are later added to.
	 */
	private VerticalLayout participantsLayout;
	private VerticalLayout participantsTabLayout;
	private VerticalLayout resourcesLayout;
	private VerticalLayout resourcesTabLayout;
	private VerticalLayout certificatesLayout;
	private VerticalLayout certificatesTabLayout;
	private VerticalLayout eventTabLayout;
	private VerticalLayout eventDetailsLayout;
	private VerticalLayout eventDetailsTabLayout;
	/**
	 * Stays null until showOwnerSearchExtendedManagerView runs, which is why
	 * closeOwnerSearchExtendedManagerView checks it first.
	 */
	private Window ownerSearchExtendedManagerView;

	/**
	 * These buttons are created by the add*Presenter methods and by getEmailsLayout, so their
	 * setters fail with a NullPointerException if called before those methods have run.
	 */
	private MoneyButton prepareServicesButton;
	private InsertButton addEventResButton;
	private InsertButton addParticipantButton;
	private InsertButton addEventCertButton;
	private ControlButton sendEmailsButton;
	private EventDetailTableCRUDPresenter eventDetailTableCRUDPresenter;

	/**
	 * Bound to the resource filter bean, not to the event, and used only for the resource combo on
	 * the resources tab.
	 */
	private BeanFieldGroup<ScEventRes> resForm;
	private FieldCreator<ScEventRes> resFieldCreator;
	private Component priceField;
	private Component priceMemberField;
	private ComboBox certTypeCombo;
	private Button btnSetVisibility;
	private Component serviceCombo;
	private BasicComboBox appFormCombo;
	private CustomField payerCustomField;

	/**
	 * The close listener is registered here, so every way the window closes, whether by closeView
	 * or by the user, posts EventInsertFormCloseEvent to the presenter.
	 */
	public EventFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		addCloseListener(closeListener);
		setWidth(850, Sizeable.Unit.PIXELS);
		setHeight(720, Sizeable.Unit.PIXELS);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ScEvent event, ScEventRes eventResFilter, Map<String, ListDataSource<?>> dataSourceMap) {
		// Both field groups and field creators must exist before initLayout, because building the
		// tabs creates their fields through the creators.
		form = getProxy().getWebUtilityManager().createFormForBean(ScEvent.class, event);
		fieldCreator = new FieldCreator<>(ScEvent.class, form, dataSourceMap, getPresenterEventBus(), event, getProxy().getFieldCreatorProxyData());
		
		resForm = getProxy().getWebUtilityManager().createFormForBean(ScEventRes.class, eventResFilter);
		resFieldCreator = new FieldCreator<>(ScEventRes.class, resForm, dataSourceMap, getPresenterEventBus(), eventResFilter, getProxy().getFieldCreatorProxyData());
		// isNew decides whether the sub-type combo is created enabled and whether Delete and
		// Application form start enabled.
		initLayout(event.isNew(), dataSourceMap);
	}

	/**
	 * Builds the tab sheet and the button row below it; the tab order set here is the order the
	 * user sees.
	 */
	private void initLayout(boolean isNew, Map<String, ListDataSource<?>> dataSourceMap) {
		getLayout().setSizeFull();

		tabs = new TabSheet();
		tabs.addStyleName("light");
		tabs.setSizeFull();

		tabs.addTab(getEventContent(isNew), getProxy().getTranslation("EVENT_NS"));
		tabEventDetails = tabs.addTab(getEventDetailsContent(), getProxy().getTranslation("ACTIVE_PERIODS"));
		tabCertificates = tabs.addTab(getCertificatesContent(dataSourceMap), getProxy().getTranslation("STC_CERTIFICATES"));
		tabResources = tabs.addTab(getResourcesContent(dataSourceMap), getProxy().getTranslation("STC_RESOURCES"));
		tabParticipants = tabs.addTab(getParticipantsContent(), getProxy().getTranslation("STC_PARTICIPANT_NS"));

		getLayout().addComponent(tabs);
		// The listener is registered only after all tabs are added, so the sheet's own initial
		// selection while the tabs are being added is not posted to the presenter.
		tabs.addSelectedTabChangeListener(selectedTabChangedListener);
		
		// The buttons appear in the array's order, and each is later looked up again by its type
		// through getButtonBasedOnType.
		commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				new CommonButtonType[] { CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.APPFORM, CommonButtonType.CONFIRM });
		commonButtons.setSizeUndefined();
		// A new event starts with Delete and Application form disabled; the presenter can change
		// this later through setDeleteButtonEnabled and setApplicationFormButtonEnabled.
		commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(!isNew);
		commonButtons.getButtonBasedOnType(CommonButtonType.APPFORM).setEnabled(!isNew);
		commonButtons.getButtonBasedOnType(CommonButtonType.APPFORM).setCaption(getProxy().getTranslation("APPLICATION_FORM"));
		getLayout().addComponent(commonButtons);
		getLayout().setComponentAlignment(commonButtons, Alignment.MIDDLE_RIGHT);
		// Giving the tab sheet all spare height keeps the button row at its natural height at the
		// bottom of the 720 pixel window.
		getLayout().setExpandRatio(tabs, 1f);
	}

	/**
	 * participantsLayout takes all spare height and stays empty until addParticipantsPresenter
	 * puts the table into it, while the email row stays fixed below it.
	 */
	private Component getParticipantsContent() {
		participantsTabLayout = createVerticalLayout();
		participantsTabLayout.setSizeFull();
		participantsTabLayout.setMargin(false);
		participantsLayout = createVerticalLayout();
		HorizontalLayout emailsLayout = getEmailsLayout();
		participantsTabLayout.addComponents(participantsLayout, emailsLayout);
		participantsTabLayout.setExpandRatio(participantsLayout, 1f);
		return participantsTabLayout;
	}

	private HorizontalLayout getEmailsLayout() {
		HorizontalLayout emailsLayout = new HorizontalLayout();
		emailsLayout.setMargin(true);
		emailsLayout.setSpacing(true);

		// The template field comes from the event form, so the chosen template is bound to the
		// event bean's idEmailTemplate property.
		Component idEmailTemplateField = fieldCreator.createComponentByPropertyID("idEmailTemplate");
		// Clicking posts EventEmailSendClicked on the presenter bus; this view does not send
		// anything itself.
		sendEmailsButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAIL"), new STCEvents.EventEmailSendClicked());
		emailsLayout.addComponents(idEmailTemplateField, sendEmailsButton);
		emailsLayout.setComponentAlignment(sendEmailsButton, Alignment.BOTTOM_LEFT);

		return emailsLayout;
	}

	/**
	 * The dataSourceMap argument is not read here, because the resource combo gets its data
	 * through resFieldCreator, which was built with the same map.
	 */
	private Component getResourcesContent(Map<String, ListDataSource<?>> dataSourceMap) {
		resourcesTabLayout = createVerticalLayout();
		resourcesTabLayout.setSizeFull();
		resourcesTabLayout.setMargin(false);
		resourcesLayout = createVerticalLayout();
		Component evResCombo = resFieldCreator.createComponentByPropertyID("scEvRes", true);
		resourcesLayout.addComponent(evResCombo);
		resourcesTabLayout.addComponent(resourcesLayout);
		resourcesTabLayout.setExpandRatio(resourcesLayout, 1f);
		return resourcesTabLayout;
	}

	/**
	 * The active periods table is added to eventDetailsLayout later by
	 * addEventDetailTableCRUDPresenter.
	 */
	private Component getEventDetailsContent() {
		eventDetailsTabLayout = createVerticalLayout();
		eventDetailsTabLayout.setSizeFull();
		eventDetailsTabLayout.setMargin(false);
		eventDetailsLayout = createVerticalLayout();
		eventDetailsTabLayout.addComponent(eventDetailsLayout);
		eventDetailsTabLayout.setExpandRatio(eventDetailsLayout, 1f);
		return eventDetailsTabLayout;
	}

	/**
	 * The certificate type combo is not bound to any bean; its only items are the two
	 * CertificateType constants with translated captions, and the presenter reads the choice
	 * through getCertificateType.
	 */
	private Component getCertificatesContent(Map<String, ListDataSource<?>> dataSourceMap) {
		certificatesTabLayout = createVerticalLayout();
		certificatesTabLayout.setSizeFull();
		certificatesTabLayout.setMargin(false);
		certificatesLayout = createVerticalLayout();
		certTypeCombo = new ComboBox(getProxy().getTranslation("STC_CERTIFICATE_TYPE"));
		// Immediate mode sends each selection to the server at once, so certTypeValueChange fires
		// as soon as the user picks a type.
		certTypeCombo.setImmediate(true);		
		certTypeCombo.addItem(ScEventCertificate.CertificateType.Required);
		certTypeCombo.setItemCaption(ScEventCertificate.CertificateType.Required, getProxy().getTranslation("STC_CERTIFICATE_TYPE_REQUIRED"));
		certTypeCombo.addItem(ScEventCertificate.CertificateType.Earned);
		certTypeCombo.setItemCaption(ScEventCertificate.CertificateType.Earned, getProxy().getTranslation("STC_CERTIFICATE_TYPE_EARNED"));
		certTypeCombo.addValueChangeListener(certTypeValueChange);
		certificatesLayout.addComponent(certTypeCombo);
		certificatesTabLayout.addComponent(certificatesLayout);
		certificatesTabLayout.setExpandRatio(certificatesLayout, 1f);
		return certificatesTabLayout;
	}

	/**
	 * Creates every event field through fieldCreator and keeps in fields the ones the presenter
	 * later toggles or fills in, then stacks them in one vertical layout.
	 */
	private Component getEventContent(boolean isNew) {
		evSubCombo = fieldCreator.createComponentByPropertyID("scEvSub", isNew);
		Component nameField = fieldCreator.createComponentByPropertyID("name", true);
		Component dateFromField = fieldCreator.createComponentByPropertyID("dateStart", true);
		Component dateToField = fieldCreator.createComponentByPropertyID("dateEnd", true);
		Component minParticipantsField = fieldCreator.createComponentByPropertyID("minParticipants", true);
		Component maxParticipantsField = fieldCreator.createComponentByPropertyID("maxParticipants", true);
		priceField = fieldCreator.createComponentByPropertyID("price", true);
		priceMemberField = fieldCreator.createComponentByPropertyID("priceMember", true);
		// The cast requires FieldCreator to return a BasicTextField for payerName; the text field
		// is then wrapped with VKupci search and remove buttons in payerCustomField.
		BasicTextField payerNameField = (BasicTextField) fieldCreator.createComponentByPropertyID("payerName", false);
		payerCustomField = new CustomField(getPresenterEventBus(), "payer", VKupci.class, payerNameField, true);
		payerNameField.setWidth(265, Sizeable.Unit.POINTS);
		serviceCombo = fieldCreator.createComponentByPropertyID("service", true);
		appFormCombo = (BasicComboBox) fieldCreator.createComponentByPropertyID("scAppForm", true);
		Component descriptionField = fieldCreator.createComponentByPropertyID("description", true);
		HorizontalLayout visibilityLayout = new HorizontalLayout();
		visibilityLayout.setSpacing(true);
		Component visibilityField = fieldCreator.createComponentByPropertyID("scVisibilityType", true);
		visibilityLayout.addComponent(visibilityField);
		btnSetVisibility = new Button(getProxy().getTranslation("SET_VISIBILITY"));
		// The Set visibility button starts hidden until the presenter calls
		// setVisibilityButtonVisible(true).
		btnSetVisibility.setVisible(false);
		btnSetVisibility.addClickListener(setVisibilityClickListener);
		visibilityLayout.addComponent(btnSetVisibility);
		visibilityLayout.setComponentAlignment(btnSetVisibility, Alignment.BOTTOM_CENTER);
		HorizontalLayout statusLayout = new HorizontalLayout();
		statusLayout.setSpacing(true);
		Component status = fieldCreator.createComponentByPropertyID("eventStatus", false);
		statusLayout.addComponent(status);
		// glavni layout
		VerticalLayout layout = createVerticalLayout();
		layout.setSizeFull();
		layout.setMargin(false);

		VerticalLayout vLayout = createVerticalLayout();
		vLayout.setSpacing(true);
		vLayout.addComponent(evSubCombo);
		vLayout.addComponent(nameField);
		// hl is reassigned for each paired row; every row is added to vLayout before the variable
		// moves on to the next one.
		HorizontalLayout hl = CreateHorizontalLayout();
		hl.addComponent(dateFromField);
		hl.addComponent(dateToField);
		vLayout.addComponent(hl);		
		hl = CreateHorizontalLayout();
		hl.addComponent(minParticipantsField);
		hl.addComponent(maxParticipantsField);
		vLayout.addComponent(hl);		
		hl = CreateHorizontalLayout();
		hl.addComponent(priceField);
		hl.addComponent(priceMemberField);
		vLayout.addComponent(hl);
		vLayout.addComponent(payerCustomField);
		vLayout.addComponent(serviceCombo);
		vLayout.addComponent(appFormCombo);
		vLayout.addComponent(descriptionField);
		vLayout.addComponent(visibilityLayout);
		vLayout.addComponent(statusLayout);
		layout.addComponent(vLayout);
		layout.setExpandRatio(vLayout, 1f);

		// Kept so that isEventTabSelected can compare it with the selected tab.
		eventTabLayout = layout;
		return layout;
	}

	private HorizontalLayout CreateHorizontalLayout() {
		HorizontalLayout result = new HorizontalLayout();
		result.setSpacing(true);
		return result;
	}
	
	/**
	 * Only posts EventSetVisibilityEvent; the presenter decides what to open, for example through
	 * showEventOwnerTypeVisibilityView.
	 */
	private Button.ClickListener setVisibilityClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new STCEvents.EventSetVisibilityEvent());
		}
	};

	/**
	 * Every layout built here starts with margin, spacing and the light blue background; the tab
	 * root layouts switch the margin off again so only their inner layouts are padded.
	 */
	private VerticalLayout createVerticalLayout() {
		VerticalLayout result = new VerticalLayout();
		result.setMargin(true);
		result.setSpacing(true);
		StyleGenerator.getInstance().addStyle(result, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		return result;
	}

	@Override
	public void closeView() {
		// Closing runs closeListener, so the presenter also receives EventInsertFormCloseEvent
		// when it closes the window itself.
		close();
	}

	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		// senderID is passed on to the dialog so the presenter can tell which question a yes or no
		// answer belongs to.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}

	@Override
	public void setEvSubComboEnabled(boolean enabled) {
		evSubCombo.setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void setApplicationFormButtonEnabled(boolean enabled) {
		commonButtons.getButtonBasedOnType(CommonButtonType.APPFORM).setEnabled(enabled);
	}

	@Override
	public ScEvSub getEvSub() {
		// The cast assumes the scEvSub field holds ScEvSub values; with nothing selected the
		// result is null.
		return (ScEvSub) form.getField("scEvSub").getValue();
	}

	@Override
	public void setPrice(BigDecimal price) {
		// Writes the price into the bound bean property through the field's data source rather
		// than through the field itself, so the value reaches the ScEvent bean directly.
		form.getField("price").getPropertyDataSource().setValue(price);
	}

	@Override
	public void setMemberPrice(BigDecimal memberPrice) {
		form.getField("priceMember").getPropertyDataSource().setValue(memberPrice);
	}

	/**
	 * Fires on every close of this window, including those started by closeView.
	 */
	private Window.CloseListener closeListener = new Window.CloseListener() {

		@Override
		public void windowClose(Window.CloseEvent e) {
			getPresenterEventBus().post(new STCEvents.EventInsertFormCloseEvent());
		}

	};

	@Override
	public void setMinMaxParticipants(Integer minParticipants, Integer maxParticipants) {
		// Both limits are written in one call, the minimum first, through the same data-source
		// path as setPrice.
		form.getField("minParticipants").getPropertyDataSource().setValue(minParticipants);
		form.getField("maxParticipants").getPropertyDataSource().setValue(maxParticipants);
	}

	@Override
	public void showWarning(String message) {
		Notification.show(message, Notification.Type.WARNING_MESSAGE);
	}

	@Override
	public void showAppFormEditor(ScAppForm appForm, boolean readOnly, boolean allowDelete) {
		getProxy().getViewShower().showSTCAppFormFormView(getPresenterEventBus(), appForm, readOnly, allowDelete);
	}

	@Override
	public ParticipantsTablePresenter addParticipantsPresenter(ProxyData proxyData, ScEvent event, String addButtonId, String confirmButtonId) {
		// Each table gets its own new EventBus, so the table view posts only to that local bus,
		// while the presenter receives both the local bus and the window's bus.
		EventBus localEventBus = new EventBus();
		ParticipantsTableViewImpl tableView = new ParticipantsTableViewImpl(localEventBus, getProxy());
		ParticipantsTablePresenter tablePresenter = new ParticipantsTablePresenter(getPresenterEventBus(), localEventBus, proxyData, tableView, event);
		
		tableView.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ScEventParticipantCellStyleGenerator());
		
		HorizontalLayout btnLayout = new HorizontalLayout();
		btnLayout.setSpacing(true);
		// The button row is placed in the table's page navigation bar, before the paging controls.
		tableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(btnLayout);

		// Both buttons post on the window's bus, not on the table's local bus, and carry the ids
		// the caller supplied.
		prepareServicesButton = new MoneyButton(getPresenterEventBus(), proxyData.getTranslation("PREPARE_SERVICES"), confirmButtonId);
		addParticipantButton = new InsertButton(getPresenterEventBus(), proxyData.getTranslation("STC_ADD_PARTICIPANT"), addButtonId);
		btnLayout.addComponents(addParticipantButton, prepareServicesButton);

		// The table is added into participantsLayout, which takes the spare height of the
		// participants tab, and is then sized to fill it.
		participantsLayout.addComponent(tableView.getLazyCustomTable());
		tableView.getLazyCustomTable().setSizeFull();
		return tablePresenter;
	}

	@Override
	public EventResTablePresenter addEventResPresenter(ProxyData proxyData, ScEvent event, String addButtonId) {
		EventBus localEventBus = new EventBus();
		EventResTableViewImpl tableView = new EventResTableViewImpl(localEventBus, getProxy());
		// Unlike the participants and certificates presenters, this one receives only the event's
		// id rather than the whole event.
		EventResTablePresenter tablePresenter = new EventResTablePresenter(getPresenterEventBus(), localEventBus, proxyData, tableView, event.getId(), null);

		addEventResButton = new InsertButton(getPresenterEventBus(), proxyData.getTranslation("STC_ADD_EVENTRES"), addButtonId);
		tableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addEventResButton);

		resourcesLayout.addComponent(tableView.getLazyCustomTable());
		tableView.getLazyCustomTable().setSizeFull();
		return tablePresenter;
	}

	@Override
	public void setParticipantsTabVisible(boolean visible) {
		// Hides or shows the tab header and its content, and leaves the components in place.
		tabParticipants.setVisible(visible);
	}

	@Override
	public void setResourcesTabVisible(boolean visible) {
		tabResources.setVisible(visible);
	}
	@Override
	public void setCertificatesTabVisible(boolean visible){
		tabCertificates.setVisible(visible);
	}

	private TabSheet.SelectedTabChangeListener selectedTabChangedListener = new TabSheet.SelectedTabChangeListener() {

		@Override
		public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
			getPresenterEventBus().post(new STCEvents.EventSelectedTabChanged());

		}
	};

	@Override
	public boolean isParticipantsTabSelected() {
		// getSelectedTab returns the tab's content component, so the comparison is by identity
		// with the layout passed to addTab.
		if (tabs.getSelectedTab() == participantsTabLayout) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isResourcesTabSelected() {
		if (tabs.getSelectedTab() == resourcesTabLayout) {
			return true;
		}
		return false;
	}

	@Override
	public void setButtonsVisible(boolean visible) {
		commonButtons.setVisible(visible);
	}

	@Override
	public void showParticipantInsertFormView(ScEventParticipant participant) {
		getProxy().getViewShower().showParticipantFormView(getPresenterEventBus(), participant);
	}

	@Override
	public StcApplicationFormPresenter showParticipantAppForm(ScEventParticipant participant, ScEvent event, ScAppForm appForm) {
		return getProxy().getViewShower().showSTCApplicationFormView(getPresenterEventBus(), appForm, event, participant, false);
	}

	@Override
	public void showResourceInsertFormView(ScEventRes eventRes) {
		getProxy().getViewShower().showEventResFormView(getPresenterEventBus(),eventRes);
	}

	@Override
	public void setServicesButtonEnabled(boolean enabled) {
		// Targets the same button as setPrepareServicesButtonEnabled.
		prepareServicesButton.setEnabled(enabled);
	}

	@Override
	public void setSubTypeFieldEnabled(boolean enabled) {
		form.getField("scEvSub").setEnabled(enabled);
		
	}

	@Override
	public void setNameFieldEnabled(boolean enabled) {
		form.getField("name").setEnabled(enabled);
		
	}

	@Override
	public void setDateStartFieldEnabled(boolean enabled) {
		form.getField("dateStart").setEnabled(enabled);
		
	}

	@Override
	public void setDateEndFieldEnabled(boolean enabled) {
		form.getField("dateEnd").setEnabled(enabled);
		
	}

	@Override
	public void setMinParticipantsFieldEnabled(boolean enabled) {
		form.getField("minParticipants").setEnabled(enabled);
		
	}

	@Override
	public void setMaxParticipantsFieldEnabled(boolean enabled) {
		form.getField("maxParticipants").setEnabled(enabled);
	}

	@Override
	public void setPriceFieldEnabled(boolean enabled) {
		form.getField("price").setEnabled(enabled);
		
	}

	@Override
	public void setPriceMemberFieldEnabled(boolean enabled) {
		form.getField("priceMember").setEnabled(enabled);
		
	}

	@Override
	public void setPayerNameTextFieldEnabled(boolean enabled) {
		// The payer field is made of a text field, a search button and a remove button, and each
		// part is enabled separately by its own setter.
		payerCustomField.getTextField().setEnabled(enabled);
		
	}

	@Override
	public void setPayerSearchButtonEnabled(boolean enabled) {
		payerCustomField.getSearchButton().setEnabled(enabled);
	}
	
	@Override
	public void setPayerRemoveButtonEnabled(boolean enabled) {
		payerCustomField.getRemoveButton().setEnabled(enabled);
		
	}

	@Override
	public void setServiceFieldEnabled(boolean enabled) {
		form.getField("service").setEnabled(enabled);
	}

	@Override
	public void setAppFormFieldEnabled(boolean enabled) {
		form.getField("scAppForm").setEnabled(enabled);
		
	}

	@Override
	public void setDescriptionFieldEnabled(boolean enabled) {
		form.getField("description").setEnabled(enabled);
		
	}

	@Override
	public void setVisibilityFieldEnabled(boolean enabled) {
		form.getField("scVisibilityType").setEnabled(enabled);
		
	}

	@Override
	public void setStatusFieldEnabled(boolean enabled) {
		form.getField("eventStatus").setEnabled(enabled);		
	}

	@Override
	public void setAddEventCertButtonEnabled(boolean enabled) {
		// addEventCertButton exists only after addEventCertPresenter has run.
		this.addEventCertButton.setEnabled(enabled);
		
	}

	@Override
	public void setAddEventResButtonEnabled(boolean enabled) {
		this.addEventResButton.setEnabled(enabled);
	}

	@Override
	public void setPrepareServicesButtonEnabled(boolean enabled) {
		this.prepareServicesButton.setEnabled(enabled);		
	}

	@Override
	public void setAddParticipantButtonEnabled(boolean enabled) {
		this.addParticipantButton.setEnabled(enabled);		
	}
	
	@Override
	public void setSendEmailsButtonEnabled(boolean enabled) {
		this.sendEmailsButton.setEnabled(enabled);		
	}
	
	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		this.commonButtons.getButtonBasedOnType(CommonButtonType.CONFIRM).setEnabled(enabled);		
	}

	@Override
	public void setPricesLocked(boolean locked) {
		// Uses the stored field components instead of form lookups; locked true disables both
		// price fields, and locked false enables them.
		this.priceField.setEnabled(!locked);
		this.priceMemberField.setEnabled(!locked);		
	}

	/**
	 * Posts FormFieldValueChangedEvent with the id "certificateType" so the presenter handles it
	 * like a bound form field and then reads the value through getCertificateType.
	 */
	private Property.ValueChangeListener certTypeValueChange = new Property.ValueChangeListener() {
		
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new FormFieldValueChangedEvent("certificateType"));
			
		}
	};

	@Override
	public ScEventCertificate.CertificateType getCertificateType() {
		// Returns null when nothing is selected; otherwise it casts the selected item, which can
		// only be one of the two constants added in getCertificatesContent.
		return certTypeCombo.getValue() != null ? (ScEventCertificate.CertificateType) certTypeCombo.getValue() : null;
	}

	@Override
	public EventCertTablePresenter addEventCertPresenter(ProxyData proxyData, ScEvent event, String addButtonId) {
		EventBus localEventBus = new EventBus();
		EventCertTableViewImpl tableView = new EventCertTableViewImpl(localEventBus, getProxy());
		// The certificate presenter is given the whole event, plus null as its last argument.
		EventCertTablePresenter tablePresenter = new EventCertTablePresenter(getPresenterEventBus(), localEventBus, proxyData, tableView, event, null);

		addEventCertButton = new InsertButton(getPresenterEventBus(), proxyData.getTranslation("STC_ADD_CERTIFICATE"), addButtonId);
		tableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addEventCertButton);

		certificatesLayout.addComponent(tableView.getLazyCustomTable());
		tableView.getLazyCustomTable().setSizeFull();
		return tablePresenter;
	}

	@Override
	public boolean isCertificatesTabSelected() {
		if (tabs.getSelectedTab() == certificatesTabLayout) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isEventTabSelected() {
		if (tabs.getSelectedTab() == eventTabLayout) {
			return true;
		}
		return false;
	}


	@Override
	public void showCertificateInsertFormView(ScEventCertificate eventCertificate) {
		getProxy().getViewShower().showEventCertificateFormView(getPresenterEventBus(), eventCertificate);		
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate,
			List<Long> idKupciList) {
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true, idKupciList);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
		
	}

	@Override
	public void setServiceComboEnabled(boolean enabled) {
		this.serviceCombo.setEnabled(enabled);		
	}

	/**
	 * The presenter is kept in a field as well as returned.
	 */
	@Override
	public EventDetailTableCRUDPresenter addEventDetailTableCRUDPresenter(ProxyData proxyData, ScEventDetail filterData) {
		// Like the other tables, the active periods table gets its own local bus; its page size is
		// Config.DEFAULT_NUM_OF_TABLE_ROWS.
		EventBus localEventBus = new EventBus();
		EventDetailTableCRUDViewImpl tableView = new EventDetailTableCRUDViewImpl(localEventBus, getProxy());

		eventDetailTableCRUDPresenter = new EventDetailTableCRUDPresenter(getPresenterEventBus(), localEventBus, proxyData, tableView, filterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		
		eventDetailsLayout.addComponent(tableView.getLazyCustomTable());
		tableView.getLazyCustomTable().setSizeFull();
		return eventDetailTableCRUDPresenter;
	}

	@Override
	public void setEventDetailsTabVisible(boolean visible) {
		tabEventDetails.setVisible(visible);		
	}

	/**
	 * Selects the service in its combo, which changes the field's value, unlike setPrice, which
	 * writes to the data source; the cast requires the service field to be a ComboBox.
	 */
	@Override
	public void setService(MNnstomar service) {
		((ComboBox)form.getField("service")).select(service);
	}

	@Override
	public void setVisibilityType(ScVisibilityType visibilityType) {
		((ComboBox)form.getField("scVisibilityType")).select(visibilityType);
	}

	/**
	 * The button is hidden when the window is built, so it appears only after the presenter calls
	 * this with true.
	 */
	@Override
	public void setVisibilityButtonVisible(boolean visible) {
		this.btnSetVisibility.setVisible(visible);		
	}

	@Override
	public void showEventOwnerTypeVisibilityView(VNnvrskup ownerTypeFilterData, ScEvent scEvent) {
		getProxy().getViewShower().showEventOwnerTypeVisibilityView(getPresenterEventBus(), ownerTypeFilterData, scEvent);
	}

	@Override
	public void setAppForm(ScAppForm scAppForm) {
		((ComboBox)form.getField("scAppForm")).select(scAppForm);
	}

	@Override
	public void showOwnerSearchExtendedManagerView(VKupci kupciFilterData, boolean returnSelection) {
		// The returned window is stored so that closeOwnerSearchExtendedManagerView can close it
		// later.
		ownerSearchExtendedManagerView = getProxy().getViewShower().showOwnerManagerExtendedView(getPresenterEventBus(), kupciFilterData, returnSelection);
	}
	
	@Override
	public void closeOwnerSearchExtendedManagerView() {
		// Calling this before the search window has ever been shown does nothing.
		if(ownerSearchExtendedManagerView != null){
			ownerSearchExtendedManagerView.close();
		}
	}

	@Override
	public void setPayerNameValue(String value) {
		// Sets the text part of the payer field only; the search and remove buttons are not
		// changed.
		payerCustomField.getTextField().setValue(value);
	}

	@Override
	public void replaceAppFormListDataSource(ListDataSource<ScAppForm> listDataSource) {
		// The old items are removed before the new list is added, so the combo ends up with
		// exactly the new forms; an empty list leaves it empty. The cast requires the combo's
		// container to be a BeanItemContainer of ScAppForm.
		appFormCombo.getContainerDataSource().removeAllItems();
		@SuppressWarnings("unchecked")
		BeanItemContainer<ScAppForm> container = (BeanItemContainer<ScAppForm>) appFormCombo.getContainerDataSource();
		container.addAll(listDataSource.getDataList());
		appFormCombo.setContainer(container);
	}

	@Override
	public void selectFirstAppForm() {
		// Usually called after replaceAppFormListDataSource, so that the first of the new forms is
		// selected.
		appFormCombo.selectFirstItem();
	}

	/**
	 * Casts the status field to BasicComboBox to use selectFirstItem, so eventStatus must have
	 * been created as that type.
	 */
	@Override
	public void selectFirstEventStatus() {
		((BasicComboBox)form.getField("eventStatus")).selectFirstItem();
	}
}
