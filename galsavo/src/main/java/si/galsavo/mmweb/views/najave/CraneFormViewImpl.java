/*
 * Builds a Vaadin window that shows one Najave bean as a form and hands every user action to a
 * presenter through the presenter event bus. init binds the bean into a BeanFieldGroup, creates
 * all fields disabled through a FieldCreator, and arranges them in a two-column grid followed by
 * rows of action buttons and a common button bar. Buttons and row listeners only post events; the
 * presenter answers by calling the setters here to enable, show, fill or restyle fields, or asks
 * the proxy's view shower to open related windows. init must run before any setter, because every
 * field and button this class keeps is assigned during layout building. References to the
 * vessel-owner manager window and the free crane time window are kept so the presenter can close
 * them later.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents.LayoutClickEvent;
import com.vaadin.event.LayoutEvents.LayoutClickListener;
import com.vaadin.server.Sizeable.Unit;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Button.ClickEvent;
import com.vaadin.ui.Button.ClickListener;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Objects;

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
import si.galsavo.mm.utils.data.FreeCraneTimeFilterData;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.CraneServiceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmweb.views.workorder.OfferManagerPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderFormPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.button.VesselButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.CustomField;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Passive view: it holds no business logic; state changes arrive from the presenter through the
 * CraneFormView methods and user input leaves as events on the presenter bus.
 */
public class CraneFormViewImpl extends BaseViewWindowImpl implements CraneFormView {

	/**
	 * Created in initFormsAndFieldCreators; every id-based setter and typed value setter looks its
	 * field up here by property id, so the ids used must be ones created in initLayout.
	 */
	private BeanFieldGroup<Najave> najaveForm;
	/**
	 * Creates the disabled, bound components for each property id and later marks fields as
	 * required on the presenter's request.
	 */
	private FieldCreator<Najave> najaveFieldCreator;
	
	/**
	 * Composite field whose text field and search button are enabled and shown separately by the
	 * free-time setters below.
	 */
	private CustomField freeTimeCraneField;
	/**
	 * Kept as a field so setSifraStoritveFieldValue can select a value without a form lookup.
	 */
	private BasicComboBox sifraStoritveField;
	private CustomCheckBox sendEmailField;
	private CustomCheckBox sendNotificationField;
	private SearchButton ownerSearchButton;
	private InsertButton ownerInsertButton;
	private VesselButton vesselLocationButton;
	private SearchButton vesselSearchButton;
	private InsertButton vesselInsertButton;
	private DeleteButton deleteNajaveButton;
	private MoveButton planAnotherServiceButton;
	private FileButton craneReportButton;
	private Button selectAdditionalServicesButton;
	private Button showAdditionalServicesButton;
	private NormalButton workOrderButton;
	private NormalButton offerButton;
	private NormalButton serviceButton;
	private NormalButton workOrderFromTemplateButton;
	private NormalButton offerFromTemplateButton;
	private NormalButton questionnaireButton;
	/**
	 * Holds the confirm and cancel buttons; the delete, plan and report buttons are inserted after
	 * cancel in getMainButtonsLayout.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	private TableButton showActButton;
	
	/**
	 * Null until showVesselOwnerManagerView runs; closeVesselOwnerManagerView checks for that.
	 */
	private Window vesselOwnerManagerView;
	/**
	 * Null until showFreeCraneTimeOverviewView runs; closeFreeCraneTimeOverviewView checks for
	 * that.
	 */
	private Window freeCraneTimeOverviewView;

