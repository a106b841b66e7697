/*
 * Shows one contract record as a window, built from a five-column grid of form fields bound to an
 * MPogodbe bean through a BeanFieldGroup, with a row of action buttons under it. The presenter can
 * also embed two extra parts: a berth-owner info panel placed under the comment row, and a paged
 * sample table inserted right after the grid. Buttons are built with the presenter event bus and
 * an event object, while the presenter steers the window through the setters and show methods
 * here. Calls must come in order: init first, then addSampleTable before any sample-table setter,
 * and addButtons before any button setter.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.OrientationType;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.ContractCancelData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.SampleEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerInfoPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerInfoViewImpl;
import si.galsavo.mmweb.views.service.SampleTablePresenter;
import si.galsavo.mmweb.views.service.SampleTableViewImpl;
import si.galsavo.webcommon.uiutils.button.CloseButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.ReversalButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

/**
 * Window half of a view/presenter pair. Each component field stays null until the method that
 * builds it has run, so calling a setter early ends in a NullPointerException.
 */
public class ContractFormViewImpl extends BaseViewWindowImpl implements ContractFormView {

	/**
	 * Bound to the contract bean in initFormsAndFieldCreators. The field creator is given this
	 * same group, and every getField(id) lookup below expects the field made for that property id
	 * to be found in it.
	 */
	private BeanFieldGroup<MPogodbe> mPogodbeForm;
	private FieldCreator<MPogodbe> mPogodbeFieldCreator;
	
	/**
	 * Set in getMainForm. addBerthOwnerInfoView adds to it, and addSampleTable uses its index in
	 * the window layout as an anchor.
	 */
	private GridLayout mainContentGrid;
	
	/**
	 * Both are created in getMainForm, through getBerthSearchLayout for the search button, so
	 * their enable and visibility setters only work after init.
	 */
	private SearchButton contractBerthsSearchButton;
	private TableButton berthOwnerButton;
	
	/**
	 * These seven are assigned only in addButtons.
	 */
	private CloseButton closeButton;
	private FileButton showContractReportsButton;
	private FileButton contractReportButton;
	private ReversalButton cancelContractButton;
	private ConfirmButton confirmButton;
	private InsertButton createContractButton;
	private EditButton contractSignatureButton;
	
	/**
	 * The sample table view and its three footer buttons exist only once addSampleTable has run.
	 * Of the sample-table methods, only isSampleTableVisible checks for null.
	 */
	private SampleTableViewImpl sampleTableViewImpl;
	private InsertButton insertSampleButton;
	private InsertButton insertSampleFromTemplateButton;
	private ControlButton createContractServicesButton;
	
