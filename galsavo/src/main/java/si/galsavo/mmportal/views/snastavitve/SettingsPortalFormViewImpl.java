/*
 * Builds a tabbed editing window for the portal settings held in one SettingsDataPortal bean, and
 * serves a presenter through the SettingsPortalFormView methods and a shared EventBus. init stores
 * the bean and binds it to an unbuffered BeanFieldGroup. It then creates a FieldCreator over that
 * group, which makes each component from a property name, and lays out eight tabs, each built by
 * its own method into a centred GridLayout. Because the group is unbuffered, field changes are
 * written through to the bean rather than held for a commit. The presenter then checks validity,
 * sets text values, toggles the generate button or shows messages through the remaining methods.
 * Several of those methods use fields that only init assigns, so init has to run first.
 */
package si.galsavo.mmportal.views.snastavitve;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mm.utils.data.SettingsDataPortal;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.SettingsEvents;
import si.galsavo.mmweb.events.main.WebResourceEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.form.FormColorPicker;

/**
 * Window view behind SettingsPortalFormView; the constructor only hands the bus and proxy to
 * BaseViewWindowImpl, and no tab or field exists until init is called.
 */
public class SettingsPortalFormViewImpl extends BaseViewWindowImpl implements SettingsPortalFormView {

	/**
	 * Binds the settings bean's properties to the form components; buffering is turned off in
	 * initFormsAndFieldCreators, and its isValid result is what isInputValid reports. Stays null
	 * until init runs.
	 */
	private BeanFieldGroup<SettingsDataPortal> settingsForm;
	/**
	 * Factory that every createContent method asks for components by property name; it is created
	 * against settingsForm, so it must exist before initLayout runs.
	 */
	private FieldCreator<SettingsDataPortal> settingsFieldCreator;
	
	/**
	 * The bean being edited, the same object passed to init; the colour pickers on the myMarina
	 * tab read their starting values straight from it instead of going through the field creator.
	 */
	private SettingsDataPortal settings;
	
	/**
	 * Kept as a field, unlike the other components, so
	 * setGenerateUsernamesAndPasswordsButtonVisible can reach it later; it is assigned only while
	 * the password tab is being built.
	 */
	private ControlButton generateUsernamesAndPasswordsButton;
	