	/**
	 * Only forwards to the base window; no form content exists until init is called.
	 */
	public CraneFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(Najave najave, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(najave, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Najave najave, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the given bean, so edits in bound fields are written into that
		// Najave through the field group.
		najaveForm = getProxy().getWebUtilityManager().createFormForBean(Najave.class, najave);
		// The creator receives the form, the data sources and the same bean, so the components it
		// builds are registered in najaveForm and can be found again with getField.
		najaveFieldCreator = new FieldCreator<>(Najave.class, najaveForm, dataSourceMap, getPresenterEventBus(), najave, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns and 18 rows: rows 0 to 17 are filled below, ending with the fourth button
		// row at 17, so adding another row means raising 18.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 18, getProxy().getStyleGenerator());
		
		// Every field starts disabled; the presenter enables the ones that fit the current state
		// through setFieldEnabledById.
		Component sifraDvigalaField = najaveFieldCreator.createDisabledComponentByPropertyID("sifraDvigala");
		Component statusField = najaveFieldCreator.createDisabledComponentByPropertyID("status");
		// The cast relies on the creator returning a BasicComboBox for this property; full width
		// lets it fill the two spanned columns.
		sifraStoritveField = (BasicComboBox) najaveFieldCreator.createDisabledComponentByPropertyID("sifraStoritve");
		sifraStoritveField.setWidth(100, Unit.PERCENTAGE);
		Component datumField = najaveFieldCreator.createDisabledComponentByPropertyID("datum");
		Component datumKoncaField = najaveFieldCreator.createDisabledComponentByPropertyID("datumKonca");
		Component dateRequestedField = najaveFieldCreator.createDisabledComponentByPropertyID("dateRequested");
		Component datumOdField = najaveFieldCreator.createDisabledComponentByPropertyID("datumOd");
		Component datumDoField = najaveFieldCreator.createDisabledComponentByPropertyID("datumDo");
		Component marinaField = najaveFieldCreator.createDisabledComponentByPropertyID("marina");
		Component berthField = najaveFieldCreator.createDisabledComponentByPropertyID("berth");
		Component quantityField = najaveFieldCreator.createDisabledComponentByPropertyID("quantity");
		Component sizeOfFillField = najaveFieldCreator.createDisabledComponentByPropertyID("sizeOfFill");
		Component fillLocationField = najaveFieldCreator.createDisabledComponentByPropertyID("fillLocation");
		Component fuelStationHeightField = najaveFieldCreator.createDisabledComponentByPropertyID("fuelStationHeight");
		// Cast to CustomField so the text part and its search button can be reached separately
		// later.
		freeTimeCraneField = (CustomField) najaveFieldCreator.createDisabledComponentByPropertyID("freeTimeCrane");
		freeTimeCraneField.getTextField().setWidth(111, Unit.POINTS);
		Component navodiloField = najaveFieldCreator.createDisabledComponentByPropertyID("navodilo");
		// The caption is replaced with the SERVICE_NP translation instead of the one the creator
		// assigned.
		navodiloField.setCaption(getProxy().getTranslation("SERVICE_NP"));
		navodiloField.setWidth(100, Unit.PERCENTAGE);
		navodiloField.setHeight(70, Unit.POINTS);
		Component komentarField = najaveFieldCreator.createDisabledComponentByPropertyID("komentar");
		komentarField.setWidth(100, Unit.PERCENTAGE);
		komentarField.setHeight(70, Unit.POINTS);
		// Both checkboxes are kept in fields because the presenter toggles their enabled state and
		// visibility directly.
		sendEmailField = (CustomCheckBox) najaveFieldCreator.createDisabledComponentByPropertyID("sendEmail");
		sendNotificationField = (CustomCheckBox) najaveFieldCreator.createDisabledComponentByPropertyID("sendNotification");
		
		// Row counter for the grid; a full-width item uses the span form addComponent(c, 0, row,
		// 1, row), the others take column 0 or 1 of one row.
		int row = 0;
		mainContentGrid.addComponent(getOwnerLayout(), 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(getVesselLayout(), 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(sifraDvigalaField, 0, row);
		mainContentGrid.addComponent(statusField, 1, row);
		row++;
		mainContentGrid.addComponent(sifraStoritveField, 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(datumField, 0, row);
		mainContentGrid.addComponent(datumKoncaField, 1, row);
		row++;
		mainContentGrid.addComponent(dateRequestedField, 0, row);
		mainContentGrid.addComponent(freeTimeCraneField, 1, row);
		row++;
		mainContentGrid.addComponent(datumOdField, 0, row);
		mainContentGrid.addComponent(datumDoField, 1, row);
		row++;
		mainContentGrid.addComponent(marinaField, 0, row);
		mainContentGrid.addComponent(berthField, 1, row);
		row++;
		mainContentGrid.addComponent(quantityField, 0, row);
		mainContentGrid.addComponent(sizeOfFillField, 1, row);
		row++;
		mainContentGrid.addComponent(fillLocationField, 0, row);
		mainContentGrid.addComponent(fuelStationHeightField, 1, row);
		row++;
		// The additional-services buttons sit between the fill and fuel row and the instruction
		// text area.
		mainContentGrid.addComponent(getServiceButtonsLayout(), 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(navodiloField, 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(komentarField, 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(sendEmailField, 0, row);
		mainContentGrid.addComponent(sendNotificationField, 1, row);
		row++;
		mainContentGrid.addComponent(getFirstButtonsLayout(), 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(getSecondButtonsLayout(), 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(getThirdButtonsLayout(), 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(getForthButtonsLayout(), 0, row, 1, row);
		
		// The grid comes first and the common button bar sits under it in the base window layout.
		getLayout().addComponents(mainContentGrid, getMainButtonsLayout());
	}
	
	/**
	 * Both buttons are assigned to fields here, so their visibility setters only work after
	 * initLayout has run.
	 */
	private VerticalLayout getServiceButtonsLayout() {
		VerticalLayout serviceButtonsLayout = new VerticalLayout();
		
		selectAdditionalServicesButton = new Button(getProxy().getTranslation("SELECT_ADDITIONAL_SERVICES"));
		selectAdditionalServicesButton.setWidth(100, Unit.PERCENTAGE);
		selectAdditionalServicesButton.addClickListener(selectAdditionalServicesButtonClickListener);
		serviceButtonsLayout.addComponent(selectAdditionalServicesButton);
		
		showAdditionalServicesButton = new Button(getProxy().getTranslation("SHOW_ADDITIONAL_SERVICES"));
		showAdditionalServicesButton.setWidth(100, Unit.PERCENTAGE);
		showAdditionalServicesButton.addClickListener(showAdditionalServicesButtonClickListener);
		serviceButtonsLayout.addComponent(showAdditionalServicesButton);
		
		return serviceButtonsLayout;
	}
	
	/**
	 * Initialised when the object is constructed, so the listener exists before init attaches it
	 * to the button.
	 */
	private ClickListener selectAdditionalServicesButtonClickListener = new ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			// The view opens nothing itself; the presenter reacts to this event.
			getPresenterEventBus().post(new ServiceEvents.ShowServiceCodeSelectionViewEvent());
		}
	};
	
	/**
	 * Same pattern: the click only posts an event and the presenter decides what opens.
	 */
	private ClickListener showAdditionalServicesButtonClickListener = new ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new CraneServiceEvents.ShowCraneServiceManagerViewEvent());
		}
	};
	
	/**
	 * Owner row: a fixed-width field plus search and insert links, where each link posts its
	 * prebuilt event when clicked.
	 */
	private HorizontalLayout getOwnerLayout() {
		Component ownerField = najaveFieldCreator.createDisabledComponentByPropertyID("owner");
		ownerField.setWidth(235, Unit.POINTS);
		// The "owner" argument lets the presenter tell this search apart from the vessel row's
		// search, which posts the same event type with "vessel".
		ownerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new VesselOwnerEvents.ShowVesselOwnerManagerViewEvent("owner"));
		ownerInsertButton = getProxy().getWebUtilityManager().createInsertButtonLink(getPresenterEventBus(), new VesselOwnerEvents.ShowVesselOwnerInsertView());
		
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setSpacing(true);
		ownerLayout.addComponents(ownerField, ownerSearchButton, ownerInsertButton);
		// Bottom alignment puts the links on the same line as the field's input box rather than
		// its caption.
		ownerLayout.setComponentAlignment(ownerSearchButton, Alignment.BOTTOM_LEFT);
		ownerLayout.setComponentAlignment(ownerInsertButton, Alignment.BOTTOM_LEFT);
		// The listener is attached to the whole row, so a double click on the disabled field also
		// reaches it.
		ownerLayout.addLayoutClickListener(ownerLayoutClickListener);
		return ownerLayout;
	}
	
	private LayoutClickListener ownerLayoutClickListener = new LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutClickEvent event) {
			// Single clicks are ignored; only a double click asks for the owner info view.
			if(event.isDoubleClick()) {
				getPresenterEventBus().post(new OwnerEvents.ShowOwnerInfoViewEvent());
			}
		}
	};

	/**
	 * Vessel row; the field is 213 points against the owner's 235 to leave room for the extra
	 * location button.
	 */
	private HorizontalLayout getVesselLayout() {
		Component vesselField = najaveFieldCreator.createDisabledComponentByPropertyID("vessel");
		vesselField.setWidth(213, Unit.POINTS);
		// The location button posts FindVesselEvent, while the search and insert links post the
		// same event types as the owner row.
		vesselLocationButton = getProxy().getWebUtilityManager().createVesselButtonLink(getPresenterEventBus(), new VesselEvents.FindVesselEvent());
		vesselSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new VesselOwnerEvents.ShowVesselOwnerManagerViewEvent("vessel"));
		vesselInsertButton = getProxy().getWebUtilityManager().createInsertButtonLink(getPresenterEventBus(), new VesselOwnerEvents.ShowVesselOwnerInsertView());
		
		HorizontalLayout vesselLayout = new HorizontalLayout();
		vesselLayout.setSpacing(true);
		vesselLayout.addComponents(vesselField, vesselLocationButton, vesselSearchButton, vesselInsertButton);
		vesselLayout.setComponentAlignment(vesselLocationButton, Alignment.BOTTOM_LEFT);
		vesselLayout.setComponentAlignment(vesselSearchButton, Alignment.BOTTOM_LEFT);
		vesselLayout.setComponentAlignment(vesselInsertButton, Alignment.BOTTOM_LEFT);
		vesselLayout.addLayoutClickListener(vesselLayoutClickListener);
		return vesselLayout;
	}
	
	/**
	 * Mirrors the owner row listener but posts ShowVesselInfoEvent on double click.
	 */
	private LayoutClickListener vesselLayoutClickListener = new LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				getPresenterEventBus().post(new VesselEvents.ShowVesselInfoEvent());
			}
		}
	};
	
	/**
	 * First button row; each NormalButton posts the event it was built with when clicked and is
	 * assigned to a field for the enable and visible setters.
	 */
	private HorizontalLayout getFirstButtonsLayout() {
		workOrderButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_WORK_ORDER"),
				new WorkOrderEvents.ShowWorkOrderFormViewEvent());
		offerButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_OFFER"),
				new WorkOrderEvents.ShowOfferFormViewEvent());
		// The service manager event is created with true, unlike the other events in this row,
		// which take no arguments.
		serviceButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_SERVICES"),
				new ServiceEvents.ShowServiceManagerViewEvent(true));
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponents(workOrderButton, offerButton, serviceButton);
		return buttonsLayout;
	}
	
	/**
	 * Second row with the template variants of the work order and offer buttons.
	 */
	private HorizontalLayout getSecondButtonsLayout() {
		workOrderFromTemplateButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_WORK_ORDER_FROM_TEMPLATE"),
				new WorkOrderEvents.InsertWorkOrderFromTemplateEvent());
		offerFromTemplateButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_OFFER_FROM_TEMPLATE"),
				new WorkOrderEvents.InsertOfferFromTemplateEvent());
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponents(workOrderFromTemplateButton, offerFromTemplateButton);
		return buttonsLayout;
	}
	
	/**
	 * Single-button row for the checklist, posting the questionnaire answer event.
	 */
	private HorizontalLayout getThirdButtonsLayout() {
		questionnaireButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("VIEW_CHECKLIST"),
				new QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent());
		
		HorizontalLayout buttonLayout = new HorizontalLayout();
		buttonLayout.setSpacing(true);
		buttonLayout.addComponents(questionnaireButton);
		return buttonLayout;
	}
	
	private HorizontalLayout getForthButtonsLayout() {
		// The "NAJAVE" argument goes into the log manager event; the view passes it as a constant.
		showActButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LOG"),
				new ActEvents.ShowActManagerViewEvent("NAJAVE"));
		
		HorizontalLayout buttonLayout = new HorizontalLayout();
		buttonLayout.setSpacing(true);
		buttonLayout.addComponents(showActButton);
		return buttonLayout;
	}
	
	/**
	 * Builds the bottom bar; it is created last in initLayout and added to the layout after the
	 * grid.
	 */
	private CommonButtonsLayout getMainButtonsLayout() {
		// Delete and plan buttons start hidden and appear only when the presenter calls their
		// visibility setters; the report button starts visible.
		deleteNajaveButton = new DeleteButton(getPresenterEventBus(), getProxy().getLocale(), new AnnouncementEvents.CancelAnnouncementEvent());
		deleteNajaveButton.setVisible(false);
		planAnotherServiceButton = new MoveButton(getPresenterEventBus(), getProxy().getLocale(), true);
		planAnotherServiceButton.setVisible(false);
		craneReportButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("REPORT_NS"), new AnnouncementEvents.CreateReportEvent());
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Disable-on-click turns the confirm button off as soon as it is pressed, so a second
		// click cannot post again until setConfirmButtonEnabled(true) is called.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setDisableOnClick(true);
		// Each of the three buttons is placed relative to the cancel button of the common layout.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, deleteNajaveButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, planAnotherServiceButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, craneReportButton);
		return commonButtonsLayout;
	}

	/**
	 * The dialog helpers all go through the proxy's window manager; those given the bus can send
	 * the user's choice back as an event, while showNotification passes no bus.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		// senderId travels with the question so the presenter can match the answer event to the
		// question it asked.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	/**
	 * Same routing as showQuestion, with senderId identifying which action raised the dialog.
	 */
	@Override
	public void showCancelIgnoreDialog(String senderId, String message) {
		getProxy().getWindowManager().showCancelIgnoreDialog(getPresenterEventBus(), senderId, message);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void closeView() {
		close();
	}

	/**
	 * The id must be a property bound in najaveForm; for an unknown id the field group returns no
	 * field and the call fails with a NullPointerException.
	 */
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		najaveForm.getField(id).setEnabled(enabled);
	}

	/**
	 * The checkbox is changed directly, not through the form lookup used by setFieldEnabledById.
	 */
	@Override
	public void setSendEmailFieldEnabled(boolean enabled) {
		sendEmailField.setEnabled(enabled);
	}

	@Override
	public void setSendNotificationFieldEnabled(boolean enabled) {
		sendNotificationField.setEnabled(enabled);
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
		vesselLocationButton.setEnabled(enabled);
	}
	
	@Override
	public void setVesselSearchButtonEnabled(boolean enabled) {
		vesselSearchButton.setEnabled(enabled);
	}

	@Override
	public void setVesselInsertButtonEnabled(boolean enabled) {
		vesselInsertButton.setEnabled(enabled);
	}
	
	/**
	 * Only the text part is changed, so the presenter can block typing while keeping the search
	 * button usable, or the reverse.
	 */
	@Override
	public void setFreeTimeCraneFieldEnabled(boolean enabled) {
		freeTimeCraneField.getTextField().setEnabled(enabled);
	}
	
	@Override
	public void setFreeTimeCraneSearchButtonEnabled(boolean enabled) {
		freeTimeCraneField.getSearchButton().setEnabled(enabled);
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

	/**
	 * Re-enables or disables confirm through the common layout, which also undoes the
	 * disable-on-click set in getMainButtonsLayout.
	 */
	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setEnabled(enabled);
	}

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
	 * Same lookup and null rule as setFieldEnabledById, applied to visibility.
	 */
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		najaveForm.getField(id).setVisible(visible);
	}

	@Override
	public void setSendEmailFieldVisible(boolean visible) {
		sendEmailField.setVisible(visible);
	}

	@Override
	public void setSendNotificationFieldVisible(boolean visible) {
		sendNotificationField.setVisible(visible);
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
		vesselLocationButton.setVisible(visible);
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
		craneReportButton.setVisible(visible);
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
	
	/**
	 * Hides only the text part; the search button keeps its own visibility.
	 */
	@Override
	public void setFreeTimeCraneFieldVisible(boolean visible) {
		freeTimeCraneField.getTextField().setVisible(visible);
	}
	
	@Override
	public void setFreeTimeCraneSearchButtonVisible(boolean visible) {
		freeTimeCraneField.getSearchButton().setVisible(visible);
	}

	@Override
	public void setDeleteNajaveButtonVisible(boolean visible) {
		deleteNajaveButton.setVisible(visible);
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
		showActButton.setVisible(visible);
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
	 * The field creator applies the required marking to the bound component, so the same id rule
	 * as the other form lookups holds.
	 */
	@Override
	public void setFieldInputRequiredById(String id) {
		najaveFieldCreator.setInputRequiredForField(najaveForm.getField(id));
	}

	@Override
	public void setDatumFieldValue(LocalDate value) {
		((DateField) najaveForm.getField("datum")).setConvertedValue(value);
	}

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

	@Override
	public void setMarinaFieldValue(String value) {
		((TextField) najaveForm.getField("marina")).setValue(value);
	}
	
	@Override
	public void setBerthFieldValue(String value) {
		((TextField) najaveForm.getField("berth")).setValue(value);
	}
	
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
	
	@Override
	public void setSifraDvigalaFieldValue(String value) {
		((BasicComboBox) najaveForm.getField("sifraDvigala")).selectValueById(value);
	}

	@Override
	public void setStatusFieldValue(String value) {
		((BasicComboBox) najaveForm.getField("status")).selectValueById(value);
	}

	@Override
	public void setFreeTimeCraneFieldValue(String value) {
		freeTimeCraneField.getTextField().setValue(value);
	}
	
	@Override
	public void setSifraStoritveFieldValue(String value) {
		sifraStoritveField.selectValueById(value);
	}

	@Override
	public void setKomentarFieldValue(String value) {
		((TextArea) najaveForm.getField("komentar")).setValue(value);
	}

	@Override
	public void setNavodiloFieldValue(String value) {
		((TextArea) najaveForm.getField("navodilo")).setValue(value);
	}

	@Override
	public void setSendEmailFieldValue(Boolean value) {
		((CheckBox) najaveForm.getField("sendEmail")).setConvertedValue(value);
	}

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

	/**
	 * The move button's caption is set from the presenter because the button was created without
	 * one.
	 */
	@Override
	public void setPlanAnotherServiceButtonCaption(String caption) {
		planAnotherServiceButton.setCaption(caption);
	}
	
	@Override
	public void updateSifraStoritveField(List<MNnstomar> services) {
		((BasicComboBox) najaveForm.getField("sifraStoritve")).updateBeanContainer(services, MNnstomar.class, String.class);
	}

	@Override
	public void setStyleToOwnerField(CommonStyleType commonStyleType) {
		// The light-red background is removed first; with a null argument the field is left
		// without it and nothing is added.
		getProxy().getStyleGenerator().removeStyle(najaveForm.getField("owner"), CommonStyleType.BACKGROUND_COLOR_LIGHT_RED);
		if(Objects.nonNull(commonStyleType)) {
			getProxy().getStyleGenerator().addStyle(najaveForm.getField("owner"), commonStyleType);
		}
	}

	@Override
	public void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass, boolean returnEventOnSelection) {
		// The returned window is stored so closeVesselOwnerManagerView can close it; the last
		// argument is passed as false here.
		vesselOwnerManagerView = getProxy().getViewShower().showVesselOwnerManagerView(getPresenterEventBus(), kupciPlovilaFilterData, 
				callerClass, returnEventOnSelection, false);
	}

	@Override
	public void closeVesselOwnerManagerView() {
		// Guards the case where the manager window was never opened from this form.
		if(vesselOwnerManagerView != null) {
			vesselOwnerManagerView.close();
		}
	}

	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
		// Returns the opened view's presenter so the caller can work with it directly.
		return getProxy().getViewShower().showVesselOverviewView(getPresenterEventBus(), plovilaFilterData);
	}

	@Override
	public void showFreeCraneTimeOverviewView(FreeCraneTimeFilterData freeCraneTimeFilterData) {
		// Stored like the vessel-owner window so the presenter can close it after a free time is
		// picked.
		freeCraneTimeOverviewView = getProxy().getViewShower().showFreeCraneTimeOverviewView(getPresenterEventBus(), freeCraneTimeFilterData);
	}
	
	@Override
	public void closeFreeCraneTimeOverviewView() {
		// Guards the case where the free time window was never opened.
		if(freeCraneTimeOverviewView != null) {
			freeCraneTimeOverviewView.close();
		}
	}

	@Override
	public CraneFormPresenter showCraneFormView(Najave firstNajaveInPair, boolean freeTimeCalculation, boolean secondPairOperationProcedure) {
		return getProxy().getViewShower().showCraneFormView(getPresenterEventBus(), firstNajaveInPair, freeTimeCalculation, secondPairOperationProcedure);
	}

	@Override
	public void showServiceCodeSelectionView(MNnstomar serviceCodeFilterData) {
		getProxy().getViewShower().showServiceCodeSelectionView(getPresenterEventBus(), serviceCodeFilterData);
	}

	@Override
	public WorkOrderFormPresenter showWorkOrderFormView(MDeNa mDeNa) {
		return getProxy().getViewShower().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}
	
	@Override
	public WorkOrderManagerPresenter showWorkOrderManagerView(VMDeNa mDeNaFilterData) {
		return getProxy().getViewShower().showWorkOrderManagerView(getPresenterEventBus(), mDeNaFilterData);
	}
	
	@Override
	public OfferManagerPresenter showOfferManagerView(VMDeNa mDeNaFilterData) {
		return getProxy().getViewShower().showOfferManagerView(getPresenterEventBus(), mDeNaFilterData);
	}

	@Override
	public void showServiceFormView(MStoritve mStoritve) {
		getProxy().getViewShower().showServiceFormView(getPresenterEventBus(), mStoritve);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila, true);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showWorkOrderCreateFormView(MDeNa mDeNa) {
		getProxy().getViewShower().showWorkOrderCreateFormView(getPresenterEventBus(), mDeNa);
	}

	@Override
	public void showVesselOwnerInsertView() {
		getProxy().getViewShower().showVesselOwnerInsertView(getPresenterEventBus(), null, null, false, false);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}

	@Override
	public void showCraneServiceManagerView(VNajaveService najaveServiceFilterData) {
		getProxy().getViewShower().showCraneServiceManagerView(getPresenterEventBus(), najaveServiceFilterData);
	}

	@Override
	public void showServiceManagerView(VStoritve storitveFilterData, VStoritve storitveParamData) {
		getProxy().getViewShower().showServiceManagerView(getPresenterEventBus(), storitveFilterData, storitveParamData);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}

	@Override
	public void showMarinaStateView(Long nnlocationId, MarinaStateFilterBindData marinaStateFilterData) {
		getProxy().getViewShower().showMarinaStateView(getPresenterEventBus(), nnlocationId, marinaStateFilterData);
	}

	@Override
	public void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		getProxy().getViewShower().showQuestionnaireAnswerFormProxyView(getPresenterEventBus(), questionnaireAnswerMaster);
	}

	@Override
	public void showActManagerView(VAct actFilterData) {
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), actFilterData);
	}
}
