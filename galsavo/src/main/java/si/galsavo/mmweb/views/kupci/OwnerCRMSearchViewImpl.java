/*
 * Builds a resizable search window for owner records, and a presenter assembles its layout piece
 * by piece. init creates a form bound to a VKupci filter bean along with empty containers, and
 * each later add* call places one filter field in the grid or one lookup table in the table row.
 * The presenter then fills the tables through the update* methods and attaches check-box columns
 * built from selection lists it supplies. It can also append an owner result table that has its
 * own presenter and event bus. Field edits land in the bound filter bean, and every add*, update*
 * and reset method assumes init, and where relevant the matching add* call, has already run.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.NnenquirySubject;
import si.galsavo.mm.entities.NnenquiryTerm;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

/**
 * Search window for owners in the CRM. Filter fields go into a 7x3 grid and lookup lists into one
 * horizontal row of fixed-height tables. The owner result table is placed below the search
 * buttons. The presenter decides which add* methods run and in what order, so the visible layout
 * follows that call order.
 */
public class OwnerCRMSearchViewImpl extends BaseViewWindowImpl implements OwnerCRMSearchView {

	/**
	 * Height, in points, shared by every lookup filter table so the tables in the horizontal row
	 * line up. Each table also sets its page length to 0, so this fixed height, not a row count,
	 * sets its size.
	 */
	private static final int FILTER_TABLE_HEIGHT = 120;

	/**
	 * Form bound to the filter bean passed to init. clearAllFormFields, updateSampleTimekatField
	 * and setCheckboxFieldValueById look fields up in it by property id, and Vaadin's getField
	 * returns null for any id that has no bound field.
	 */
	private BeanFieldGroup<VKupci> kupciFilterForm;
	/**
	 * Builds each filter component from a VKupci property id. It stays null until init runs, so
	 * every add*Field method throws NullPointerException if called earlier.
	 */
	private FieldCreator<VKupci> kupciFilterFieldCreator;

	/**
	 * Receives the filter fields in the order the add*Field methods are called. It is created in
	 * initLayout.
	 */
	private GridLayout fieldFiltersLayout;
	/**
	 * Row of lookup tables, filled left to right in the order the add*Table methods are called.
	 */
	private HorizontalLayout tableFiltersLayout;

	/**
	 * Each lookup table stays null until its add*Table method runs. The matching update* and
	 * addTableCheckBoxExtraColumnFor* methods dereference it, so they must come after it.
	 */
	private CustomTable<Nnlocation> boatLocationTable;
	private CustomTable<Nnlocation> contractLocationTable;
	private CustomTable<Nnlocation> currentLocationTable;
	private CustomTable<Nntip> boatTypeTable;
	private CustomTable<Nndrzave> countryTable;
	private CustomTable<Nnvrskup> ownerTypeTable;
	private CustomTable<NnenquirySubject> enquirySubjectTable;
	private CustomTable<NnenquiryTerm> enquiryTermTable;
	private CustomTable<NnsellPhase> sellPhaseTable;
	private CustomTable<Nnstofilter> sampleServiceFilterTable;
	private CustomTable<MNnstomar> sampleServiceCodeTable;

	/**
	 * Created in initLayout. Both shortcut methods reach the search button through it, so they
	 * need init first.
	 */
	private SearchButtonsLayout searchButtonsLayout;

	/**
	 * Null until addOwnerExtendedTable runs, and replaced on each later call.
	 * getOwnerTableExtendedView returns whatever it holds.
	 */
	private OwnerTableExtendedViewImpl ownerTableExtendedView;

