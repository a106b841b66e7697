/*
 * Builds and drives a Vaadin window for a single Rezervac record. init binds the bean to a
 * BeanFieldGroup, lays its fields out in a four-column grid and puts a row of action buttons
 * beneath it. The window holds no business rules of its own: its buttons, search links and
 * double-clicks post events on the presenter event bus. The presenter then calls back through many
 * small setters to show, hide, enable, fill, caption or require single fields. Those setters find
 * fields by property id in rezervacForm, so none of them may run before init. Closing the window
 * tells the parent unless closeView turns that off.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Page;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.ManufacturerEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.VesselTypeEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.uiutils.common.DaysInWeekSelectComponent;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.contract.ContractFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.najave.CraneFormPresenter;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.ReversalButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Every component field below is assigned only inside initLayout and its helper methods. The
 * constructor prepares just the window and its close handling, so a reference to any control stays
 * null until init has run.
 */
public class ReservationFormViewImpl extends BaseViewWindowImpl implements ReservationFormView {

	/**
	 * Bean binding for the Rezervac being edited. The setters resolve fields through
	 * getField(propertyId), which in Vaadin's FieldGroup returns null when no field is bound under
	 * that id. A misspelt id string therefore fails with a NullPointerException at the call site
	 * rather than being ignored.
	 */
	private BeanFieldGroup<Rezervac> rezervacForm;
	/**
	 * Builds each field by Rezervac property id and is handed rezervacForm, so the fields it makes
	 * are the ones the getField lookups later find. The input-required setters also mark fields
	 * through it.
	 */
	private FieldCreator<Rezervac> rezervacFieldCreator;
	/**
	 * Kept so that initLayout can read the days-in-week data when it builds
	 * daysInWeekSelectComponent; init stores it before it calls initLayout.
	 */
	private Rezervac rezervac;
	
	/**
	 * Decides whether a close posts ReservationFormViewCloseEvent. It starts true, so a window the
	 * user closes notifies the parent. closeView() clears the flag, and closeView(boolean) sets
	 * it, just before close().
	 */
	private boolean sendCloseEventToParent;
	
	private CommonButtonsLayout commonButtonsLayout;
	/**
	 * Action buttons are held as fields so the presenter can show or hide each one separately
	 * after createButtons has placed them in the button bar.
	 */
	private ReversalButton cancellationButton; 
	private ReversalButton reversalButton; 
	private ReversalButton reversalAllButton; 
	private MoveButton checkinCheckoutButton; 
	private MoveButton receiveVesselButton;
	private MoveButton receiveDepartureVesselButton;
	private NormalButton boatOwnerButton; 
	/**
	 * Search links beside their fields; each one posts its own event object on the presenter bus.
	 * nobjekt and privez share ShowBerthSelectionViewEvent, and priimek, ime and plovilo share
	 * ShowVesselOwnerManagerViewEvent, so the event type alone does not tell which link was
	 * clicked.
	 */
	private SearchButton nobjektSearchButton; 
	private SearchButton privezSearchButton; 
	private SearchButton priimekSearchButton; 
	private SearchButton imeSearchButton; 
	private SearchButton ploviloSearchButton; 
	private SearchButton referralSearchButton; 
	private SearchButton payerSearchButton; 
	private SearchButton ntipSearchButton; 
	private SearchButton idProizvajalcaSearchButton; 
	/**
	 * Built in initLayout but attached to the grid only when
	 * replaceIdOfferTemplateFieldWithOfferButtons moves them into offerLayout. Enabling or
	 * disabling them before that still holds once they appear, because the setters work on these
	 * same objects.
	 */
	private TableButton showOfferButton; 
	private FileButton offerReportButton; 
	private FileButton termsFileButton; 
	private FileButton showReservationConfirmationButton; 
	
	/**
	 * Held directly because setBerthDimensionsFieldVisible acts on this component.
	 * setBerthDimensionsFieldEnabled and setBerthDimensionsValue instead look the field up by id
	 * in rezervacForm.
	 */
	private Component berthDimensionsTF;
	private Component virRezervacCB;
	/**
	 * Check boxes are cast to CustomCheckBox when they are created, so a ClassCastException during
	 * init means the field creator built some other type for that property.
	 */
	private CustomCheckBox sendEmailCB;
	private CustomCheckBox groupReservationField;
	private CustomCheckBox periodicField;
	/**
	 * Spans all four grid columns. It is built straight from the reservation's days data rather
	 * than through the field creator, so getField cannot reach it.
	 */
	private DaysInWeekSelectComponent daysInWeekSelectComponent;
	/**
	 * Wraps the boat-insurance upload so that setInsuranceLayoutVisible can hide the whole block.
	 * The upload inside can still be hidden or disabled by its own setters.
	 */
	private VerticalLayout insuranceLayout;
	private UploadComponent boatInsuranceUploadComponent;
	
	/**
	 * Holds the HTML agreement label above a row that carries the agreement check box and the
	 * terms button. The block and each part have their own visibility setters.
	 */
	private VerticalLayout termsLayout;
	private Label termAgreementLabel;
	private CustomCheckBox termAgreementField;
	
	/**
	 * Grid cell spanning columns 1-2 of the status row. It starts with the idOfferTemplate field
	 * and can later be refilled with the two offer buttons.
	 */
	private HorizontalLayout offerLayout;
	/**
	 * Window returned by the most recent showVesselOwnerManagerView call. It is null until that
	 * call, which is why closeVesselOwnerManagerView checks it first.
	 */
	private Window vesselOwnerManagerView;
	/**
	 * Kept as a field because the dual-measure replace methods and
	 * replaceIdOfferTemplateFieldWithOfferButtons change the grid after init has finished.
	 */
	private GridLayout rezervacContentGrid;
	
	/**
	 * Each stays null until its replaceXxxWithDualMeasureComponent call stores the component that
	 * WebCommonUtils returns. While it is null, the matching dual-measure enabled and visible
	 * setters do nothing, and the input-required setters fall back to the plain form field.
	 */
	private Component dolzinaWithDualMeasureComponent;
	private Component sirinaWithDualMeasureComponent;
	private Component visinaWithDualMeasureComponent;
	private Component grezWithDualMeasureComponent;
	
	/**
	 * Initiates the view, but does not implement any layout. When the layout is needed, use init()
	 * @param presenterEventBus
	 * @param proxy
	 */
	public ReservationFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		this.sendCloseEventToParent = true;
		
