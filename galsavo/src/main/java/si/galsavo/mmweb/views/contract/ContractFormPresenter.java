/*
 * Presents the form for creating or editing one marina contract and keeps the contract entity, the
 * view and several helper views in step. The constructor picks the contract either from the
 * parameters of a web call or from the entity it was given. It then runs init, which fills default
 * and derived values, binds the entity to the view and sets which fields are required, enabled and
 * visible. Guava @Subscribe handlers then react to field changes, buttons, table clicks and sample
 * events. Questions are shown under the sender ID constants below, and DialogButtonClickedEvent
 * uses those IDs to resume the interrupted save, with userDecisions and callerEvent carrying the
 * state between the two steps.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.OrientationType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.Logger;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nnstatpog;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mm.entities.VPrivezLocation;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.WebCall;
import si.galsavo.mm.entities.WebCallParam;
import si.galsavo.mm.enums.EmailTemplateType;
import si.galsavo.mm.enums.NnstatpogType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SNastavitveSekcija;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.ContractCancelData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.SampleEvents;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerInfoPresenter;
import si.galsavo.mmweb.views.service.SampleTablePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCloseClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.DateInsertedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class ContractFormPresenter extends BasePresenter {

	/**
	 * Used both as the id of the extra checkbox column in the sample table and to recognise clicks
	 * on that column's header.
	 */
	private static final String SELECTED_SAMPLE_COLUMN_ID = "SELECTED_SAMPLE_COLUMN_ID";

	/**
	 * Id given to the simple date insert dialog; a DateInsertedEvent carrying this id starts
	 * service creation with the chosen end date.
	 */
	private static final String CREATE_CONTRACT_SERVICES_ID = "CREATE_CONTRACT_SERVICES_ID";

	/**
	 * Sender IDs for the yes/no questions this presenter shows; the DialogButtonClickedEvent
	 * handler matches the answer back to its question by comparing these strings.
	 */
	private static final String CHANGE_BERTH_ON_SAMPLES_SENDER_ID = "CHANGE_BERTH_ON_SAMPLES_SENDER_ID";
	private static final String CONTRACT_END_DATE_LOWER_THAN_SAMPLE_END_DATE_SENDER_ID = "CONTRACT_END_DATE_LOWER_THAN_SAMPLE_END_DATE_SENDER_ID";
	private static final String TRANSFER_DATES_FROM_SAMPLE_TO_CONTRACT_SENDER_ID = "TRANSFER_DATES_FROM_SAMPLE_TO_CONTRACT_SENDER_ID";
	private static final String CREATE_SERVICES_FROM_INACTIVE_SAMPLES_SENDER_ID = "CREATE_SERVICES_FROM_INACTIVE_SAMPLES_SENDER_ID";
	private static final String CONTRACT_DATA_CHANGED_ID = "CONTRACT_DATA_CHANGED_ID";
	private static final String REMOVE_BLOCKOUT_BOOKING_ID = "REMOVE_BLOCKOUT_BOOKING_ID";

	/**
	 * The contract being edited; it is replaced by a fresh database copy in refreshFormData, and
	 * the view is rebound each time that happens.
	 */
	private MPogodbe mPogodbe;
	private ContractFormView view;

	/**
	 * Stays false while init builds the view, so FormFieldValueChangedEvent fired during binding
	 * does not start refreshes on a half-built form.
	 */
	private boolean viewInitialized;
	/**
	 * True while the contract has no id; a successful CreateContractEvent sets it to false and the
	 * form switches to edit mode without reopening.
	 */
	private boolean insertOperation;
	/**
	 * Set only after this form created the contract; a later confirm on a quote then opens the
	 * email template tester.
	 */
	private boolean contractCreated;
	/**
	 * Header checkbox state, flipped on each click of the selection column header.
	 */
	private boolean selectAllSamples;
	/**
	 * Evaluated once per initialisation; controls the insert-from-template button.
	 */
	private boolean serviceTemplatesExist;

	/**
	 * Keeps the user's answers to questions so that retrying the save after an answer does not ask
	 * the same question again; a fresh instance is made on each initialisation.
	 */
	private UserDecisions userDecisions;

	private BerthOwnerInfoPresenter berthOwnerInfoPresenter;
	private SampleTablePresenter sampleTablePresenter;
	/**
	 * Samples ticked in the checkbox column; duplicates are avoided by comparing idVps, not object
	 * identity, because reloaded table rows are new objects.
	 */
	private List<VMVzorciPs> selectedSamples;
	private VMVzorciPs selectedSampleRightClick;

	/**
	 * Event that started the current save attempt; after a question is answered it decides whether
	 * the resumed flow only saves or also opens batch printing.
	 */
	private Object callerEvent;

	/**
	 * selectedSamples must exist before initialisation, because addSampleTable hands the same list
	 * to the view's checkbox column.
	 */
	public ContractFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContractFormView view, MPogodbe mPogodbe) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		selectedSamples = new ArrayList<>();
		if (mPogodbe.getIdWebCall() != null) {
			initFromWebCall(mPogodbe);
		} else {
			initFromRegularCall(mPogodbe);
		}
	}

	/**
	 * The web call's parameters are read once. If they carry a contract id, that contract is
	 * loaded from the database and the web call id is copied onto it so that closing the form can
	 * complete the call. Otherwise owner, boat and berth ids from the parameters are written onto
	 * the given new contract.
	 */
	private void initFromWebCall(MPogodbe mPogodbe) {
		Long idWebCall = mPogodbe.getIdWebCall();
		List<WebCallParam> contractWebCallParams = getEjbProxy().getWebcall().getAllWebCallParametersForWebCall(idWebCall);
		Long idPogodbe = getWebCallParamLongValueByStringValue2FromList(contractWebCallParams, WebCall.WebCallIdGroupType.ID.getCode());
		if (idPogodbe != null) {
			// Reassigns only the local parameter; the loaded entity reaches the field through
			// initFromRegularCall below.
			mPogodbe = getEjbProxy().getUtils().findEntity(MPogodbe.class, idPogodbe);
			mPogodbe.setIdWebCall(idWebCall);
		} else {
			mPogodbe.setIdLastnika(getWebCallParamLongValueByStringValue2FromList(contractWebCallParams, WebCall.WebCallIdGroupType.OWNER.getCode()));
			mPogodbe.setIdPlovila(getWebCallParamLongValueByStringValue2FromList(contractWebCallParams, WebCall.WebCallIdGroupType.BOAT.getCode()));

			// The berth is looked up as an entity so the area and berth number can be shown too;
			// if no berth is found, those three fields stay as they were.
			Long idPrivez = getWebCallParamLongValueByStringValue2FromList(contractWebCallParams, WebCall.WebCallIdGroupType.BERTH.getCode());
			Nnprivez nnprivez = getEjbProxy().getUtils().findEntity(Nnprivez.class, idPrivez);
			if (Objects.nonNull(nnprivez)) {
				mPogodbe.setIdPrivez(nnprivez.getIdPrivez());
				mPogodbe.setObjekt(nnprivez.getObjekt());
				mPogodbe.setNPriveza(nnprivez.getNPriveza());
			}
		}

		initFromRegularCall(mPogodbe);
	}

	/**
	 * Returns the numeric value of a parameter whose trimmed stringValue2 equals the given code,
	 * or null when none matches. With several matches findAny may return any of them, and
	 * longValue drops a fractional part, so 12.7 becomes 12.
	 */
	private Long getWebCallParamLongValueByStringValue2FromList(List<WebCallParam> contractWebCallParams, String stringValue2) {
		Optional<WebCallParam> webCallParam = contractWebCallParams.stream().filter(wcp -> StringUtils.areTrimmedStrEql(wcp.getStringValue2(), stringValue2)).findAny();
		return webCallParam.isPresent() ? webCallParam.get().getNumberValue().longValue() : null;
	}

	/**
	 * insertOperation must be decided before init runs, because defaults, the sample table, field
	 * states and the caption all branch on it.
	 */
	private void initFromRegularCall(MPogodbe mPogodbe) {
		this.mPogodbe = mPogodbe;
		insertOperation = Objects.isNull(mPogodbe.getIdPogodbe());
		userDecisions = new UserDecisions();

		serviceTemplatesExist = getEjbProxy().getServiceTemplate().countAllActiveServiceGroupTemplates() > 0L;

		viewInitialized = false;
		init();
		viewInitialized = true;
	}

	/**
	 * The order matters: defaults and derived values are written into the entity before view.init
	 * binds it; the sample table exists only for saved contracts because it filters by contract
	 * id; captions, enabled state and visibility come last because they ask the view whether the
	 * sample table is visible.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());

		setDefaultValues();
		setCalculatedValues();
		view.init(mPogodbe, getDataSourceMap());
		setRequiredFields();
		addBerthOwnerInfoView();
		if (!insertOperation) {
			addSampleTable();
		}
		view.addButtons();

		setFieldCaptions();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private String getViewCaption() {
		// For example, a master contract being inserted gets the CONTRACT_NS translation, " - ",
		// then the INSERT_V translation.
		String caption = (mPogodbe.isMaster() ? getProxy().getTranslation("CONTRACT_NS") : getProxy().getTranslation("CONTRACT_LOCATION")) + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}

		return caption;
	}

	/**
	 * Defaults are applied only to new contracts so that stored values of an existing contract are
	 * never overwritten.
	 */
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}

		getEjbProxy().getContract().setDefaultContractValues(getMarinaProxy(), mPogodbe);
	}

	private void setCalculatedValues() {
		if (Objects.nonNull(mPogodbe.getIdPrivez())) {
			setContractBerths();
		}
		setBoatAndOwner();
		setApprovedByUser();
	}

	/**
	 * Builds the berth list with the main berth first, followed by the contract's other berths
	 * with the main one skipped. For main berth 5 and contract berths 3, 5 and 7 the list becomes
	 * 5, 3, 7. Later code treats index 0 as the main berth.
	 */
	private void setContractBerths() {
		Nnprivez mainBerth = getEjbProxy().getUtils().findEntity(Nnprivez.class, mPogodbe.getIdPrivez());
		mPogodbe.setObjekt(mainBerth.getObjekt());
		mPogodbe.setNPriveza(mainBerth.getNPriveza());

		List<Long> idPrivezList = new LinkedList<>();
		idPrivezList.add(mainBerth.getIdPrivez());
		if (!insertOperation) {
			List<Long> contractBerthIds = getEjbProxy().getPrivezi().getAllBerthIdsByIdPogodbe(mPogodbe.getIdPogodbe());
			for (Long contractBerthId : contractBerthIds) {
				if (!NumberUtils.isEqualTo(contractBerthId, mainBerth.getIdPrivez())) {
					idPrivezList.add(contractBerthId);
				}
			}
		}
		mPogodbe.setIdPrivezList(idPrivezList);
	}

	/**
	 * Fills the read-only boat name and owner name fields from their ids; a missing boat or
	 * customer leaves the matching display field unchanged.
	 */
	private void setBoatAndOwner() {
		Plovila plovila = getEjbProxy().getUtils().findEntity(Plovila.class, mPogodbe.getIdPlovila());
		if (Objects.nonNull(plovila)) {
			mPogodbe.setBoat(plovila.getIme());
		}
		Kupci kupci = getEjbProxy().getUtils().findEntity(Kupci.class, mPogodbe.getIdLastnika());
		if (Objects.nonNull(kupci)) {
			mPogodbe.setOwner(CommonUtils.getOwnerFromNameAndSurname(kupci.getIme(), kupci.getPriimek()));
		}
	}

	private void setApprovedByUser() {
		Nuser user = getEjbProxy().getUtils().findEntity(Nuser.class, mPogodbe.getApprovedBy());
		if (Objects.nonNull(user)) {
			mPogodbe.setApprovedByUser(user.getUser());
		}
	}

	/**
	 * Keys are the view's field ids; each list supplies the choices for that combo box.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("objekt", new ListDataSource(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class, true), Nnobjekt.class));
		dataSourceMap.put("status", new ListDataSource(getContractStatuses(), Nnstatpog.class));
		dataSourceMap.put("tipPogodbe", new ListDataSource(MPogodbe.ContractType.getAvailableTypes(getMarinaProxy()), NameValueData.class));

		return dataSourceMap;
	}

	/**
	 * A new contract may only start as OPEN or QUOTE; codes are compared trimmed and upper-cased.
	 * Existing contracts see every status ordered by description.
	 */
	private List<Nnstatpog> getContractStatuses() {
		List<Nnstatpog> contractStatuses = getProxy().getEjbProxy().getSifranti().getAllEntries(Nnstatpog.class, "opis", true);
		if (insertOperation) {
			Predicate<Nnstatpog> insertContractStatusPredicate = sp -> StringUtils.areTrimmedUpperStrEql(sp.getSifra(), NnstatpogType.OPEN.getCode())
					|| StringUtils.areTrimmedUpperStrEql(sp.getSifra(), NnstatpogType.QUOTE.getCode());
			return contractStatuses.stream().filter(insertContractStatusPredicate).collect(Collectors.toList());
		}
		return contractStatuses;
	}

	/**
	 * The berth owner panel is filtered by the main berth (or null without berths) and the
	 * contract period, with the end date passed through getContractsEndDate as in the date change
	 * handler.
	 */
	private void addBerthOwnerInfoView() {
		VBerthOwner berthOwnerFilterData = new VBerthOwner();
		berthOwnerFilterData.setIdPrivez(Utils.isNullOrEmpty(mPogodbe.getIdPrivezList()) ? null : mPogodbe.getIdPrivezList().get(0));
		berthOwnerFilterData.setDateFrom(mPogodbe.getDatumZacetka());
		berthOwnerFilterData.setDateTo(getEjbProxy().getContract().getContractsEndDate(mPogodbe.getDatumKonca()));
		berthOwnerInfoPresenter = view.addBerthOwnerInfoView(getProxy(), berthOwnerFilterData, OrientationType.HORIZONTAL);
	}

	private void addSampleTable() {
		VMVzorciPs mVzorciPsFilterData = new VMVzorciPs();
		mVzorciPsFilterData.setIdPogodbe(mPogodbe.getIdPogodbe());
		// Shows 10 rows per page on the PC version and 5 otherwise.
		sampleTablePresenter = view.addSampleTable(getProxy(), mVzorciPsFilterData, getProxy().isPcVersion() ? 10 : 5);
		// Only the marina master can select samples; the selection state is re-applied before the
		// first search so the checkboxes start correct.
		if (getProxy().isMarinaMaster()) {
			view.addSampleTableCheckBoxExtraColumn(SELECTED_SAMPLE_COLUMN_ID, selectedSamples);
			selectOrDeselectAllSamples();
		}
		refreshSampleTable();
	}

	private void selectOrDeselectAllSamples() {
		// The header shows a ticked or empty ballot box character to mirror selectAllSamples.
		view.setSampleTableHeaderCaption(SELECTED_SAMPLE_COLUMN_ID, selectAllSamples ? "&#x2611;" : "&#x2610;");

		if (selectAllSamples) {
			selectAllSamples();
		} else {
			selectedSamples.clear();
		}
	}

	/**
	 * Adds each sample from getAllResultList that is not already selected, matching by idVps so
	 * repeated calls do not create duplicates.
	 */
	private void selectAllSamples() {
		for (VMVzorciPs sample : sampleTablePresenter.getAllResultList()) {
			if (getSampleFromSelectedListById(sample.getIdVps()) == null) {
				selectedSamples.add(sample);
			}
		}
	}

	/**
	 * Linear search by idVps; returns null when the sample is not selected.
	 */
	private VMVzorciPs getSampleFromSelectedListById(Long idVps) {
		for (VMVzorciPs selectedSample : selectedSamples) {
			if (NumberUtils.isEqualTo(selectedSample.getIdVps(), idVps)) {
				return selectedSample;
			}
		}
		return null;
	}

	private void setRequiredFields() {
		view.setFieldInputRequiredById("NPogodbe", true);
		view.setFieldInputRequiredById("status", true);
		setBerthRequiredFields();
		view.setFieldInputRequiredById("owner", true);
		view.setFieldInputRequiredById("datumSklenitve", true);
	}

	/**
	 * Area and berth number are required only when the contract reports that a berth is required;
	 * this is re-run when the contract type changes.
	 */
	private void setBerthRequiredFields() {
		view.setFieldInputRequiredById("objekt", mPogodbe.isBerthRequired());
		view.setFieldInputRequiredById("NPriveza", mPogodbe.isBerthRequired());
	}

	/**
	 * Area, berth, boat and owner stay disabled because they are filled through the berth
	 * selection view and the lookups above, not by typing. Status can be picked only by the marina
	 * master on a new contract.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("NPogodbe", isContractEditable());
		view.setFieldEnabledById("status", getProxy().isMarinaMaster() && insertOperation);
		view.setFieldEnabledById("expirationDays", isContractEditable());
		view.setFieldEnabledById("tipPogodbe", isContractEditable());
		view.setFieldEnabledById("objekt", false);
		view.setFieldEnabledById("NPriveza", false);
		view.setFieldEnabledById("boat", false);
		view.setFieldEnabledById("owner", false);
		view.setFieldEnabledById("approved", isContractEditable());
		view.setFieldEnabledById("approvedByUser", false);
		view.setFieldEnabledById("datumZacetka", isContractEditable());
		view.setFieldEnabledById("datumKonca", isContractEditable());
		view.setFieldEnabledById("predvideniDatumKonca", false);
		view.setFieldEnabledById("datumSklenitve", isContractEditable());
		view.setFieldEnabledById("datumPrekinitve", false);
		view.setFieldEnabledById("blockOutFrom", false);
		view.setFieldEnabledById("blockOutTo", false);
		view.setFieldEnabledById("klasa", isContractEditable());
		view.setFieldEnabledById("regStevilka", isContractEditable());
		view.setFieldEnabledById("komentar", isContractEditable());

		setButtonsEnabledOrDisabled();
	}

	/**
	 * The create services button needs at least one selected sample; it is touched only when the
	 * sample table exists, which is only for saved contracts.
	 */
	private void setButtonsEnabledOrDisabled() {
		view.setContractBerthsSearchButtonEnabled(isContractEditable());
		view.setBerthOwnerButtonEnabled(!Utils.isNullOrEmpty(mPogodbe.getIdPrivezList()));
		if (view.isSampleTableVisible()) {
			view.setCreateContractServicesButtonEnabled(!selectedSamples.isEmpty());
		}
	}

	/**
	 * The signature button switches between adding and showing depending on whether a signature id
	 * is stored; the report button caption depends on whether contracts are saved to owner files.
	 */
	private void setFieldCaptions() {
		view.setContractSignatureButtonCaption(mPogodbe.getIdOwnerSignature() == null ? getProxy().getTranslation("ADD_SIGNATURE")
				: getProxy().getTranslation("SHOW_SIGNATURE"));
		view.setContractReportButtonCaption(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SAVE_CONTRACT_TO_OWNER_FILES, false)
				? getProxy().getTranslation("CREATE_DOCUMENT") : getProxy().getTranslation("CONTRACT_REPORT"));
	}

	/**
	 * The approved checkbox and the approvedByUser label exclude each other: the checkbox shows
	 * while approvedBy is blank and the label once it is set. Block-out dates show only when the
	 * marina block-out setting is on.
	 */
	private void setFieldsVisibility() {
		boolean contractBlockOut = isContractBlockout();
		view.setFieldVisibleById("expirationDays", mPogodbe.isQuoteOrExpiredQuote());
		view.setFieldVisibleById("approved", !insertOperation && StringUtils.isBlank(mPogodbe.getApprovedBy()));
		view.setFieldVisibleById("approvedByUser", !insertOperation && StringUtils.isNotBlank(mPogodbe.getApprovedBy()));
		view.setFieldVisibleById("predvideniDatumKonca", !insertOperation);
		view.setFieldVisibleById("datumPrekinitve", !insertOperation && mPogodbe.isCancelled());
		view.setFieldVisibleById("blockOutFrom", contractBlockOut);
		view.setFieldVisibleById("blockOutTo", contractBlockOut);

		if (view.isSampleTableVisible()) {
			// Inserting samples needs an editable master contract and the INSERT_CONTRACT_SAMPLE
			// right; the template variant also needs at least one active template group.
			boolean insertSamplePossible = isContractEditable() && mPogodbe.isMaster() && getProxy().doesUserHaveRight(RightsPravica.INSERT_CONTRACT_SAMPLE);
			view.setInsertSampleButtonVisible(insertSamplePossible);
			view.setInsertSampleFromTemplateButtonVisible(insertSamplePossible && serviceTemplatesExist);
			view.setCreateContractServicesButtonVisible(isContractEditable() && mPogodbe.isMaster() && !insertOperation);
		}

		setButtonsVisibility();
	}

	private boolean isContractBlockout() {
		return getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_BLOCK_OUT);
	}

	/**
	 * Create is offered only on insert and Confirm only on edit, so exactly one save button is
	 * visible for an editable saved contract and a master on a new one.
	 */
	private void setButtonsVisibility() {
		view.setBerthOwnerButtonVisible(mPogodbe.isMaster());
		view.setCloseButtonVisible(true);
		view.setContractSignatureButtonVisible(!insertOperation && mPogodbe.isMaster());
		view.setShowContractReportsButtonVisible(getProxy().isMarinaMaster() && mPogodbe.isMaster() && !insertOperation
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SAVE_CONTRACT_TO_OWNER_FILES, false));
		view.setContractReportButtonVisible(getProxy().isMarinaMaster() && mPogodbe.isMaster() && !insertOperation);
		view.setCancelContractButtonVisible(isContractEditable() && mPogodbe.isMaster() && !insertOperation);
		view.setCreateContractButtonVisible(getProxy().isMarinaMaster() && insertOperation);
		view.setConfirmButtonVisible(isContractEditable() && !insertOperation);
	}

	/**
	 * Only the marina master may edit, and never a cancelled contract.
	 */
	private boolean isContractEditable() {
		if (getProxy().isMarinaMaster() && !mPogodbe.isCancelled()) {
			return true;
		}

		return false;
	}

	private void refreshSampleTable() {
		sampleTablePresenter.goToFirstPageAndSearch();
	}

	/**
	 * Ignored until init has finished; the property id selects which refresh to run.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}

		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "datumZacetka")) {
			doActionOnDatumZacetkaChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "datumKonca")) {
			doActionOnDatumKoncaChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "status")) {
			doActionOnStatusPogodbeChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "tipPogodbe")) {
			doActionOnTipPogodbeChange();
		}
	}

	/**
	 * A new start date changes the berth owner panel's period and can change the block-out period.
	 */
	private void doActionOnDatumZacetkaChange() {
		berthOwnerInfoPresenter.getBerthOwnerFilterData().setDateFrom(mPogodbe.getDatumZacetka());
		berthOwnerInfoPresenter.refreshData();
		refreshBlockOutData();
	}

	/**
	 * The block-out flag is taken from the area's contract block-out setting only when the
	 * contract period is known, and cleared otherwise. The view's block-out date fields are then
	 * reloaded from the entity's getters, which work from the flag just set.
	 */
	private void refreshBlockOutData() {
		if (mPogodbe.isPeriodKnown()) {
			Nnobjekt area = getEjbProxy().getUtils().findEntity(Nnobjekt.class, mPogodbe.getObjekt());
			mPogodbe.setBlockOut(Objects.nonNull(area) ? area.getContractBlockOut() : null);
		} else {
			mPogodbe.setBlockOut(null);
		}

		view.setDateFieldValueById("blockOutFrom", mPogodbe.getBlockOutFrom());
		view.setDateFieldValueById("blockOutTo", mPogodbe.getBlockOutTo());
	}

	/**
	 * Besides the owner panel and block-out, the end date feeds the expected end date shown for
	 * saved contracts.
	 */
	private void doActionOnDatumKoncaChange() {
		berthOwnerInfoPresenter.getBerthOwnerFilterData().setDateTo(getEjbProxy().getContract().getContractsEndDate(mPogodbe.getDatumKonca()));
		berthOwnerInfoPresenter.refreshData();
		refreshBlockOutData();
		refreshPredvideniDatumKonca();
	}

	/**
	 * New contracts have no expected end date field visible, so the lookup is skipped.
	 */
	private void refreshPredvideniDatumKonca() {
		if (insertOperation) {
			return;
		}

		LocalDate expectedEndDate = getEjbProxy().getContract().getContractsExpectedEndDate(mPogodbe);
		view.setDateFieldValueById("predvideniDatumKonca", expectedEndDate);
	}

	/**
	 * Visibility is refreshed first because the expiration days field appears only for quotes.
	 * Switching to quote fills the days from the contract's location, or null without a location;
	 * any other status clears them.
	 */
	private void doActionOnStatusPogodbeChange() {
		setFieldsVisibility();
		if (mPogodbe.isQuote()) {
			Nnlocation location = getEjbProxy().getUtils().findEntity(Nnlocation.class, mPogodbe.getNnlocationId());
			view.setTextFieldConvertedValueById("expirationDays", Objects.nonNull(location) ? location.getContractQuoteExpirationDays() : null);
		} else {
			view.setTextFieldConvertedValueById("expirationDays", null);
		}
	}

	private void doActionOnTipPogodbeChange() {
		setBerthRequiredFields();
	}

	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		if (StringUtils.areTrimmedStrEql((String) event.getPropertyId(), SELECTED_SAMPLE_COLUMN_ID)) {
			doActionOnSampleSelectedColumnClick();
		}
	}

	/**
	 * Each header click flips between selecting every sample and clearing the selection.
	 */
	private void doActionOnSampleSelectedColumnClick() {
		selectAllSamples = !selectAllSamples;
		selectOrDeselectAllSamplesAndRefresh();
	}

	/**
	 * The search re-runs so the checkbox column redraws with the new selection, and the enabled
	 * state follows so the create services button matches it.
	 */
	private void selectOrDeselectAllSamplesAndRefresh() {
		selectOrDeselectAllSamples();
		sampleTablePresenter.search();
		setFieldsEnabledOrDisabled();
	}

	/**
	 * Only checkbox events for sample rows are handled. Checking adds the row unless a sample with
	 * the same idVps is already selected; unchecking removes the stored instance found by idVps,
	 * not the event's object.
	 */
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		if (event.getBean() == null || !event.getBean().getClass().isAssignableFrom(VMVzorciPs.class)) {
			return;
		}

		VMVzorciPs sample = (VMVzorciPs) event.getBean();
		if (event.isChecked()) {
			if (getSampleFromSelectedListById(sample.getIdVps()) == null) {
				selectedSamples.add(sample);
			}
		} else {
			VMVzorciPs sampleToRemove = getSampleFromSelectedListById(sample.getIdVps());
			selectedSamples.remove(sampleToRemove);
		}
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(ButtonCloseClickedEvent event) {
		view.closeView();
	}

	/**
	 * On success the form stays open and switches to edit mode: the flag is cleared, the view is
	 * rebound to the saved entity, the sample table is added and all field states are recomputed.
	 */
	@Subscribe
	public void handleEvent(ContractEvents.CreateContractEvent event) {
		callerEvent = event;
		if (checkLocalInputAndTryToInsertOrUpdateContract()) {
			insertOperation = false;
			contractCreated = true;
			view.setMPogodbeItemDataSource(mPogodbe);
			addSampleTable();
			setFieldsEnabledOrDisabled();
			setFieldsVisibility();
		}
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		callerEvent = event;
		doActionOnConfirmClick();
	}

	/**
	 * The save result is not checked here; the email template tester opens only if this form
	 * created the contract earlier and its status is a quote.
	 */
	private void doActionOnConfirmClick() {
		checkLocalInputAndTryToInsertOrUpdateContract();
		if (contractCreated && mPogodbe.getContractStatusType().isQuote()) {
			view.showEmailTemplateTesterProxyView(getEmailTemplateDataForSelectedContracts());
		}
	}

	/**
	 * Runs the checks in order and stops at the first question shown. The answer handler later
	 * resumes through showBatchPrintFormViewOrTryToInsertOrUpdateContract, which calls this method
	 * again.
	 */
	private boolean checkLocalInputAndTryToInsertOrUpdateContract() {
		boolean canProceed = checkDatesInputAndReturnIfValid();
		if (canProceed) {
			canProceed = !checkBlockoutDeactivationAndReturnIfQuestionShown();
		}
		if (canProceed) {
			return tryToInsertOrUpdateContract();
		}
		return false;
	}

	/**
	 * Skipped for new contracts and after the user has answered yes. Otherwise, if the contract
	 * ends before the latest end date of its active samples (for example the 10th against the
	 * 20th), a question is shown and false stops the save.
	 */
	private boolean checkDatesInputAndReturnIfValid() {
		if (insertOperation || userDecisions.isYesDecision(CONTRACT_END_DATE_LOWER_THAN_SAMPLE_END_DATE_SENDER_ID)) {
			return true;
		}

		LocalDate maxEndDateOnSamples = getEjbProxy().getSample().getMaximumEndDateFromAllActiveSamplesOnContract(mPogodbe.getIdPogodbe());
		if (Objects.nonNull(mPogodbe.getDatumKonca()) && Objects.nonNull(maxEndDateOnSamples) && mPogodbe.getDatumKonca().isBefore(maxEndDateOnSamples)) {
			view.showQuestion(CONTRACT_END_DATE_LOWER_THAN_SAMPLE_END_DATE_SENDER_ID,
					getProxy().getTranslation("CONTRACT_END_DATE_LOWER_THAN_SAMPLE_END_DATE") + "<br />"
							+ getProxy().getTranslation("DO_YOU_WANT_TO_CONTINUE"));
			return false;
		}
		return true;
	}

	/**
	 * Returns true when a question was shown and the save must wait for the answer. Any recorded
	 * answer, yes or no, skips the check. The question appears only when block-out is enabled, the
	 * contract has block-out set, is open or active, and its end date is before the database's
	 * current date.
	 */
	private boolean checkBlockoutDeactivationAndReturnIfQuestionShown() {
		if (userDecisions.containsDecision(REMOVE_BLOCKOUT_BOOKING_ID)) {
			return false;
		}

		if (isContractBlockout() && StringUtils.getBoolFromEngStr(mPogodbe.getBlockOut()) && mPogodbe.isOpenOrActive() && Objects.nonNull(mPogodbe.getDatumKonca())
				&& mPogodbe.getDatumKonca().isBefore(getEjbProxy().getUtils().getCurrentDBLocalDate())) {
			view.showQuestion(REMOVE_BLOCKOUT_BOOKING_ID,
					getProxy().getTranslation("CONTRACT_WILL_BE_EXPIRED") + "<br />"
							+ getProxy().getTranslation("WOULD_YOU_ALSO_LIKE_TO_REMOVE_BLOCK_OUT_BOOKING"));
			return true;
		}
		return false;
	}

	/**
	 * After a successful update the view closes; after an insert it stays open for the caller to
	 * switch modes. A CheckException shows a warning, an optimistic lock failure offers to reload,
	 * and any other exception shows its message; all failures return false.
	 */
	private boolean tryToInsertOrUpdateContract() {
		try {
			insertOrUpdateContract();
			if (!insertOperation) {
				view.closeView();
			}
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (Exception e) {
			if (CommonUtils.isOptimisticLockException(e)) {
				showMessageForContractDataChanged();
			} else {
				view.showError(e.getMessage());
			}
		}
		return false;
	}

	/**
	 * The success notification and the global ContractWriteToDBSuccessEvent follow the save only
	 * if checkAndInsertOrUpdateMPogodbe returns without throwing.
	 */
	private void insertOrUpdateContract() throws CheckException {
		resetIdIfNeeded();

		getEjbProxy().getContract().checkAndInsertOrUpdateMPogodbe(getProxy().getMarinaProxy(), mPogodbe);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		getGlobalEventBus().post(new ContractEvents.ContractWriteToDBSuccessEvent().setEntity(mPogodbe));
	}

	/**
	 * A new contract must reach the save without an id, so any id left on it is cleared.
	 */
	private void resetIdIfNeeded() {
		if (insertOperation) {
			mPogodbe.setIdPogodbe(null);
		}
	}

	/**
	 * Answering yes reopens the form with the contract as currently stored.
	 */
	private void showMessageForContractDataChanged() {
		view.showQuestion(CONTRACT_DATA_CHANGED_ID,
				getMarinaProxy().getTranslation("DATA_WAS_CHANGED_WHILE_EDITING") + "<br />" + getMarinaProxy().getTranslation("DO_YOU_WANT_TO_RELOAD_THE_DATA"));
	}

	/**
	 * Builds a query parameter holding only this contract's id for the contracts email template.
	 */
	private EmailTemplateData getEmailTemplateDataForSelectedContracts() {
		QueryParameterData queryParam = new QueryParameterData("ID_CONTRACT_LIST", Arrays.asList(mPogodbe.getIdPogodbe()));
		return new EmailTemplateData(EmailTemplateType.CONTRACTS.getCode(), Arrays.asList(queryParam));
	}

	/**
	 * The berth picker starts from the current berth list and is filtered by free berths and by
	 * the contract period and boat size.
	 */
	@Subscribe
	public void handleEvent(ContractEvents.SelectContractBerthsEvent event) {
		view.showBerthSelectionView(mPogodbe.getIdPrivezList(), getNnprivezFilterData(), getRezervacFilterData());
	}

	/**
	 * Asks for free berths only, without checking berth dimensions in this filter.
	 */
	private Nnprivez getNnprivezFilterData() {
		Nnprivez nnprivezFilterData = new Nnprivez();
		nnprivezFilterData.setFree(true);
		nnprivezFilterData.setCheckDimensions(false);
		return nnprivezFilterData;
	}

	/**
	 * Carries the contract dates, converted to Date, and the boat's length, width and draught when
	 * the boat exists.
	 */
	private VRezervac getRezervacFilterData() {
		VRezervac rezervacFilterData = new VRezervac();
		rezervacFilterData.setRdDateFrom(DateUtils.convertLocalDateToDate(mPogodbe.getDatumZacetka()));
		rezervacFilterData.setRdDateTo(DateUtils.convertLocalDateToDate(mPogodbe.getDatumKonca()));
		Plovila boat = getEjbProxy().getUtils().findEntity(Plovila.class, mPogodbe.getIdPlovila());
		if (Objects.nonNull(boat)) {
			rezervacFilterData.setDolzina(boat.getDolzina());
			rezervacFilterData.setSirina(boat.getSirina());
			rezervacFilterData.setGrez(boat.getGrez());
		}
		return rezervacFilterData;
	}

	/**
	 * The first selected id becomes the main berth; an empty or null selection clears the berth
	 * fields.
	 */
	@Subscribe
	public void handleEvent(BerthEvents.SelectedIdPrivezListEvent event) {
		mPogodbe.setIdPrivezList(event.getSelectedIdPrivezList());
		if (!Utils.isNullOrEmpty(mPogodbe.getIdPrivezList())) {
			Nnprivez firstBerthInList = getProxy().getEjbProxy().getEntityManager().find(Nnprivez.class, mPogodbe.getIdPrivezList().get(0));
			doActionOnBerthSelect(firstBerthInList);
		} else {
			doActionOnBerthSelect(null);
		}
		setButtonsEnabledOrDisabled();
	}

	/**
	 * Updates the berth id, view fields, location, owner panel and block-out data. For a saved
	 * contract with active berth samples it then asks whether those samples should move to the new
	 * berth.
	 */
	private void doActionOnBerthSelect(Nnprivez nnprivez) {
		mPogodbe.setIdPrivez(Objects.isNull(nnprivez) ? null : nnprivez.getIdPrivez());
		view.setObjektFieldValue(Objects.isNull(nnprivez) ? null : nnprivez.getObjekt());
		view.setNPrivezaFieldValue(Objects.isNull(nnprivez) ? null : nnprivez.getNPriveza());

		setContractLocationFromBerth();

		berthOwnerInfoPresenter.getBerthOwnerFilterData().setIdPrivez(nnprivez == null ? null : nnprivez.getIdPrivez());
		berthOwnerInfoPresenter.refreshData();

		refreshBlockOutData();

		if (!insertOperation && getEjbProxy().getSample().countAllActiveBerthSamplesByIdPogodbe(mPogodbe.getIdPogodbe()) > 0L) {
			view.showQuestion(CHANGE_BERTH_ON_SAMPLES_SENDER_ID, getProxy().getTranslation("WOULD_YOU_ALSO_LIKE_TO_CHANGE_BERTH_ON_ALL_OPEN_SAMPLES"));
		}
	}

	/**
	 * Works only when the locations module is on. A berth without a location clears the contract
	 * location; with no berth the location is left as it was.
	 */
	private void setContractLocationFromBerth() {
		if (!getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			return;
		}
		if (Objects.nonNull(mPogodbe.getIdPrivez())) {
			VPrivezLocation berthLocation = getEjbProxy().getLocation().getPrivezLocationForBerth(mPogodbe.getIdPrivez());
			mPogodbe.setNnlocationId(Objects.nonNull(berthLocation) ? berthLocation.getNnlocationId() : null);
		}
	}

	/**
	 * Most questions act only on yes, but the block-out question records both yes and no, because
	 * either answer lets the save continue.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), CHANGE_BERTH_ON_SAMPLES_SENDER_ID)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnChangeBerthOnSamplesConfirmation();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), CONTRACT_END_DATE_LOWER_THAN_SAMPLE_END_DATE_SENDER_ID)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnContractEndDateLowerThanSampleEndDateConfirmation();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), TRANSFER_DATES_FROM_SAMPLE_TO_CONTRACT_SENDER_ID)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnTransferDatesFromSampleToContractConfirmation();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), CREATE_SERVICES_FROM_INACTIVE_SAMPLES_SENDER_ID)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnCreateServicesFromInactiveSamplesConfirmation();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), CONTRACT_DATA_CHANGED_ID)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnContractDataReloadConfirmation();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), REMOVE_BLOCKOUT_BOOKING_ID) && event.getDialogButtonType().isYesOrNo()) {
			doActionOnRemoveBlockoutBookingDecision(event.getDialogButtonType().isYes());
		}
	}

	/**
	 * Moves active samples to the main berth, the first in the list, or to null when the list is
	 * empty.
	 */
	private void doActionOnChangeBerthOnSamplesConfirmation() {
		Long newIdPrivez = Utils.isNullOrEmpty(mPogodbe.getIdPrivezList()) ? null : mPogodbe.getIdPrivezList().get(0);
		getEjbProxy().getSample().updateBerthOnActiveContractSamples(getMarinaProxy(), mPogodbe.getIdPogodbe(), newIdPrivez);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	/**
	 * Recording yes makes checkDatesInputAndReturnIfValid pass on the retried save.
	 */
	private void doActionOnContractEndDateLowerThanSampleEndDateConfirmation() {
		userDecisions.makeYesDecision(CONTRACT_END_DATE_LOWER_THAN_SAMPLE_END_DATE_SENDER_ID);
		showBatchPrintFormViewOrTryToInsertOrUpdateContract();
	}

	/**
	 * If the interrupted action was a report request, it saves and then opens batch printing;
	 * otherwise it only retries the save.
	 */
	private void showBatchPrintFormViewOrTryToInsertOrUpdateContract() {
		if (Objects.nonNull(callerEvent) && callerEvent.getClass().isAssignableFrom(ContractEvents.CreateContractReportEvent.class)) {
			saveContractAndShowBatchPrintFormView();
		} else {
			checkLocalInputAndTryToInsertOrUpdateContract();
		}
	}

	/**
	 * Writes the earliest sample start and latest sample end into the view, then runs the same
	 * refresh steps as a manual date change.
	 */
	private void doActionOnTransferDatesFromSampleToContractConfirmation() {
		view.setDateFieldValueById("datumZacetka", getMinDateFromFromSamples());
		view.setDateFieldValueById("datumKonca", getMaxDateToFromSamples());
		doActionOnDatumZacetkaChange();
		doActionOnDatumKoncaChange();
	}

	private void doActionOnCreateServicesFromInactiveSamplesConfirmation() {
		openDateInsertFormViewForServicesCreation();
	}

	/**
	 * Closes this form and opens a new one on the contract as stored, dropping the unsaved edits.
	 */
	private void doActionOnContractDataReloadConfirmation() {
		view.closeView();
		view.showContractFormView(getEjbProxy().getUtils().findEntity(MPogodbe.class, mPogodbe.getIdPogodbe()));
	}

	/**
	 * Yes also turns block-out off on the contract before saving; no is recorded too, so the
	 * retried save does not ask again.
	 */
	private void doActionOnRemoveBlockoutBookingDecision(boolean removeBooking) {
		if (removeBooking) {
			userDecisions.makeYesDecision(REMOVE_BLOCKOUT_BOOKING_ID);
			mPogodbe.setBlockOut(YesNoKey.NO.engVal());
		} else {
			userDecisions.makeNoDecision(REMOVE_BLOCKOUT_BOOKING_ID);
		}
		showBatchPrintFormViewOrTryToInsertOrUpdateContract();
	}

	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthOwnerManagerViewEvent event) {
		view.showBerthOwnerManagerView(getBerthOwnerFilterData(), getBerthOwnerParamData());
	}

	/**
	 * Reads the first berth without a null check; the berth owner button that leads here is
	 * enabled only while the berth list is not empty.
	 */
	private VBerthOwner getBerthOwnerFilterData() {
		VBerthOwner berthOwnerFilterData = new VBerthOwner();
		berthOwnerFilterData.setIdPrivez(mPogodbe.getIdPrivezList().get(0));
		return berthOwnerFilterData;
	}

	/**
	 * Unlike the filter, the parameters also carry owner and contract dates, presumably for a new
	 * owner entry.
	 */
	private VBerthOwner getBerthOwnerParamData() {
		VBerthOwner berthOwnerParamData = new VBerthOwner();
		berthOwnerParamData.setIdPrivez(mPogodbe.getIdPrivezList().get(0));
		berthOwnerParamData.setIdLastnika(mPogodbe.getIdLastnika());
		berthOwnerParamData.setDateFrom(mPogodbe.getDatumZacetka());
		berthOwnerParamData.setDateTo(mPogodbe.getDatumKonca());
		return berthOwnerParamData;
	}

	@Subscribe
	public void handleEvent(BerthEvents.BerthOwnerManagerViewCloseEvent event) {
		berthOwnerInfoPresenter.refreshData();
	}

	/**
	 * Opens a freshly loaded sample entity for editing, but only when the contract is editable and
	 * master.
	 */
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VMVzorciPs.class)) {
			VMVzorciPs selectedSample = (VMVzorciPs) event.getSelectedBean();
			if (isContractEditable() && mPogodbe.isMaster()) {
				view.showSampleFormView(getEjbProxy().getUtils().findEntity(MVzorciPs.class, selectedSample.getIdVps()));
			}
		}
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VMVzorciPs.class)) {
			doActionOnSampleRightClickSelection((VMVzorciPs) event.getSelectedBean());
		}
	}

	/**
	 * Quick options are offered only to the marina master; the row is kept in
	 * selectedSampleRightClick.
	 */
	private void doActionOnSampleRightClickSelection(VMVzorciPs sample) {
		if (getProxy().isMarinaMaster()) {
			selectedSampleRightClick = sample;
			view.showSampleQuickOptionsView(selectedSampleRightClick);
		}
	}

	@Subscribe
	public void handleEvent(SampleEvents.SampleActiveInactiveSucessEvent event) {
		refreshSampleTable();
	}

	@Subscribe
	public void handleEvent(SampleEvents.InsertSampleEvent event) {
		showSampleFormViewForNewSample();
	}

	private void showSampleFormViewForNewSample() {
		view.showSampleFormView(createNewSample());
	}

	/**
	 * New samples are linked to this contract, start on the contract start date converted to Date,
	 * and get the contract service filter from settings.
	 */
	private MVzorciPs createNewSample() {
		MVzorciPs mVzorciPs = new MVzorciPs();
		mVzorciPs.setNnstomarFilter(getEjbProxy().getSettings().getMarinaLongSetting(SNastavitveSekcija.DLGSTO, SNastavitveNaziv.SERVICE_FILTER_CONTRACT, true));
		mVzorciPs.setIdPogodbe(mPogodbe.getIdPogodbe());
		mVzorciPs.setDatumZacetka(DateUtils.convertLocalDateToDate(mPogodbe.getDatumZacetka()));
		return mVzorciPs;
	}

	/**
	 * Opens the new sample form only when the last search found no samples.
	 */
	public void showSampleFormViewForNewSampleOnEmptyResults() {
		if (sampleTablePresenter.getLastResultList().isEmpty()) {
			showSampleFormViewForNewSample();
		}
	}

	@Subscribe
	public void handleEvent(SampleEvents.InsertSampleFromTemplateEvent event) {
		view.showSampleCreateFormView(createNewSample());
	}

	@Subscribe
	public void handleEvent(SampleEvents.SampleWriteToDBSuccessEvent event) {
		doActionsAfterSampleInsert();
	}

	/**
	 * After one sample is saved, the table is reloaded before checking dates so the check sees the
	 * new row.
	 */
	private void doActionsAfterSampleInsert() {
		refreshSampleTable();
		checkForSampleDatesTransfer();
	}

	/**
	 * Offers to copy dates only when the last search returned a single sample whose dates differ
	 * from the contract's.
	 */
	private void checkForSampleDatesTransfer() {
		if (sampleTablePresenter.getLastResultList().size() == 1) {
			VMVzorciPs sample = sampleTablePresenter.getLastResultList().get(0);
			if (!areContractAndSampleDatesSameWithNullValuesConsideredAsEqual(sample.getDatumZacetka(), sample.getDatumKonca())) {
				view.showQuestion(TRANSFER_DATES_FROM_SAMPLE_TO_CONTRACT_SENDER_ID, getProxy().getTranslation("WOULD_YOU_LIKE_TO_TRANSFER_DATES_FROM_SAMPLE_TO_CONTRACT"));
			}
		}
	}

	/**
	 * Dates are equal when both are null or both are set and equal; a null against a set date
	 * counts as different, so a contract without an end date differs from a sample ending on any
	 * day.
	 */
	private boolean areContractAndSampleDatesSameWithNullValuesConsideredAsEqual(LocalDate sampleDateFrom, LocalDate sampleDateTo) {
		boolean fromDatesEqual = (Objects.isNull(mPogodbe.getDatumZacetka()) && Objects.isNull(sampleDateFrom))
				|| (Objects.nonNull(mPogodbe.getDatumZacetka()) && Objects.nonNull(sampleDateFrom) && mPogodbe.getDatumZacetka().equals(sampleDateFrom));
		boolean toDatesEqual = (Objects.isNull(mPogodbe.getDatumKonca()) && Objects.isNull(sampleDateTo))
				|| (Objects.nonNull(mPogodbe.getDatumKonca()) && Objects.nonNull(sampleDateTo) && mPogodbe.getDatumKonca().equals(sampleDateTo));
		if (fromDatesEqual && toDatesEqual) {
			return true;
		}
		return false;
	}

	@Subscribe
	public void handleEvent(SampleEvents.SamplesWriteToDBSuccessEvent event) {
		if (Utils.isNotNullOrEmpty(event.getEntity())) {
			doActionAfterSamplesInsert(event.getEntity());
		}
	}

	/**
	 * After a multi-sample save the question is shown when the last result holds exactly as many
	 * rows as were saved (or when no list was given) and the earliest start or latest end of the
	 * samples differs from the contract.
	 */
	public void doActionAfterSamplesInsert(List<MVzorciPs> samples) {
		refreshSampleTable();
		if ((Objects.isNull(samples) || sampleTablePresenter.getLastResultList().size() == samples.size())
				&& !areContractAndSampleDatesSameWithNullValuesConsideredAsEqual(getMinDateFromFromSamples(), getMaxDateToFromSamples())) {
			view.showQuestion(TRANSFER_DATES_FROM_SAMPLE_TO_CONTRACT_SENDER_ID, getProxy().getTranslation("WOULD_YOU_LIKE_TO_TRANSFER_DATES_FROM_SAMPLE_TO_CONTRACT"));
		}
	}

	/**
	 * Earliest non-null start date in the last result, or null when none has one; starts on the
	 * 3rd, the 1st and null give the 1st.
	 */
	private LocalDate getMinDateFromFromSamples() {
		return sampleTablePresenter.getLastResultList().stream().filter(s -> Objects.nonNull(s.getDatumZacetka())).map(s -> s.getDatumZacetka())
				.min((d1, d2) -> d1.compareTo(d2)).orElse(null);
	}

	/**
	 * Latest non-null end date in the last result, or null when none has one.
	 */
	private LocalDate getMaxDateToFromSamples() {
		return sampleTablePresenter.getLastResultList().stream().filter(s -> Objects.nonNull(s.getDatumKonca())).map(s -> s.getDatumKonca())
				.max((d1, d2) -> d1.compareTo(d2)).orElse(null);
	}

	@Subscribe
	public void handleEvent(ContractEvents.CancelContractEvent event) {
		view.showContractCancelFormView(new ContractCancelData(mPogodbe.getIdPogodbe()));
	}

	/**
	 * Reloads the cancelled contract and then posts the write success event on the global bus so
	 * other listeners see the change.
	 */
	@Subscribe
	public void handleEvent(ContractEvents.CancelContractSuccessEvent event) {
		refreshFormData();
		getGlobalEventBus().post(new ContractEvents.ContractWriteToDBSuccessEvent().setEntity(mPogodbe));
	}

	/**
	 * Reloads the contract, rebinds the view and recomputes boat, owner, enabled state and
	 * visibility, for example to lock fields of a now cancelled contract.
	 */
	private void refreshFormData() {
		mPogodbe = getEjbProxy().getUtils().findEntity(MPogodbe.class, mPogodbe.getIdPogodbe());
		view.setMPogodbeItemDataSource(mPogodbe);
		setBoatAndOwner();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	@Subscribe
	public void handleEvent(DateInsertedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getId(), CREATE_CONTRACT_SERVICES_ID)) {
			createContractServices(event.getDate());
		}
	}

	@Subscribe
	public void handleEvent(ContractEvents.ShowContractReportsEvent event) {
		view.showOwnerFileManagerView(getContractReportsFilterData());
	}

	/**
	 * Lists only this contract's files of the CONTRACT kind.
	 */
	private VDatotekeKupcev getContractReportsFilterData() {
		VDatotekeKupcev filterData = new VDatotekeKupcev();
		filterData.setIdPogodbe(mPogodbe.getIdPogodbe());
		filterData.setVrsta(NndatotekeKupcevVrsta.NndatotekeKupcevVrstaType.CONTRACT.getCode());
		return filterData;
	}

	@Subscribe
	public void handleEvent(ContractEvents.CreateContractReportEvent event) {
		callerEvent = event;
		saveContractAndShowBatchPrintFormView();
	}

	/**
	 * Batch printing opens only after checks pass and the save succeeds; a question shown on the
	 * way resumes here through callerEvent.
	 */
	private void saveContractAndShowBatchPrintFormView() {
		if (checkLocalInputAndTryToInsertOrUpdateContract()) {
			view.showBatchPrintFormView(getBatchPrintForContract());
		}
	}

	/**
	 * The report filter is the contract module's filter text followed by the contract id. With
	 * saving to owner files on, the report is saved to the owner files table and the user is
	 * prompted first.
	 */
	private BatchPrint getBatchPrintForContract() {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.POGODBA.getCode());
		batchPrint.setReportFilter(PrintModuli.PrintModuleId.POGODBA.getFilter() + mPogodbe.getIdPogodbe());
		batchPrint.setPriority(BatchPrint.BatchPrintPriority.URGENT.getPriority());
		batchPrint.setId(mPogodbe.getIdPogodbe());
		batchPrint.setIdKupca(mPogodbe.getIdLastnika());
		batchPrint.setDocumentNumber(mPogodbe.getNPogodbe());
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SAVE_CONTRACT_TO_OWNER_FILES, false)) {
			batchPrint.setReportSaveTableId("DATOTEKE_KUPCEV");
			batchPrint.setPromptBeforeReportSave(true);
		}
		return batchPrint;
	}

	/**
	 * When any selected sample is inactive, a setting either blocks creation with a warning or
	 * asks first; the yes answer opens the same date dialog as the direct path.
	 */
	@Subscribe
	public void handleEvent(ContractEvents.CreateContractServicesEvent event) {
		if (isAnyOfSelectedSamplesInactive()) {
			if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DISABLE_SERVICES_CREATION_FROM_INACTIVE_SAMPLES, false)) {
				view.showWarning(getProxy().getTranslation("OPERATION_NOT_ALLOWED") + "<br />"
						+ getProxy().getTranslation("AT_LEAST_ONE_OF_THE_SAMPLES_IS_INACTIVE"));
			} else {
				view.showQuestion(CREATE_SERVICES_FROM_INACTIVE_SAMPLES_SENDER_ID, getProxy().getTranslation("AT_LEAST_ONE_OF_THE_SAMPLES_IS_INACTIVE")
						+ "<br />" + getProxy().getTranslation("DO_YOU_WANT_TO_CONTINUE"));
			}
		} else {
			openDateInsertFormViewForServicesCreation();
		}
	}

	/**
	 * An empty selection counts as having no inactive samples; activity is read from the sample's
	 * English yes/no string.
	 */
	private boolean isAnyOfSelectedSamplesInactive() {
		if (Utils.isNullOrEmpty(selectedSamples)) {
			return false;
		}

		return selectedSamples.stream().anyMatch(s -> !StringUtils.getBoolFromEngStr(s.getActive()));
	}

	private void openDateInsertFormViewForServicesCreation() {
		view.showSimpleDateInsertFormView(CREATE_CONTRACT_SERVICES_ID, getProxy().getTranslation("CREATE_SERVICES"),
				getProxy().getTranslation("DATE_TO"), getNextAutoDateFromSelectedSamples());
	}

	/**
	 * With exactly one selected sample the dialog proposes that sample's next auto date; otherwise
	 * it proposes the database's current date.
	 */
	private LocalDate getNextAutoDateFromSelectedSamples() {
		if (Utils.isNotNullOrEmpty(selectedSamples) && selectedSamples.size() == 1) {
			return selectedSamples.get(0).getCalculatedNextAutoDate();
		}

		return getEjbProxy().getUtils().getCurrentDBLocalDate();
	}

	/**
	 * Runs the confirm handler first so the contract is saved before services are generated; for a
	 * saved contract that save also closes the form.
	 */
	private void createContractServices(LocalDate dateTo) {
		handleEvent(new ButtonConfirmClickedEvent());
		createContractServicesFromSelectedSamplesAndShowServiceManagerView(dateTo);
	}

	private void createContractServicesFromSelectedSamplesAndShowServiceManagerView(LocalDate dateTo) {
		createContractServicesFromSelectedSamples(dateTo);
		view.showServiceManagerView(getStoritveFilterDataForContractServices());
	}

	/**
	 * Generates services for the selected samples from the database's current date up to dateTo.
	 * An IrmException is logged, and the service manager view still opens afterwards.
	 */
	private void createContractServicesFromSelectedSamples(LocalDate dateTo) {
		List<Long> idVpsList = selectedSamples.stream().map(sample -> sample.getIdVps()).collect(Collectors.toList());
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		try {
			getEjbProxy().getInvoiceGenerator().generateServicesFromSamplesInPeriod(getMarinaProxy(), idVpsList, currentDate, dateTo, true);
		} catch (IrmException e) {
			Logger.log(e);
		}
	}

	/**
	 * Shows contract services for this contract's boat and owner, with all services selected.
	 */
	private VStoritve getStoritveFilterDataForContractServices() {
		VStoritve storitveFilterData = new VStoritve();
		storitveFilterData.setServiceTypeFilter(MStoritve.ServiceTypeFilter.CONTRACT.getCode());
		storitveFilterData.setVrsta(MStoritve.Vrsta.CONTRACT.getCode());
		storitveFilterData.setIdPlovila(mPogodbe.getIdPlovila());
		storitveFilterData.setIdLastnika(mPogodbe.getIdLastnika());
		storitveFilterData.setSelectAllServices(true);
		return storitveFilterData;
	}

	/**
	 * Without a stored signature the signature form opens with save on; with one, the stored file
	 * is shown only if its data is filled.
	 */
	@Subscribe
	public void handleEvent(ContractEvents.AddContractSignatureEvent event) {
		if (mPogodbe.getIdOwnerSignature() == null) {
			CommonParam commonParam = new CommonParam.Builder().setIdKupca(mPogodbe.getIdLastnika()).setIdPogodbe(mPogodbe.getIdPogodbe())
					.setReferenceNumber(mPogodbe.getNPogodbe()).setSave(true).build();

			view.showSignatureFormView(commonParam);
		} else {
			DatotekeKupcev ownerSignature = getEjbProxy().getUtils().findEntity(DatotekeKupcev.class, mPogodbe.getIdOwnerSignature());
			FileByteData fileData = Objects.nonNull(ownerSignature) ? ownerSignature.getFileData() : null;
			if (Objects.nonNull(fileData) && fileData.isFileDataFilled()) {
				view.showFileShowView(fileData);
			}
		}
	}

	/**
	 * The signature save changes the contract record, so only its version is copied from the
	 * database; the form's other edits are kept while the next save carries the current version.
	 */
	@Subscribe
	public void handleEvent(SignatureEvents.SignatureWriteSuccessEvent event) {
		mPogodbe.setIdOwnerSignature(event.getIdSignature());
		refreshContractVersion();
		setFieldCaptions();
	}

	private void refreshContractVersion() {
		MPogodbe refreshedContract = getEjbProxy().getUtils().findEntity(MPogodbe.class, mPogodbe.getIdPogodbe());
		mPogodbe.setVersion(refreshedContract.getVersion());
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		view.showOwnerInfoView(event.getIdLastnika());
	}

	/**
	 * A form opened from a web call completes that call on close; the close event is then posted
	 * on the global bus for other listeners.
	 */
	@Subscribe
	public void handleEvent(ContractEvents.ContractFormViewCloseEvent event) {
		if (mPogodbe.getIdWebCall() != null) {
			getEjbProxy().getWebcall().completeWebcall(mPogodbe.getIdWebCall());
		}
		getGlobalEventBus().post(event);
	}
}