	/**
	 * Passes the presenter bus and proxy up to the base window together with true and 700, whose
	 * meaning is defined by BaseViewWindowImpl; nothing is added to the layout here.
	 */
	public SettingsPortalFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 700);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);		
	}
	
	/**
	 * Entry point from the presenter, and the order of steps matters. settings must be stored
	 * before initFormsAndFieldCreators binds it and before initLayout reads colours from it. The
	 * field creator must exist before initLayout asks it for components. A second call builds a
	 * new group and adds a second tab sheet to the same layout, since nothing is cleared first.
	 */
	@Override
	public void init(SettingsDataPortal settings, Map<String, ListDataSource<?>> dataSourceMap) {
		this.settings = settings;
		initFormsAndFieldCreators(dataSourceMap);	
		initLayout();
	}
	
	/**
	 * Sets up the bean binding and the component factory that all tabs share; must run after
	 * settings is assigned, because both the group and the creator are handed that object.
	 */
	private void initFormsAndFieldCreators(Map<String, ListDataSource<?>> dataSourceMap) {
		settingsForm = new BeanFieldGroup<SettingsDataPortal>(SettingsDataPortal.class);
		// setItemDataSource wraps the bean in a bean item, so every field bound later reads its
		// initial value from, and writes back to, the properties of settings.
		settingsForm.setItemDataSource(settings);
		// Unbuffered means there is no separate commit step: the presenter can read the bean
		// directly after the user edits a field.
		settingsForm.setBuffered(false);
		
		// The creator receives the group so the components it makes are bound into it, plus the
		// data-source map given to init, the presenter bus, the bean itself and the proxy's
		// field-creator data.
		settingsFieldCreator = new FieldCreator<SettingsDataPortal>(SettingsDataPortal.class, settingsForm, dataSourceMap, getPresenterEventBus(),
				settings, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * Assembles eight tabs in a fixed order, makes none of them closable, selects the first and
	 * places the shared button bar beneath the tab sheet.
	 */
	private void initLayout() {
		TabSheet tabSheet = new TabSheet();
		// A fixed height of 370 points, so the tab sheet does not grow or shrink with the content
		// of whichever tab is selected.
		tabSheet.setHeight(370, Sizeable.Unit.POINTS);
		// addTab returns the Tab object, on which setClosable(false) is chained so the user cannot
		// remove a section; the caption comes from a translation key via the proxy.
		tabSheet.addTab(createContentForGeneralSettings(), getProxy().getTranslation("GENERAL_A_1ST")).setClosable(false);
		tabSheet.addTab(createContentForPasswordPolicySettings(), getProxy().getTranslation("PASSWORD_POLICY")).setClosable(false);
		tabSheet.addTab(createContentForLogoSettings(), getProxy().getTranslation("LOGO_NS")).setClosable(false);
		// Appearance captions join two translations with " - ": if APPEARANCE_NS yields
		// "Appearance" and FIRST_VIEW yields "First view", the tab reads "Appearance - First
		// view". String.valueOf turns a null first translation into the text "null" instead of
		// throwing.
		tabSheet.addTab(
				createContentForFirstViewAppearanceSettings(),
				new StringBuilder(String.valueOf(getProxy().getTranslation("APPEARANCE_NS"))).append(" - ")
				.append(getProxy().getTranslation("FIRST_VIEW")).toString()).setClosable(false);
		tabSheet.addTab(
				createContentForMainViewAppearanceSettings(),
				new StringBuilder(String.valueOf(getProxy().getTranslation("APPEARANCE_NS"))).append(" - ")
				.append(getProxy().getTranslation("MAIN_VIEW")).toString()).setClosable(false);
		tabSheet.addTab(
				createContentForOwnerAppearanceSettings(),
				new StringBuilder(String.valueOf(getProxy().getTranslation("APPEARANCE_NS"))).append(" - ")
				.append(getProxy().getTranslation("OWNER_NS")).toString()).setClosable(false);
		tabSheet.addTab(
				createContentForVesselAppearanceSettings(),
				new StringBuilder(String.valueOf(getProxy().getTranslation("APPEARANCE_NS"))).append(" - ")
				.append(getProxy().getTranslation("VESSEL_NS")).toString()).setClosable(false);
		// The only tab caption given as a literal rather than looked up by translation key.
		tabSheet.addTab(createContentForMyMarinaSettings(), "myMarina").setClosable(false);
		// Index 0 is the general tab, the first one added above.
		tabSheet.setSelectedTab(0);
		
		// Tab sheet and button bar go into the base window's layout in this order, so the buttons
		// sit below the tabs; the bar is given the presenter bus and the proxy's locale.
		getLayout().addComponents(
				tabSheet,
				new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	/**
	 * General tab: a 3 by 8 grid with one setting per row, most spanning columns 0 and 1, and the
	 * tag field placed beside the name instruction in column 2. rowCount has to cover the highest
	 * row used, index 7 here, because GridLayout rejects areas outside its size.
	 */
	private VerticalLayout createContentForGeneralSettings(){
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		final int colCount = 3;
		final int rowCount = 8;
		GridLayout gridLayout = new GridLayout(colCount, rowCount);
		gridLayout.setSpacing(true);
		
		Component portalMeterNameBuildInstructionField = settingsFieldCreator.createComponentByPropertyID("portalMeterNameBuildInstruction");
		Component portalMeterNameBuildInstructionTagField = settingsFieldCreator.createComponentByPropertyID("portalMeterNameBuildInstructionTag");
		Component portalLongTermBookingUrlField = settingsFieldCreator.createComponentByPropertyID("portalLongTermBookingUrl");
		// A percentage width lets the URL field stretch across the two columns it spans, instead
		// of taking the fixed 300 set on the others below.
		portalLongTermBookingUrlField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component portalVesselDataModificationCB = settingsFieldCreator.createComponentByPropertyID("portalVesselDataModification");
		Component portalOwnerDataModificationCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerDataModification");
		Component portalEnableSignatureUploadField = settingsFieldCreator.createComponentByPropertyID("portalEnableSignatureUpload");
		Component portalSendEmailOnFileUploadCB = settingsFieldCreator.createComponentByPropertyID("portalSendEmailOnFileUpload");
		Component portalShowOnlyPublishedInvoicesField = settingsFieldCreator.createComponentByPropertyID("portalShowOnlyPublishedInvoices");
		Component portalCreatePdfForPaymentsField = settingsFieldCreator.createComponentByPropertyID("portalCreatePdfForPayments");
		
		// Gives these six components width 300 through the web utility manager; the tag, URL and
		// signature upload fields are left out of this list and keep their own widths.
		getProxy().getWebUtilityManager().setWidthToComponents(300, portalMeterNameBuildInstructionField, portalVesselDataModificationCB,
				portalOwnerDataModificationCB, portalSendEmailOnFileUploadCB, portalShowOnlyPublishedInvoicesField, portalCreatePdfForPaymentsField);
		
		// Each row++ below moves to the next grid row; inserting a setting shifts every later one
		// down and may require raising rowCount.
		int row = 0;
		// Occupies columns 0 to 1 of row 0, leaving column 2 free for the tag field added next;
		// placing two components in the same cell would make GridLayout refuse the second.
		gridLayout.addComponent(portalMeterNameBuildInstructionField, 0, row, 1, row);
		gridLayout.addComponent(portalMeterNameBuildInstructionTagField, 2, row);
		
		row++;
		gridLayout.addComponent(portalLongTermBookingUrlField, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(portalVesselDataModificationCB, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(portalOwnerDataModificationCB, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(portalEnableSignatureUploadField, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(portalSendEmailOnFileUploadCB, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(portalShowOnlyPublishedInvoicesField, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(portalCreatePdfForPaymentsField, 0, row, 1, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Password policy tab, a 3 by 9 grid. Row 0 holds ownerDefaultUsernameFields alone. Row 1 puts
	 * ownerMinUsernameLength, passMinLength and portalMaxInvalidLoginAttempts in columns 0, 1 and
	 * 2. Rows 2 to 8 each hold one component spanning two columns, so all nine rows are used.
	 */
	private VerticalLayout createContentForPasswordPolicySettings(){
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		final int colCount = 3;
		final int rowCount = 9;
		GridLayout gridLayout = new GridLayout(colCount, rowCount);
		gridLayout.setSpacing(true);
		
		Component passMinLengthTF = settingsFieldCreator.createComponentByPropertyID("passMinLength");
		Component passMandatoryNumberCB = settingsFieldCreator.createComponentByPropertyID("passMandatoryNumber");
		Component passMandatoryUcLetterCB = settingsFieldCreator.createComponentByPropertyID("passMandatoryUcLetter");
		Component passMandatoryLcLetterCB = settingsFieldCreator.createComponentByPropertyID("passMandatoryLcLetter");
		Component passMandatorySignsCB = settingsFieldCreator.createComponentByPropertyID("passMandatorySigns");
		Component usernameCaseSensitiveCB = settingsFieldCreator.createComponentByPropertyID("usernameCaseSensitive");
		Component ownerDefaultUsernameFieldsTF = settingsFieldCreator.createComponentByPropertyID("ownerDefaultUsernameFields");
		Component ownerlMinUsernameLengthTF = settingsFieldCreator.createComponentByPropertyID("ownerMinUsernameLength");
		// The button is handed the presenter bus and a new
		// GenerateUsernamesAndPasswordsForOwnersEvent, and no listener is attached here. It is
		// stored in the field so the presenter can later hide or show it.
		generateUsernamesAndPasswordsButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("GENERATE_USERNAMES_AND_PASSWORDS"), 
				new SettingsEvents.GenerateUsernamesAndPasswordsForOwnersEvent());
		Component portalUserCanLogoutCB = settingsFieldCreator.createComponentByPropertyID("portalUserCanLogout");
		Component portalMaxInvalidLoginAttempts = settingsFieldCreator.createComponentByPropertyID("portalMaxInvalidLoginAttempts");
		
		int row = 0;
		// Only column 0 of row 0 is filled; columns 1 and 2 of that row stay empty.
		gridLayout.addComponent(ownerDefaultUsernameFieldsTF, 0, row);
		
		row++;
		gridLayout.addComponent(ownerlMinUsernameLengthTF, 0, row);
		
		// Still row 1: these three share a row in separate columns, so row is not advanced between
		// them.
		gridLayout.addComponent(passMinLengthTF, 1, row);
		
		gridLayout.addComponent(portalMaxInvalidLoginAttempts, 2, row);
		
		row++;
		gridLayout.addComponent(passMandatoryNumberCB, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(passMandatoryUcLetterCB, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(passMandatoryLcLetterCB, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(passMandatorySignsCB, 0, row, 1, row);

		row++;
		gridLayout.addComponent(usernameCaseSensitiveCB, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(portalUserCanLogoutCB, 0, row, 1, row);
		
		row++;
		// Row index 8, the ninth and last row that rowCount allows; one more row here needs
		// rowCount raised to 10.
		gridLayout.addComponent(generateUsernamesAndPasswordsButton, 0, row, 1, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Logo tab: the left and top offset fields sit side by side in row 1 of a 2 by 2 grid, and row
	 * 0 is left empty.
	 */
	private VerticalLayout createContentForLogoSettings(){
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		final int colCount = 2;
		final int rowCount = 2;
		GridLayout gridLayout = new GridLayout(colCount, rowCount);
		gridLayout.setSpacing(true);
		
		Component marinaMasterPortalLogoOffsetLeftTF = settingsFieldCreator.createComponentByPropertyID("marinaMasterPortalLogoOffsetLeft");
		Component marinaMasterPortalLogoOffsetTopTF = settingsFieldCreator.createComponentByPropertyID("marinaMasterPortalLogoOffsetTop");
		
		gridLayout.addComponent(marinaMasterPortalLogoOffsetLeftTF, 0, 1);
		gridLayout.addComponent(marinaMasterPortalLogoOffsetTopTF, 1, 1);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * First-view tab: a 2 by 3 grid with a caption label in row 0 and the two first-view flags
	 * below it, each spanning both columns.
	 */
	private VerticalLayout createContentForFirstViewAppearanceSettings(){
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		final int colCount = 2;
		final int rowCount = 3;
		GridLayout gridLayout = new GridLayout(colCount, rowCount);
		gridLayout.setSpacing(true);
		
		// Label text is the SHOW_V translation plus a colon; a translation of "Show" gives
		// "Show:".
		Label showLabel = new Label(getProxy().getTranslation("SHOW_V") + ":");
		Component portalFirstViewShowReservationField = settingsFieldCreator.createComponentByPropertyID("portalFirstViewShowReservation");
		Component portalFirstViewShowSignupField = settingsFieldCreator.createComponentByPropertyID("portalFirstViewShowSignup");
		// Both flags get width 100 through the web utility manager, narrower than the 300 used on
		// other tabs.
		getProxy().getWebUtilityManager().setWidthToComponents(100, portalFirstViewShowReservationField, portalFirstViewShowSignupField);
		
		int row = 0;
		gridLayout.addComponent(showLabel, 0, row);
		
		row++;
		gridLayout.addComponent(portalFirstViewShowReservationField, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(portalFirstViewShowSignupField, 0, row, 1, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Main-view tab, the largest grid at 4 by 20. Row 0 holds the questionnaire location, the
	 * resources button and the logo width and height. Column 0 holds the logo and balance/meter
	 * flags in rows 1 to 5, and column 2 row 1 holds the crane-order flag. Column 1 holds one show
	 * flag per row from 1 to 18. Rows 0 to 18 are used, leaving one spare row.
	 */
	private VerticalLayout createContentForMainViewAppearanceSettings(){
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		final int colCount = 4;
		final int rowCount = 20;
		GridLayout gridLayout = new GridLayout(colCount, rowCount);
		gridLayout.setSpacing(true);
		
		Component portalMainViewShowLogoField = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowLogo");
		Component portalMainViewLogoHeightField = settingsFieldCreator.createComponentByPropertyID("portalMainViewLogoHeight");
		// Replaces the creator's caption with two joined translations, so the width and height
		// fields read as a pair: "Logo" and "Height" give "Logo - Height".
		portalMainViewLogoHeightField.setCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("LOGO_NS"))).append(" - ")
				.append(getProxy().getTranslation("HEIGHT_NS")).toString());
		Component portalMainViewLogoWidthField = settingsFieldCreator.createComponentByPropertyID("portalMainViewLogoWidth");
		portalMainViewLogoWidthField.setCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("LOGO_NS"))).append(" - ")
				.append(getProxy().getTranslation("WIDTH_NS")).toString());
		Component portalMainViewShowBalanceField = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowBalance");
		Component portalMainViewShowOutstandingBalanceField = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowOutstandingBalance");
		Component portalMainViewShowCommercialBalanceField = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowCommercialBalance");
		Component portalMainViewShowMeterStatusField = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowMeterStatus");
		Component portalMainViewShowMarinaStateCB = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowMarinaState");
		Component portalMainViewShowVesselsCB = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowVessels");
		Component portalMainViewShowOwnerCB = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowOwner");
		Component portalMainViewShowOrdersCB = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowOrders");
		Component portalMainViewShowNotificationsCB = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowNotifications");
		Component portalMainViewShowExitReturnCB = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowExitReturn");
		Component portalMainViewShowEventsCB = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowEvents");
		Component portalMainViewShowAssistanceCB = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowAssistance");
		Component portalMainViewShowBoatAssistanceField = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowBoatAssistance");
		Component portalMainViewShowCarAssistanceField = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowCarAssistance");
		Component portalMainViewShowCameraCB = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowCamera");
		Component portalMainViewShowMenuOrderCB = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowMenuOrder");
		Component portalMainViewShowReservationCB = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowReservation");
		Component portalMainViewShowReservationProcessCB = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowReservationProcess");
		Component portalMainViewShowCharterBookingCB = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowCharterBooking");
		Component portalMainViewShowQuestionnairesCB = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowQuestionnaires");
		Component portalMainViewShowMarinaBusinessCB = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowMarinaBusinesses");
		Component portalMainViewShowContactUsCB = settingsFieldCreator.createComponentByPropertyID("portalMainViewShowContactUs");
		Component preventCraneOrdersForDebtorsField = settingsFieldCreator.createComponentByPropertyID("portalPreventCraneOrdersForDebtors");
		Component portalQuestionnaireDefaultLocationField = settingsFieldCreator.createComponentByPropertyID("portalQuestionnaireDefaultLocation");
		// Appends to the caption the field creator already set instead of replacing it: "Default
		// location" becomes "Default location - " followed by the QUESTIONNAIRE_NP translation. A
		// null caption would show as "null - ..." through String.valueOf.
		portalQuestionnaireDefaultLocationField.setCaption(new StringBuilder(String.valueOf(portalQuestionnaireDefaultLocationField.getCaption())).append(" - ")
				.append(getProxy().getTranslation("QUESTIONNAIRE_NP")).toString());
		// The button is handed the presenter bus and a ShowWebResourceManagerViewEvent, with no
		// listener attached here; showWebResourceManagerView near the end of this class is where
		// the manager view is actually opened.
		NormalButton webResourcesButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("RESOURCE_NP"), 
				new WebResourceEvents.ShowWebResourceManagerViewEvent());
		webResourcesButton.setWidth(130, Sizeable.Unit.POINTS);
		
		int row = 0;
		gridLayout.addComponent(portalQuestionnaireDefaultLocationField, 0, row);
		gridLayout.addComponent(webResourcesButton, 1, row);
		// Column 2 and column 3 of row 0 carry the logo width and height; column 3 is used only in
		// this row.
		gridLayout.addComponent(portalMainViewLogoWidthField, 2, row);
		gridLayout.addComponent(portalMainViewLogoHeightField, 3, row);
		
		row++;
		gridLayout.addComponent(portalMainViewShowLogoField, 0, row);
		gridLayout.addComponent(portalMainViewShowMarinaStateCB, 1, row);
		gridLayout.addComponent(preventCraneOrdersForDebtorsField, 2, row);
		
		row++;
		gridLayout.addComponent(portalMainViewShowBalanceField, 0, row);
		gridLayout.addComponent(portalMainViewShowVesselsCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalMainViewShowOutstandingBalanceField, 0, row);
		gridLayout.addComponent(portalMainViewShowCameraCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalMainViewShowCommercialBalanceField, 0, row);
		gridLayout.addComponent(portalMainViewShowOwnerCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalMainViewShowMeterStatusField, 0, row);
		gridLayout.addComponent(portalMainViewShowOrdersCB, 1, row);
		
		// From here column 0 has no more entries, so rows 6 to 18 fill column 1 alone.
		row++;
		gridLayout.addComponent(portalMainViewShowNotificationsCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalMainViewShowExitReturnCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalMainViewShowEventsCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalMainViewShowAssistanceCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalMainViewShowBoatAssistanceField, 1, row);
		
		row++;
		gridLayout.addComponent(portalMainViewShowCarAssistanceField, 1, row);
		
		row++;
		gridLayout.addComponent(portalMainViewShowMenuOrderCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalMainViewShowReservationCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalMainViewShowReservationProcessCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalMainViewShowCharterBookingCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalMainViewShowQuestionnairesCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalMainViewShowMarinaBusinessCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalMainViewShowContactUsCB, 1, row);
		
		// Aligns the button to the bottom-left of its row 0 cell. That cell's height follows the
		// captioned fields beside it, so the button lines up with their input boxes.
		gridLayout.setComponentAlignment(webResourcesButton, Alignment.BOTTOM_LEFT);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Owner appearance tab, a 2 by 15 grid. Column 0 lists fifteen owner show flags in rows 0 to
	 * 14, filling every row. Column 1 lists nine owner form-section flags in rows 0 to 8.
	 */
	private VerticalLayout createContentForOwnerAppearanceSettings(){
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		final int colCount = 2;
		final int rowCount = 15;
		GridLayout gridLayout = new GridLayout(colCount, rowCount);
		gridLayout.setSpacing(true);
		
		Component portalOwnerShowFilesCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerShowFiles");
		Component portalOwnerShowWorkOrdersCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerShowWorkOrders");
		Component portalOwnerShowServicesCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerShowServices");
		Component portalOwnerShowProformaInvoicesCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerShowProformaInvoices");
		Component portalOwnerShowInvoicesCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerShowInvoices");
		Component portalOwnerShowCommunicationInfoCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerShowCommunicationInfo");
		Component portalOwnerShowCommercialInfoCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerShowCommercialInfo");
		Component portalOwnerShowContractInfoCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerShowContractInfo");
		Component portalOwnerShowWorkOrdersInfoCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerShowWorkOrdersInfo");
		Component portalOwnerShowServicesInfoCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerShowServicesInfo");
		Component portalOwnerShowCheckinCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerShowCheckin");
		Component portalOwnerShowSubleasesCb = settingsFieldCreator.createComponentByPropertyID("portalOwnerShowSubleases");
		Component portalOwnerShowAttachmentsCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerShowAttachments");
		Component portalOwnerShowCrmCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerShowCRM");
		Component portalOwnerShowQuestionnairesCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerShowQuestionnaires");
		Component portalOwnerFormShowFormCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerFormShowForm");
		Component portalOwnerFormShowPersonalDataCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerFormShowPersonalData");
		Component portalOwnerFormShowCommunicationDataCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerFormShowCommunicationData");
		Component portalOwnerFormShowBusinessDataCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerFormShowBusinessData");
		Component portalOwnerFormShowCorrespondenceDataCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerFormShowCorrespondenceData");
		Component portalOwnerFormShowInternetSettingsDataCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerFormShowInternetSettingsData");
		Component portalOwnerFormShowOtherDataCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerFormShowOtherData");
		Component portalOwnerFormShowEnquiryDataCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerFormShowEnquiryData");
		Component portalOwnerFormShowNewsletterDataCB = settingsFieldCreator.createComponentByPropertyID("portalOwnerFormShowNewsletterData");
		// All 24 components listed here, 15 from column 0 and 9 from column 1, get width 300 so
		// both columns have equally wide entries; a new flag has to be added to this list by hand.
		getProxy().getWebUtilityManager().setWidthToComponents(300, portalOwnerShowFilesCB, portalOwnerShowWorkOrdersCB, portalOwnerShowServicesCB,
				portalOwnerShowProformaInvoicesCB, portalOwnerShowInvoicesCB, portalOwnerShowCommunicationInfoCB,portalOwnerShowCommercialInfoCB, portalOwnerShowContractInfoCB, 
				portalOwnerShowWorkOrdersInfoCB, portalOwnerShowServicesInfoCB, portalOwnerShowCheckinCB, portalOwnerShowSubleasesCb, portalOwnerShowAttachmentsCB, 
				portalOwnerShowCrmCB, portalOwnerShowQuestionnairesCB, portalOwnerFormShowFormCB, portalOwnerFormShowPersonalDataCB, portalOwnerFormShowCommunicationDataCB,
				portalOwnerFormShowBusinessDataCB, portalOwnerFormShowCorrespondenceDataCB, portalOwnerFormShowInternetSettingsDataCB, portalOwnerFormShowOtherDataCB, 
				portalOwnerFormShowEnquiryDataCB, portalOwnerFormShowNewsletterDataCB);
		
		int row = 0;
		gridLayout.addComponent(portalOwnerShowFilesCB, 0, row);
		gridLayout.addComponent(portalOwnerFormShowFormCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalOwnerShowWorkOrdersCB, 0, row);
		gridLayout.addComponent(portalOwnerFormShowPersonalDataCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalOwnerShowServicesCB, 0, row);
		gridLayout.addComponent(portalOwnerFormShowCommunicationDataCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalOwnerShowProformaInvoicesCB, 0, row);
		gridLayout.addComponent(portalOwnerFormShowBusinessDataCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalOwnerShowInvoicesCB, 0, row);
		gridLayout.addComponent(portalOwnerFormShowCorrespondenceDataCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalOwnerShowCommunicationInfoCB, 0, row);
		gridLayout.addComponent(portalOwnerFormShowInternetSettingsDataCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalOwnerShowCommercialInfoCB, 0, row);
		gridLayout.addComponent(portalOwnerFormShowOtherDataCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalOwnerShowContractInfoCB, 0, row);
		gridLayout.addComponent(portalOwnerFormShowEnquiryDataCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalOwnerShowWorkOrdersInfoCB, 0, row);
		gridLayout.addComponent(portalOwnerFormShowNewsletterDataCB, 1, row);
		
		// Column 1 ended with the newsletter flag in row 8, so rows 9 to 14 fill column 0 only.
		row++;
		gridLayout.addComponent(portalOwnerShowServicesInfoCB, 0, row);
		
		row++;
		gridLayout.addComponent(portalOwnerShowCheckinCB, 0, row);
		
		row++;
		gridLayout.addComponent(portalOwnerShowSubleasesCb, 0, row);
		
		row++;
		gridLayout.addComponent(portalOwnerShowAttachmentsCB, 0, row);
		
		row++;
		gridLayout.addComponent(portalOwnerShowCrmCB, 0, row);
		
		row++;
		gridLayout.addComponent(portalOwnerShowQuestionnairesCB, 0, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Vessel appearance tab, the same 2 by 15 pattern as the owner tab. Column 0 holds fifteen
	 * components in rows 0 to 14, starting with portalShowOnlyActiveBoats. Column 1 holds the six
	 * vessel form-section flags in rows 0 to 5.
	 */
	private VerticalLayout createContentForVesselAppearanceSettings(){
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		final int colCount = 2;
		final int rowCount = 15;
		GridLayout gridLayout = new GridLayout(colCount, rowCount);
		gridLayout.setSpacing(true);
		
		Component portalShowOnlyActiveBoatsField = settingsFieldCreator.createComponentByPropertyID("portalShowOnlyActiveBoats");
		Component portalVesselShowWorkOrdersCB = settingsFieldCreator.createComponentByPropertyID("portalVesselShowWorkOrders");
		Component portalVesselShowServicesCB = settingsFieldCreator.createComponentByPropertyID("portalVesselShowServices");
		Component portalVesselShowProformaInvoicesCB = settingsFieldCreator.createComponentByPropertyID("portalVesselShowProformaInvoices");
		Component portalVesselShowInvoicesCB = settingsFieldCreator.createComponentByPropertyID("portalVesselShowInvoices");
		Component portalVesselShowOwnerInfoCB = settingsFieldCreator.createComponentByPropertyID("portalVesselShowOwnerInfo");
		Component portalVesselShowCommercialInfoCB = settingsFieldCreator.createComponentByPropertyID("portalVesselShowCommercialInfo");
		Component portalVesselShowTemporaryInfoCB = settingsFieldCreator.createComponentByPropertyID("portalVesselShowTemporaryInfo");
		Component portalVesselShowContractInfoCB = settingsFieldCreator.createComponentByPropertyID("portalVesselShowContractInfo");
		Component portalVesselShowWorkOrdersInfoCB = settingsFieldCreator.createComponentByPropertyID("portalVesselShowWorkOrdersInfo");
		Component portalVesselShowServicesInfoCB = settingsFieldCreator.createComponentByPropertyID("portalVesselShowServicesInfo");
		Component portalVesselShowCheckinCB = settingsFieldCreator.createComponentByPropertyID("portalVesselShowCheckin");
		Component portalVesselShowAttachmentsCB = settingsFieldCreator.createComponentByPropertyID("portalVesselShowAttachments");
		Component portalVesselShowCRMCB = settingsFieldCreator.createComponentByPropertyID("portalVesselShowCRM");
		Component portalVesselShowQuestionnairesCB = settingsFieldCreator.createComponentByPropertyID("portalVesselShowQuestionnaires");
		Component portalVesselFormShowFormCB = settingsFieldCreator.createComponentByPropertyID("portalVesselFormShowForm");
		Component portalVesselFormShowAdditionalDataCB = settingsFieldCreator.createComponentByPropertyID("portalVesselFormShowAdditionalData");
		Component portalVesselFormShowTechnicalDataCB = settingsFieldCreator.createComponentByPropertyID("portalVesselFormShowTechnicalData");
		Component portalVesselFormShowOtherTechnicalDataCB = settingsFieldCreator.createComponentByPropertyID("portalVesselFormShowOtherTechnicalData");
		Component portalVesselFormShowCharterDataCB = settingsFieldCreator.createComponentByPropertyID("portalVesselFormShowCharterData");
		Component portalVesselFormShowOtherDataCB = settingsFieldCreator.createComponentByPropertyID("portalVesselFormShowOtherData");
		// All 21 components, 15 from column 0 and 6 from column 1, get width 300; this list must
		// grow with any new flag.
		getProxy().getWebUtilityManager().setWidthToComponents(300, portalShowOnlyActiveBoatsField, portalVesselShowWorkOrdersCB, portalVesselShowServicesCB,
				portalVesselShowProformaInvoicesCB, portalVesselShowInvoicesCB, portalVesselShowOwnerInfoCB, portalVesselShowCommercialInfoCB, portalVesselShowTemporaryInfoCB, 
				portalVesselShowContractInfoCB, portalVesselShowWorkOrdersInfoCB, portalVesselShowServicesInfoCB, portalVesselShowCheckinCB, portalVesselShowAttachmentsCB, 
				portalVesselShowCRMCB, portalVesselShowQuestionnairesCB, portalVesselFormShowFormCB, portalVesselFormShowAdditionalDataCB, portalVesselFormShowTechnicalDataCB,
				portalVesselFormShowOtherTechnicalDataCB, portalVesselFormShowCharterDataCB, portalVesselFormShowOtherDataCB);
		
		int row = 0;
		gridLayout.addComponent(portalShowOnlyActiveBoatsField, 0, row);
		gridLayout.addComponent(portalVesselFormShowFormCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalVesselShowWorkOrdersCB, 0, row);
		gridLayout.addComponent(portalVesselFormShowAdditionalDataCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalVesselShowServicesCB, 0, row);
		gridLayout.addComponent(portalVesselFormShowTechnicalDataCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalVesselShowProformaInvoicesCB, 0, row);
		gridLayout.addComponent(portalVesselFormShowOtherTechnicalDataCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalVesselShowInvoicesCB, 0, row);
		gridLayout.addComponent(portalVesselFormShowCharterDataCB, 1, row);
		
		row++;
		gridLayout.addComponent(portalVesselShowOwnerInfoCB, 0, row);
		gridLayout.addComponent(portalVesselFormShowOtherDataCB, 1, row);
		
		// Column 1 ran out after portalVesselFormShowOtherData in row 5, so rows 6 to 14 fill
		// column 0 alone.
		row++;
		gridLayout.addComponent(portalVesselShowCommercialInfoCB, 0, row);
		
		row++;
		gridLayout.addComponent(portalVesselShowTemporaryInfoCB, 0, row);
		
		row++;
		gridLayout.addComponent(portalVesselShowContractInfoCB, 0, row);
		
		row++;
		gridLayout.addComponent(portalVesselShowWorkOrdersInfoCB, 0, row);
		
		row++;
		gridLayout.addComponent(portalVesselShowServicesInfoCB, 0, row);
		
		row++;
		gridLayout.addComponent(portalVesselShowCheckinCB, 0, row);
		
		row++;
		gridLayout.addComponent(portalVesselShowAttachmentsCB, 0, row);
		
		row++;
		gridLayout.addComponent(portalVesselShowCRMCB, 0, row);
		
		row++;
		gridLayout.addComponent(portalVesselShowQuestionnairesCB, 0, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * myMarina tab: a 3 by 2 grid with the two colour pickers in row 0 and the info text spanning
	 * all three columns of row 1.
	 */
	private VerticalLayout createContentForMyMarinaSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		final int colCount = 3;
		final int rowCount = 2;
		GridLayout gridLayout = new GridLayout(colCount, rowCount);
		gridLayout.setSpacing(true);
		
		// The pickers are built directly, not through settingsFieldCreator, and are not given
		// settingsForm. Each receives the bus, its property name, a translated caption and its
		// current colour read from settings at build time, so settings must already be set when
		// this runs.
		FormColorPicker backgroundColorPicker = new FormColorPicker(getPresenterEventBus(), "portalMobileBackgroundColor", 
				getProxy().getTranslation("BACKGROUND_COLOR"), settings.getPortalMobileBackgroundColor());
		FormColorPicker captionColorPicker = new FormColorPicker(getPresenterEventBus(), "portalMobileCaptionColor", 
				getProxy().getTranslation("CAPTION_COLOR"), settings.getPortalMobileCaptionColor());
		Component portalMobileInfoTextField = settingsFieldCreator.createComponentByPropertyID("portalMobileInfoText");
		// Appends " (" plus the HTML translation plus ")" to the caption the creator set: "Info
		// text" becomes "Info text (HTML)" when that key translates to "HTML".
		portalMobileInfoTextField.setCaption(new StringBuilder(String.valueOf(portalMobileInfoTextField.getCaption())).append(" (")
				.append(getProxy().getTranslation("HTML")).append(")").toString());
		// Sized at 390 by 100 points so the field is wide and tall enough to fill the spanned row.
		portalMobileInfoTextField.setWidth(390, Sizeable.Unit.POINTS);
		portalMobileInfoTextField.setHeight(100, Sizeable.Unit.POINTS);
		
		int row = 0;
		gridLayout.addComponent(backgroundColorPicker, 0, row);
		gridLayout.addComponent(captionColorPicker, 1, row);
		
		row++;
		gridLayout.addComponent(portalMobileInfoTextField, 0, row, 2, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Warnings go through the proxy's window manager together with the presenter bus, as errors do
	 * below.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	/**
	 * Unlike showWarning and showError, this calls Vaadin's static Notification.show with the tray
	 * type, which shows on the current page, so it has to run while a Vaadin page is current.
	 */
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	/**
	 * Delegates to the close() that this window inherits.
	 */
	@Override
	public void closeWindow(){
		close();
	}

	/**
	 * Returns whether all fields bound in settingsForm pass their validators; settingsForm is null
	 * until init has run.
	 */
	@Override
	public boolean isInputValid() {
		return settingsForm.isValid();
	}
	
	/**
	 * Toggles the button built on the password tab; needs init first, because that is the only
	 * place the field is assigned.
	 */
	@Override
	public void setGenerateUsernamesAndPasswordsButtonVisible(boolean visible) {
		generateUsernamesAndPasswordsButton.setVisible(visible);		
	}
	
	/**
	 * Sets a bound field's value by property id. The id must name a property that settingsForm
	 * bound to a TextField: getField gives null for an unbound id, and the cast fails for any
	 * other field type. With buffering off, the value is written through to the bean.
	 */
	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField)settingsForm.getField(id)).setValue(value);
	}
	
	/**
	 * Opens the web resource manager through the proxy's view shower, passing the presenter bus
	 * and the given filter unchanged.
	 */
	@Override
	public void showWebResourceManagerView(VWebResource webResourceFilterData) {
		getProxy().getViewShower().showWebResourceManagerView(getPresenterEventBus(), webResourceFilterData);		
	}
}