		// closeListener is already non-null here. Instance field initializers run after super(...)
		// returns and before the rest of the constructor body.
		this.addCloseListener(closeListener);
	}

	@Override
	public void setViewCaption(String caption) {
		// Sets the caption of the window itself, which the base class window shows in its header.
		setCaption(caption);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void init(Rezervac rezervac, Map<String, ListDataSource<?>> dataSourceMap) {
		// Must be stored before initLayout runs, because initLayout reads
		// rezervac.getDaysInWeekBooleanData(); a null rezervac fails there with a
		// NullPointerException.
		this.rezervac = rezervac;
		// Runs first because every layout helper builds its fields through rezervacFieldCreator,
		// and the creator needs rezervacForm to exist.
		initFormsAndFieldCreators(rezervac, dataSourceMap);
		initLayout();
	}
	
	/* INIT METHODS */
	
	private void initFormsAndFieldCreators(Rezervac rezervac, Map<String, ListDataSource<?>> dataSourceMap) {
		// The web utility manager creates the bean form from the Rezervac instance. Every field
		// the creator builds afterwards is tied to this form, and the setters depend on that.
		this.rezervacForm = getProxy().getWebUtilityManager().createFormForBean(Rezervac.class, rezervac);
		// The creator gets the form, the data source map from init, the presenter bus and the
		// bean, so each field it builds is wired to the same bus and the same bean as the view.
		this.rezervacFieldCreator = new FieldCreator<>(Rezervac.class, rezervacForm, dataSourceMap, getPresenterEventBus(),
				rezervac, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeUndefined();
		content.setMargin(true);
		content.setSpacing(true);
		getProxy().getStyleGenerator().addStyle(
				content, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		
		// Four columns by eighteen rows. The code below fills rows 0 through 16, which is
		// seventeen rows, so one more line still fits and two more need a larger row count.
		// Vaadin's GridLayout throws OutOfBoundsException for a placement outside its size and
		// OverlapsException for one over a cell already in use.
		this.rezervacContentGrid = new GridLayout(4, 18);
		getProxy().getStyleGenerator().addStyle(
				rezervacContentGrid, CommonStyleType.BORDER_WHITE_SOLID_VERY_THIN);
		rezervacContentGrid.setSpacing(true);
		rezervacContentGrid.setMargin(true);
		
		// Every grid field is made with createDisabledComponentByPropertyID except virRezervac,
		// referralName and payerName. The presenter changes enabled state later through the
		// setXxxFieldEnabled methods.
		Component datumRezervacijeField = rezervacFieldCreator.createDisabledComponentByPropertyID("datumRezervacije");
		Component datumDoField = rezervacFieldCreator.createDisabledComponentByPropertyID("datumDo");
		Component dateField = rezervacFieldCreator.createDisabledComponentByPropertyID("date");
		Component timeRangeField = rezervacFieldCreator.createDisabledComponentByPropertyID("timeRange");
		Component freeBerthIdField = rezervacFieldCreator.createDisabledComponentByPropertyID("freeBerthId");		
		
		berthDimensionsTF = rezervacFieldCreator.createDisabledComponentByPropertyID("berthDimensions");
		
		Component idLocationField = rezervacFieldCreator.createDisabledComponentByPropertyID("idLocation");
		Component emailField = rezervacFieldCreator.createDisabledComponentByPropertyID("email");
		Component mobilePhoneField = rezervacFieldCreator.createDisabledComponentByPropertyID("mobilePhone");
		Component telefonField = rezervacFieldCreator.createDisabledComponentByPropertyID("telefon");
		Component naslovField = rezervacFieldCreator.createDisabledComponentByPropertyID("naslov");
		Component ndrzavaField = rezervacFieldCreator.createDisabledComponentByPropertyID("ndrzava");
		Component yachtClubIdField = rezervacFieldCreator.createDisabledComponentByPropertyID("yachtClubId");
		Component kodaJezikaField = rezervacFieldCreator.createDisabledComponentByPropertyID("kodaJezika");
		Component petField = rezervacFieldCreator.createDisabledComponentByPropertyID("pet");
		Component idServiceGroupTemplateField = rezervacFieldCreator.createDisabledComponentByPropertyID("idServiceGroupTemplate");
		
		// A click only posts ShowReservationConfirmationEvent on the presenter bus; producing the
		// confirmation is left to whoever handles that event.
		showReservationConfirmationButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("PRINT_CONFIRMATION"), 
				new ReservationEvents.ShowReservationConfirmationEvent());
		showReservationConfirmationButton.setWidth(125f, Unit.POINTS);
		
		Component dolzinaTF = rezervacFieldCreator.createDisabledComponentByPropertyID("dolzina");
		Component sirinaTF = rezervacFieldCreator.createDisabledComponentByPropertyID("sirina");
		Component visinaTF = rezervacFieldCreator.createDisabledComponentByPropertyID("visina");
		Component grezTF = rezervacFieldCreator.createDisabledComponentByPropertyID("grez");
		Component nZavarovalnePoliceField = rezervacFieldCreator.createDisabledComponentByPropertyID("nZavarovalnePolice");
		Component datumZavarovanjeField = rezervacFieldCreator.createDisabledComponentByPropertyID("datumZavarovanje");
		
		Component statusRezervacField = rezervacFieldCreator.createDisabledComponentByPropertyID("statusRezervac");
		Component expiryDateField = rezervacFieldCreator.createDisabledComponentByPropertyID("expiryDate");
		offerLayout = getOfferLayout();
		Component offerPriceField = rezervacFieldCreator.createDisabledComponentByPropertyID("offerPrice");
		
		// The event carries NnstatdnType.OFFER. Both offer buttons stay out of the grid until
		// replaceIdOfferTemplateFieldWithOfferButtons puts them in.
		showOfferButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OFFER"), 
				new WorkOrderEvents.ShowWorkOrderFormViewEvent(NnstatdnType.OFFER));
		showOfferButton.setWidth(125f, Unit.POINTS);
		offerReportButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("PRINT_OFFER"), 
				new WorkOrderEvents.CreateReportEvent());
		offerReportButton.setWidth(125f, Unit.POINTS);
		
		// Cast so that the combo-box type is checked at creation. The later tipRezervac setters
		// still look the field up in rezervacForm rather than using this local.
		BasicComboBox tipRezervacCB = (BasicComboBox) rezervacFieldCreator.createDisabledComponentByPropertyID("tipRezervac");
		virRezervacCB = rezervacFieldCreator.createComponentByPropertyID("virRezervac");
		
		// These three check boxes keep field references, so their visible and enabled setters
		// bypass the rezervacForm lookup that most other fields use.
		sendEmailCB = (CustomCheckBox) rezervacFieldCreator.createDisabledComponentByPropertyID("sendEmail");
		groupReservationField = (CustomCheckBox) rezervacFieldCreator.createDisabledComponentByPropertyID("groupReservation");
		Component numberOfReservationsField = rezervacFieldCreator.createDisabledComponentByPropertyID("numberOfReservations");
		
		boatOwnerButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_NEW_CUSTOMER_AND_BOAT"), 
				new ReservationEvents.BoatOwnerEvent());
		boatOwnerButton.setWidth(130f, Unit.POINTS);
		
		periodicField = (CustomCheckBox) rezervacFieldCreator.createDisabledComponentByPropertyID("periodic");
		Component periodDateFromField = rezervacFieldCreator.createDisabledComponentByPropertyID("periodDateFrom");
		Component periodDateToField = rezervacFieldCreator.createDisabledComponentByPropertyID("periodDateTo");
		
		// Not registered in rezervacForm by this class, so only
		// setDaysInWeekSelectComponentVisible acts on it; no enabled, value or required setter
		// exists for it here.
		this.daysInWeekSelectComponent = new DaysInWeekSelectComponent(getProxy(), getPresenterEventBus(), rezervac.getDaysInWeekBooleanData());
		daysInWeekSelectComponent.setWidth(390f, Unit.POINTS);
		
		Component komentarField = rezervacFieldCreator.createDisabledComponentByPropertyID("komentar");
		// A fixed height of 50 points gives the comment field more than one line; its width comes
		// from the four-column span it gets below.
		komentarField.setHeight(50f, Unit.POINTS);
		
		this.insuranceLayout = getInsuranceLayout();
		this.termsLayout = getTermsLayout();
		
		// row moves on with ++row at the first placement of each new line, and every later call on
		// that line reuses the same index. Worked through, datumRezervacije lands on row 0,
		// telefon on row 4, virRezervac on row 11 and the terms block on row 16. Inserting a line
		// therefore means adding one ++row, with no other index edits.
		int row = 0;
		rezervacContentGrid.addComponent(datumRezervacijeField, 0, row);
		rezervacContentGrid.addComponent(datumDoField, 1, row);
		// Spans columns 2-3 of row 0 with datumDoOrg, lastPort and nextPort, so no other component
		// may be placed in those two cells.
		rezervacContentGrid.addComponent(getPortsLayout(), 2, row, 3, row);	
		
		rezervacContentGrid.addComponent(dateField, 0, ++row);
		rezervacContentGrid.addComponent(timeRangeField, 1, row);
		// Column 3 of row 1 stays empty; a new component may go there without touching the row
		// count.
		rezervacContentGrid.addComponent(freeBerthIdField, 2, row);		
		
		rezervacContentGrid.addComponent(getNobjektLayout(), 0, ++row);
		rezervacContentGrid.addComponent(getPrivezLayout(), 1, row);
		rezervacContentGrid.addComponent(berthDimensionsTF, 2, row);
		rezervacContentGrid.addComponent(idLocationField, 3, row);
		
		rezervacContentGrid.addComponent(getPriimekLayout(), 0, ++row);
		rezervacContentGrid.addComponent(getImeLayout(), 1, row);
		rezervacContentGrid.addComponent(emailField, 2, row);
		rezervacContentGrid.addComponent(mobilePhoneField, 3, row);
		
		rezervacContentGrid.addComponent(telefonField, 0, ++row);
		rezervacContentGrid.addComponent(naslovField, 1, row);				
		// City, postal code and state share one HorizontalLayout across columns 2-3, so their
		// relative widths are set in getCityPostalCodeAndStateLayout, not by the grid.
		rezervacContentGrid.addComponent(getCityPostalCodeAndStateLayout(), 2, row, 3, row);
		
		rezervacContentGrid.addComponent(ndrzavaField, 0, ++row);
		rezervacContentGrid.addComponent(yachtClubIdField, 1, row);
		rezervacContentGrid.addComponent(kodaJezikaField, 2, row);
		rezervacContentGrid.addComponent(petField, 3, row);
		
		rezervacContentGrid.addComponent(getReferralLayout(), 0, ++row);
		rezervacContentGrid.addComponent(getPayerLayout(), 1, row);				
		rezervacContentGrid.addComponent(idServiceGroupTemplateField, 2, row);
		// Column 3 of the referral row holds the print-confirmation button. Its bottom alignment
		// is set further down, after it is already in the grid.
		rezervacContentGrid.addComponent(showReservationConfirmationButton, 3, row);
		
		rezervacContentGrid.addComponent(getPloviloLayout(), 0, ++row);
		rezervacContentGrid.addComponent(dolzinaTF, 1, row);
		rezervacContentGrid.addComponent(sirinaTF, 2, row);
		rezervacContentGrid.addComponent(visinaTF, 3, row);
		
		rezervacContentGrid.addComponent(grezTF, 0, ++row);
		rezervacContentGrid.addComponent(getVesselTypeLayout(), 1, row);
		rezervacContentGrid.addComponent(tipRezervacCB, 2, row);
		rezervacContentGrid.addComponent(getVesselManufacturerLayout(), 3, row);
		
		rezervacContentGrid.addComponent(nZavarovalnePoliceField, 0, ++row);
		rezervacContentGrid.addComponent(datumZavarovanjeField, 1, row);
		rezervacContentGrid.addComponent(expiryDateField, 2, row);
		rezervacContentGrid.addComponent(boatOwnerButton, 3, row);
		
		rezervacContentGrid.addComponent(statusRezervacField, 0, ++row);
		// offerLayout takes columns 1-2 of the status row.
		// replaceIdOfferTemplateFieldWithOfferButtons later realigns this same cell in the grid.
		rezervacContentGrid.addComponent(offerLayout, 1, row, 2, row);
		rezervacContentGrid.addComponent(offerPriceField, 3, row);
		
		rezervacContentGrid.addComponent(virRezervacCB, 0, ++row);
		rezervacContentGrid.addComponent(sendEmailCB, 1, row);				
		rezervacContentGrid.addComponent(groupReservationField, 2, row);
		rezervacContentGrid.addComponent(numberOfReservationsField, 3, row);
		
		rezervacContentGrid.addComponent(periodicField, 0, ++row);
		rezervacContentGrid.addComponent(periodDateFromField, 1, row);
		// Column 3 of the periodic row is left empty.
		rezervacContentGrid.addComponent(periodDateToField, 2, row);
		
		// The last four lines each span all four columns. The order of these calls sets the
		// top-to-bottom order of the days picker, comment, insurance and terms blocks.
		rezervacContentGrid.addComponent(daysInWeekSelectComponent, 0, ++row, 3, row);
		rezervacContentGrid.addComponent(komentarField, 0, ++row, 3, row);
		
		rezervacContentGrid.addComponent(insuranceLayout, 0, ++row, 3, row);
		rezervacContentGrid.addComponent(termsLayout, 0, ++row, 3, row);
		
		// Alignments are set only after the components are in the grid, because Vaadin throws
		// IllegalArgumentException when setComponentAlignment names a component the layout does
		// not hold. The same rule holds in the helpers below.
		rezervacContentGrid.setComponentAlignment(sendEmailCB, Alignment.BOTTOM_LEFT);		
		rezervacContentGrid.setComponentAlignment(showReservationConfirmationButton, Alignment.BOTTOM_LEFT);		
		rezervacContentGrid.setComponentAlignment(boatOwnerButton, Alignment.BOTTOM_LEFT);		
		rezervacContentGrid.setComponentAlignment(groupReservationField, Alignment.BOTTOM_LEFT);		
		rezervacContentGrid.setComponentAlignment(periodicField, Alignment.BOTTOM_LEFT);		
		
		// Must run before the next line, since createButtons is what assigns commonButtonsLayout.
		createButtons();
		
		// The grid comes first and the button bar goes under it, both inside the base window's
		// layout.
		getLayout().addComponents(rezervacContentGrid, commonButtonsLayout);
	}
	
	/**
	 * Each field-plus-search helper follows the same pattern. It uses a 111-point field and a
	 * search link from the web utility manager, and it aligns the link to the bottom so it lines
	 * up with the lower edge of the captioned field.
	 */
	private HorizontalLayout getNobjektLayout() {
		Component nobjektField = rezervacFieldCreator.createDisabledComponentByPropertyID("nobjekt");
		nobjektField.setWidth(111, Unit.POINTS);
		
		// Assigning the field here is what lets setNobjektSearchButtonVisible and
		// setNobjektSearchButtonEnabled work later, so this helper has to run during init.
		nobjektSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(
				getPresenterEventBus(), new BerthEvents.ShowBerthSelectionViewEvent());
		
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		layout.addComponents(nobjektField, nobjektSearchButton);
		layout.setComponentAlignment(nobjektSearchButton, Alignment.BOTTOM_LEFT);
		return layout;
	}
	
	/**
	 * Posts the same berth-selection event as the nobjekt link, so either link opens the same kind
	 * of view.
	 */
	private HorizontalLayout getPrivezLayout() {
		Component privezField = rezervacFieldCreator.createDisabledComponentByPropertyID("privez");
		privezField.setWidth(111, Unit.POINTS);
		
		privezSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(
				getPresenterEventBus(), new BerthEvents.ShowBerthSelectionViewEvent());
		
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		layout.addComponents(privezField, privezSearchButton);
		layout.setComponentAlignment(privezSearchButton, Alignment.BOTTOM_LEFT);
		return layout;
	}
	
	/**
	 * The priimek, ime and plovilo links all post ShowVesselOwnerManagerViewEvent; only the stored
	 * button references differ, and so do their setters.
	 */
	private HorizontalLayout getPriimekLayout() {
		Component priimekField = rezervacFieldCreator.createDisabledComponentByPropertyID("priimek");
		priimekField.setWidth(111, Unit.POINTS);
		
		priimekSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(
				getPresenterEventBus(), new VesselOwnerEvents.ShowVesselOwnerManagerViewEvent());
		
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		layout.addComponents(priimekField, priimekSearchButton);
		layout.setComponentAlignment(priimekSearchButton, Alignment.BOTTOM_LEFT);
		return layout;
	}
	
	private HorizontalLayout getImeLayout() {
		Component imeField = rezervacFieldCreator.createDisabledComponentByPropertyID("ime");
		imeField.setWidth(111, Unit.POINTS);
		
		imeSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(
				getPresenterEventBus(), new VesselOwnerEvents.ShowVesselOwnerManagerViewEvent());
		
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		layout.addComponents(imeField, imeSearchButton);
		layout.setComponentAlignment(imeSearchButton, Alignment.BOTTOM_LEFT);
		return layout;
	}
	
	private HorizontalLayout getPloviloLayout() {
		Component ploviloField = rezervacFieldCreator.createDisabledComponentByPropertyID("plovilo");
		ploviloField.setWidth(111, Unit.POINTS);
		
		ploviloSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(
				getPresenterEventBus(), new VesselOwnerEvents.ShowVesselOwnerManagerViewEvent());
		
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		layout.addComponents(ploviloField, ploviloSearchButton);
		layout.setComponentAlignment(ploviloSearchButton, Alignment.BOTTOM_LEFT);
		return layout;
	}
	
	/**
	 * Holds datumDoOrg (created into the local datumDoOrigField) and the two port fields at fixed
	 * point widths, all inside the span of columns 2-3 on row 0.
	 */
	private HorizontalLayout getPortsLayout() {
		Component datumDoOrigField = rezervacFieldCreator.createDisabledComponentByPropertyID("datumDoOrg");
		datumDoOrigField.setWidth(95, Unit.POINTS);
		
		Component lastPortField = rezervacFieldCreator.createDisabledComponentByPropertyID("lastPort");
		lastPortField.setWidth(80f, Unit.POINTS);
		
		Component nextPortField = rezervacFieldCreator.createDisabledComponentByPropertyID("nextPort");
		nextPortField.setWidth(80f, Unit.POINTS);
		
		HorizontalLayout portsLayout = new HorizontalLayout();
		portsLayout.setSpacing(true);		
		portsLayout.addComponents(datumDoOrigField, lastPortField, nextPortField);
		
		return portsLayout;
	}
	
	private HorizontalLayout getCityPostalCodeAndStateLayout() {
		Component mestoField = rezervacFieldCreator.createDisabledComponentByPropertyID("mesto");
		mestoField.setWidth(100f, Unit.POINTS);
		
		Component postaField = rezervacFieldCreator.createDisabledComponentByPropertyID("posta");
		postaField.setWidth(60f, Unit.POINTS);
		
		Component stateField = rezervacFieldCreator.createDisabledComponentByPropertyID("state");
		stateField.setWidth(95f, Unit.POINTS);
		
		HorizontalLayout addressLayout = new HorizontalLayout();
		addressLayout.setSpacing(true);
		addressLayout.addComponents(mestoField, postaField, stateField);
		
		return addressLayout;
	}
	
	/**
	 * Made with createComponentByPropertyID, unlike the fields around it. The search link and the
	 * double-click listener both carry the sender id REFERRAL_SEARCH_ID, and the payer pair uses
	 * PAYER_SEARCH_ID, so handlers can tell the two owner lookups apart.
	 */
	private HorizontalLayout getReferralLayout() {
		Component referralNameField = rezervacFieldCreator.createComponentByPropertyID("referralName");
		referralNameField.setWidth(111, Unit.POINTS);
		
		referralSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(
				getPresenterEventBus(), new OwnerEvents.ShowOwnerViewEvent("REFERRAL_SEARCH_ID"));
		
		HorizontalLayout referralLayout = new HorizontalLayout();
		referralLayout.setSpacing(true);
		referralLayout.addComponents(referralNameField, referralSearchButton);
		referralLayout.setComponentAlignment(referralSearchButton, Alignment.BOTTOM_LEFT);		
		// A double-click anywhere in this layout, including on the name field, posts the
		// owner-info event instead of opening the search.
		referralLayout.addLayoutClickListener(referralLayoutClickListener);
		
		return referralLayout;
	}
	
	/**
	 * An instance field whose initializer runs before the constructor body, so it already exists
	 * when getReferralLayout registers it during init. Single clicks pass through with no effect.
	 */
	private LayoutEvents.LayoutClickListener referralLayoutClickListener = new LayoutEvents.LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				getPresenterEventBus().post(new OwnerEvents.ShowOwnerInfoViewEvent("REFERRAL_SEARCH_ID"));
			}
		}
	};
	
	private HorizontalLayout getPayerLayout() {
		Component payerNameField = rezervacFieldCreator.createComponentByPropertyID("payerName");
		payerNameField.setWidth(111, Unit.POINTS);
		
		payerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(
				getPresenterEventBus(), new OwnerEvents.ShowOwnerViewEvent("PAYER_SEARCH_ID"));
		
		HorizontalLayout payerLayout = new HorizontalLayout();
		payerLayout.setSpacing(true);
		payerLayout.addComponents(payerNameField, payerSearchButton);
		payerLayout.setComponentAlignment(payerSearchButton, Alignment.BOTTOM_LEFT);		
		payerLayout.addLayoutClickListener(payerLayoutClickListener);
		
		return payerLayout;
	}
	
	/**
	 * Mirrors the referral listener but sends PAYER_SEARCH_ID, so a double-click on the payer
	 * block asks for the payer's owner info.
	 */
	private LayoutEvents.LayoutClickListener payerLayoutClickListener = new LayoutEvents.LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				getPresenterEventBus().post(new OwnerEvents.ShowOwnerInfoViewEvent("PAYER_SEARCH_ID"));
			}
		}
	};
	
	/**
	 * The ntip field sits in column 1 of the grez row. Its items can be reloaded later by
	 * refreshNtipField, and its caption can be changed by setNtipFieldCaption.
	 */
	private HorizontalLayout getVesselTypeLayout() {
		Component ntipField = rezervacFieldCreator.createDisabledComponentByPropertyID("ntip");
		ntipField.setWidth(111, Unit.POINTS);
		
		ntipSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(
				getPresenterEventBus(), new VesselTypeEvents.ShowVesselTypeManagerViewEvent());
		
		HorizontalLayout vesselTypeLayout = new HorizontalLayout();
		vesselTypeLayout.setSpacing(true);
		vesselTypeLayout.addComponents(ntipField, ntipSearchButton);
		vesselTypeLayout.setComponentAlignment(ntipSearchButton, Alignment.BOTTOM_LEFT);
		
		return vesselTypeLayout;
	}
	
	private HorizontalLayout getVesselManufacturerLayout() {
		Component idProizvajalcaField = rezervacFieldCreator.createDisabledComponentByPropertyID("idProizvajalca");
		idProizvajalcaField.setWidth(111, Unit.POINTS);
		
		idProizvajalcaSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(
				getPresenterEventBus(), new ManufacturerEvents.ShowManufacturerManagerViewEvent());
		
		HorizontalLayout vesselManufacturerLayout = new HorizontalLayout();
		vesselManufacturerLayout.setSpacing(true);
		vesselManufacturerLayout.addComponents(idProizvajalcaField, idProizvajalcaSearchButton);
		vesselManufacturerLayout.setComponentAlignment(idProizvajalcaSearchButton, Alignment.BOTTOM_LEFT);
		
		return vesselManufacturerLayout;
	}
	
	/**
	 * The template field takes the full width of a layout that itself takes the full width of its
	 * cell. Once replaceIdOfferTemplateFieldWithOfferButtons empties this layout, the field is no
	 * longer displayed.
	 */
	private HorizontalLayout getOfferLayout() {
		Component idOfferTemplateField = rezervacFieldCreator.createDisabledComponentByPropertyID("idOfferTemplate");
		idOfferTemplateField.setWidth(100f, Unit.PERCENTAGE);
		
		HorizontalLayout offerLayout = new HorizontalLayout();
		offerLayout.setWidth(100f, Unit.PERCENTAGE);
		offerLayout.setSpacing(true);
		offerLayout.addComponent(idOfferTemplateField);
		
		return offerLayout;
	}
	
	private VerticalLayout getInsuranceLayout() {
		VerticalLayout insuranceLayout = new VerticalLayout();
		insuranceLayout.setWidth(100f, Unit.PERCENTAGE);
		
		// The upload accepts FileType.ALL and is identified by BOAT_INSURANCE_UPLOAD_ID. Its
		// button caption is replaced right after it is built.
		this.boatInsuranceUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.ALL, 
				new IndependentWindowManager(getProxy().getWindowManager()), "BOAT_INSURANCE_UPLOAD_ID");
		boatInsuranceUploadComponent.setButtonCaption(getProxy().getTranslation("UPLOAD_BOAT_INSURANCE"));
		insuranceLayout.addComponent(boatInsuranceUploadComponent);
		
		return insuranceLayout;
	}
	
	private VerticalLayout getTermsLayout() {
		VerticalLayout termsLayout = new VerticalLayout();
		termsLayout.setWidth(100f, Unit.PERCENTAGE);
		
		// Starts empty. Text arrives through setTermAgreementLabelValue, and with ContentMode.HTML
		// that text is rendered as markup rather than shown as literal characters.
		termAgreementLabel = new Label("");
		termAgreementLabel.setContentMode(ContentMode.HTML);
		termAgreementLabel.setWidth(100f, Unit.PERCENTAGE);
		termsLayout.addComponent(termAgreementLabel);
		
		// The agreement check box sits at the top left and the terms button at the top right of
		// one full-width row, so they stay at opposite edges however wide the window is.
		this.termAgreementField = (CustomCheckBox) rezervacFieldCreator.createDisabledComponentByPropertyID("termAgreement");
		this.termsFileButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("TERMS_AND_CONDITIONS"), 
				new ReservationEvents.ShowTermsAndConditionsEvent());
		
		HorizontalLayout rowLayout = new HorizontalLayout();
		rowLayout.setWidth(100f, Unit.PERCENTAGE);
		rowLayout.addComponents(termAgreementField, termsFileButton);
		rowLayout.setComponentAlignment(termAgreementField, Alignment.TOP_LEFT);
		rowLayout.setComponentAlignment(termsFileButton, Alignment.TOP_RIGHT);		
		termsLayout.addComponent(rowLayout);
		
		return termsLayout;
	}
	
	/**
	 * Builds the bottom bar: the shared CONFIRM and CANCEL buttons from CommonButtonsLayout plus
	 * six reservation actions, each of which posts its own ReservationEvents event.
	 */
	private void createButtons() {
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
	    // Gives the inner buttons layout all the spare width of the bar.
	    commonButtonsLayout.setExpandRatio(commonButtonsLayout.getButtonsLayout(), 1.0f);
	    // Vaadin disables CONFIRM the moment it is clicked, which blocks a second submit. If the
	    // presenter rejects that confirm, it has to call setConfirmButtonEnabled(true), or the
	    // user cannot try again.
	    commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setDisableOnClick(true);
	    this.receiveDepartureVesselButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("RECEIVE_DEPARTURE"), 
	    		new ReservationEvents.VesselReceiveAndDepartureFromRezervacStartEvent());
	    // Index 0 puts this button before the bar's existing children. The other five buttons go
	    // in through addButtonAfterCommonButton next to CANCEL.
	    commonButtonsLayout.addComponent(receiveDepartureVesselButton, 0);
	    commonButtonsLayout.setComponentAlignment(receiveDepartureVesselButton, Alignment.BOTTOM_LEFT);
	    this.checkinCheckoutButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("CHECKIN_NS"), 
	    		new ReservationEvents.ReservationCheckinCheckoutEvent());
	    commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, checkinCheckoutButton);
	    this.receiveVesselButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("RECEIVE_V"), 
	    		new ReservationEvents.VesselReceiveFromRezervacStartEvent());
	    commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, receiveVesselButton);
	    this.cancellationButton = new ReversalButton(getPresenterEventBus(), getProxy().getTranslation("CANCELLATION_NS"), 
	    		new ReservationEvents.ReservationCancellationEvent());
	    commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, cancellationButton);
	    // Unlike its siblings, this ReversalButton is built from the locale rather than from a
	    // translated caption string.
	    this.reversalButton = new ReversalButton(getPresenterEventBus(), getProxy().getLocale(), 
	    		new ReservationEvents.ReservationReversalEvent());
	    commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, reversalButton);
	    this.reversalAllButton = new ReversalButton(getPresenterEventBus(), getProxy().getTranslation("REVERSE_ALL"), 
	    		new ReservationEvents.ReservationReversalAllEvent());
	    commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, reversalAllButton);
    }
	
	/**
	 * Vaadin calls this on every close, whether the user closed the window or closeView called
	 * close(). The flag alone decides whether the parent is told.
	 */
	private CloseListener closeListener = new CloseListener() {
		
		@Override
		public void windowClose(CloseEvent e) {
			// When the flag is false, the close passes silently and no event reaches the parent.
			if(sendCloseEventToParent) {
				getPresenterEventBus().post(new ReservationEvents.ReservationFormViewCloseEvent());
			}
		}
	};
	
	/* LAYOUT METHODS */
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors go through the shared window manager on this view's bus. Plain
		// notifications use Vaadin's tray type, which appears in a corner and does not block
		// input.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showCancelIgnoreDialog(String senderID, String message) {
		// senderID goes with the dialog so that the answer can be matched to whatever raised it.
		// CANCEL_IGNORE is shown with WARNING severity and YES_NO with QUESTION.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.CANCEL_IGNORE, Severity.WARNING, message, true, senderID);
	}
	
	@Override
	public void showYesNoDialog(String senderID, String message) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}

	@Override
	public void closeView() {
		// Used when the presenter closes the window itself, so the close event is not sent back to
		// the parent.
		sendCloseEventToParent = false;
		close();
	}
	
	@Override
	public void closeView(boolean sentEventToParent) {
		// The flag must be set before close(), because Vaadin fires the close listener from inside
		// close() and the listener reads the flag then.
		this.sendCloseEventToParent = sentEventToParent;
		close();
	}
	
	@Override
	public boolean isInputValid() {
		// Delegates to BeanFieldGroup.isValid, which checks each field bound in the form.
		// Components this class builds directly, such as the days picker and the insurance upload,
		// are not bound here and take no part.
		return rezervacForm.isValid();
	}
	
	@Override
	public void redirectToUrl(String url) {
		// Page.getCurrent() depends on the current UI request. Called outside such a request it
		// returns null, so this must run on a request thread.
		Page.getCurrent().setLocation(url);
	}
	
	@Override
	public void showPageContent(String content) {
		// Replaces the content of the whole current page, not only this window.
		getProxy().getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(content);
	}

	@Override
	public void addLogo(FileByteData logo) {
		//not needed to implement here
	}
	
	@Override
	public void setButtonsVisible(boolean visible) {
		// Hides or shows the whole bar at once, including CONFIRM and the six added buttons,
		// whatever their own visibility flags are.
		commonButtonsLayout.setVisible(visible);
	}
	
	@Override
	public void setReversalButtonVisible(boolean visible) {
		reversalButton.setVisible(visible);
	}

	@Override
	public void setReversalAllButtonVisible(boolean visible) {
		reversalAllButton.setVisible(visible);
	}
	
	@Override
	public void setCancellationButtonVisible(boolean visible) {
		cancellationButton.setVisible(visible);
	}
	
	@Override
	public void setCheckinCheckoutButtonVisible(boolean visible) {
		checkinCheckoutButton.setVisible(visible);
	}
	
	@Override
	public void setReceiveVesselButtonVisible(boolean visible) {
		receiveVesselButton.setVisible(visible);
	}
	
	@Override
	public void setReceiveDepartureVesselButtonVisible(boolean visible) {
		receiveDepartureVesselButton.setVisible(visible);
	}
	
	/**
	 * The field visibility setters fetch the component from rezervacForm by property id on every
	 * call. Each id string must match the one used when the field was created in initLayout or its
	 * helpers.
	 */
	@Override
	public void setDatumRezervacijeFieldVisible(boolean visible) {
		rezervacForm.getField("datumRezervacije").setVisible(visible);		
	}
	
	@Override
	public void setDatumDoFieldVisible(boolean visible) {
		rezervacForm.getField("datumDo").setVisible(visible);		
	}
	
	@Override
	public void setDatumDoOrgFieldVisible(boolean visible) {
		rezervacForm.getField("datumDoOrg").setVisible(visible);
	}
	
	@Override
	public void setDateFieldVisible(boolean visible) {
		rezervacForm.getField("date").setVisible(visible);
	}
	
	@Override
	public void setTimeRangeFieldVisible(boolean visible) {
		rezervacForm.getField("timeRange").setVisible(visible);
	}
	
	@Override
	public void setFreeBerthIdFieldVisible(boolean visible) {
		rezervacForm.getField("freeBerthId").setVisible(visible);
	}
	
	@Override
	public void setNobjektFieldVisible(boolean visible) {
		// Hiding the nobjekt field leaves its search link visible; the link has its own setter
		// just below.
		rezervacForm.getField("nobjekt").setVisible(visible);		
	}
	
	@Override
	public void setNobjektSearchButtonVisible(boolean visible) {
		nobjektSearchButton.setVisible(visible);		
	}
	
	@Override
	public void setPrivezFieldVisible(boolean visible) {
		rezervacForm.getField("privez").setVisible(visible);		
	}
	
	@Override
	public void setPrivezSearchButtonFieldVisible(boolean visible) {
		privezSearchButton.setVisible(visible);		
	}
	
	@Override
	public void setBerthDimensionsFieldVisible(boolean visible) {
		// Acts on the stored component, while the enabled setter for berthDimensions goes through
		// the form lookup.
		berthDimensionsTF.setVisible(visible);
	}
	
	@Override
	public void setPriimekSearchButtonVisible(boolean visible) {
		priimekSearchButton.setVisible(visible);		
	}
	
	@Override
	public void setImeSearchButtonVisible(boolean visible) {
		imeSearchButton.setVisible(visible);		
	}
	
	@Override
	public void setPloviloSearchButtonVisible(boolean visible) {
		ploviloSearchButton.setVisible(visible);
	}
	
	@Override
	public void setVirRezervacFieldVisible(boolean visible) {
		// Uses the virRezervacCB reference kept from initLayout; setVirRezervacFieldEnabled looks
		// the field up in the form instead.
		virRezervacCB.setVisible(visible);
	}
	
	@Override
	public void setPloviloFieldVisible(boolean visible) {
		rezervacForm.getField("plovilo").setVisible(visible);
	}
	
	@Override
	public void setDolzinaFieldVisible(boolean visible) {
		rezervacForm.getField("dolzina").setVisible(visible);
	}
	
	@Override
	public void setSirinaFieldVisible(boolean visible) {
		rezervacForm.getField("sirina").setVisible(visible);
	}
	
	@Override
	public void setVisinaFieldVisible(boolean visible) {
		rezervacForm.getField("visina").setVisible(visible);
	}
	
	@Override
	public void setGrezFieldVisible(boolean visible) {
		rezervacForm.getField("grez").setVisible(visible);
	}
	
	@Override
	public void setNtipFieldVisible(boolean visible) {
		rezervacForm.getField("ntip").setVisible(visible);
	}
	
	@Override
	public void setNtipSearchButtonVisible(boolean visible) {
		ntipSearchButton.setVisible(visible);		
	}
	
	@Override
	public void setNZavarovalnePoliceFieldVisible(boolean visible) {
		rezervacForm.getField("nZavarovalnePolice").setVisible(visible);
	}
	
	@Override
	public void setDatumZavarovanjeFieldVisible(boolean visible) {
		rezervacForm.getField("datumZavarovanje").setVisible(visible);
	}
	
	@Override
	public void setIdProizvajalcaFieldVisible(boolean visible) {
		rezervacForm.getField("idProizvajalca").setVisible(visible);
	}
	
	@Override
	public void setIdProizvajalcaSearchButtonVisible(boolean visible) {
		idProizvajalcaSearchButton.setVisible(visible);		
	}
	
	@Override
	public void setTipRezervacFieldVisible(boolean visible) {
		rezervacForm.getField("tipRezervac").setVisible(visible);
	}
	
	@Override
	public void setStatusRezervacFieldVisible(boolean visible) {
		rezervacForm.getField("statusRezervac").setVisible(visible);
	}
	
	@Override
	public void setExpiryDateFieldVisible(boolean visible) {
		rezervacForm.getField("expiryDate").setVisible(visible);
	}
	
	@Override
	public void setIdOfferTemplateFieldVisible(boolean visible) {
		// After replaceIdOfferTemplateFieldWithOfferButtons has taken the field out of
		// offerLayout, it is still bound in rezervacForm. This call then still succeeds but has no
		// visible effect.
		rezervacForm.getField("idOfferTemplate").setVisible(visible);
	}
	
	@Override
	public void setIdKupciCcFieldVisible(boolean visible) {
		
	}
	
	@Override
	public void setOfferPriceFieldVisible(boolean visible) {
		rezervacForm.getField("offerPrice").setVisible(visible);
	}
	
	@Override
	public void setSendEmailFieldVisible(boolean visible) {
		// Uses the check box reference kept from creation rather than a form lookup.
		sendEmailCB.setVisible(visible);
	}
	
	@Override
	public void setKodaJezikaFieldVisible(boolean visible) {
		rezervacForm.getField("kodaJezika").setVisible(visible);
	}
	
	@Override
	public void setPeriodicFieldVisible(boolean visible) {
		periodicField.setVisible(visible);
	}
	
	@Override
	public void setPeriodDateFromFieldVisible(boolean visible) {
		rezervacForm.getField("periodDateFrom").setVisible(visible);
	}
	
	@Override
	public void setPeriodDateToFieldVisible(boolean visible) {
		rezervacForm.getField("periodDateTo").setVisible(visible);
	}
	
	@Override
	public void setDaysInWeekSelectComponentVisible(boolean visible) {
		// The only setter for the days picker; nothing here enables or disables it.
		daysInWeekSelectComponent.setVisible(visible);
	}
	
	@Override
	public void setBoatOwnerButtonVisible(boolean visible) {
		boatOwnerButton.setVisible(visible);
	}
	
	@Override
	public void setLastPortFieldVisible(boolean visible) {
		rezervacForm.getField("lastPort").setVisible(visible);
	}
	
	@Override
	public void setNextPortFieldVisible(boolean visible) {
		rezervacForm.getField("nextPort").setVisible(visible);
	}
	
	@Override
	public void setYachtClubIdFieldVisible(boolean visible) {
		rezervacForm.getField("yachtClubId").setVisible(visible);
	}
	
	@Override
	public void setShowReservationConfirmationButtonVisible(boolean visible) {
		showReservationConfirmationButton.setVisible(visible);
	}
	
	@Override
	public void setReferralNameFieldVisible(boolean visible) {
		rezervacForm.getField("referralName").setVisible(visible);
	}
	
	@Override
	public void setReferralSearchButtonVisible(boolean visible) {
		referralSearchButton.setVisible(visible);
	}
	
	@Override
	public void setPayerNameFieldVisible(boolean visible) {
		rezervacForm.getField("payerName").setVisible(visible);
	}
	
	@Override
	public void setPayerSearchButtonVisible(boolean visible) {
		payerSearchButton.setVisible(visible);
	}
	
	@Override
	public void setIdServiceGroupTemplateFieldVisible(boolean visible) {
		rezervacForm.getField("idServiceGroupTemplate").setVisible(visible);
	}
	
	@Override
	public void setGroupReservationFieldVisible(boolean visible) {
		groupReservationField.setVisible(visible);
	}
	
	@Override
	public void setNumberOfReservationsFieldVisible(boolean visible) {
		rezervacForm.getField("numberOfReservations").setVisible(visible);
	}
	
	@Override
	public void setIdLocationFieldVisible(boolean visible) {
		rezervacForm.getField("idLocation").setVisible(visible);
	}
	
	@Override
	public void setInsuranceLayoutVisible(boolean visible) {
		// Hiding the outer layout hides the upload as well, whatever
		// setBoatInsuranceUploadComponentVisible last set.
		insuranceLayout.setVisible(visible);
	}
	
	@Override
	public void setBoatInsuranceUploadComponentVisible(boolean visible) {
		boatInsuranceUploadComponent.setVisible(visible);
	}
	
	@Override
	public void setTermsLayoutVisible(boolean visible) {
		// Hides the label, check box and terms button together; each can also be hidden alone
		// through the setters below.
		termsLayout.setVisible(visible);
	}

	@Override
	public void setTermAgreementLabelVisible(boolean visible) {
		termAgreementLabel.setVisible(visible);
	}
	
	@Override
	public void setTermAgreementFieldVisible(boolean visible) {
		termAgreementField.setVisible(visible);
	}
	
	@Override
	public void setTermsFileButtonVisible(boolean visible) {
		termsFileButton.setVisible(visible);
	}
	
	/**
	 * The enabled setters use the same by-id lookup. A field built through
	 * createDisabledComponentByPropertyID stays as built until the presenter passes a new state
	 * here.
	 */
	@Override
	public void setDatumRezervacijeFieldEnabled(boolean enabled) {
		rezervacForm.getField("datumRezervacije").setEnabled(enabled);		
	}
	
	@Override
	public void setDatumDoFieldEnabled(boolean enabled) {
		rezervacForm.getField("datumDo").setEnabled(enabled);
	}
	
	@Override
	public void setDateFieldEnabled(boolean enabled) {
		rezervacForm.getField("date").setEnabled(enabled);		
	}
	
	@Override
	public void setTimeRangeFieldEnabled(boolean enabled) {
		rezervacForm.getField("timeRange").setEnabled(enabled);		
	}
	
	@Override
	public void setFreeBerthIdFieldEnabled(boolean enabled) {
		rezervacForm.getField("freeBerthId").setEnabled(enabled);		
	}
	
	@Override
	public void setNobjektFieldEnabled(boolean enabled) {
		rezervacForm.getField("nobjekt").setEnabled(enabled);		
	}
	
	@Override
	public void setNobjektSearchButtonEnabled(boolean enabled) {
		nobjektSearchButton.setEnabled(enabled);		
	}
	
	@Override
	public void setPrivezFieldEnabled(boolean enabled) {
		rezervacForm.getField("privez").setEnabled(enabled);		
	}
	
	@Override
	public void setPrivezSearchButtonFieldEnabled(boolean enabled) {
		privezSearchButton.setEnabled(enabled);		
	}
	
	@Override
	public void setBerthDimensionsFieldEnabled(boolean enabled) {
		// Looks berthDimensions up in the form, while its visibility setter works on
		// berthDimensionsTF directly.
		rezervacForm.getField("berthDimensions").setEnabled(enabled);		
	}
	
	@Override
	public void setPriimekFieldEnabled(boolean enabled) {
		rezervacForm.getField("priimek").setEnabled(enabled);		
	}
	
	@Override
	public void setPriimekSearchButtonEnabled(boolean enabled) {
		priimekSearchButton.setEnabled(enabled);		
	}

	@Override
	public void setImeFieldEnabled(boolean enabled) {
		rezervacForm.getField("ime").setEnabled(enabled);		
	}
	
	@Override
	public void setImeSearchButtonEnabled(boolean enabled) {
		imeSearchButton.setEnabled(enabled);		
	}
	
	@Override
	public void setEmailFieldEnabled(boolean enabled) {
		rezervacForm.getField("email").setEnabled(enabled);
	}
	
	@Override
	public void setTelefonFieldEnabled(boolean enabled) {
		rezervacForm.getField("telefon").setEnabled(enabled);
	}
	
	@Override
	public void setMobilePhoneFieldEnabled(boolean enabled) {
		rezervacForm.getField("mobilePhone").setEnabled(enabled);
	}
	
	@Override
	public void setNaslovFieldEnabled(boolean enabled) {
		rezervacForm.getField("naslov").setEnabled(enabled);
	}
	
	@Override
	public void setMestoFieldEnabled(boolean enabled) {
		rezervacForm.getField("mesto").setEnabled(enabled);
	}
	
	@Override
	public void setPostaFieldEnabled(boolean enabled) {
		rezervacForm.getField("posta").setEnabled(enabled);
	}
	
	@Override
	public void setStateFieldEnabled(boolean enabled) {
		rezervacForm.getField("state").setEnabled(enabled);
	}
	
	@Override
	public void setNdrzavaFieldEnabled(boolean enabled) {
		rezervacForm.getField("ndrzava").setEnabled(enabled);
	}
	
	@Override
	public void setPloviloFieldEnabled(boolean enabled) {
		rezervacForm.getField("plovilo").setEnabled(enabled);
	}
	
	@Override
	public void setPloviloSearchButtonEnabled(boolean enabled) {
		ploviloSearchButton.setEnabled(enabled);
	}
	
	@Override
	public void setDolzinaFieldEnabled(boolean enabled) {
		rezervacForm.getField("dolzina").setEnabled(enabled);
	}
	
	@Override
	public void setSirinaFieldEnabled(boolean enabled) {
		rezervacForm.getField("sirina").setEnabled(enabled);
	}
	
	@Override
	public void setVisinaFieldEnabled(boolean enabled) {
		rezervacForm.getField("visina").setEnabled(enabled);
	}
	
	@Override
	public void setGrezFieldEnabled(boolean enabled) {
		rezervacForm.getField("grez").setEnabled(enabled);
	}
	
	@Override
	public void setNtipFieldEnabled(boolean enabled) {
		rezervacForm.getField("ntip").setEnabled(enabled);
	}
	
	@Override
	public void setNtipSearchButtonEnabled(boolean enabled) {
		ntipSearchButton.setEnabled(enabled);		
	}
	
	@Override
	public void setNZavarovalnePoliceFieldEnabled(boolean enabled) {
		rezervacForm.getField("nZavarovalnePolice").setEnabled(enabled);
	}
	
	@Override
	public void setDatumZavarovanjeFieldEnabled(boolean enabled) {
		rezervacForm.getField("datumZavarovanje").setEnabled(enabled);
	}
	
	@Override
	public void setIdProizvajalcaFieldEnabled(boolean enabled) {
		rezervacForm.getField("idProizvajalca").setEnabled(enabled);
	}
	
	@Override
	public void setIdProizvajalcaSearchButtonEnabled(boolean enabled) {
		idProizvajalcaSearchButton.setEnabled(enabled);		
	}
	
	@Override
	public void setStatusRezervacFieldEnabled(boolean enabled) {
		rezervacForm.getField("statusRezervac").setEnabled(enabled);
	}
	
	@Override
	public void setExpiryDateFieldEnabled(boolean enabled) {
		rezervacForm.getField("expiryDate").setEnabled(enabled);
	}
	
	@Override
	public void setIdOfferTemplateFieldEnabled(boolean enabled) {
		rezervacForm.getField("idOfferTemplate").setEnabled(enabled);
	}
	
	@Override
	public void setShowOfferButtonEnabled(boolean enabled) {
		// Works on the button whether or not it has yet been moved into offerLayout, and the state
		// carries over once it appears.
		showOfferButton.setEnabled(enabled);
	}
	
	@Override
	public void setOfferReportButtonEnabled(boolean enabled) {
		offerReportButton.setEnabled(enabled);
	}
	
	@Override
	public void setIdKupciCcFieldEnabled(boolean enabled) {
		
	}
	
	@Override
	public void setOfferPriceFieldEnabled(boolean enabled) {
		rezervacForm.getField("offerPrice").setEnabled(enabled);
	}
	
	@Override
	public void setTipRezervacFieldEnabled(boolean enabled) {
		rezervacForm.getField("tipRezervac").setEnabled(enabled);
	}
	
	@Override
	public void setVirRezervacFieldEnabled(boolean enabled) {
		// Enabled state comes from the form lookup, while visibility goes through the
		// virRezervacCB reference.
		rezervacForm.getField("virRezervac").setEnabled(enabled);
	}
	
	@Override
	public void setSendEmailFieldEnabled(boolean enabled) {
		sendEmailCB.setEnabled(enabled);
	}
	
	@Override
	public void setKomentarFieldEnabled(boolean enabled) {
		rezervacForm.getField("komentar").setEnabled(enabled);
	}
	
	@Override
	public void setKodaJezikaFieldEnabled(boolean enabled) {
		rezervacForm.getField("kodaJezika").setEnabled(enabled);
	}
	
	@Override
	public void setPetFieldEnabled(boolean enabled) {
		rezervacForm.getField("pet").setEnabled(enabled);
	}
	
	@Override
	public void setPeriodicFieldEnabled(boolean enabled) {
		periodicField.setEnabled(enabled);
	}
	
	@Override
	public void setPeriodDateFromFieldEnabled(boolean enabled) {
		rezervacForm.getField("periodDateFrom").setEnabled(enabled);
	}
	
	@Override
	public void setPeriodDateToFieldEnabled(boolean enabled) {
		rezervacForm.getField("periodDateTo").setEnabled(enabled);
	}
	
	@Override
	public void setBoatOwnerButtonEnabled(boolean enabled) {
		boatOwnerButton.setEnabled(enabled);
	}
	
	@Override
	public void setLastPortFieldEnabled(boolean enabled) {
		rezervacForm.getField("lastPort").setEnabled(enabled);
	}
	
	@Override
	public void setNextPortFieldEnabled(boolean enabled) {
		rezervacForm.getField("nextPort").setEnabled(enabled);
	}
	
	@Override
	public void setYachtClubIdFieldEnabled(boolean enabled) {
		rezervacForm.getField("yachtClubId").setEnabled(enabled);
	}
	
	@Override
	public void setReferralNameFieldEnabled(boolean enabled) {
		rezervacForm.getField("referralName").setEnabled(enabled);
	}
	
	@Override
	public void setReferralSearchButtonEnabled(boolean enabled) {
		referralSearchButton.setEnabled(enabled);
	}
	
	@Override
	public void setPayerNameFieldEnabled(boolean enabled) {
		rezervacForm.getField("payerName").setEnabled(enabled);
	}
	
	@Override
	public void setPayerSearchButtonEnabled(boolean enabled) {
		payerSearchButton.setEnabled(enabled);
	}
	
	@Override
	public void setIdServiceGroupTemplateFieldEnabled(boolean enabled) {
		rezervacForm.getField("idServiceGroupTemplate").setEnabled(enabled);
	}
	
	@Override
	public void setGroupReservationFieldEnabled(boolean enabled) {
		groupReservationField.setEnabled(enabled);
	}
	
	@Override
	public void setNumberOfReservationsFieldEnabled(boolean enabled) {
		rezervacForm.getField("numberOfReservations").setEnabled(enabled);
	}
	
	@Override
	public void setIdLocationFieldEnabled(boolean enabled) {
		rezervacForm.getField("idLocation").setEnabled(enabled);
	}
	
	@Override
	public void setBoatInsuranceUploadButtonEnabled(boolean enabled) {
		boatInsuranceUploadComponent.setEnabled(enabled);
	}
	
	@Override
	public void setTermAgreementFieldEnabled(boolean enabled) {
		termAgreementField.setEnabled(enabled);		
	}
	
	@Override
	public void setTermsFileButtonEnabled(boolean enabled) {
		termsFileButton.setEnabled(enabled);		
	}
	
	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		// This is also how CONFIRM is turned back on after its disable-on-click has fired.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setEnabled(enabled);
	}
	
	@Override
	public void setDolzinaDualMeasureComponentEnabled(boolean enabled) {
		// Does nothing until replaceDolzinaWithDualMeasureComponent has run; the plain field's
		// state is set separately through setDolzinaFieldEnabled.
		if(dolzinaWithDualMeasureComponent != null) {
			dolzinaWithDualMeasureComponent.setEnabled(enabled);		
		}
	}
	
	@Override
	public void setSirinaDualMeasureComponentEnabled(boolean enabled) {
		if(sirinaWithDualMeasureComponent != null) {
			sirinaWithDualMeasureComponent.setEnabled(enabled);
		}
	}
	
	@Override
	public void setVisinaDualMeasureComponentEnabled(boolean enabled) {
		if(visinaWithDualMeasureComponent != null) {
			visinaWithDualMeasureComponent.setEnabled(enabled);
		}
	}
	
	@Override
	public void setGrezDualMeasureComponentEnabled(boolean enabled) {
		if(grezWithDualMeasureComponent != null) {
			grezWithDualMeasureComponent.setEnabled(enabled);
		}
	}
	
	@Override
	public boolean isDolzinaFieldEnabled() {
		// Reports only the plain form field. The state set through
		// setDolzinaDualMeasureComponentEnabled is not reflected here.
		return rezervacForm.getField("dolzina").isEnabled();
	}
	
	@Override
	public boolean isSirinaFieldEnabled() {
		return rezervacForm.getField("sirina").isEnabled();
	}
	
	@Override
	public boolean isVisinaFieldEnabled() {
		return rezervacForm.getField("visina").isEnabled();
	}
	
	@Override
	public boolean isGrezFieldEnabled() {
		return rezervacForm.getField("grez").isEnabled();
	}
	
	@Override
	public void setDatumRezervacijeFieldInputRequired() {
		// Required marking is delegated to rezervacFieldCreator, so each field is marked the same
		// way as it would be when created.
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("datumRezervacije"));
	}
	
	@Override
	public void setDatumDoFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("datumDo"));
	}
	
	@Override
	public void setDateFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("date"));
	}
	
	@Override
	public void setTimeRangeFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("timeRange"));
	}
	
	@Override
	public void setFreeBerthIdFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("freeBerthId"));
	}
	
	@Override
	public void setNobjektFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("nobjekt"));
	}
	
	@Override
	public void setPrivezFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("privez"));
	}
	
	@Override
	public void setPriimekFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("priimek"));
	}
	
	@Override
	public void setImeFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("ime"));
	}
	
	@Override
	public void setEmailFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("email"));
	}
	
	@Override
	public void setTelefonFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("telefon"));
	}
	
	@Override
	public void setMobilePhoneFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("mobilePhone"));
	}	
	
	@Override
	public void setNaslovFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("naslov"));
	}	
	
	@Override
	public void setMestoFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("mesto"));
	}	
	
	@Override
	public void setPostaFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("posta"));
	}	
	
	@Override
	public void setStateFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("state"));
	}
	
	@Override
	public void setNdrzavaFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("ndrzava"));
	}
	
	@Override
	public void setPloviloFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("plovilo"));
	}
	
	@Override
	public void setDolzinaFieldInputRequired() {
		// When a dual-measure component has been stored, that component is marked through the web
		// utility manager; otherwise the bound dolzina field is marked. If the replace method runs
		// after this call, only the plain field carries the mark.
		if(Objects.nonNull(dolzinaWithDualMeasureComponent)) {
			getProxy().getWebUtilityManager().markInputRequiredForComponent(dolzinaWithDualMeasureComponent);		
		}else {
			rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("dolzina"));
		}
	}
	
	@Override
	public void setSirinaFieldInputRequired() {
		// Same choice as for dolzina, based on whether replaceSirinaWithDualMeasureComponent has
		// stored a component.
		if(Objects.nonNull(sirinaWithDualMeasureComponent)) {
			getProxy().getWebUtilityManager().markInputRequiredForComponent(sirinaWithDualMeasureComponent);		
		}else {
			rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("sirina"));			
		}
	}
	
	@Override
	public void setGrezFieldInputRequired() {
		if(Objects.nonNull(grezWithDualMeasureComponent)) {
			getProxy().getWebUtilityManager().markInputRequiredForComponent(grezWithDualMeasureComponent);		
		}else {
			rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("grez"));			
		}
	}
	
	@Override
	public void setNtipFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("ntip"));
	}
	
	@Override
	public void setTipRezervacFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("tipRezervac"));
	}
	
	@Override
	public void setNZavarovalnePoliceFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("nZavarovalnePolice"));
	}
	
	@Override
	public void setDatumZavarovanjeFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("datumZavarovanje"));
	}
	
	@Override
	public void setStatusRezervacFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("statusRezervac"));
	}
	
	@Override
	public void setIdOfferTemplateFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("idOfferTemplate"));
	}
	
	/**
	 * Date setters cast the bound field to DateField and use setConvertedValue, which passes the
	 * model Date through the field's converter. If the creator made another field type for the
	 * property, the call fails with ClassCastException.
	 */
	@Override
	public void setDatumRezervacijeFieldValue(Date value) {
		((DateField)rezervacForm.getField("datumRezervacije")).setConvertedValue(value);
	}
	
	@Override
	public void setDatumDoFieldValue(Date value) {
		((DateField)rezervacForm.getField("datumDo")).setConvertedValue(value);
	}
	
	/**
	 * Combo-box setters select an item by its id through selectValueById, so the id has to be one
	 * present in the items most recently loaded for that field.
	 */
	@Override
	public void setTimeRangeFieldValue(String value) {
		((BasicComboBox)rezervacForm.getField("timeRange")).selectValueById(value);
	}
	
	/**
	 * The Long id here matches the Long id type that refreshFreeBerthIdField gives the container
	 * when it loads berths.
	 */
	@Override
	public void setFreeBerthIdFieldValue(Long value) {
		((BasicComboBox)rezervacForm.getField("freeBerthId")).selectValueById(value);
	}
	
	/**
	 * Plain text setters call setValue with the string as it is, with no conversion step.
	 */
	@Override
	public void setNobjektFieldValue(String value) {
		((TextField)rezervacForm.getField("nobjekt")).setValue(value);
	}
	
	@Override
	public void setPrivezFieldValue(String value) {
		((TextField)rezervacForm.getField("privez")).setValue(value);		
	}

	@Override
	public void setBerthDimensionsValue(String value) {
		((TextField)rezervacForm.getField("berthDimensions")).setValue(value);		
	}
	
	@Override
	public void setIdLocationFieldValue(Long value) {
		((BasicComboBox)rezervacForm.getField("idLocation")).selectValueById(value);		
	}
	
	/**
	 * Unlike the other text setters, plovilo goes through setConvertedValue, so the field's
	 * converter is applied to the string.
	 */
	@Override
	public void setPloviloTextFieldValue(String value) {
		((TextField)rezervacForm.getField("plovilo")).setConvertedValue(value);
	}
	
	/**
	 * BigDecimal dimensions go through setConvertedValue, so the field's converter turns the
	 * number into the text the TextField holds.
	 */
	@Override
	public void setDolzinaFieldValue(BigDecimal value) {
		((TextField)rezervacForm.getField("dolzina")).setConvertedValue(value);
	}
	
	@Override
	public void setSirinaFieldValue(BigDecimal value) {
		((TextField)rezervacForm.getField("sirina")).setConvertedValue(value);
	}
	
	@Override
	public void setVisinaFieldValue(BigDecimal value) {
		((TextField)rezervacForm.getField("visina")).setConvertedValue(value);
	}
	
	@Override
	public void setGrezFieldValue(BigDecimal value) {
		((TextField)rezervacForm.getField("grez")).setConvertedValue(value);
	}
	
	@Override
	public void setNtipFieldValue(String value) {
		((BasicComboBox)rezervacForm.getField("ntip")).selectValueById(value);
	}
	
	@Override
	public void setNZavarovalnePoliceFieldValue(String value) {
		((TextField)rezervacForm.getField("nZavarovalnePolice")).setConvertedValue(value);
	}
	
	@Override
	public void setDatumZavarovanjeFieldValue(Date value) {
		((DateField) rezervacForm.getField("datumZavarovanje")).setConvertedValue(value);
	}
	
	@Override
	public void setIdProizvajalcaFieldValue(String value) {
		((BasicComboBox)rezervacForm.getField("idProizvajalca")).selectValueById(value);
	}
	
	@Override
	public void setPriimekTextFieldValue(String value) {
		((TextField)rezervacForm.getField("priimek")).setValue(value);
	}
	
	@Override
	public void setImeTextFieldValue(String value) {
		((TextField)rezervacForm.getField("ime")).setValue(value);
	}
	
	@Override
	public void setEmailFieldValue(String value) {
		((TextField)rezervacForm.getField("email")).setValue(value);
	}
	
	@Override
	public void setTelefonFieldValue(String value) {
		((TextField)rezervacForm.getField("telefon")).setValue(value);
	}
	
	@Override
	public void setMobilePhoneFieldValue(String value) {
		((TextField)rezervacForm.getField("mobilePhone")).setValue(value);
	}
	
	/**
	 * naslov is cast to TextArea, not TextField, so the creator must build a multi-line field for
	 * that property.
	 */
	@Override
	public void setNaslovFieldValue(String value) {
		((TextArea)rezervacForm.getField("naslov")).setValue(value);
	}
	
	@Override
	public void setMestoFieldValue(String value) {
		((TextField)rezervacForm.getField("mesto")).setValue(value);
	}
	
	@Override
	public void setPostaFieldValue(String value) {
		((TextField)rezervacForm.getField("posta")).setValue(value);
	}
	
	@Override
	public void setStateFieldValue(String value) {
		((TextField)rezervacForm.getField("state")).setValue(value);
	}
	
	@Override
	public void setNdrzavaFieldValue(String value) {
		((BasicComboBox)rezervacForm.getField("ndrzava")).selectValueById(value);
	}
	
	@Override
	public void setKodaJezikaFieldValue(String value) {
		((BasicComboBox)rezervacForm.getField("kodaJezika")).selectValueById(value);
	}
	
	@Override
	public void setPetFieldValue(String value) {
		((TextField)rezervacForm.getField("pet")).setValue(value);
	}
	
	@Override
	public void setLastPortFieldValue(String value) {
		((TextField)rezervacForm.getField("lastPort")).setValue(value);
	}
	
	@Override
	public void setNextPortFieldValue(String value) {
		((TextField)rezervacForm.getField("nextPort")).setValue(value);
	}
	
	@Override
	public void setYachtClubFieldValue(String value) {
		((TextField)rezervacForm.getField("yachtClubId")).setValue(value);
	}

	@Override
	public void setReferralNameFieldValue(String value) {
		((TextField)rezervacForm.getField("referralName")).setValue(value);	
	}
	
	@Override
	public void setPayerNameFieldValue(String value) {
		((TextField)rezervacForm.getField("payerName")).setValue(value);
	}
	
	@Override
	public void setStatusRezervacFieldValue(Long value) {
		((BasicComboBox)rezervacForm.getField("statusRezervac")).selectValueById(value);
	}
	
	@Override
	public void setOfferPriceFieldValue(BigDecimal value) {
		((TextField)rezervacForm.getField("offerPrice")).setConvertedValue(value);
	}
	
	@Override
	public void setTermAgreementLabelValue(String value) {
		// The value is shown as HTML because the label was created with ContentMode.HTML in
		// getTermsLayout.
		termAgreementLabel.setValue(value);
	}
	
	@Override
	public void setSendEmailFieldValue(Boolean value) {
		// Goes through CustomCheckBox.setComponentValue on the stored reference, not through the
		// form.
		sendEmailCB.setComponentValue(value);		
	}
	
	@Override
	public void setPrivezFieldCaption(String caption) {
		// Caption setters change the label shown on the form field or button and leave its value
		// and binding as they are.
		rezervacForm.getField("privez").setCaption(caption);
	}
	
	@Override
	public void setNtipFieldCaption(String caption) {
		rezervacForm.getField("ntip").setCaption(caption);
	}
	
	@Override
	public void setBoatOwnerButtonCaption(String caption) {
		boatOwnerButton.setCaption(caption);
	}
	
	@Override
	public void setCheckinCheckoutButtonCaption(String caption) {
		checkinCheckoutButton.setCaption(caption);
	}
	
	@Override
	public void setConfirmButtonCaption(String caption) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setCaption(caption);
	}
	
	@Override
	public void replaceIdOfferTemplateFieldWithOfferButtons() {
		// Emptying offerLayout first makes the call repeatable: the two buttons are added again
		// rather than twice. The idOfferTemplate field drops out of view but stays bound.
		offerLayout.removeAllComponents();
		offerLayout.addComponents(showOfferButton, offerReportButton);
		offerLayout.setComponentAlignment(showOfferButton, Alignment.BOTTOM_LEFT);
		offerLayout.setComponentAlignment(offerReportButton, Alignment.BOTTOM_LEFT);
		// Needs init to have run, because it aligns offerLayout inside the grid cell it was given
		// there.
		rezervacContentGrid.setComponentAlignment(offerLayout, Alignment.BOTTOM_LEFT);
	}
	
	@Override
	public void replaceDolzinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// The helper gets the property id, the form and the grid. The component it returns is
		// stored so that the dolzina dual-measure setters and setDolzinaFieldInputRequired can
		// reach it. secondaryMeasureComponentEnabled is passed straight through.
		this.dolzinaWithDualMeasureComponent = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(
				getProxy().getWebUtilityManager(), "dolzina", rezervacForm, rezervacContentGrid, 
				getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void replaceSirinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// Same pattern as for dolzina; the result becomes the target of the sirina dual-measure
		// setters.
		this.sirinaWithDualMeasureComponent = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(
				getProxy().getWebUtilityManager(), "sirina", rezervacForm, rezervacContentGrid, 
				getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void replaceVisinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		this.visinaWithDualMeasureComponent = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(
				getProxy().getWebUtilityManager(), "visina", rezervacForm, rezervacContentGrid, 
				getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void replaceGrezWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		this.grezWithDualMeasureComponent = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(
				getProxy().getWebUtilityManager(), "grez", rezervacForm, rezervacContentGrid, 
				getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void setDolzinaDualMeasureComponentVisible(boolean visible) {
		// Does nothing until replaceDolzinaWithDualMeasureComponent has stored the component; the
		// plain field keeps its own visibility setter.
		if(dolzinaWithDualMeasureComponent != null) {
			dolzinaWithDualMeasureComponent.setVisible(visible);			
		}
	}
	
	@Override
	public void setSirinaDualMeasureComponentVisible(boolean visible) {
		if(sirinaWithDualMeasureComponent != null) {
			sirinaWithDualMeasureComponent.setVisible(visible);			
		}
	}
	
	@Override
	public void setVisinaDualMeasureComponentVisible(boolean visible) {
		if(visinaWithDualMeasureComponent != null) {
			visinaWithDualMeasureComponent.setVisible(visible);			
		}
	}
	
	@Override
	public void setGrezDualMeasureComponentVisible(boolean visible) {
		if(grezWithDualMeasureComponent != null) {
			grezWithDualMeasureComponent.setVisible(visible);			
		}
	}
	
	/**
	 * DateField.setTimeZone changes the zone in which the date is shown and read back. Only
	 * datumRezervacije, datumDo and datumDoOrg have such a setter here.
	 */
	@Override
	public void setDatumRezervacijeFieldTimeZone(TimeZone timeZone) {
		((DateField)rezervacForm.getField("datumRezervacije")).setTimeZone(timeZone);
	}
	
	@Override
	public void setDatumDoFieldTimeZone(TimeZone timeZone) {
		((DateField)rezervacForm.getField("datumDo")).setTimeZone(timeZone);
	}
	
	@Override
	public void setDatumDoOrgFieldTimeZone(TimeZone timeZone) {
		((DateField)rezervacForm.getField("datumDoOrg")).setTimeZone(timeZone);
	}
	
	/**
	 * Reloads the ntip items with String ids, matching the String that setNtipFieldValue passes to
	 * selectValueById. A selection made after the refresh searches the new items.
	 */
	@Override
	public void refreshNtipField(List<Nntip> nntipList) {
		((BasicComboBox) rezervacForm.getField("ntip")).updateBeanContainer(nntipList, Nntip.class, String.class);
	}
	
	@Override
	public void refreshIdProizvajalcaField(List<Nnproizvajalec> nnproizvajalecList) {
		((BasicComboBox) rezervacForm.getField("idProizvajalca")).updateBeanContainer(nnproizvajalecList, Nnproizvajalec.class, String.class);
	}
	
	/**
	 * The timeRange items are loaded with an Object id type, while setTimeRangeFieldValue passes a
	 * String id.
	 */
	@Override
	public void refreshTimeRangeField(List<NameValueData> timeRanges) {
		((BasicComboBox) rezervacForm.getField("timeRange")).updateBeanContainer(timeRanges, NameValueData.class, Object.class);
	}
	
	/**
	 * Loads berths with Long ids, the same type that setFreeBerthIdFieldValue selects by.
	 */
	@Override
	public void refreshFreeBerthIdField(List<Nnprivez> berths) {
		((BasicComboBox) rezervacForm.getField("freeBerthId")).updateBeanContainer(berths, Nnprivez.class, Long.class);
	}
	
	@Override
	public void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass, 
			boolean returnEventOnSelection, boolean showResultsImmediately) {
		// Keeps the window the view shower returns so closeVesselOwnerManagerView can close it
		// later. Each call replaces the reference held from the call before.
		vesselOwnerManagerView = getProxy().getViewShower().showVesselOwnerManagerView(
				getPresenterEventBus(), kupciPlovilaFilterData, callerClass, returnEventOnSelection, false);
	}
	
	@Override
	public void closeVesselOwnerManagerView() {
		// Skips the close when no vessel owner manager window has been opened from this view.
		if(vesselOwnerManagerView != null) {
			vesselOwnerManagerView.close();			
		}
	}
	
	@Override
	public void showBerthSelectionView(List<Long> selectedIdPrivezList, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		// Hands the selected berth ids and both filter objects to the view shower along with this
		// view's bus, so the berth view posts its events on that bus.
		getProxy().getViewShower().showBerthSelectionView(getPresenterEventBus(), 
				selectedIdPrivezList, nnprivezFilterData, rezervacFilterData);
	}
	
	@Override
	public void showVesselReceiveProxyView(Class<?> callerClass, Long idRezervac, boolean immediateReceive,
			boolean immediateFinalDeparture) {
		// callerClass and the two immediate flags pass through unchanged, with null in the
		// argument between callerClass and idRezervac.
		getProxy().getViewShower().showVesselReceiveProxyView(getPresenterEventBus(),
				callerClass, null, idRezervac, immediateReceive, immediateFinalDeparture);
	}
	
	@Override
	public void showVesselOwnerInsertView(Long idRezervac) {
		getProxy().getViewShower().showVesselOwnerInsertView(getPresenterEventBus(), idRezervac, false);
	}
	
	@Override
	public void showVesselOwnerInsertView(Long idPrivez, Kupci kupciFilterData, Kupci kupci, Plovila plovila) {
		// The overload with berth, filter, owner and vessel arguments calls a different view
		// shower method than the one that takes only idRezervac.
		getProxy().getViewShower().showVesselOwnerInsertView(
				getPresenterEventBus(), idPrivez, kupciFilterData, kupci, plovila, false, false);
	}
	
	@Override
	public CraneFormPresenter showCraneFormView(Najave najave, boolean freeTimeCalculation, boolean secondPairOperationProcedure) {
		// Returns the crane form's presenter so the caller can keep working with it directly.
		return getProxy().getViewShower().showCraneFormView(getPresenterEventBus(), najave, freeTimeCalculation, secondPairOperationProcedure);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);		
	}
	
	@Override
	public void showServiceFormView(MStoritve service) {
		getProxy().getViewShower().showServiceFormView(getPresenterEventBus(), service);		
	}
	
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		// Passes the closeViewAfterOwnerInsert flag through and returns the owner manager
		// presenter to the caller.
		return getProxy().getViewShower().showOwnerManagerView(
				getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, false, null, null);
	}
	
	@Override
	public void showVesselTypeManagerView(Nntip nntipFilterData) {
		getProxy().getViewShower().showVesselTypeManagerView(getPresenterEventBus(), nntipFilterData);		
	}
	
	@Override
	public void showManufacturerManagerView(Nnproizvajalec nnproizvajalecFilterData) {
		getProxy().getViewShower().showManufacturerManagerView(getPresenterEventBus(), nnproizvajalecFilterData);		
	}
	
	@Override
	public void showWorkOrderFormView(MDeNa mDeNa) {
		getProxy().getViewShower().showWorkOrderFormView(getPresenterEventBus(), mDeNa);		
	}
	
	@Override
	public void showReservationFormView(Rezervac rezervac) {
		// Opens another reservation form through the same view shower and this view's bus, so that
		// form's events also reach this presenter's bus.
		getProxy().getViewShower().showReservationFormView(getPresenterEventBus(), rezervac);		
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
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}
	
	@Override
	public ServiceManagerPresenter showServiceManagerView(VStoritve storitveFilterData, VStoritve storitveParamData) {
		return getProxy().getViewShower().showServiceManagerView(getPresenterEventBus(), storitveFilterData, storitveParamData);
	}
	
	@Override
	public void showFileUploadView(FileSourceType fileSourceType, String fileExtension, String id) {
		
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public ContractFormPresenter showContractFormView(MPogodbe mPogodbe) {
		// Returns the contract form's presenter to the caller, in the same way as the other show
		// methods that return a presenter.
		return getProxy().getViewShower().showContractFormView(getPresenterEventBus(), mPogodbe);
	}

}