	public OwnerCRMSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The true flag and the 1030 width are passed straight to the base window and are
		// interpreted there.
		super(presenterEventBus, proxy, true, 1030);
		// Lets the user resize the window beyond the width given to the base constructor.
		setResizable(true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VKupci kupciFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Most other methods need init first. It creates the form and field creator used by the
		// add*Field, clear and check-box value methods, and the containers that every add* method
		// fills.
		initFormsAndFieldCreators(kupciFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VKupci kupciFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the given filter bean. Field edits therefore go into that same
		// VKupci object, and it is what the presenter reads as the search criteria.
		kupciFilterForm = getProxy().getWebUtilityManager().createFormForBean(VKupci.class, kupciFilterData);
		// The creator receives both the form and the raw filter bean, so it works against the same
		// VKupci instance the form is bound to. It also gets the data source map and the presenter
		// bus.
		kupciFilterFieldCreator = new FieldCreator<>(VKupci.class, kupciFilterForm, dataSourceMap, getPresenterEventBus(), kupciFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Bordered container for both filter areas. It is added to the window layout before the
		// search buttons, so the filters are drawn above them.
		VerticalLayout contentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(contentLayout);

		// The grid is 7 columns by 3 rows. addComponent fills the next free cell left to right and
		// row by row, so the order of add*Field calls decides where each field lands. A GridLayout
		// does not grow by itself, so adding more than 21 fields makes addComponent fail.
		fieldFiltersLayout = new GridLayout(7, 3);
		fieldFiltersLayout.setSpacing(true);
		// The grid is added first inside the bordered layout, so the fields sit above the table
		// row. Example: with 7 columns the 8th add*Field call lands in row 1, column 0, and the
		// 15th in row 2, column 0.
		contentLayout.addComponent(fieldFiltersLayout);

		tableFiltersLayout = new HorizontalLayout();
		tableFiltersLayout.setSpacing(true);
		// Full width lets the row of filter tables stretch across the window instead of shrinking
		// to fit its contents.
		tableFiltersLayout.setWidth(100, Unit.PERCENTAGE);
		contentLayout.addComponent(tableFiltersLayout);

		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The buttons are added to the window layout, not to the bordered content layout, so they
		// sit outside the filter border. Any result table added later in addOwnerExtendedTable
		// lands below them.
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public void addOwnerField() {
		Component ownerField = kupciFilterFieldCreator.createComponentByPropertyID("owner");
		// Where this field lands depends only on how many add*Field calls came before it. Called
		// first, it takes row 0, column 0.
		fieldFiltersLayout.addComponent(ownerField);
	}

	@Override
	public void addInitialContactDateFromField() {
		Component initialContactDateFromField = kupciFilterFieldCreator.createComponentByPropertyID("initialContactDateFrom");
		fieldFiltersLayout.addComponent(initialContactDateFromField);
	}

	@Override
	public void addInitialContactDateToField() {
		Component initialContactDateToField = kupciFilterFieldCreator.createComponentByPropertyID("initialContactDateTo");
		fieldFiltersLayout.addComponent(initialContactDateToField);
	}

	@Override
	public void addConversionDateFromField() {
		Component conversionDateFromField = kupciFilterFieldCreator.createComponentByPropertyID("conversionDateFrom");
		fieldFiltersLayout.addComponent(conversionDateFromField);
	}

	@Override
	public void addConversionDateToField() {
		Component conversionDateToField = kupciFilterFieldCreator.createComponentByPropertyID("conversionDateTo");
		fieldFiltersLayout.addComponent(conversionDateToField);
	}

	@Override
	public void addMembershipDateFromField() {
		Component membershipDateFromField = kupciFilterFieldCreator.createComponentByPropertyID("membershipStartDateFrom");
		// The property id is membershipStartDateFrom even though the method says MembershipDate.
		// clearAllFormFields resets it under this same id, so renaming only one side would leave
		// the field uncleared.
		fieldFiltersLayout.addComponent(membershipDateFromField);
	}

	@Override
	public void addMembershipDateToField() {
		Component membershipDateToField = kupciFilterFieldCreator.createComponentByPropertyID("membershipStartDateTo");
		// Pairs with membershipStartDateFrom, and clearAllFormFields resets both ids.
		fieldFiltersLayout.addComponent(membershipDateToField);
	}

	@Override
	public void addManagerField() {
		Component managerField = kupciFilterFieldCreator.createComponentByPropertyID("manager");
		fieldFiltersLayout.addComponent(managerField);
	}

	@Override
	public void addCodeReferralField() {
		Component codeReferralField = kupciFilterFieldCreator.createComponentByPropertyID("codeReferral");
		fieldFiltersLayout.addComponent(codeReferralField);
	}

	@Override
	public void addNdrzavaField() {
		Component ndrzavaField = kupciFilterFieldCreator.createComponentByPropertyID("ndrzava");
		// ndrzava is a single form field, separate from the country table built in
		// addCountryTable, which has its own check-box selection list.
		fieldFiltersLayout.addComponent(ndrzavaField);
	}

	@Override
	public void addKodaJezikaField() {
		Component kodaJezikaField = kupciFilterFieldCreator.createComponentByPropertyID("kodaJezika");
		fieldFiltersLayout.addComponent(kodaJezikaField);
	}

	@Override
	public void addSellPhaseStatusField() {
		Component sellPhaseStatusField = kupciFilterFieldCreator.createComponentByPropertyID("sellPhaseStatus");
		fieldFiltersLayout.addComponent(sellPhaseStatusField);
	}

	@Override
	public void addLoyaltyField() {
		Component loyaltyField = kupciFilterFieldCreator.createComponentByPropertyID("loyalty");
		fieldFiltersLayout.addComponent(loyaltyField);
		// Check-box style fields have no caption row above the input like the other fields do, so
		// they are aligned to the bottom to sit on the same baseline as the captioned fields in
		// that grid row.
		fieldFiltersLayout.setComponentAlignment(loyaltyField, Alignment.BOTTOM_LEFT);
	}

	@Override
	public void addSendTextField() {
		Component sendTextField = kupciFilterFieldCreator.createComponentByPropertyID("sendText");
		fieldFiltersLayout.addComponent(sendTextField);
		// setComponentAlignment must follow addComponent, because the grid throws
		// IllegalArgumentException for a component it does not yet contain.
		fieldFiltersLayout.setComponentAlignment(sendTextField, Alignment.BOTTOM_LEFT);
	}

	@Override
	public void addExcludeUnsubscribedField() {
		Component field = kupciFilterFieldCreator.createComponentByPropertyID("excludeUnsubscribed");
		fieldFiltersLayout.addComponent(field);
		// The local name is generic, but excludeUnsubscribed is the property id
		// setCheckboxFieldValueById must be given to change this field.
		fieldFiltersLayout.setComponentAlignment(field, Alignment.BOTTOM_LEFT);
	}

	@Override
	public void addActiveField() {
		Component actField = kupciFilterFieldCreator.createComponentByPropertyID("act");
		// The property id here is act, not active, and setCheckboxFieldValueById needs that exact
		// id to reach this field.
		fieldFiltersLayout.addComponent(actField);
		fieldFiltersLayout.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
	}
	
	@Override
	public void addEnquiryBoatLengthIdField() {
		Component enquiryBoatLengthIdField = kupciFilterFieldCreator.createComponentByPropertyID("enquiryBoatLengthId");
		// enquiryBoatLengthId is not among the ids clearAllFormFields resets, so a value chosen
		// here survives that call.
		fieldFiltersLayout.addComponent(enquiryBoatLengthIdField);
	}

	@Override
	public void addBoatLengthFromField() {
		Component boatLengthFromField = kupciFilterFieldCreator.createComponentByPropertyID("boatLengthFrom");
		// The from and to lengths are separate properties. They end up next to each other in the
		// grid only if the presenter calls this pair back to back, and a row break can still fall
		// between them.
		fieldFiltersLayout.addComponent(boatLengthFromField);
	}

	@Override
	public void addBoatLengthToField() {
		Component boatLengthToField = kupciFilterFieldCreator.createComponentByPropertyID("boatLengthTo");
		fieldFiltersLayout.addComponent(boatLengthToField);
	}

	@Override
	public void addBoatTemporaryAreaField() {
		Component boatTemporaryAreaField = kupciFilterFieldCreator.createComponentByPropertyID("boatTemporaryArea");
		fieldFiltersLayout.addComponent(boatTemporaryAreaField);
	}

	@Override
	public void addSampleTimekatField() {
		// The property id ends in IdKat even though the method name does not.
		// updateSampleTimekatField and clearAllFormFields depend on this exact id.
		Component sampleTimekatField = kupciFilterFieldCreator.createComponentByPropertyID("sampleTimekatIdKat");
		fieldFiltersLayout.addComponent(sampleTimekatField);
	}

	@Override
	public void addSampleDateFromField() {
		Component sampleDateFromField = kupciFilterFieldCreator.createComponentByPropertyID("sampleDateFrom");
		// Like the other from/to pairs, the sample date bounds are reset to null by
		// clearAllFormFields.
		fieldFiltersLayout.addComponent(sampleDateFromField);
	}

	@Override
	public void addSampleDateToField() {
		Component sampleDateToField = kupciFilterFieldCreator.createComponentByPropertyID("sampleDateTo");
		fieldFiltersLayout.addComponent(sampleDateToField);
	}

	@Override
	public void addBoatLocationTable() {
		// The fourth argument is the id property used to identify rows, and the fifth is a
		// property-set name. Location tables use "id". Most other tables use "sifra" and a
		// different property-set name, so these two strings must not be copied blindly between
		// tables.
		boatLocationTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Nnlocation.class,
				"id", "tablePropertyQuickSelection");
		boatLocationTable.setColumnHeader("opis", getProxy().getTranslation("MARINA_LOCATION"));
		// A page length of 0 combined with an explicit height makes the table scroll inside a
		// fixed box rather than sizing itself to the number of rows.
		boatLocationTable.setPageLength(0);
		boatLocationTable.setHeight(FILTER_TABLE_HEIGHT, Unit.POINTS);
		// Tables are appended in call order, so the first add*Table call becomes the leftmost
		// table in the row.
		tableFiltersLayout.addComponent(boatLocationTable);
	}

	@Override
	public void addContractLocationTable() {
		// This uses the same id property and property set as the boat location table, and only the
		// header key differs. Each location table is its own instance, so each carries its own
		// check-box column and selection list.
		contractLocationTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Nnlocation.class,
				"id", "tablePropertyQuickSelection");
		contractLocationTable.setColumnHeader("opis", getProxy().getTranslation("CONTRACT_LOCATION"));
		contractLocationTable.setPageLength(0);
		contractLocationTable.setHeight(FILTER_TABLE_HEIGHT, Unit.POINTS);
		tableFiltersLayout.addComponent(contractLocationTable);
	}

	@Override
	public void addCurrentLocationTable() {
		currentLocationTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Nnlocation.class,
				"id", "tablePropertyQuickSelection");
		currentLocationTable.setColumnHeader("opis", getProxy().getTranslation("CURRENT_LOCATION_NS"));
		currentLocationTable.setPageLength(0);
		currentLocationTable.setHeight(FILTER_TABLE_HEIGHT, Unit.POINTS);
		tableFiltersLayout.addComponent(currentLocationTable);
	}

