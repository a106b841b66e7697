/*
 * Builds the charter reservation form window and turns user actions on it into events for its
 * presenter. init binds the given Rezervacije bean to a field group, then lays out a bordered grid
 * of fields, a boat row, an owner row and action buttons, with a common buttons row below it.
 * Every button, lookup row double-click and window close posts an event on the presenter event
 * bus. The presenter then drives the window through setters that enable, show, caption or fill
 * fields and buttons, and through show methods that hand off to the proxy's view shower. init must
 * run before any setter, because the fields and buttons exist only after it.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderFormPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ReservationCharterFormViewImpl extends BaseViewWindowImpl implements ReservationCharterFormView {

	/**
	 * Field group bound to the reservation bean. The setters below fetch fields from it by
	 * property ID ("boat", "owner", "status", "sendEmail", "datumOd", "datumDo"), so those IDs
	 * must stay in line with the ones created in initLayout.
	 */
	private BeanFieldGroup<Rezervacije> rezervacijeForm;
	/**
	 * Creates UI components by property ID, using the field group and the data source map passed
	 * to init.
	 */
	private FieldCreator<Rezervacije> rezervacijeFieldCreator;
	
	private GridLayout contentGrid;
	private CommonButtonsLayout commonButtonsLayout;

	/**
	 * Kept only so closeVesselOwnerManagerView can close it later; it stays null until
	 * showVesselOwnerManagerView has run.
	 */
	private Window vesselOwnerManagerView;

	private InsertButton insertServiceButton;
	private InsertButton insertServicesFromTemplateButton;
	private NormalButton offerButton;
	private TableButton charterAgreementButton;
	private TableButton charterChecklistButton;
	private FileButton showCharterReportButton;
	private FileButton charterReportsButton;
	private SearchButton boatSearchButton;
	private SearchButton ownerSearchButton;
	private DeleteButton deleteButton;
	
	/**
	 * Field initializers such as closeListener run after the super call and before the rest of
	 * this body, so the listener is already assigned when it is registered here.
	 */
	public ReservationCharterFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		addCloseListener(closeListener);
	}
	
	/**
	 * Runs on every close, whether closeView or the user closed the window, so the presenter is
	 * always told the form is gone.
	 */
	private CloseListener closeListener = new CloseListener() {
		@Override
		public void windowClose(CloseEvent e) {
			getPresenterEventBus().post(new ReservationCharterEvents.ReservationCharterFormViewCloseEvent());
		}
	};
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	/**
	 * initFormsAndFieldCreators must come first, because initLayout builds every field through
	 * rezervacijeFieldCreator.
	 */
	@Override
	public void init(Rezervacije rezervacije, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(rezervacije, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Rezervacije rezervacije, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form works on the instance passed in, so edits in the bound fields apply to that
		// Rezervacije object.
		rezervacijeForm = getProxy().getWebUtilityManager().createFormForBean(Rezervacije.class, rezervacije);
		
		rezervacijeFieldCreator = new FieldCreator<>(Rezervacije.class, rezervacijeForm, dataSourceMap, 
				getPresenterEventBus(), rezervacije, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Column indexes 0 to 2 and row indexes 0 to 5 are used below, which gives a 3 by 6 grid.
		contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 6, getProxy().getStyleGenerator());
		
		Component datumOdField = rezervacijeFieldCreator.createComponentByPropertyID("datumOd");
		Component datumDoField = rezervacijeFieldCreator.createComponentByPropertyID("datumDo");
		Component statusField = rezervacijeFieldCreator.createComponentByPropertyID("status");
		HorizontalLayout boatLayout = getBoatLayout();
		HorizontalLayout ownerLayout = getOwnerLayout();
		Component opisField = rezervacijeFieldCreator.createComponentByPropertyID("opis");
		// The description gets the full width and a fixed height of 50 points, so it can show more
		// than one line.
		opisField.setWidth(100, Unit.PERCENTAGE);
		opisField.setHeight(50, Unit.POINTS);
		Component sendEmailField = rezervacijeFieldCreator.createComponentByPropertyID("sendEmail");
		VerticalLayout buttonsLayout = getButtonsLayout();
		
		// Rows in order: 0 holds the two dates and the status in columns 0, 1 and 2; 1 to 3 hold
		// the boat, owner and description rows, each spanning columns 0 to 2; 4 holds sendEmail in
		// column 0 alone; 5 holds the action buttons. After five increments row is 5, the last
		// grid row.
		int row = 0;
		contentGrid.addComponent(datumOdField, 0, row);
		contentGrid.addComponent(datumDoField, 1, row);
		contentGrid.addComponent(statusField, 2, row);
		row++;
		contentGrid.addComponent(boatLayout, 0, row, 2, row);
		row++;
		contentGrid.addComponent(ownerLayout, 0, row, 2, row);
		row++;
		contentGrid.addComponent(opisField, 0, row, 2, row);
		row++;
		contentGrid.addComponent(sendEmailField, 0, row);
		row++;
		contentGrid.addComponent(buttonsLayout, 0, row, 2, row);
		
		// The common buttons are added to the window layout below the grid, not inside it.
		commonButtonsLayout = getCommonButtonsLayout();
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	/**
	 * Also assigns boatSearchButton as a side effect, which setBoatSearchButtonEnabled relies on.
	 */
	private HorizontalLayout getBoatLayout() {
		Component boatField = rezervacijeFieldCreator.createComponentByPropertyID("boat");
		boatField.setWidth(378, Unit.POINTS);
		
		// The search link posts ShowVesselOwnerManagerViewEvent, and the presenter answers by
		// calling showVesselOwnerManagerView.
		boatSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), 
				new VesselOwnerEvents.ShowVesselOwnerManagerViewEvent());
		
		HorizontalLayout boatLayout = new HorizontalLayout();
		boatLayout.setSpacing(true);
		boatLayout.addComponents(boatField, boatSearchButton);
		boatLayout.setComponentAlignment(boatSearchButton, Alignment.BOTTOM_LEFT);
		// The listener is attached to the whole row, so a double-click on either the field or the
		// button area counts.
		boatLayout.addLayoutClickListener(boatLayoutClickListener);
		
		return boatLayout;
	}
	
	/**
	 * Single clicks are ignored. Only a double-click posts the info event, which leads to
	 * showVesselOwnerInfoView.
	 */
	LayoutEvents.LayoutClickListener boatLayoutClickListener = new LayoutEvents.LayoutClickListener() {
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				getPresenterEventBus().post(new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
			}
		}
	};
	
	/**
	 * Mirrors the boat row for the owner. It also assigns ownerSearchButton, and a double-click on
	 * the row asks for the owner info view.
	 */
	private HorizontalLayout getOwnerLayout() {
		Component ownerField = rezervacijeFieldCreator.createComponentByPropertyID("owner");
		ownerField.setWidth(378, Unit.POINTS);
		
		ownerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), 
				new OwnerEvents.ShowOwnerViewEvent());
		
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setSpacing(true);
		ownerLayout.addComponents(ownerField, ownerSearchButton);
		ownerLayout.setComponentAlignment(ownerSearchButton, Alignment.BOTTOM_LEFT);
		ownerLayout.addLayoutClickListener(ownerLayoutClickListener);
		
		return ownerLayout;
	}
	
	LayoutEvents.LayoutClickListener ownerLayoutClickListener = new LayoutEvents.LayoutClickListener() {
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				getPresenterEventBus().post(new OwnerEvents.ShowOwnerInfoViewEvent());
			}
		}
	};
	
	/**
	 * Two horizontal rows of three buttons, stacked vertically. Each button is built with the
	 * presenter bus and the event it carries. This method assigns six button fields that the
	 * enable, visible and caption setters use.
	 */
	private VerticalLayout getButtonsLayout() {
		VerticalLayout buttonsLayout = new VerticalLayout();
		buttonsLayout.setSpacing(true);
		
		insertServiceButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_SERVICE"), new ServiceEvents.AddNewServiceEvent());
		insertServicesFromTemplateButton = new InsertButton(getPresenterEventBus(), 
				getProxy().getTranslation("INSERT_FROM_TEMPLATE"), new ServiceEvents.InsertServiceFromTemplateEvent());
		offerButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_OFFER"), new WorkOrderEvents.ShowOfferFormViewEvent());
		HorizontalLayout firstRowLayout = new HorizontalLayout();
		firstRowLayout.setSpacing(true);
		firstRowLayout.addComponents(insertServiceButton, insertServicesFromTemplateButton, offerButton);
		buttonsLayout.addComponent(firstRowLayout);
		
		// Both buttons carry the same event class and differ only in the questionnaire type, so
		// the presenter can tell an agreement request from a checklist request.
		charterAgreementButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("ADD_AGREEMENT"),
				new QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent(QuestionnaireType.Type.CHARTER_AGREEMENT));
		charterChecklistButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("ADD_CHECKLIST"),
				new QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent(QuestionnaireType.Type.CHARTER_CHECKLIST));
		showCharterReportButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_BOOKING_CONFIRMATION"), 
				new ReservationCharterEvents.ShowReservationCharterReportEvent());
		HorizontalLayout secondRowLayout = new HorizontalLayout();
		secondRowLayout.setSpacing(true);
		secondRowLayout.addComponents(charterAgreementButton, charterChecklistButton, showCharterReportButton);
		buttonsLayout.addComponent(secondRowLayout);
		
		return buttonsLayout;
	}
	
	/**
	 * Builds the delete and reports buttons and places both after the CANCEL common button. It
	 * also assigns deleteButton and charterReportsButton.
	 */
	private CommonButtonsLayout getCommonButtonsLayout() {
		charterReportsButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("REPORT_NP"), 
				new ReservationCharterEvents.ReservationCharterReportsEvent());
		deleteButton = new DeleteButton(getPresenterEventBus(), getProxy().getLocale(), 
				new ReservationCharterEvents.ReservationCharterDeleteEvent());
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, deleteButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, charterReportsButton);
		return commonButtonsLayout;
	}
	
	/**
	 * The message methods below hand off to the window manager. Warning, error and question take
	 * the presenter bus; the notification call does not take it.
	 */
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
	
	/**
	 * senderId is passed through with the question, so the answer event can be matched to whatever
	 * asked it.
	 */
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	/**
	 * Looks the field up in rezervacijeForm by property ID and marks it as required input through
	 * the web utility manager; the four setters that follow do the same for their fields.
	 */
	@Override
	public void setDatumOdFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(rezervacijeForm.getField("datumOd"));
	}
	
	@Override
	public void setDatumDoFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(rezervacijeForm.getField("datumDo"));
	}
	
	@Override
	public void setBoatFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(rezervacijeForm.getField("boat"));
	}
	
	@Override
	public void setOwnerFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(rezervacijeForm.getField("owner"));
	}
	
	@Override
	public void setStatusFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(rezervacijeForm.getField("status"));
	}
	
	@Override
	public void setOfferButtonCaption(String caption) {
		offerButton.setCaption(caption);
	}
	
	/**
	 * Enabling acts on the bound form field; the matching search button is switched separately by
	 * setBoatSearchButtonEnabled.
	 */
	@Override
	public void setBoatFieldEnabled(boolean enabled) {
		rezervacijeForm.getField("boat").setEnabled(enabled);
	}
	
	@Override
	public void setOwnerFieldEnabled(boolean enabled) {
		rezervacijeForm.getField("owner").setEnabled(enabled);
	}
	
	@Override
	public void setBoatSearchButtonEnabled(boolean enabled) {
		boatSearchButton.setEnabled(enabled);
	}
	
	@Override
	public void setOwnerSearchButtonEnabled(boolean enabled) {
		ownerSearchButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertServiceButtonEnabled(boolean enabled) {
		insertServiceButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertServicesFromTemplateButtonEnabled(boolean enabled) {
		insertServicesFromTemplateButton.setEnabled(enabled);
	}
	
	@Override
	public void setOfferButtonEnabled(boolean enabled) {
		offerButton.setEnabled(enabled);
	}
	
	@Override
	public void setCharterAgreementButtonEnabled(boolean enabled) {
		charterAgreementButton.setEnabled(enabled);
	}
	
	@Override
	public void setCharterChecklistButtonEnabled(boolean enabled) {
		charterChecklistButton.setEnabled(enabled);
	}
	
	@Override
	public void setShowCharterReportButtonEnabled(boolean enabled) {
		showCharterReportButton.setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		deleteButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertServiceButtonVisible(boolean visible) {
		insertServiceButton.setVisible(visible);
	}
	
	@Override
	public void setInsertServicesFromTemplateButtonVisible(boolean visible) {
		insertServicesFromTemplateButton.setVisible(visible);
	}
	
	@Override
	public void setOfferButtonVisible(boolean visible) {
		offerButton.setVisible(visible);
	}
	
	@Override
	public void setCharterAgreementButtonVisible(boolean visible) {
		charterAgreementButton.setVisible(visible);
	}
	
	@Override
	public void setCharterChecklistButtonVisible(boolean visible) {
		charterChecklistButton.setVisible(visible);
	}
	
	@Override
	public void setShowCharterReportButtonVisible(boolean visible) {
		showCharterReportButton.setVisible(visible);
	}
	
	@Override
	public void setCharterReportsButtonVisible(boolean visible) {
		charterReportsButton.setVisible(visible);
	}
	
	@Override
	public void setDeleteButtonVisible(boolean visible) {
		deleteButton.setVisible(visible);
	}
	
	/**
	 * The cast requires the "boat" field created by the field creator to be a TextField; any other
	 * type throws ClassCastException. The owner setter has the same requirement.
	 */
	@Override
	public void setBoatFieldValue(String value) {
		((TextField)rezervacijeForm.getField("boat")).setValue(value);
	}
	
	@Override
	public void setOwnerFieldValue(String value) {
		((TextField)rezervacijeForm.getField("owner")).setValue(value);
	}
	
	/**
	 * The status field must be a BasicComboBox; the value is an ID, and the combo box selects the
	 * entry with that ID.
	 */
	@Override
	public void setStatusFieldValue(Long value) {
		((BasicComboBox)rezervacijeForm.getField("status")).selectValueById(value);
	}
	
	/**
	 * setConvertedValue passes the Boolean through the field's converter rather than setting the
	 * raw presentation value.
	 */
	@Override
	public void setSendEmailFieldValue(Boolean value) {
		((CheckBox)rezervacijeForm.getField("sendEmail")).setConvertedValue(value);
	}
	
	@Override
	public void setCharterAgreementButtonCaption(String caption) {
		charterAgreementButton.setCaption(caption);
	}
	
	@Override
	public void setCharterChecklistButtonCaption(String caption) {
		charterChecklistButton.setCaption(caption);
	}
	
	/**
	 * The returned window is stored so closeVesselOwnerManagerView can close it after a selection.
	 */
	@Override
	public void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass, boolean returnEventOnSelection, boolean showResultsImmediately) {
		vesselOwnerManagerView = getProxy().getViewShower().showVesselOwnerManagerView(getPresenterEventBus(), kupciPlovilaFilterData, callerClass, returnEventOnSelection, false);
	}
	
	@Override
	public void closeVesselOwnerManagerView() {
		// Guards the case where the manager view was never opened.
		if(vesselOwnerManagerView != null) {
			vesselOwnerManagerView.close();
		}
	}
	
	/**
	 * Returns the opened manager's presenter so the caller can work with it directly.
	 */
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, false, null, null);
	}
	
	/**
	 * The info and form show methods below all pass the presenter bus along with their argument to
	 * the view shower and return nothing.
	 */
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public void showServiceFormView(MStoritve service) {
		getProxy().getViewShower().showServiceFormView(getPresenterEventBus(), service);
	}
	
	@Override
	public void showServiceCreateFormView(MStoritve service) {
		getProxy().getViewShower().showServiceCreateFormView(getPresenterEventBus(), service, null);
	}
	
	/**
	 * Returns the service manager presenter; showWorkOrderFormView likewise returns the work order
	 * form presenter.
	 */
	@Override
	public ServiceManagerPresenter showServiceManagerView(VStoritve storitveFilterData, VStoritve storitveParamData) {
		return getProxy().getViewShower().showServiceManagerView(getPresenterEventBus(), storitveFilterData, storitveParamData);
	}
	
	@Override
	public WorkOrderFormPresenter showWorkOrderFormView(MDeNa mDeNa) {
		return getProxy().getViewShower().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}
	
	@Override
	public void showQuestionnaireAnswerFormProxyView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		getProxy().getViewShower().showQuestionnaireAnswerFormProxyView(getPresenterEventBus(), questionnaireAnswerMaster);
	}
	
	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}
	
	@Override
	public void showReportSelectionView(Porocila porocilaFilterData) {
		getProxy().getViewShower().showReportSelectionView(getPresenterEventBus(), porocilaFilterData);
	}

}
