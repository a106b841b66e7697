/*
 * Shows one contract (an MPogodbe bean) as a mobile form and routes the user's actions to a
 * presenter. The presenter must call init first. init binds the bean to a BeanFieldGroup, builds
 * disabled fields through a FieldCreatorMobile and adds three regions to the base layout: the
 * field group and two empty CssLayout containers. Later calls fill those containers with child
 * views (berth-owner info, sample table) and append action buttons. Buttons post events on the
 * shared presenter event bus, and the show* methods hand requests to the proxy's mobile window
 * manager or view shower.
 */
package si.galsavo.mmwebmobile.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.DateField;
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
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.SampleEvents;
import si.galsavo.mmweb.views.contract.ContractFormView;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerInfoPresenter;
import si.galsavo.mmweb.views.service.SampleTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthOwnerInfoViewImplMobile;
import si.galsavo.mmwebmobile.views.service.SampleTableViewImplMobile;
import si.galsavo.webcommon.uiutils.button.CloseButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class ContractFormViewImplMobile extends BaseViewNavigationImplMobile implements ContractFormView {

	/**
	 * Binding between the contract bean and its fields; it stays null until init runs. Every field
	 * setter below looks a field up here by property id, so calling one before init throws
	 * NullPointerException.
	 */
	private BeanFieldGroup<MPogodbe> mPogodbeForm;
	/**
	 * Builds the form's components from property ids, using the data sources and event bus passed
	 * to init.
	 */
	private FieldCreatorMobile<MPogodbe> mPogodbeFieldCreator;
	
	/**
	 * Holds the child view created by addBerthOwnerInfoView; it is created in initLayout, so that
	 * method needs init to have run.
	 */
	private CssLayout berthOwnerInfoContent;
	/**
	 * Holds the sample table and its add button; it is created in initLayout, so addSampleTable
	 * needs init to have run.
	 */
	private CssLayout tableContent;
	/**
	 * Buttons are created at different times: the two TableButtons in initLayout, most others in
	 * addButtons and insertSampleButton in addSampleTable. Their setters need the matching call to
	 * have run first or they throw NullPointerException.
	 */
	private TableButton contractBerthsSearchButton;
	private TableButton berthOwnerButton;
	private CloseButton closeButton;
	private FileButton showContractReportsButton;
	private FileButton contractReportButton;
	private ConfirmButton confirmButton;
	private InsertButton createContractButton;
	private EditButton contractSignatureButton;
	private InsertButton insertSampleButton;
	/**
	 * Stays null until addSampleTable runs; isSampleTableVisible checks for that.
	 */
	private SampleTableViewImplMobile sampleTableViewImpl;
	
	public ContractFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(MPogodbe mPogodbe, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because every component in the
		// layout is made through the field creator.
		initFormsAndFieldCreators(mPogodbe, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(MPogodbe mPogodbe, Map<String, ListDataSource<?>> dataSourceMap) {
		mPogodbeForm = getProxy().getWebUtilityManager().createFormForBean(MPogodbe.class, mPogodbe);
		mPogodbeFieldCreator = new FieldCreatorMobile<>(MPogodbe.class, mPogodbeForm, dataSourceMap, getPresenterEventBus(), mPogodbe, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		// The setters later reach these fields through mPogodbeForm.getField with the same
		// property ids, so the ids used here and the presenter's ids must match.
		Component nPogodbe = mPogodbeFieldCreator.createDisabledComponentByPropertyID("NPogodbe");
		Component status = mPogodbeFieldCreator.createDisabledComponentByPropertyID("status");
		Component expirationDays = mPogodbeFieldCreator.createDisabledComponentByPropertyID("expirationDays");
		Component tipPogodbe = mPogodbeFieldCreator.createDisabledComponentByPropertyID("tipPogodbe");
		Component objekt = mPogodbeFieldCreator.createDisabledComponentByPropertyID("objekt");
		Component nPriveza = mPogodbeFieldCreator.createDisabledComponentByPropertyID("NPriveza");
		// Pressing this posts a SelectContractBerthsEvent on the presenter bus. The presenter
		// answers with showBerthSelectionView or field updates such as setNPrivezaFieldValue.
		contractBerthsSearchButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SELECT_BERTHS"), false, new ContractEvents.SelectContractBerthsEvent());
		contractBerthsSearchButton.setWidth(100, Unit.PERCENTAGE);
		berthOwnerButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("BERTH_OWNER"), false, new BerthEvents.ShowBerthOwnerManagerViewEvent());
		berthOwnerButton.setWidth(100, Unit.PERCENTAGE);
		Component boat = mPogodbeFieldCreator.createDisabledComponentByPropertyID("boat");
		Component owner = mPogodbeFieldCreator.createDisabledComponentByPropertyID("owner");
		Component approved = mPogodbeFieldCreator.createDisabledComponentByPropertyID("approved");
		Component approvedByUser = mPogodbeFieldCreator.createDisabledComponentByPropertyID("approvedByUser");
		Component datumZacetka = mPogodbeFieldCreator.createDisabledComponentByPropertyID("datumZacetka");
		Component datumKonca = mPogodbeFieldCreator.createDisabledComponentByPropertyID("datumKonca");
		Component blockOutFrom = mPogodbeFieldCreator.createDisabledComponentByPropertyID("blockOutFrom");
		Component blockOutTo = mPogodbeFieldCreator.createDisabledComponentByPropertyID("blockOutTo");
		Component predvideniDatumKonca = mPogodbeFieldCreator.createDisabledComponentByPropertyID("predvideniDatumKonca");
		Component datumSklenitve = mPogodbeFieldCreator.createDisabledComponentByPropertyID("datumSklenitve");
		Component dateumPrekinitve = mPogodbeFieldCreator.createDisabledComponentByPropertyID("datumPrekinitve");
		Component klasa = mPogodbeFieldCreator.createDisabledComponentByPropertyID("klasa");
		Component regStevilka = mPogodbeFieldCreator.createDisabledComponentByPropertyID("regStevilka");
		Component komentar = mPogodbeFieldCreator.createDisabledComponentByPropertyID("komentar");
		// Only the comment field gets a fixed height (50 points); all other fields keep their
		// default size.
		komentar.setHeight(50, Unit.POINTS);
		// The argument order here sets the display order, not the order of creation. For example,
		// blockOutFrom and blockOutTo are created before predvideniDatumKonca but appear after
		// datumPrekinitve.
		contentGroup.addComponents(nPogodbe, status, expirationDays, tipPogodbe, objekt, nPriveza, contractBerthsSearchButton, berthOwnerButton,
				boat, owner, approved, approvedByUser, datumZacetka, datumKonca, predvideniDatumKonca, datumSklenitve, dateumPrekinitve,
				blockOutFrom, blockOutTo, klasa, regStevilka, komentar);
		
		// Regions stack in the order they are added: fields, then berth-owner info, then the
		// sample table. Buttons from addButtons land below all three.
		getLayout().addComponent(contentGroup);
		
		berthOwnerInfoContent = new CssLayout();
		berthOwnerInfoContent.setWidth(100, Unit.PERCENTAGE);
		getLayout().addComponent(berthOwnerInfoContent);
		tableContent = new CssLayout();
		tableContent.setWidth(100, Unit.PERCENTAGE);
		getLayout().addComponent(tableContent);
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

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManagerMobile().showInfo(getPresenterEventBus(), info);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public BerthOwnerInfoPresenter addBerthOwnerInfoView(ProxyData proxyData, VBerthOwner berthOwnerFilterData, OrientationType orientationType) {
		// Each child view gets its own EventBus for its internal events. The child presenter
		// receives both this bus and the presenter bus, so it can also notify the contract
		// presenter.
		EventBus localEventBus = new EventBus();
		BerthOwnerInfoViewImplMobile viewImpl = new BerthOwnerInfoViewImplMobile(localEventBus, getProxy());
		
		BerthOwnerInfoPresenter presenter = new BerthOwnerInfoPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, berthOwnerFilterData, orientationType);
		// Calling this again adds one more view to the container rather than replacing the first.
		berthOwnerInfoContent.addComponent(viewImpl);
		return presenter;
	}

	@Override
	public SampleTablePresenter addSampleTable(ProxyData proxyData, VMVzorciPs mVzorciPsFilterData, int numRows) {
		EventBus localEventBus = new EventBus();
		// Overwrites the field on each call. An earlier table stays in tableContent, but
		// isSampleTableVisible then only checks the newest one.
		sampleTableViewImpl = new SampleTableViewImplMobile(localEventBus, getProxy());
		SampleTablePresenter sampleTablePresenter = new SampleTablePresenter(getPresenterEventBus(), localEventBus, proxyData, sampleTableViewImpl,
				mVzorciPsFilterData, numRows);
		// Adding a sample posts an InsertSampleEvent on the contract presenter's bus, not on the
		// table's local bus.
		insertSampleButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_SAMPLE"), false, new SampleEvents.InsertSampleEvent());
		insertSampleButton.setWidth(100, Unit.PERCENTAGE);
		VerticalComponentGroup sampleButtonWrapper = new VerticalComponentGroup();
		sampleButtonWrapper.setWidth(100, Unit.PERCENTAGE);
		sampleButtonWrapper.addComponent(insertSampleButton);
		// The table goes first and the add button below it. They are wrapped in a
		// VerticalComponentGroup so the button matches the grouped field style.
		tableContent.addComponents(sampleTableViewImpl.getLazyCustomTable(), sampleButtonWrapper);
		return sampleTablePresenter;
	}

	@Override
	public void addSampleTableCheckBoxExtraColumn(String propertyId, List<VMVzorciPs> selectedSamples) {
	}

	@Override
	public void setSampleTableHeaderCaption(String propertyId, String caption) {
	}

	@Override
	public void addButtons() {
		// Added to the base layout after the regions built in initLayout, so the action buttons
		// appear below the form and tables. Calling addButtons twice would add a second group and
		// replace the field references.
		VerticalComponentGroup buttonWrapper = new VerticalComponentGroup();
		buttonWrapper.setWidth(100, Unit.PERCENTAGE);
		getLayout().addComponent(buttonWrapper);
		
		// Each action button posts its ContractEvents instance on the presenter bus, and the
		// presenter decides what follows.
		createContractButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_V"), false, new ContractEvents.CreateContractEvent());
		createContractButton.setWidth(100, Unit.PERCENTAGE);
		buttonWrapper.addComponent(createContractButton);
		contractSignatureButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("SIGNATURE_NS"), false, new ContractEvents.AddContractSignatureEvent());
		contractSignatureButton.setWidth(100, Unit.PERCENTAGE);
		buttonWrapper.addComponent(contractSignatureButton);
		showContractReportsButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_DOCUMENTS"), false, new ContractEvents.ShowContractReportsEvent());
		showContractReportsButton.setWidth(100, Unit.PERCENTAGE);
		buttonWrapper.addComponent(showContractReportsButton);
		contractReportButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_DOCUMENT"), false, new ContractEvents.CreateContractReportEvent());
		contractReportButton.setWidth(100, Unit.PERCENTAGE);
		buttonWrapper.addComponent(contractReportButton);
		
		HorizontalLayout topButtonsLayout = new HorizontalLayout();
		topButtonsLayout.setSpacing(true);
		// Close and confirm go in the right component slot rather than the body layout, so they
		// stay apart from the scrolling content.
		setRightComponent(topButtonsLayout);
		
		// Both top buttons get an empty caption.
		closeButton = new CloseButton(getPresenterEventBus(), "");
		topButtonsLayout.addComponent(closeButton);
		confirmButton = new ConfirmButton(getPresenterEventBus(), "");
		topButtonsLayout.addComponent(confirmButton);
	}
	
	@Override
	public void setMPogodbeItemDataSource(MPogodbe mPogodbe) {
		// Rebinding updates every bound field from the new bean at once. The field creator still
		// holds the bean passed to init.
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
		// getField returns null for an id with no bound field, and that null goes straight into
		// markInputRequiredForComponent.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(mPogodbeForm.getField(id), required);
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// Throws NullPointerException if no field is bound under id.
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
		// A null check is needed because the presenter may ask before addSampleTable has run; in
		// that case the answer is false.
		if (sampleTableViewImpl != null && sampleTableViewImpl.getLazyCustomTable().isVisible()) {
			return true;
		}
		return false;
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		// Throws NullPointerException if no field is bound under id.
		mPogodbeForm.getField(id).setVisible(visible);
		
	}

	@Override
	public void setBerthOwnerButtonVisible(boolean visible) {
		berthOwnerButton.setVisible(visible);
	}

	@Override
	public void setInsertSampleButtonVisible(boolean visible) {
		// insertSampleButton exists only after addSampleTable, so calling this earlier throws
		// NullPointerException.
		insertSampleButton.setVisible(visible);
	}

	@Override
	public void setInsertSampleFromTemplateButtonVisible(boolean visible) {
	}

	@Override
	public void setCreateContractServicesButtonVisible(boolean visible) {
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
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		confirmButton.setVisible(visible);
	}

	@Override
	public void setCreateContractButtonVisible(boolean visible) {
		createContractButton.setVisible(visible);
	}

	/**
	 * Relies on the objekt field being a BasicNativeSelect; any other field type throws
	 * ClassCastException. The value is chosen by id rather than set directly.
	 */
	@Override
	public void setObjektFieldValue(String id) {
		((BasicNativeSelect) mPogodbeForm.getField("objekt")).selectValueById(id);
	}

	/**
	 * Relies on the NPriveza field being a TextField; the string goes in as the raw presentation
	 * value.
	 */
	@Override
	public void setNPrivezaFieldValue(String value) {
		((TextField) mPogodbeForm.getField("NPriveza")).setValue(value);
	}

	/**
	 * The field with this id must be a DateField. setConvertedValue runs the LocalDate through the
	 * field's converter, so the converter must accept LocalDate.
	 */
	@Override
	public void setDateFieldValueById(String id, LocalDate value) {
		((DateField) mPogodbeForm.getField(id)).setConvertedValue(value);
	}

	/**
	 * Unlike setNPrivezaFieldValue, this passes the value through the field's converter, so
	 * non-string model values such as numbers can be set.
	 */
	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((TextField) mPogodbeForm.getField(id)).setConvertedValue(value);
	}

	@Override
	public void showBerthSelectionView(List<Long> selectedIdPrivezList, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		// Every show method passes the presenter bus so the opened view can report its result back
		// to this form's presenter.
		getProxy().getViewShowerMobile().showBerthSelectionView(getPresenterEventBus(),
				selectedIdPrivezList, nnprivezFilterData, rezervacFilterData);
	}

	@Override
	public void showBerthOwnerManagerView(VBerthOwner berthOwnerFilterData, VBerthOwner berthOwnerParamData) {
		getProxy().getViewShowerMobile().showBerthOwnerManagerView(getPresenterEventBus(), berthOwnerFilterData, berthOwnerParamData);
	}

	@Override
	public void showSampleFormView(MVzorciPs mVzorciPs) {
		getProxy().getViewShowerMobile().showSampleFormView(getPresenterEventBus(), mVzorciPs);
	}

	@Override
	public void showSampleCreateFormView(MVzorciPs mVzorciPs) {
	}

	@Override
	public void showSimpleDateInsertFormView(String id, String viewCaption, String dateCaption, LocalDate date) {
	}

	@Override
	public void showSignatureFormView(CommonParam commonParam) {
		getProxy().getViewShowerMobile().showSignatureFormView(getPresenterEventBus(), commonParam);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShowerMobile().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showServiceManagerView(VStoritve storitveFilterData) {
		// The final argument of the view shower call is always null here.
		getProxy().getViewShowerMobile().showServiceManagerView(getPresenterEventBus(), storitveFilterData, null);
	}

	@Override
	public void showSampleQuickOptionsView(VMVzorciPs sample) {
		
	}

	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcevFilterData) {
		getProxy().getViewShowerMobile().showOwnerFileManagerView(getPresenterEventBus(), datotekeKupcevFilterData);
	}

	@Override
	public void showContractCancelFormView(ContractCancelData contractCancelData) {
		getProxy().getViewShowerMobile().showContractCancelFormView(getPresenterEventBus(), contractCancelData);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShowerMobile().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}

	@Override
	public void showContractFormView(MPogodbe contract) {
		// Opens another contract form on top of this one; closeView navigates back to the previous
		// view.
		getProxy().getViewShowerMobile().showContractFormView(getPresenterEventBus(), contract);
	}
	
	
}