	/**
	 * Passes the presenter bus and proxy to the base window together with fixed flag and size
	 * arguments.
	 */
	public ContractFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(MPogodbe mPogodbe, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters here: initLayout builds every field through mPogodbeFieldCreator, so the
		// form and creator must exist first.
		initFormsAndFieldCreators(mPogodbe, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(MPogodbe mPogodbe, Map<String, ListDataSource<?>> dataSourceMap) {
		// The utility manager builds the field group for the bean passed to init.
		// setMPogodbeItemDataSource can later rebind it to another bean.
		mPogodbeForm = getProxy().getWebUtilityManager().createFormForBean(MPogodbe.class, mPogodbe);
		mPogodbeFieldCreator = new FieldCreator<MPogodbe>(MPogodbe.class, mPogodbeForm, dataSourceMap, getPresenterEventBus(), 
						mPogodbe, getProxy().getFieldCreatorProxyData());
		// Set before initLayout, where all fields are created.
		mPogodbeFieldCreator.setUseNormalCheckboxInsteadOfCustom(true);
	}
	
	private void initLayout() {
		// The grid is the first thing added to the window layout. The sample table and button row
		// come after it.
		getLayout().addComponent(getMainForm());
	}
	
	private GridLayout getMainForm() {
		// The cells below fill columns 0 to 4 and rows 0 to 4. addBerthOwnerInfoView later puts
		// its panel in row 5, directly under the comment row.
		mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(5, 6, getProxy().getStyleGenerator());
		
		// Every field is made by property id, so each string must name an MPogodbe property the
		// field group can bind.
		Component statusField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("status");
		Component objektField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("objekt");
		
		berthOwnerButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("BERTH_OWNER"), 
				new BerthEvents.ShowBerthOwnerManagerViewEvent());
		// Fills its whole grid cell so it lines up with the field widths in the same column.
		berthOwnerButton.setWidth(100, Unit.PERCENTAGE);
		
		Component boatField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("boat");
		Component ownerField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("owner");
		Component klasaField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("klasa");
		Component regStevilkaField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("regStevilka");
		
		Component datumZacetkaField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("datumZacetka");
		Component datumKoncaField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("datumKonca");
		Component tipPogodbeField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("tipPogodbe");
		
		Component blockOutFromField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("blockOutFrom");
		Component blockOutToField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("blockOutTo");
		
		Component komentarField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("komentar");
		// The comment field gets the full width of its span and a fixed height of 50 points.
		komentarField.setWidth(100, Unit.PERCENTAGE);
		komentarField.setHeight(50, Unit.POINTS);
		
		// A counter steps down through the five grid rows. Each addComponent uses column then row.
		int row = 0;
		mainContentGrid.addComponent(getNumberAndExpiryDaysLayout(), 0, row);
		mainContentGrid.addComponent(statusField, 1, row);
		mainContentGrid.addComponent(objektField, 2, row);
		mainContentGrid.addComponent(getBerthSearchLayout(), 3, row);
		mainContentGrid.addComponent(berthOwnerButton, 4, row);
		row++;
		mainContentGrid.addComponent(boatField, 0, row);
		mainContentGrid.addComponent(ownerField, 1, row);
		mainContentGrid.addComponent(getApprovedLayout(), 2, row);
		mainContentGrid.addComponent(klasaField, 3, row);
		mainContentGrid.addComponent(regStevilkaField, 4, row);
		row++;
		mainContentGrid.addComponent(datumZacetkaField, 0, row);
		mainContentGrid.addComponent(datumKoncaField, 1, row);
		// The three extra dates share one layout that spans columns 2 and 3 of row 2.
		mainContentGrid.addComponent(getSpecificDatesLayout(), 2, row, 3, row);
		mainContentGrid.addComponent(tipPogodbeField, 4, row);
		row++;
		mainContentGrid.addComponent(blockOutFromField, 0, row);
		mainContentGrid.addComponent(blockOutToField, 1, row);
		row++;
		// The comment field spans all five columns of the last row. addBerthOwnerInfoView looks up
		// this area to place its panel below.
		mainContentGrid.addComponent(komentarField, 0, row, 4, row);
		
		// Puts the owner button at the bottom left of its cell instead of the default top-left
		// position.
		mainContentGrid.setComponentAlignment(berthOwnerButton, Alignment.BOTTOM_LEFT);
		return mainContentGrid;
	}

	private HorizontalLayout getNumberAndExpiryDaysLayout() {
		// Contract number and expiry days share cell (0, 0), each taking full width within the
		// horizontal layout.
		Component nPogodbeField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("NPogodbe");
		nPogodbeField.setWidth(100, Unit.PERCENTAGE);
		Component expirationDaysField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("expirationDays");
		expirationDaysField.setWidth(100, Unit.PERCENTAGE);
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		layout.setWidth(100, Unit.PERCENTAGE);
		layout.addComponents(nPogodbeField, expirationDaysField);
		return layout;
	}
	
	private HorizontalLayout getBerthSearchLayout() {
		Component nPrivezaField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("NPriveza");
		// Fixed at 110 points so the search link fits next to the berth field in cell (3, 0).
		nPrivezaField.setWidth(110, Unit.POINTS);
		// The search link carries a SelectContractBerthsEvent. The third argument is passed as
		// false.
		contractBerthsSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(),
				new ContractEvents.SelectContractBerthsEvent(), false);
		
		HorizontalLayout berthSearchLayout = new HorizontalLayout();
		berthSearchLayout.setSpacing(true);
		berthSearchLayout.addComponents(nPrivezaField, contractBerthsSearchButton);
		// Aligns the link with the bottom of the berth field.
		berthSearchLayout.setComponentAlignment(contractBerthsSearchButton, Alignment.BOTTOM_LEFT);
		return berthSearchLayout;
	}
	
	private HorizontalLayout getApprovedLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setWidth(100, Unit.PERCENTAGE);
		// A fixed 30-point height with bottom-left alignment keeps the approved field level with
		// the user field beside it.
		layout.setHeight(30, Unit.POINTS);
		