	@Override
	public void addBoatTypeTable() {
		// Rows are identified by sifra, and the property set has an upper-case name, unlike the
		// location tables.
		boatTypeTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				Nntip.class, "sifra", "TABLE_PROPERTY_SET_ID_QUICK_SELECTION");
		boatTypeTable.setColumnHeader("opis", getProxy().getTranslation("VESSEL_TYPE"));
		boatTypeTable.setPageLength(0);
		boatTypeTable.setHeight(FILTER_TABLE_HEIGHT, Unit.POINTS);
		tableFiltersLayout.addComponent(boatTypeTable);
	}

	@Override
	public void addCountryTable() {
		countryTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Nndrzave.class,
				"sifra", "TABLE_PROPERTY_SET_ID_QUICK_SELECTION");
		countryTable.setColumnHeader("opis", getProxy().getTranslation("COUNTRY_NS"));
		countryTable.setPageLength(0);
		countryTable.setHeight(FILTER_TABLE_HEIGHT, Unit.POINTS);
		tableFiltersLayout.addComponent(countryTable);
	}

	@Override
	public void addOwnerTypeTable() {
		// Owner types use tablePropertyIdQuickSelection, a third property-set name that differs
		// from both the location name and the upper-case one.
		ownerTypeTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Nnvrskup.class,
				"sifra", "tablePropertyIdQuickSelection");
		ownerTypeTable.setColumnHeader("opis", getProxy().getTranslation("OWNER_TYPE"));
		ownerTypeTable.setPageLength(0);
		ownerTypeTable.setHeight(FILTER_TABLE_HEIGHT, Unit.POINTS);
		tableFiltersLayout.addComponent(ownerTypeTable);
	}
	
	@Override
	public void addEnquirySubjectTable() {
		enquirySubjectTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), NnenquirySubject.class,
				"sifra", "TABLE_PROPERTY_SET_ID_QUICK_SELECTION");
		enquirySubjectTable.setColumnHeader("opis", getProxy().getTranslation("ENQUIRING_ABOUT"));
		enquirySubjectTable.setPageLength(0);
		enquirySubjectTable.setHeight(FILTER_TABLE_HEIGHT, Unit.POINTS);
		tableFiltersLayout.addComponent(enquirySubjectTable);
	}

	@Override
	public void addEnquiryTermTable() {
		enquiryTermTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), NnenquiryTerm.class,
				"sifra", "TABLE_PROPERTY_SET_ID_QUICK_SELECTION");
		enquiryTermTable.setColumnHeader("opis", getProxy().getTranslation("ENQUIRY_TERM"));
		enquiryTermTable.setPageLength(0);
		enquiryTermTable.setHeight(FILTER_TABLE_HEIGHT, Unit.POINTS);
		tableFiltersLayout.addComponent(enquiryTermTable);
	}

	@Override
	public void addSellPhaseTable() {
		sellPhaseTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), NnsellPhase.class,
				"sifra", "TABLE_PROPERTY_SET_ID_QUICK_SELECTION");
		sellPhaseTable.setColumnHeader("opis", getProxy().getTranslation("SELL_PHASE"));
		sellPhaseTable.setPageLength(0);
		sellPhaseTable.setHeight(FILTER_TABLE_HEIGHT, Unit.POINTS);
		tableFiltersLayout.addComponent(sellPhaseTable);
	}

	@Override
	public void addSampleServiceFilterTable() {
		sampleServiceFilterTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				Nnstofilter.class, "id", "serviceFilterQuickSelectionTablePropertyId");
		sampleServiceFilterTable.setColumnHeader("opis", getProxy().getTranslation("SERVICE_FILTER_NS"));
		// Both the opis and interniOpis columns get the same header. Whichever of the two the
		// property set shows, it reads the same.
		sampleServiceFilterTable.setColumnHeader("interniOpis", getProxy().getTranslation("SERVICE_FILTER_NS"));
		sampleServiceFilterTable.setPageLength(0);
		sampleServiceFilterTable.setHeight(FILTER_TABLE_HEIGHT, Unit.POINTS);
		tableFiltersLayout.addComponent(sampleServiceFilterTable);
	}

	@Override
	public void addSampleServiceCodeTable() {
		sampleServiceCodeTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), MNnstomar.class,
				"sifra", "serviceCodeQuickSelectionTablePropertyId");
		sampleServiceCodeTable.setColumnHeader("opis", getProxy().getTranslation("BILLING_RULE_NS"));
		sampleServiceCodeTable.setColumnHeader("interniOpis", getProxy().getTranslation("BILLING_RULE_NS"));
		sampleServiceCodeTable.setPageLength(0);
		sampleServiceCodeTable.setHeight(FILTER_TABLE_HEIGHT, Unit.POINTS);
		tableFiltersLayout.addComponent(sampleServiceCodeTable);
	}

	@Override
	public void addTableCheckBoxExtraColumnForBoatLocation(String propertyId, List<Nnlocation> selectedLocationList) {
		// The generator gets the presenter event bus and the list the presenter passed in. This
		// method hands over that list reference directly.
		CheckBoxColumnGenerator<Nnlocation> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedLocationList);
		// propertyId becomes the id of the generated column in this table.
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		// Needs addBoatLocationTable first. Before that the field is null and this throws
		// NullPointerException.
		boatLocationTable.addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void addTableCheckBoxExtraColumnForContractLocation(String propertyId, List<Nnlocation> selectedLocationList) {
		CheckBoxColumnGenerator<Nnlocation> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedLocationList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		// Same pattern for the contract location table. Its selection list is separate from the
		// boat and current location lists.
		contractLocationTable.addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void addTableCheckBoxExtraColumnForCurrentLocation(String propertyId, List<Nnlocation> selectedLocationList) {
		CheckBoxColumnGenerator<Nnlocation> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedLocationList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		currentLocationTable.addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void addTableCheckBoxExtraColumnForBoatType(String propertyId, List<Nntip> selectedBoatTypeList) {
		CheckBoxColumnGenerator<Nntip> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedBoatTypeList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		// Each call builds a new generator and column and passes them to addExtraColumns, so
		// calling this twice for the same table passes a second column.
		boatTypeTable.addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void addTableCheckBoxExtraColumnForCountry(String propertyId, List<Nndrzave> selectedCountryList) {
		CheckBoxColumnGenerator<Nndrzave> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedCountryList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		countryTable.addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void addTableCheckBoxExtraColumnForOwnerType(String propertyId, List<Nnvrskup> selectedOwnerTypeList) {
		CheckBoxColumnGenerator<Nnvrskup> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedOwnerTypeList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		ownerTypeTable.addExtraColumns(selectedExtraColumn);
	}
	
	@Override
	public void addTableCheckBoxExtraColumnForEnquirySubject(String propertyId, List<NnenquirySubject> selectedEnquirySubjectList) {
		CheckBoxColumnGenerator<NnenquirySubject> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedEnquirySubjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		enquirySubjectTable.addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void addTableCheckBoxExtraColumnForEnquiryTerm(String propertyId, List<NnenquiryTerm> selectedEnquiryTermList) {
		CheckBoxColumnGenerator<NnenquiryTerm> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedEnquiryTermList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		enquiryTermTable.addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void addTableCheckBoxExtraColumnForSellPhase(String propertyId, List<NnsellPhase> selectedSellPhaseList) {
		CheckBoxColumnGenerator<NnsellPhase> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedSellPhaseList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		sellPhaseTable.addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void addTableCheckBoxExtraColumnForSampleServiceFilter(String propertyId, List<Nnstofilter> selectedSampleServiceFilters) {
		CheckBoxColumnGenerator<Nnstofilter> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedSampleServiceFilters);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		sampleServiceFilterTable.addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void addTableCheckBoxExtraColumnForSampleServiceCode(String propertyId, List<MNnstomar> selectedSampleServiceCodes) {
		CheckBoxColumnGenerator<MNnstomar> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedSampleServiceCodes);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		sampleServiceCodeTable.addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void updateSampleTimekatField(List<MNnkateg> timeCategories) {
		((BasicComboBox)kupciFilterForm.getField("sampleTimekatIdKat")).updateBeanContainer(timeCategories, MNnkateg.class, String.class);
	}

	@Override
	public void updateBoatLocationTable(List<Nnlocation> locationList) {
		// This replaces the table rows with the given list. It needs addBoatLocationTable to have
		// run first, because the table field stays null until then.
		boatLocationTable.getTcHelper().updateData(locationList);
	}

	@Override
	public void updateContractLocationTable(List<Nnlocation> locationList) {
		// Like the boat location update, this needs the matching add*Table call first.
		contractLocationTable.getTcHelper().updateData(locationList);
	}

	@Override
	public void updateCurrentLocationTable(List<Nnlocation> locationList) {
		currentLocationTable.getTcHelper().updateData(locationList);
	}

	@Override
	public void updateBoatTypeTable(List<Nntip> boatTypeList) {
		boatTypeTable.getTcHelper().updateData(boatTypeList);
	}

	@Override
	public void updateCountryTable(List<Nndrzave> countryList) {
		countryTable.getTcHelper().updateData(countryList);
	}

	@Override
	public void updateOwnerTypeTable(List<Nnvrskup> ownerTypeList) {
		ownerTypeTable.getTcHelper().updateData(ownerTypeList);
	}
	
	@Override
	public void updateEnquirySubjectTable(List<NnenquirySubject> enquirySubjectList) {
		enquirySubjectTable.getTcHelper().updateData(enquirySubjectList);
	}

	@Override
	public void updateEnquiryTermTable(List<NnenquiryTerm> enquiryTermList) {
		enquiryTermTable.getTcHelper().updateData(enquiryTermList);
	}

	@Override
	public void updateSellPhaseTable(List<NnsellPhase> sellPhaseList) {
		sellPhaseTable.getTcHelper().updateData(sellPhaseList);
	}

	@Override
	public void updateSampleServiceFilterTable(List<Nnstofilter> sampleServiceFilterList) {
		// Needs addSampleServiceFilterTable first, as every update* method needs its table's add*
		// method.
		sampleServiceFilterTable.getTcHelper().updateData(sampleServiceFilterList);
	}

	@Override
	public void updateSampleServiceCodeTable(List<MNnstomar> sampleServiceCodeList) {
		sampleServiceCodeTable.getTcHelper().updateData(sampleServiceCodeList);
	}

	@Override
	public OwnerTableExtendedPresenter addOwnerExtendedTable(ProxyData proxyData, VKupci kupciFilterData) {
		// A new Guava EventBus shared only by the child view and its presenter. Events the child
		// view posts on it do not reach this window's presenter bus, which the child presenter
		// receives separately.
		EventBus localEventBus = new EventBus();
		ownerTableExtendedView = new OwnerTableExtendedViewImpl(localEventBus, getProxy());
		// The child presenter is given both buses, the caller's proxy data and the filter bean
		// supplied by the caller.
		OwnerTableExtendedPresenter ownerTableExtendedPresenter = new OwnerTableExtendedPresenter(getPresenterEventBus(), localEventBus,
				proxyData, ownerTableExtendedView, kupciFilterData);
		// The table is appended to the window layout after the search buttons. Calling this more
		// than once adds another table and overwrites the reference to the previous view.
		getLayout().addComponent(ownerTableExtendedView.getLazyCustomTable());
		// The presenter is returned, not stored, and this view keeps only the child view.
		return ownerTableExtendedPresenter;
	}

	public OwnerTableExtendedViewImpl getOwnerTableExtendedView() {
		// Returns null until addOwnerExtendedTable has run.
		return ownerTableExtendedView;
	}

	@Override
	public void clearAllFormFields() {
		// getField returns null for ids whose add*Field method never ran, so each reset is
		// guarded. The check-box properties and enquiryBoatLengthId are not in this list and keep
		// their values.
		if (Objects.nonNull(kupciFilterForm.getField("initialContactDateFrom"))) {
			kupciFilterForm.getField("initialContactDateFrom").setValue(null);
		}
		if (Objects.nonNull(kupciFilterForm.getField("initialContactDateTo"))) {
			kupciFilterForm.getField("initialContactDateTo").setValue(null);
		}
		if (Objects.nonNull(kupciFilterForm.getField("manager"))) {
			kupciFilterForm.getField("manager").setValue(null);
		}
		if (Objects.nonNull(kupciFilterForm.getField("codeReferral"))) {
			kupciFilterForm.getField("codeReferral").setValue(null);
		}
		if (Objects.nonNull(kupciFilterForm.getField("ndrzava"))) {
			kupciFilterForm.getField("ndrzava").setValue(null);
		}
		if (Objects.nonNull(kupciFilterForm.getField("kodaJezika"))) {
			kupciFilterForm.getField("kodaJezika").setValue(null);
		}
		if (Objects.nonNull(kupciFilterForm.getField("sellPhaseStatus"))) {
			kupciFilterForm.getField("sellPhaseStatus").setValue(null);
		}
		if (Objects.nonNull(kupciFilterForm.getField("boatLengthFrom"))) {
			kupciFilterForm.getField("boatLengthFrom").setValue(null);
		}
		if (Objects.nonNull(kupciFilterForm.getField("boatLengthTo"))) {
			kupciFilterForm.getField("boatLengthTo").setValue(null);
		}
		if (Objects.nonNull(kupciFilterForm.getField("boatTemporaryArea"))) {
			kupciFilterForm.getField("boatTemporaryArea").setValue(null);
		}
		if (Objects.nonNull(kupciFilterForm.getField("owner"))) {
			kupciFilterForm.getField("owner").setValue(null);
		}
		if (Objects.nonNull(kupciFilterForm.getField("conversionDateFrom"))) {
			kupciFilterForm.getField("conversionDateFrom").setValue(null);
		}
		if (Objects.nonNull(kupciFilterForm.getField("conversionDateTo"))) {
			kupciFilterForm.getField("conversionDateTo").setValue(null);
		}
		if (Objects.nonNull(kupciFilterForm.getField("membershipStartDateFrom"))) {
			kupciFilterForm.getField("membershipStartDateFrom").setValue(null);
		}
		if (Objects.nonNull(kupciFilterForm.getField("membershipStartDateTo"))) {
			kupciFilterForm.getField("membershipStartDateTo").setValue(null);
		}
		if (Objects.nonNull(kupciFilterForm.getField("sampleTimekatIdKat"))) {
			// Setting null clears the selection but leaves the items loaded by
			// updateSampleTimekatField in the combo box.
			kupciFilterForm.getField("sampleTimekatIdKat").setValue(null);
		}
		if (Objects.nonNull(kupciFilterForm.getField("sampleDateFrom"))) {
			kupciFilterForm.getField("sampleDateFrom").setValue(null);
		}
		if (Objects.nonNull(kupciFilterForm.getField("sampleDateTo"))) {
			kupciFilterForm.getField("sampleDateTo").setValue(null);
		}
	}

	@Override
	public void showResultsOnSearch() {}

	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// Enter triggers the search. removeSearchButtonClickShortcut undoes this, so when a child
		// window needs Enter the two calls should stay paired.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		// Needs init first, because the search buttons layout is created there.
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
	}

	@Override
	public void setCheckboxFieldValueById(String id, boolean value) {
		((CheckBox)kupciFilterForm.getField(id)).setValue(value);
	}

}