		Component approvedField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("approved");
		approvedField.setWidth(100, Unit.PERCENTAGE);
		Component approvedByUserField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("approvedByUser");
		approvedByUserField.setWidth(100, Unit.PERCENTAGE);
		
		layout.addComponents(approvedField, approvedByUserField);
		layout.setComponentAlignment(approvedField, Alignment.BOTTOM_LEFT);
		return layout;
	}
	
	private HorizontalLayout getSpecificDatesLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setWidth(100, Unit.PERCENTAGE);
		layout.setSpacing(true);
		
		// The three dates are laid side by side at full width inside the two-column span set up in
		// getMainForm.
		Component predvideniDatumKoncaField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("predvideniDatumKonca");
		predvideniDatumKoncaField.setWidth(100, Unit.PERCENTAGE);
		Component datumSklenitveField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("datumSklenitve");
		datumSklenitveField.setWidth(100, Unit.PERCENTAGE);
		Component cancellationDateField = mPogodbeFieldCreator.createDisabledComponentByPropertyID("datumPrekinitve");
		cancellationDateField.setWidth(100, Unit.PERCENTAGE);
		
		layout.addComponents(predvideniDatumKoncaField, datumSklenitveField, cancellationDateField);
		return layout;
	}
	
	@Override
	public void showWarning(String warning) {
		// Dialogs go through the window manager. All of them except notifications also get the
		// presenter bus.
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

	@Override
	public void showQuestion(String senderId, String question) {
		// The senderId goes to the window manager along with the question text.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);		
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);		
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public BerthOwnerInfoPresenter addBerthOwnerInfoView(ProxyData proxyData, VBerthOwner berthOwnerFilterData, OrientationType orientationType) {
		// The child view gets its own new bus. Its presenter gets both that bus and the parent
		// presenter bus, so the two sides stay on separate channels.
		EventBus eventBus = new EventBus();
		BerthOwnerInfoViewImpl berthOwnerInfoViewImpl = new BerthOwnerInfoViewImpl(eventBus, getProxy());
		BerthOwnerInfoPresenter berthOwnerInfoPresenter = new BerthOwnerInfoPresenter(getPresenterEventBus(), 
				eventBus, proxyData, berthOwnerInfoViewImpl, berthOwnerFilterData, orientationType);
		
		// Requires init to have run, since both the form field and the grid are read.
		GridLayout.Area commentArea = mainContentGrid.getComponentArea(mPogodbeForm.getField("komentar"));
		// With the comment row at columns 0 to 4, row 4, this places the panel over columns 0 to
		// 4, row 5. A second call aims at the same cells, which GridLayout rejects as an overlap.
		mainContentGrid.addComponent(berthOwnerInfoViewImpl, commentArea.getColumn1(), commentArea.getRow1() + 1, commentArea.getColumn2(), commentArea.getRow2() + 1);
		return berthOwnerInfoPresenter;
	}

	@Override
	public SampleTablePresenter addSampleTable(ProxyData proxyData, VMVzorciPs mVzorciPsFilterData, int numRows) {
		// Uses the same pattern as the owner panel: a private bus for the table view and the
		// parent bus for its presenter.
		EventBus eventBus = new EventBus();
		sampleTableViewImpl = new SampleTableViewImpl(eventBus, getProxy());
		SampleTablePresenter sampleTablePresenter = new SampleTablePresenter(getPresenterEventBus(), 
				eventBus, proxyData, sampleTableViewImpl, mVzorciPsFilterData, numRows);
		
		// The footer buttons sit left of the page navigation. They are created only here, so their
		// visibility and enable setters depend on this call.
		sampleTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(createTableFooter());
		// Fixed at 692 points.
		sampleTableViewImpl.getLazyCustomTable().setWidth(692, Unit.POINTS);
		// The table is inserted right after the grid, not appended. For example, if the buttons
		// were added first, the layout holds the grid at 0 and the buttons at 1; the table goes to
		// 1 and pushes the buttons to 2.
		getLayout().addComponent(sampleTableViewImpl.getLazyCustomTable(), getLayout().getComponentIndex(mainContentGrid) + 1);
		return sampleTablePresenter;
	}
	
	private HorizontalLayout createTableFooter() {
		HorizontalLayout tableFooterLayout = new HorizontalLayout();
		tableFooterLayout.setSpacing(true);
		
		insertSampleButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_SAMPLE"),
				new SampleEvents.InsertSampleEvent());
		insertSampleFromTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_FROM_TEMPLATE"),
				new SampleEvents.InsertSampleFromTemplateEvent());
		createContractServicesButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_SERVICES"),
				new ContractEvents.CreateContractServicesEvent());
		
		tableFooterLayout.addComponents(insertSampleButton, insertSampleFromTemplateButton, createContractServicesButton);
		return tableFooterLayout;
	}
	
	@Override
	public void addSampleTableCheckBoxExtraColumn(String propertyId, List<VMVzorciPs> selectedSamples) {
		// The generator gets the presenter bus and the caller's list of selected samples, which it
		// receives as is.
		CheckBoxColumnGenerator<VMVzorciPs> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedSamples);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		// The checkbox column is added to the inner table of the sample table, so addSampleTable
		// must run first.
		sampleTableViewImpl.getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}
	
	@Override
	public void setSampleTableHeaderCaption(String propertyId, String caption) {
		sampleTableViewImpl.getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}
	
	@Override
	public void addButtons() {
		// The close and confirm buttons take only the locale. The other five each carry their own
		// ContractEvents event, which is posted on the presenter bus.
		closeButton = new CloseButton(getPresenterEventBus(), getProxy().getLocale());
		contractSignatureButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("SIGNATURE_NS"),
				new ContractEvents.AddContractSignatureEvent());
		showContractReportsButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_DOCUMENTS"),
				new ContractEvents.ShowContractReportsEvent());
		contractReportButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_DOCUMENT"),
				new ContractEvents.CreateContractReportEvent());
		cancelContractButton = new ReversalButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"),
				new ContractEvents.CancelContractEvent());
		createContractButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_V"),
				new ContractEvents.CreateContractEvent());
		confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale());
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// The order of this list sets the left-to-right order of the buttons.
		buttonsLayout.addComponents(closeButton,
				contractSignatureButton,
				showContractReportsButton,
				contractReportButton,
				cancelContractButton,
				createContractButton,
				confirmButton);
		// The right-aligned wrapper is appended as the last component of the window layout.
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperWithRightAlignment(buttonsLayout));
	}
	
	@Override
	public void setMPogodbeItemDataSource(MPogodbe mPogodbe) {
		// Rebinds the same field group and its fields to a different contract bean.
		mPogodbeForm.setItemDataSource(mPogodbe);
	}

	@Override
	public void setContractSignatureButtonCaption(String caption) {
		contractSignatureButton.setCaption(caption);
	}

	@Override
	public void setContractReportButtonCaption(String caption) {
		contractReportButton.setCaption(caption);
	}

	@Override
	public void setFieldInputRequiredById(String id, boolean required) {
		// Looks up the field by property id and hands it to the utility manager to set the
		// required marker.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(mPogodbeForm.getField(id), required);
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// Fields start out created as disabled, and this lets the presenter switch single fields
		// on or off by property id.
		mPogodbeForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setContractBerthsSearchButtonEnabled(boolean enabled) {
		contractBerthsSearchButton.setEnabled(enabled);
	}

	@Override
	public void setBerthOwnerButtonEnabled(boolean enabled) {
		berthOwnerButton.setEnabled(enabled);
	}

	@Override
	public void setCreateContractServicesButtonEnabled(boolean enabled) {
		createContractServicesButton.setEnabled(enabled);
	}

	@Override
	public void setShowContractReportsButtonEnabled(boolean enabled) {
		showContractReportsButton.setEnabled(enabled);
	}

	@Override
	public void setContractReportButtonEnabled(boolean enabled) {
		contractReportButton.setEnabled(enabled);
	}

	@Override
	public boolean isSampleTableVisible() {
		// Returns false both before addSampleTable has run and while the table is hidden.
		if (sampleTableViewImpl != null && sampleTableViewImpl.getLazyCustomTable().isVisible()) {
			return true;
		}
		return false;
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		mPogodbeForm.getField(id).setVisible(visible);
	}

	@Override
	public void setBerthOwnerButtonVisible(boolean visible) {
		berthOwnerButton.setVisible(visible);
	}

	@Override
	public void setInsertSampleButtonVisible(boolean visible) {
		insertSampleButton.setVisible(visible);
	}

	@Override
	public void setInsertSampleFromTemplateButtonVisible(boolean visible) {
		insertSampleFromTemplateButton.setVisible(visible);
	}

	@Override
	public void setCreateContractServicesButtonVisible(boolean visible) {
		createContractServicesButton.setVisible(visible);
	}

	@Override
	public void setContractSignatureButtonVisible(boolean visible) {
		contractSignatureButton.setVisible(visible);		
	}

	@Override
	public void setCloseButtonVisible(boolean visible) {
		closeButton.setVisible(visible);	
	}

	@Override
	public void setShowContractReportsButtonVisible(boolean visible) {
		showContractReportsButton.setVisible(visible);
	}

	@Override
	public void setContractReportButtonVisible(boolean visible) {
		contractReportButton.setVisible(visible);
	}

	@Override
	public void setCancelContractButtonVisible(boolean visible) {
		cancelContractButton.setVisible(visible);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		confirmButton.setVisible(visible);
	}

	@Override
	public void setCreateContractButtonVisible(boolean visible) {
		createContractButton.setVisible(visible);
	}

	@Override
	public void setObjektFieldValue(String id) {
		((BasicComboBox) mPogodbeForm.getField("objekt")).selectValueById(id);
	}

	@Override
	public void setNPrivezaFieldValue(String value) {
		((TextField) mPogodbeForm.getField("NPriveza")).setValue(value);
	}

	@Override
	public void setDateFieldValueById(String id, LocalDate value) {
		((DateField) mPogodbeForm.getField(id)).setConvertedValue(value);
	}

	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((TextField) mPogodbeForm.getField(id)).setConvertedValue(value);
	}

	@Override
	public void showBerthSelectionView(List<Long> selectedIdPrivezList, Nnprivez nnprivezFilterData,
			VRezervac rezervacFilterData) {
		// Each show method from here on passes the presenter bus and its arguments to the view
		// shower.
		getProxy().getViewShower().showBerthSelectionView(getPresenterEventBus(), selectedIdPrivezList, nnprivezFilterData, rezervacFilterData);
	}

	@Override
	public void showBerthOwnerManagerView(VBerthOwner berthOwnerFilterData, VBerthOwner berthOwnerParamData) {
		getProxy().getViewShower().showBerthOwnerManagerView(getPresenterEventBus(), berthOwnerFilterData, berthOwnerParamData);
	}

	@Override
	public void showSampleFormView(MVzorciPs mVzorciPs) {
		getProxy().getViewShower().showSampleFormView(getPresenterEventBus(), mVzorciPs);
	}

	@Override
	public void showSampleCreateFormView(MVzorciPs sample) {
		getProxy().getViewShower().showSampleCreateFormView(getPresenterEventBus(), sample);
	}

	@Override
	public void showSimpleDateInsertFormView(String id, String viewCaption, String dateCaption, LocalDate date) {
		getProxy().getViewShower().showSimpleDateInsertFormView(getPresenterEventBus(), id, viewCaption, dateCaption, date);
	}

	@Override
	public void showSignatureFormView(CommonParam commonParam) {
		getProxy().getViewShower().showSignatureFormView(getPresenterEventBus(), commonParam);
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
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showServiceManagerView(VStoritve storitveFilterData) {
		// The third argument to the service manager is always passed as null here.
		getProxy().getViewShower().showServiceManagerView(getPresenterEventBus(), storitveFilterData, null);
	}

	@Override
	public void showSampleQuickOptionsView(VMVzorciPs sample) {
		getProxy().getViewShower().showSampleQuickOptionsView(getPresenterEventBus(), sample);
	}

	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcevFilterData) {
		getProxy().getViewShower().showOwnerFileManagerView(getPresenterEventBus(), datotekeKupcevFilterData);
	}

	@Override
	public void showContractCancelFormView(ContractCancelData contractCancelData) {
		getProxy().getViewShower().showContractCancelFormView(getPresenterEventBus(), contractCancelData);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}

	@Override
	public void showContractFormView(MPogodbe contract) {
		getProxy().getViewShower().showContractFormView(getPresenterEventBus(), contract);
	}
}
