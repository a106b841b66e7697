/*
 * Drives a work order or offer (an MDeNa) form: it loads the record and its Asset, Plovila and
 * Kupci, fills the view, and decides which fields are enabled, which are required and which
 * buttons show, from the status, the user's rights and marina settings. After construction it
 * reacts to events from the presenter bus: field edits, table selections, button clicks and the
 * close events of child views. Confirmations go through view.showQuestion with a sender ID and
 * come back through handleEvent(DialogButtonClickedEvent). Saves and status changes are delegated
 * to the EJB proxy, followed by a WorkOrderWriteToDBSuccessEvent on the global bus. The mDeNa,
 * mDeNaOriginal and insertOperation fields are shared by nearly every method, and mDeNaOriginal is
 * reloaded after each write made through a child view.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import si.galsavo.common.data.CurrencyRateData;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.entities.Nnpc;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDeNaValue;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mm.entities.VSObracun;
import si.galsavo.mm.entities.VSRazniDok;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.EmailTemplateType;
import si.galsavo.mm.enums.NngrustoType;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SNastavitveSekcija;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmweb.views.service.ServiceTablePresenter;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WorkOrderFormPresenter extends BasePresenter {
	
	/**
	 * Search ID that a ShowOwnerSearchViewEvent must carry for a later Kupci selection to become
	 * the payer; a selection made under any other ID is ignored.
	 */
	public static final String PAYER_SEARCH_ID = "PAYER_SEARCH_ID";

	/**
	 * Sender IDs passed to view.showQuestion; handleEvent(DialogButtonClickedEvent) matches them
	 * to pick the action to run on a yes answer.
	 */
	private static final String TRANSFER_OFFER_TO_WORK_ORDER_SENDER_ID = "TRANSFER_OFFER_TO_WORK_ORDER_SENDER_ID";
	private static final String FINISH_WORK_ORDER_SENDER_ID = "FINISH_WORK_ORDER_SENDER_ID";
	private static final String CLOSE_ISSUE_DOCUMENTS_ON_FINISH_SENDER_ID = "CLOSE_ISSUE_DOCUMENTS_ON_FINISH_SENDER_ID";
	private static final String CLOSE_ISSUE_DOCUMENTS_ON_INVOICE_SENDER_ID = "CLOSE_ISSUE_DOCUMENTS_ON_INVOICE_SENDER_ID";
	private static final String REVERSE_WORK_ORDER_SENDER_ID = "REVERSE_WORK_ORDER_SENDER_ID";
	private static final String WORK_ORDER_DATA_CHANGED_ID = "WORK_ORDER_DATA_CHANGED_ID";
	
	/**
	 * The record being edited and bound to the view; form edits land in it before it is saved.
	 */
	private MDeNa mDeNa;
	/**
	 * Database copy of the record, handed to checkAndInsertOrUpdateMDeNa next to mDeNa;
	 * refreshOriginalWorkOrder reloads it after writes made through child views.
	 */
	private MDeNa mDeNaOriginal;
	/**
	 * Non-null only when mDeNa.getIdAsset() resolves to an Asset; isAssetMode() tests just this,
	 * and it switches the caption, the service group and many fields and buttons.
	 */
	private Asset asset;

	/**
	 * Both are replaced by empty instances when no entity is found, so getViewCaption and the
	 * reservation filters can read them without null checks.
	 */
	private Plovila plovila;
	private Kupci kupci;
	/**
	 * Currency data for the current payer; it sets the caption and the visibility of vrednostTuja
	 * and is reloaded when the payer changes.
	 */
	private CurrencyRateData currencyRateData;
	/**
	 * Invoice type chosen by the last invoice or register click; it is kept in a field because
	 * doActionOnInvoice may run later, after the close-issue-documents question is answered.
	 */
	private Nknjizba.NknjizbaType invoiceType;
	
	/**
	 * ID of the owner search that is currently open; doActionOnOwnerSelect compares it with
	 * PAYER_SEARCH_ID.
	 */
	private String currentOwnerSearchId;
	/**
	 * IDs of fields the user changed after construction; only "confirmed" is read, to decide
	 * whether the email template view opens after a save.
	 */
	private Set<String> formFieldValueChangedIds;
	
	private WorkOrderFormView view;
	private VesselOverviewPresenter vesselOverviewPresenter;
	private ServiceTablePresenter serviceTablePresenter;

	/**
	 * Filter shared with the service table presenter; changing it and calling
	 * refreshMStoritveTable re-runs the table search.
	 */
	private VStoritve mStoritveFilterData;
	/**
	 * Filled by getDataSourceMap during init and read by isInProgressStatusActive, so it must be
	 * loaded before any visibility check runs.
	 */
	private List<Nnstatdn> workOrderStatuses;
	
	/**
	 * True while the record has no idDn; set from the constructor argument and cleared only after
	 * a successful create.
	 */
	private boolean insertOperation;
	/**
	 * Stays false until the constructor ends, so value-change events fired while view.init fills
	 * the fields are neither recorded nor acted on.
	 */
	private boolean viewInitialized;
	
	public WorkOrderFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WorkOrderFormView view, MDeNa mDeNa) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.mDeNa = mDeNa;
		// Snapshot taken from the database before any form edit; for a new record getIdDn() is
		// null here.
		this.mDeNaOriginal = getEjbProxy().getUtils().findEntity(MDeNa.class, mDeNa.getIdDn());
		// Each opening of the form starts with no recorded user decisions, so earlier yes answers
		// do not carry over.
		this.mDeNa.setUserDecisions(new UserDecisions());
		// Must run before init, because getViewCaption and the reservation filters read asset,
		// plovila and kupci.
		initBoatAndOwner();
		
		this.formFieldValueChangedIds = new HashSet<>();
		
		// Computed before init because setDefaultValues, setIdNajave, the service table and the
		// button rules all branch on it.
		insertOperation = mDeNa.getIdDn() == null;
		
		init();
		
		// From here on, FormFieldValueChangedEvent is handled.
		viewInitialized = true;
	}

	/**
	 * Loads the three linked entities in a fixed order; only asset may stay null afterwards.
	 */
	private void initBoatAndOwner() {
		initAsset();
		initBoat();
		initOwner();
	}

	private void initAsset() {
		asset = getEjbProxy().getUtils().findEntity(Asset.class, mDeNa.getIdAsset());
	}

	private void initBoat() {
		plovila = getEjbProxy().getUtils().findEntity(Plovila.class, mDeNa.getIdPlovila());
		if(plovila == null) {
			plovila = new Plovila();
		}
	}
	
	private void initOwner() {
		kupci = getEjbProxy().getUtils().findEntity(Kupci.class, mDeNa.getIdLastnika());
		if(kupci == null) {
			kupci = new Kupci();
		}
	}

	/**
	 * The order matters: defaults and calculated values are put on mDeNa before view.init binds
	 * it, and view-dependent values, enablement, buttons, captions and visibility come after the
	 * fields and buttons exist. The service table and amounts need an idDn, so they are skipped
	 * for a new record.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setWorkOrderTitle();
		
		setDefaultValues();
		setCalculatedValues();
		
		view.init(mDeNa, getDataSourceMap());
		setCalculatedValuesAfterViewShow();
		
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		
		if(!insertOperation) {
			addServiceTable();
		}
		
		view.addButtons();
		setFieldCaptions();
		setFieldsVisibility();
		
		if(!insertOperation) {
			refreshWorkOrderAmounts();
		}
		refreshBackground();
	}
	
	/**
	 * An asset shows its name; otherwise the caption is the Plovila name, " - " and the Kupci
	 * surname, with null parts as empty text, e.g. name "Sea" and no surname give "Sea - ".
	 */
	private String getViewCaption() {
		if(isAssetMode()) {
			return asset.getName();
		} else {
			return new StringBuilder(StringUtils.emptyIfNull(plovila.getIme()))
					.append(" - ").append(StringUtils.emptyIfNull(kupci.getPriimek())).toString();
		}
	}

	private boolean isAssetMode() {
		return Objects.nonNull(asset);
	}

	/**
	 * The title is set only when the settings hold a non-blank build instruction; the work order
	 * service builds the text from that instruction and mDeNa.
	 */
	private void setWorkOrderTitle() {
		String workOrderTitleBuildInstruction = getEjbProxy().getSettings().getWorkOrderTitleBuildInstruction(true);
		if(!StringUtils.isBlank(workOrderTitleBuildInstruction)) {
			view.setWorkOrderTitle(getEjbProxy().getWorkOrder()
					.generateWorkOrderTitleFromBuildInstruction(getMarinaProxy(), mDeNa, workOrderTitleBuildInstruction));
		}
	}
	
	/**
	 * Defaults come from the work order service and are applied only to new records, so an
	 * existing record keeps its stored values.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		
		getEjbProxy().getWorkOrder().setDefaultWorkOrderValues(getMarinaProxy(), mDeNa);
	}	
	
	/**
	 * Recomputes the display and link values that depend on the payer, the boat and the linked
	 * plans; it is called again after a payer change and after the crane and maintenance planning
	 * views close.
	 */
	private void setCalculatedValues() {
		setPayer();
		setBoat();
		setCurrencyRateData();
		setIdNajave();
		setIdMaintenanceTask();
	}

	/**
	 * Stores the payer display name built from the Kupci first name and surname, or null when no
	 * owner id is set.
	 */
	private void setPayer() {
		if(Objects.nonNull(mDeNa.getIdLastnika())) {
			Kupci payer = getEjbProxy().getUtils().findEntity(Kupci.class, mDeNa.getIdLastnika());
			mDeNa.setPayer(CommonUtils.getOwnerFromNameAndSurname(payer.getIme(), payer.getPriimek()));
		} else {
			mDeNa.setPayer(null);
		}
	}

	private void setBoat() {
		if(Objects.nonNull(mDeNa.getIdPlovila())) {
			Plovila boat = getEjbProxy().getUtils().findEntity(Plovila.class, mDeNa.getIdPlovila());
			mDeNa.setBoat(StringUtils.emptyIfNull(boat.getIme()));
		} else {
			mDeNa.setBoat(null);
		}
	}
	
	/**
	 * Reloaded whenever the payer changes, because the currency belongs to the owner.
	 */
	private void setCurrencyRateData() {
		currencyRateData = getEjbProxy().getKupci().getOwnerCurrencyRateData(mDeNa.getIdLastnika());
	}

	/**
	 * A new record has no crane plan yet, so the lookup runs only for an existing idDn.
	 */
	private void setIdNajave() {
		mDeNa.setIdNajave(insertOperation ? null : getEjbProxy().getNajave().getCranePlanIdForWorkOrder(getMarinaProxy(), mDeNa.getIdDn()));
	}
	
	/**
	 * Only asset work orders are linked to maintenance tasks; outside asset mode the value is left
	 * untouched.
	 */
	private void setIdMaintenanceTask() {
		if(isAssetMode()) {
			mDeNa.setIdMaintenanceTask(insertOperation ? null : getEjbProxy().getMaintenance().getMaintenanceTaskIdForWorkOrder(getMarinaProxy(), mDeNa.getIdDn()));
		}
	}
	
	/**
	 * Runs after view.init because it writes straight into a view field rather than into mDeNa.
	 */
	private void setCalculatedValuesAfterViewShow() {
		setOwnerSignatureDate();
	}
	
	/**
	 * Shows the creation date of the DatotekeKupcev row referenced as owner signature, or clears
	 * the field when there is none.
	 */
	private void setOwnerSignatureDate() {
		DatotekeKupcev ownerSignature = getEjbProxy().getUtils().findEntity(DatotekeKupcev.class, mDeNa.getIdOwnerSignature());
		view.setOwnerSignatureDateFieldValue(Objects.nonNull(ownerSignature) ? ownerSignature.getDatumKreiranja() : null);
	}

	/**
	 * Builds the combo box sources keyed by field ID and, as a side effect, caches
	 * workOrderStatuses for isInProgressStatusActive.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		workOrderStatuses = getProxy().getEjbProxy().getSifranti()
				.getAllEntries(Nnstatdn.class, "opis", true);
		dataSourceMap.put("status", new ListDataSource<>(workOrderStatuses, Nnstatdn.class));
		List<Nnstatpon> offerStatuses = getOfferStatuses();
		dataSourceMap.put("confirmed", new ListDataSource<>(offerStatuses, Nnstatpon.class));
		dataSourceMap.put("profitniCenter", new ListDataSource<>(getEjbProxy().getSifranti()
				.getAllEntries(Nnpc.class, "opis"), Nnpc.class));
		
		return dataSourceMap;
	}

	/**
	 * Takes the active Nnstatpon entries in sort order and removes codes whose ConfirmedType is
	 * expired or reversed. If the record's current confirmed code was removed, the matching active
	 * entry is appended at the end so the combo can still show the stored value, e.g. an offer
	 * whose stored code is expired.
	 */
	private List<Nnstatpon> getOfferStatuses() {
		List<Nnstatpon> offerStatuses = getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nnstatpon.class, "active", YesNoKey.YES.engVal(), "sort");
		List<Nnstatpon> availableStatuses = offerStatuses.stream()
				.filter(os -> !MDeNa.ConfirmedType.fromCode(os.getCode()).isExpiredOrReversed())
				.collect(Collectors.toList());
		if(availableStatuses.stream().noneMatch(os -> StringUtils.areTrimmedStrEql(os.getCode(), mDeNa.getConfirmed()))) {
			Nnstatpon currentStatus = offerStatuses.stream()
					.filter(os -> StringUtils.areTrimmedStrEql(os.getCode(), mDeNa.getConfirmed()))
					.findFirst().orElse(null);
			availableStatuses.add(currentStatus);
		}
		
		return availableStatuses;
	}

	/**
	 * Creates the service filter for this idDn with 10 rows per page on PC and 5 otherwise, hands
	 * it to the view's table and runs the first search.
	 */
	private void addServiceTable() {
		mStoritveFilterData = new VStoritve();
		mStoritveFilterData.setIdDn(mDeNa.getIdDn());
		mStoritveFilterData.setNumberOfRows(getProxy().isPcVersion() ? 10 : 5);
		initServiceFilter();
		
		serviceTablePresenter = view.addServiceTable(getProxy(), mStoritveFilterData);
		
		refreshMStoritveTable();
	}
	
	/**
	 * The checkbox and the filter start in the same state so the table matches the "hide
	 * cancelled" box at first display.
	 */
	private void initServiceFilter() {
		view.setServiceHideStornoFieldValue(true);
		mStoritveFilterData.setmStoritveNotReversed(true);
	}
	
	/**
	 * The date is always required; profitniCenter becomes required only when the marina setting
	 * for the record's kind (offer or work order) is on, with false as the default.
	 */
	private void setRequiredFields() {
		view.setDatumDnFieldInputRequired();
		if((mDeNa.getWorkOrderType().isOffer() && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.MANDATORY_PROFIT_CENTER_FOR_QUOTES, false))
				|| (mDeNa.getWorkOrderType().isWorkOrder() && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.MANDATORY_PROFIT_CENTER_FOR_WORK_ORDERS, false))) {
			view.setProfitniCenterInputRequired();
		}
	}

	/**
	 * Enablement is computed once from isEditPossible: read-only or derived fields stay disabled,
	 * and editable fields also depend on rights and status. For example, datumDn is editable on a
	 * new record for any editor, but on an existing one only with WORK_ORDER_CHANGE_DATE.
	 */
	private void setFieldsEnabledOrDisabled() {
		boolean editPossible = isEditPossible();
		
		view.setFieldEnabledById("datumDn", 
				editPossible && (insertOperation || getProxy().doesUserHaveRight(RightsPravica.WORK_ORDER_CHANGE_DATE)));
		view.setFieldEnabledById("terminDo", editPossible);
		view.setFieldEnabledById("status", false);
		view.setFieldEnabledById("confirmed", 
				editPossible && mDeNa.getStatusType().isOffer());
		view.setFieldEnabledById("ownerSignatureDate", false);
		view.setFieldEnabledById("komentar", editPossible);
		view.setFieldEnabledById("stevilka", false);
		view.setFieldEnabledById("profitniCenter", editPossible);
		view.setFieldEnabledById("vrednost", false);
		view.setFieldEnabledById("vrednostTuja", false);
		view.setFieldEnabledById("datumZakljuckaDn", false);
		view.setFieldEnabledById("procentAvans", 
				editPossible && mDeNa.getAdvancePaymentType().isPercentage());
		view.setFieldEnabledById("receivedBy", editPossible);
		view.setFieldEnabledById("approvedBy", 
				editPossible && getProxy().doesUserHaveRight(RightsPravica.APPROVE_QUOTE)
				&& mDeNa.getStatusType().isOffer()
				&& mDeNa.getConfirmedType().isOpenOrConfirmed());
		view.setFieldEnabledById("approvedOn", 
				editPossible && getProxy().doesUserHaveRight(RightsPravica.APPROVE_QUOTE) 
				&& mDeNa.getStatusType().isOffer()
				&& mDeNa.getConfirmedType().isOpenOrConfirmed());
		view.setFieldEnabledById("description", editPossible);
		view.setFieldEnabledById("userReference", editPossible);
		view.setFieldEnabledById("userKreiranja", false);
		view.setFieldEnabledById("payer", false);
		// Payer and boat can be changed only on new records or while isWorkOrderUpdateable holds
		// for the current status.
		view.setPayerSearchButtonEnabled(editPossible && (insertOperation || isWorkOrderUpdateable()));
		view.setFieldEnabledById("boat", false);
		view.setBoatSearchButtonEnabled(editPossible && (insertOperation || isWorkOrderUpdateable()));
		
		view.setIssuesButtonEnabled(getProxy().isMarinaMaster() && getProxy().isWarehouseKnown());
		view.setWorkOrderFilesButtonEnabled(true);
		// The crane plan button stays usable for viewing an existing plan even when the user
		// cannot edit.
		view.setCranePlanButtonEnabled(editPossible || mDeNa.isCranePlanKnown());
		view.setReservationButtonEnabled(editPossible);
		view.setMaintenancePlanButtonEnabled(editPossible);
	}
	
	/**
	 * Only a marina master can edit; work orders need EDIT_WORK_ORDER and offers need EDIT_QUOTE,
	 * and any other work order type is read-only.
	 */
	private boolean isEditPossible() {
		if(getProxy().isMarinaMaster()) {
			if(mDeNa.getWorkOrderType().isWorkOrder()) {
				return getProxy().doesUserHaveRight(RightsPravica.EDIT_WORK_ORDER);
				
			} else if(mDeNa.getWorkOrderType().isOffer()) {
				return getProxy().doesUserHaveRight(RightsPravica.EDIT_QUOTE);
			}
		}
		
		return false;
	}

	/**
	 * True only for a saved record whose status is open, internal open, offer, order or in
	 * progress; closed, invoiced, reversed and draft records fail.
	 */
	private boolean isWorkOrderUpdateable() {
		if(Objects.nonNull(mDeNa.getIdDn())
				&& (mDeNa.getStatusType().isOpenWorkOrder() || mDeNa.getStatusType().isInternalOpenWorkOrder() || mDeNa.getStatusType().isOffer()
						|| mDeNa.getStatusType().isOrder() || mDeNa.getStatusType().isInProgress())) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Refreshed after a payer change because the foreign currency in the vrednostTuja caption
	 * follows the owner; the count captions are skipped for new records.
	 */
	private void setFieldCaptions() {
		view.setVrednostTujaFieldCaption(getProxy().getTranslation(
				"VALUE_IN_CURRENCY", currencyRateData.getForeignCurrency()));
		
		setIssuesButtonCaption();
		setWorkOrderFilesButtonCaption();
		setCranePlanButtonCaption();
		setReservationButtonCaption();
		setMaintenancePlanButtonCaption();
		setSignatureWorkOrderButtonCaption();
		setWorkOrderReportButtonCaption();
	}
	
	/**
	 * Caption is the translated label followed by the active warehouse document count in brackets,
	 * e.g. a label "Issues" with 3 documents gives "Issues (3)".
	 */
	private void setIssuesButtonCaption() {
		if(insertOperation) {
			return;
		}
		
		Long numWarehouseDocuments = getEjbProxy().getWarehouseDocument().countActiveWarehouseDocumentsForWorkOrder(mDeNa);
		view.setIssuesButtonCaption(new StringBuilder(getProxy().getTranslation("ISSUE_NP"))
				.append(" (").append(numWarehouseDocuments.toString()).append(")").toString());
	}
	
	/**
	 * Same pattern as the issues caption, counting active document files stored under table name
	 * M_DE_NA for this idDn.
	 */
	private void setWorkOrderFilesButtonCaption() {
		if(insertOperation) {
			return;
		}
		
		Long numFiles = getEjbProxy().getDocumentFile().countActiveDocumentFilesByTablenameAndIdMaster("M_DE_NA", mDeNa.getIdDn());
		view.setWorkOrderFilesCaption(new StringBuilder(getProxy().getTranslation("FILE_NP"))
				.append(" (").append(numFiles.toString()).append(")").toString());
	}
	
	/**
	 * Show or insert wording depends on whether a crane plan, reservation or maintenance plan is
	 * linked; the captions are refreshed after the matching planning view closes or a reservation
	 * is saved.
	 */
	private void setCranePlanButtonCaption() {
		view.setCranePlanButtonCaption(mDeNa.isCranePlanKnown() ? 
				getProxy().getTranslation("SHOW_CRANE_PLAN") : getProxy().getTranslation("INSERT_CRANE_PLAN"));
	}
	
	private void setReservationButtonCaption() {
		view.setReservationButtonCaption(mDeNa.isReservationKnown() ? 
				getProxy().getTranslation("SHOW_RESERVATION") : getProxy().getTranslation("INSERT_RESERVATION"));
	}
	
	private void setMaintenancePlanButtonCaption() {
		view.setMaintenancePlanButtonCaption(mDeNa.isMaintenancePlanKnown() ? 
				getProxy().getTranslation("SHOW_MAINTENANCE_PLAN") : getProxy().getTranslation("INSERT_MAINTENANCE_PLAN"));
	}
	
	/**
	 * A null signature id selects the add wording, and handleEvent(AddWorkOrderSignatureEvent)
	 * uses the same test to choose the form or the viewer.
	 */
	private void setSignatureWorkOrderButtonCaption() {
		view.setSignatureWorkOrderButtonCaption(mDeNa.getIdOwnerSignature() == null ? 
				getProxy().getTranslation("ADD_SIGNATURE") : getProxy().getTranslation("SHOW_SIGNATURE"));
	}
	
	private void setWorkOrderReportButtonCaption() {
		view.setWorkOrderReportButtonCaption(getProxy().getTranslation("CREATE_DOCUMENT"));
	}

	/**
	 * Re-run after each change that can affect status, payer, boat or amounts. Status and
	 * confirmed are shown exclusively: offers and closed offers show confirmed, all others show
	 * status.
	 */
	private void setFieldsVisibility() {
		NnstatdnType workOrderStatus = mDeNa.getStatusType();
		
		view.setFieldVisibleById("status", !workOrderStatus.isOfferOrClosedOffer());
		view.setFieldVisibleById("confirmed", workOrderStatus.isOfferOrClosedOffer());
		view.setFieldVisibleById("payer", !isAssetMode());
		view.setPayerSearchButtonVisible(!isAssetMode());
		view.setBoatSearchButtonVisible(!isAssetMode());
		view.setFieldVisibleById("profitniCenter", !isAssetMode());
		view.setFieldVisibleById("datumZakljuckaDn", mDeNa.getWorkOrderType().isWorkOrder());
		view.setFieldVisibleById("procentAvans", mDeNa.getWorkOrderType().isOffer());
		view.setFieldVisibleById("description", mDeNa.isOfferOrClosedOffer());
		view.setFieldVisibleById("userKreiranja", mDeNa.isOfferOrClosedOffer());
		view.setFieldVisibleById("userReference", mDeNa.isOfferOrClosedOffer());
		view.setFieldVisibleById("receivedBy", mDeNa.getWorkOrderType().isWorkOrder());
		view.setFieldVisibleById("approvedBy", mDeNa.isOfferOrClosedOffer());
		view.setFieldVisibleById("approvedOn", mDeNa.isOfferOrClosedOffer());
		
		// Table-related controls are touched only when the view reports the service table as
		// visible, which for a new record is after a successful create.
		if(view.isServiceTableVisible()) {
			boolean editPossible = isEditPossible();
			
			view.setInsertServiceButtonVisible(editPossible && isWorkOrderUpdateable());
			view.setInsertMaterialButtonVisible(editPossible && mDeNa.getWorkOrderType().isWorkOrder() && isWorkOrderUpdateable());
			view.setStroskiLabelVisible(getProxy().isMarinaMaster() && !insertOperation);
			view.setStroskiPlannedLabelVisible(getProxy().isMarinaMaster() && !insertOperation && isAssetMode());
			view.setProfitLabelVisible(getProxy().isMarinaMaster() && !insertOperation && !isAssetMode());
			view.setServiceHideStornoVisible(!insertOperation);
		}
		
		// The comparison trims and upper-cases both codes, so "eur" and "EUR " count as the same
		// currency and vrednostTuja stays hidden.
		boolean isForeignCurrency = !StringUtils.areTrimmedUpperStrEql(
				getEjbProxy().getSettings().getHomeCurrency(false), currencyRateData.getForeignCurrency());
		if(getProxy().isMarinaMaster()) {			
			boolean isRightFinanceView = getProxy().doesUserHaveRight(RightsPravica.FINANCE_VIEW);
			view.setFieldVisibleById("vrednost", isRightFinanceView && !isAssetMode());
			view.setFieldVisibleById("vrednostTuja", isRightFinanceView && isForeignCurrency && !isAssetMode());
		} else {
			view.setFieldVisibleById("vrednost", false);
			view.setFieldVisibleById("vrednostTuja", false);
		}
		
		setButtonsVisibility(workOrderStatus);
	}	
	
	/**
	 * Button rules combine editPossible with status, rights, settings and the PC or mobile
	 * version. For example, transfer to an open work order needs WAREHOUSE_MODULE on, a saved
	 * confirmed offer and EDIT_WORK_ORDER.
	 */
	private void setButtonsVisibility(NnstatdnType workOrderStatus) {
		boolean boatyardModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.WAREHOUSE_MODULE);
		boolean invoicePossible = isInvoicePossible();
		boolean editPossible = isEditPossible();
		
		view.setIssuesButtonVisible(getProxy().isMarinaMaster() && !insertOperation);
		view.setWorkOrderFilesButtonVisible(editPossible && !insertOperation);
		view.setCranePlanButtonVisible(!insertOperation && !isAssetMode() && (mDeNa.isCranePlanKnown() 
				|| (editPossible && getProxy().doesUserHaveRight(RightsPravica.CRANE_PLANNING_EDIT))));
		view.setReservationButtonVisible(editPossible && !insertOperation && !isAssetMode()
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.WORK_ORDER_ENABLE_BERTH_RESERVATION_INSERTION));
		view.setMaintenancePlanButtonVisible(editPossible && !insertOperation && isAssetMode() && Objects.isNull(mDeNa.getFromPlan()));
		// This runs a questionnaire count query each time visibility is refreshed.
		view.setWorkOrderQuestionnaireButtonVisible(editPossible && mDeNa.getStatusType().isOpenWorkOrder()
				&& getEjbProxy().getQuestionnaire().getQuestionnaireFilterResultsCount(getMarinaProxy(), getQuestionnaireFilterDataForWorkOrderQuestionnaire()) > 0L);
		view.setWorkersButtonVisible(editPossible && !insertOperation && mDeNa.getWorkOrderType().isWorkOrder() && !isAssetMode()
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_WORKERS_ON_WORK_ORDER_FORM));
		view.setCancelButtonVisible(true);
		view.setConfirmButtonVisible(editPossible && isWorkOrderUpdateable());
		view.setTransferOfferToOpenWorkOrderButtonVisible(editPossible && boatyardModule && !insertOperation 
				&& workOrderStatus.isOffer() && mDeNa.getConfirmedType().isConfirmed()
				&& getProxy().doesUserHaveRight(RightsPravica.EDIT_WORK_ORDER));
		view.setInProgressWorkOrderButtonVisible(editPossible && isInProgressPossible());
		view.setFinishWorkOrderButtonVisible(editPossible && isFinishPossible());
		view.setReopenWorkOrderButtonVisible(editPossible && isReopenPossible());
		view.setRegisterWorkOrderButtonVisible(editPossible && invoicePossible && getProxy().doesUserHaveRight(RightsPravica.INVBYCASHIER));
		view.setInvoiceWorkOrderButtonVisible(editPossible && invoicePossible && getProxy().doesUserHaveRight(RightsPravica.INVBYPOST));
		view.setAdvancePaymentButtonVisible(editPossible && isWorkOrderUpdateable() && workOrderStatus.isOffer());
		view.setWorkOrderSignatureButtonVisible(!insertOperation && editPossible);
		view.setReverseWorkOrderButtonVisible(editPossible && isWorkOrderUpdateable() && getProxy().doesUserHaveRight(RightsPravica.STORNO_DN));
		view.setShowWorkOrderReportsButtonVisible(editPossible && !insertOperation && isWorkOrderDocumentSaveToOwnerFiles());
		view.setWorkOrderReportButtonVisible(editPossible && !insertOperation);
		view.setTakeWorkOrderPhotoButtonVisible(editPossible
				&& !getProxy().isPcVersion() && isWorkOrderUpdateable());
		view.setUploadWorkOrderFileButtonVisible(editPossible && !getProxy().isPcVersion());
		view.setShowWorkOrderPhotosButtonVisible(editPossible && !getProxy().isPcVersion() && isWorkOrderUpdateable());
		view.setCreateWorkOrderButtonVisible(editPossible && insertOperation);
		// Draft buttons appear only on the PC version, and isDraftActive receives whether the
		// record's original status code equals the offer code.
		view.setDraftWorkOrderButtonVisible(editPossible && !insertOperation 
				&& getProxy().isPcVersion() && isDraftPossible()
				&& getEjbProxy().getWorkOrder().isDraftActive(mDeNa.getOrgStatus().equals(NnstatdnType.OFFER.getCode())));
		view.setDraftReverseWorkOrderButtonVisible(editPossible && !insertOperation 
				&& getProxy().isPcVersion() && isDraftReversePossible()
				&& getEjbProxy().getWorkOrder().isDraftActive(mDeNa.getOrgStatus().equals(NnstatdnType.OFFER.getCode())));
	}

	/**
	 * Invoicing needs a marina master, a saved non-asset record and, for an offer, a confirmed
	 * state; the status must be open, offer, order, closed or in progress, and at least one
	 * service, material or issue traffic row must still be uninvoiced.
	 */
	private boolean isInvoicePossible() {
		if(!getProxy().isMarinaMaster() || Objects.isNull(mDeNa.getIdDn()) || isAssetMode()) {
			return false;
		}
		
		if(mDeNa.getWorkOrderType().isOffer() && !mDeNa.getConfirmedType().isConfirmed()) {
			return false;
		}
		
		if(!(mDeNa.getStatusType().isOpenWorkOrderOrOfferOrOrder() || mDeNa.getStatusType().isClosedWorkOrder() || mDeNa.getStatusType().isInProgress())
				|| !areAnyOpenNonRecurringServicesOrMaterials()) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * A master may draft an open work order, or an offer whose confirmed code equals OPEN; all
	 * other states return false.
	 */
	private boolean isDraftPossible() {
		if (!getProxy().isMarinaMaster()) {
			return false;
		}
		
		if ((!mDeNa.getStatusType().isOpenWorkOrder()
				&& (!mDeNa.getStatusType().isOffer()
						|| !mDeNa.getConfirmed().equals(MDeNa.ConfirmedType.OPEN.getCode())))) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * The inverse of isDraftPossible: a draft work order, or an offer whose confirmed code equals
	 * DRAFT, may be taken back.
	 */
	private boolean isDraftReversePossible() {
		if (!getProxy().isMarinaMaster()) {
			return false;
		}
		
		if ((!mDeNa.getStatusType().isDraft()
				&& (!mDeNa.getStatusType().isOffer()
						|| !mDeNa.getConfirmed().equals(MDeNa.ConfirmedType.DRAFT.getCode())))) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Counts open services with the second flag set to true, plus uninvoiced materials and
	 * uninvoiced issue traffic; any positive count is enough.
	 */
	private boolean areAnyOpenNonRecurringServicesOrMaterials() {
		if(!(countServices(true, true) > 0 || countMaterials(true) > 0 || countTrafficOnIssues(true) > 0)) {
			return false;
		}
		
		return true;
	}

	/**
	 * Counts ISSUE document traffic for this work order: uninvoiced rows when the flag is true,
	 * rows marked for invoice when it is false.
	 */
	private Long countTrafficOnIssues(boolean uninvoiced) {
		if(uninvoiced) {
			return getEjbProxy().getWarehouseTraffic().countUninvoicedWarehouseDocumentTrafficForWorkOrderByType(mDeNa.getIdDn(), SDokument.Tip.ISSUE);
		} else {
			return getEjbProxy().getWarehouseTraffic().countWarehouseDocumentTrafficMarkedForInvoiceForWorkOrderAndType(mDeNa.getIdDn(), SDokument.Tip.ISSUE);
		}
	}
	
	/**
	 * Only masters, saved work orders, open or internal open statuses, and only when IN_PROGRESS
	 * is an active status code.
	 */
	private boolean isInProgressPossible() {
		if(!getProxy().isMarinaMaster() || Objects.isNull(mDeNa.getIdDn()) || !mDeNa.getWorkOrderType().isWorkOrder()) {
			return false;
		}
		
		if(!mDeNa.getStatusType().isOpenOrInternalOpenWorkOrder() || !isInProgressStatusActive()) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Looks in the cached status list for IN_PROGRESS with an active flag, so it relies on
	 * getDataSourceMap having run.
	 */
	private boolean isInProgressStatusActive() {
		Predicate<Nnstatdn> inProgressPredicate = s -> 
				StringUtils.areTrimmedStrEql(s.getSifra(), NnstatdnType.IN_PROGRESS.getCode()) 
				&& StringUtils.getBoolFromEngStr(s.getActive());
		return workOrderStatuses.stream().anyMatch(inProgressPredicate);
	}

	/**
	 * When IN_PROGRESS is active, a work order must be in progress before it can be finished;
	 * otherwise it finishes straight from open or internal open. Either way it needs at least one
	 * service, material or issue traffic row, invoiced or not.
	 */
	private boolean isFinishPossible() {
		if(!getProxy().isMarinaMaster() || Objects.isNull(mDeNa.getIdDn())) {
			return false;
		}
		
		if(!(mDeNa.getStatusType().isOpenOrInternalOpenWorkOrder() || mDeNa.getStatusType().isInProgress())) {
			return false;
		}
		
		boolean serviceMaterials = areAnyServicesOrMaterials();
		
		if (isInProgressStatusActive()) {
			if (!mDeNa.getStatusType().isInProgress() || !serviceMaterials) {
				return false;
			}
		} else {
			if (!mDeNa.getStatusType().isOpenOrInternalOpenWorkOrder() || !serviceMaterials) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Counts every service, material and issue traffic row regardless of invoicing, unlike the
	 * open-only counts used for invoicing.
	 */
	private boolean areAnyServicesOrMaterials() {
		if(!(countServices(false, false) > 0 || countMaterials(false) > 0 || countTrafficOnIssues(false) > 0)) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Reopen is offered for closed, internal closed or invoiced work orders, and for closed offers
	 * that no work order references through getWorkOrderByIdPredracun.
	 */
	private boolean isReopenPossible() {
		if(!getProxy().isMarinaMaster() || insertOperation) {
			return false;
		}
		
		if(!(mDeNa.getStatusType().isClosedOrInternalClosedWorkOrder() || mDeNa.getStatusType().isInvoiced() 
				|| isClosedOfferButWithoutExistingWorkOrder())) {
			return false;
		}
		
		return true;
	}

	private boolean isClosedOfferButWithoutExistingWorkOrder() {
		if(mDeNa.getStatusType().isClosedOffer()
				&& Objects.isNull(getEjbProxy().getWorkOrder().getWorkOrderByIdPredracun(mDeNa.getIdDn()))) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * True only for work orders with SAVE_WORK_ORDER_DOCUMENT_TO_OWNER_FILES on (default false);
	 * it gates the reports button and the save target of batch prints.
	 */
	private boolean isWorkOrderDocumentSaveToOwnerFiles() {
		if(mDeNa.getWorkOrderType().isWorkOrder() && getEjbProxy().getSettings()
				.getMarinaMarinaBooleanSetting(SNastavitveNaziv.SAVE_WORK_ORDER_DOCUMENT_TO_OWNER_FILES, false)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Filter for active WORK_ORDER questionnaires; with the locations module on and a known
	 * location, it also matches this location or questionnaires without one.
	 */
	private Questionnaire getQuestionnaireFilterDataForWorkOrderQuestionnaire() {
		Questionnaire questionnaireFilterData = new Questionnaire();
		if(getProxy().isLocationKnown() && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			questionnaireFilterData.setNnlocationId(getProxy().getLocationId());
			questionnaireFilterData.setLocationCanBeEmpty(true);
		}
		questionnaireFilterData.setType(QuestionnaireType.Type.WORK_ORDER.getCode());
		questionnaireFilterData.setAct(YesNoKey.YES.engVal());
		return questionnaireFilterData;
	}
	
	/**
	 * Loads the VDeNaValue row, or uses an empty one when none exists, and copies its values into
	 * mDeNa. It then shows totals (zero when null), cost and planned cost rounded for the home
	 * currency, and profit in red when negative, green otherwise.
	 */
	private void refreshWorkOrderAmounts() {
		VDeNaValue workOrderValue = getEjbProxy().getUtils().findEntity(VDeNaValue.class, mDeNa.getIdDn());
		if(Objects.isNull(workOrderValue)) {
			workOrderValue = new VDeNaValue();
		}
		getEjbProxy().getWorkOrder().setWorkOrderValuesFromViewValues(mDeNa, workOrderValue);
		
		view.setVrednostFieldValue(NumberUtils.zeroIfNull(mDeNa.getSkupaj()));
		view.setVrednostTujaFieldValue(NumberUtils.zeroIfNull(mDeNa.getSkupajVal()));
		
		BigDecimal costs = NumberUtils.zeroIfNull(
				getEjbProxy().getCurrency().roundAmountForHomeCurrency(workOrderValue.getCost()));
		BigDecimal costsPlanned = NumberUtils.zeroIfNull(
				getEjbProxy().getCurrency().roundAmountForHomeCurrency(workOrderValue.getCostPlanned()));
		view.setStroskiLabelValue(new StringBuilder(getProxy().getTranslation("COST_NP")).append(": ")
				.append(FormatUtils.formatNumberByLocale(costs, getProxy().getLocale())).toString());
		view.setStroskiPlannedLabelValue(new StringBuilder(getProxy().getTranslation("PLANNED_COST_NP")).append(": ")
				.append(FormatUtils.formatNumberByLocale(costsPlanned, getProxy().getLocale())).toString());
		
		BigDecimal profit = getEjbProxy().getCurrency().roundAmountForHomeCurrency(workOrderValue.getProfit());
		view.setProfitLabelValue(new StringBuilder(getProxy().getTranslation("PROFIT_NS")).append(": ")
				.append(FormatUtils.formatNumberByLocale(profit, getProxy().getLocale())).toString());
		if(NumberUtils.isSmallerThanZero(workOrderValue.getProfit())) {
			view.colorProfitLabelWithRedColor();
		} else {
			view.colorProfitLabelWithGreenColor();
		}
	}
	
	/**
	 * Jumps to the first page so a search after a filter change does not stay on a page that may
	 * no longer exist.
	 */
	private void refreshMStoritveTable() {
		serviceTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * Light blue marks a work order with neither crane plan nor maintenance plan linked; either
	 * link switches the form to light orange.
	 */
	private void refreshBackground() {
		if(!mDeNa.isCranePlanKnown() && !mDeNa.isMaintenancePlanKnown()) {
			view.setFormBackgroundColor(CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		} else {
			view.setFormBackgroundColor(CommonStyleType.BACKGROUND_COLOR_LIGHT_ORANGE);
		}
	}
	
	/**
	 * Records the changed field ID, then handles the three fields whose change has side effects.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		formFieldValueChangedIds.add(event.getPropertyID());
		
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "confirmed")) {
			doActionOnConfirmedFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "procentAvans")) {
			doActionOnProcentAvansFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "mStoritveHideCancelled")) {
			doActionOnStoritveHideCancelledFieldValueChange();
		}
	}
	
	/**
	 * For offers, an open, confirmed or follow-up code keeps the status at OFFER and any other
	 * code moves it to CLOSED_OFFER. Visibility is recomputed, and a rejected or invoiced choice
	 * then hides reopen and shows confirm so the change can be saved.
	 */
	private void doActionOnConfirmedFieldValueChange() {
		if(mDeNa.isOfferOrClosedOffer()) {
			
			if(mDeNa.isOpenOrConfirmedOrFollowUpType()) {
				view.setStatusFieldValue(NnstatdnType.OFFER.getCode());
			} else {
				view.setStatusFieldValue(NnstatdnType.CLOSED_OFFER.getCode());
			}
		}
		setFieldsVisibility();
		
		if(mDeNa.getConfirmedType().isRejected() || mDeNa.getConfirmedType().isInvoiced()) {
			view.setReopenWorkOrderButtonVisible(false);
			view.setConfirmButtonVisible(true);
		}
	}

	/**
	 * Recomputes the advance amount from the edited percentage through the work order service.
	 */
	private void doActionOnProcentAvansFieldValueChange() {
		mDeNa.setZnesekAvans(getEjbProxy().getWorkOrder().calculatePrepaymentAmountForOffer(mDeNa));
	}
	
	/**
	 * A checked box filters to non-reversed services; unchecked sets the filter to null, which
	 * puts no condition on reversal.
	 */
	private void doActionOnStoritveHideCancelledFieldValueChange() {
		mStoritveFilterData.setmStoritveNotReversed(mDeNa.getmStoritveHideCancelled()
				? true : null);
		
		refreshMStoritveTable();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	/**
	 * Saves without closing. insertOperation turns false only after the save succeeds, so during
	 * this save follow-up views that need !insertOperation stay closed. On success the form
	 * switches to edit mode and adds the service table.
	 */
	@Subscribe
	public void handleEvent(WorkOrderEvents.CreateWorkOrderEvent event) {
		if(insertOrUpdateWorkOrder(false)) {
			insertOperation = false;
			
			addServiceTable();
			setFieldCaptions();
			setFieldsVisibility();
		}
	}
	
	/**
	 * A record whose type is reversed goes through the reversal question, which needs a comment;
	 * any other record is saved and the form closes.
	 */
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		if(mDeNa.isReversedType()) {
			showQuestionBeforeWorkOrderReversal();
		} else {
			insertOrUpdateWorkOrder(true);
		}
	}

	private boolean insertOrUpdateWorkOrder(boolean closeView) {
		return insertOrUpdateWorkOrder(closeView, true);
	}
	
	/**
	 * Returns true on a successful save. A CheckException for a data change asks whether to
	 * reload, and other check failures become warnings. A UserInputRequiredException key becomes
	 * the question's sender ID, so a yes answer comes back through
	 * handleEvent(DialogButtonClickedEvent).
	 */
	private boolean insertOrUpdateWorkOrder(boolean closeView, boolean openAdditionalViews) {
		try {
			resetIdIfNeeded();
			
			tryToCheckAndInsertOrUpdateMDeNa();
			if(closeView) {
				view.closeView();
			}
			if(openAdditionalViews) {
				openAdditionalViewsIfNeeded();
			}
			
			return true;
			
		} catch (CheckException e) {
			if(e.getCheckType().isDataChange()) {
				showMessageForWorkOrderDataChanged();
			} else {
				view.showWarning(e.getMessage());
			}
		} catch (UserInputRequiredException e) {
			view.showQuestion(e.getKey(), e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
		
		return false;
	}
	
	/**
	 * While in insert mode the id is cleared before each attempt, so the save call receives a
	 * record without idDn every time.
	 */
	private void resetIdIfNeeded() {
		if(insertOperation) {
			mDeNa.setIdDn(null);
		}
	}
	
	private void showMessageForWorkOrderDataChanged() {
		view.showQuestion(WORK_ORDER_DATA_CHANGED_ID, 
				new StringBuilder(getMarinaProxy().getTranslation("DATA_WAS_CHANGED_WHILE_EDITING"))
					.append("<br />").append(getMarinaProxy().getTranslation("DO_YOU_WANT_TO_RELOAD_THE_DATA")).toString());
	}
	
	/**
	 * The success notification and the global event follow only when the save call returns without
	 * throwing.
	 */
	private void tryToCheckAndInsertOrUpdateMDeNa() throws IrmException {
		getEjbProxy().getWorkOrder().checkAndInsertOrUpdateMDeNa(getProxy().getMarinaProxy(), mDeNa, mDeNaOriginal);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		getGlobalEventBus().post(new WorkOrderEvents.WorkOrderWriteToDBSuccessEvent().setEntity(mDeNa));
	}

	/**
	 * Opens at most one follow-up view, and the vessel receive view takes precedence over the
	 * email template tester.
	 */
	private void openAdditionalViewsIfNeeded() {
		boolean viewShowed = false;
		
		if(!viewShowed) {
			viewShowed = showVesselReceiveViewIfNeeded();
		}
		
		if(!viewShowed) {
			viewShowed = showEmailTemplateTesterProxyViewIfNeeded();
		}
	}
	
	/**
	 * Needs an existing open work order and the receive-boat-after-confirmation setting on
	 * (default false); the dates are converted from LocalDate to Date for the view.
	 */
	private boolean showVesselReceiveViewIfNeeded() {
		if(!insertOperation && getEjbProxy().getSettings().isReceiveBoatAfterWorkOrderConfirmation(false)
				&& mDeNa.isOpenWorkOrder()) {
			view.showVesselReceiveView(DateUtils.convertLocalDateToDate(mDeNa.getDatumDn()), 
					DateUtils.convertLocalDateToDate(mDeNa.getTerminDo()), mDeNa.getIdLastnika(), mDeNa.getIdPlovila());
			return true;
		}
		return false;
	}
	
	/**
	 * Opens only when the user changed "confirmed" on this form and the saved record is a
	 * confirmed offer, so a confirmation saved earlier does not trigger it again.
	 */
	private boolean showEmailTemplateTesterProxyViewIfNeeded() {
		if(!insertOperation && formFieldValueChangedIds.contains("confirmed") && mDeNa.isConfirmedOffer()) {
			view.showEmailTemplateTesterProxyView(getEmailTemplateDataForConfirmedOffer());
			return true;
		}
		return false;
	}
	
	/**
	 * Template data for OFFER_CONFIRMED_CUSTOMER with a single ID_DN query parameter.
	 */
	private EmailTemplateData getEmailTemplateDataForConfirmedOffer() {
		QueryParameterData queryParam = new QueryParameterData("ID_DN", mDeNa.getIdDn());
		return new EmailTemplateData(EmailTemplateType.OFFER_CONFIRMED_CUSTOMER.getCode(),
				Arrays.asList(queryParam));
	}
	
	/**
	 * Uses the service carried by the event, or one built from the work order, then ties it to
	 * this idDn. Asset orders get the ASSETS_AND_MAINTENANCE group when none is set; other orders
	 * get a status-based filter when none is set.
	 */
	@Subscribe
	public void handleEvent(ServiceEvents.AddNewServiceEvent event) {
		MStoritve mStoritve = Objects.nonNull(event.getService()) 
				? event.getService() : createServiceFromWorkOrderData();
		
		mStoritve.setIdDn(mDeNa.getIdDn());
		mStoritve.setVrsta(MStoritve.Vrsta.WORK_ORDER.getCode());
		
		if(isAssetMode()) {
			if(StringUtils.isBlank(mStoritve.getNnstomarNgrupa())) {
				mStoritve.setNnstomarNgrupa(NngrustoType.ASSETS_AND_MAINTENANCE.getCode());
			}
		} else {
			if(Objects.isNull(mStoritve.getNnstomarFilter())) {
				mStoritve.setNnstomarFilter(getServiceFilterFromCurrentWorkOrder());
			}
		}
		
		view.showServiceFormView(mStoritve);
	}

	private MStoritve createServiceFromWorkOrderData() {
		MStoritve mStoritve = new MStoritve();
		mStoritve.setStoritev(mDeNa.getStoritev());
		mStoritve.setIdLastnika(mDeNa.getIdLastnika());
		mStoritve.setIdPlovila(mDeNa.getIdPlovila());
		return mStoritve;
	}
		
	/**
	 * Maps OPEN, ORDER and OFFER to their marina Long settings in section DLGSTO; every other
	 * status returns null and leaves the filter unset.
	 */
	private Long getServiceFilterFromCurrentWorkOrder() {
		NnstatdnType workOrderStatus = NnstatdnType.fromCode(mDeNa.getStatus());
		if(workOrderStatus == NnstatdnType.OPEN) {
			return getEjbProxy().getSettings().getMarinaLongSetting(
					SNastavitveSekcija.DLGSTO, SNastavitveNaziv.SERVICE_FILTER_WORK_ORDER, true);
			
		} else if(workOrderStatus == NnstatdnType.ORDER) {
			return getEjbProxy().getSettings().getMarinaLongSetting(
					SNastavitveSekcija.DLGSTO, SNastavitveNaziv.SERVICE_FILTER_ORDER, true);
			
		} else if(workOrderStatus == NnstatdnType.OFFER) {
			return getEjbProxy().getSettings().getMarinaLongSetting(
					SNastavitveSekcija.DLGSTO, SNastavitveNaziv.SERVICE_FILTER_OFFER, true);
			
		} else {
			return null;
		}
	}

	/**
	 * Reuses the work order's ISSUE document or creates one, refreshes the count caption because a
	 * new document changes it, then opens the traffic form and its article manager on top.
	 */
	@Subscribe
	public void handleEvent(WarehouseEvents.InsertWarehouseTrafficEvent event) {
		SDokument issueDocument = getEjbProxy().getWarehouseDocument()
				.addOrReturnWorkOrderWarehouseDocument(getMarinaProxy(), mDeNa.getIdDn(), SDokument.Tip.ISSUE);
		setIssuesButtonCaption();
		view.showIssueTrafficFormView(new SPromet(issueDocument.getIdDokument()))
			.showWarehouseArticleManagerView();
	}
	
	/**
	 * Remembers which search opened the owner view, because the selection comes back as a generic
	 * TableSelectionChangedEvent.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerSearchViewEvent event) {
		currentOwnerSearchId = event.getId();
		view.showOwnerSearchView(new Kupci());
	}
	
	/**
	 * The boat list is limited to the payer's active boats, so a payer must be chosen first; the
	 * returned presenter is kept so the view can be closed once a boat is picked.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselOverviewViewEvent event) {
		if(Objects.isNull(mDeNa.getIdLastnika())) {
			view.showWarning(getProxy().getTranslation(
					"VALUE_MUST_BE_INSERTED", getProxy().getTranslation("PAYER_NS")));
			return;
		}
		
		vesselOverviewPresenter = 
				view.showVesselOverviewView(getPlovilaFilterDataForOwner());
	}
	
	private VPlovila getPlovilaFilterDataForOwner() {
		VPlovila plovilaFilterData = new VPlovila();
		plovilaFilterData.setIdLastnika(mDeNa.getIdLastnika());
		plovilaFilterData.setAct(YesNoKey.YES.engVal());
		return plovilaFilterData;
	}

	/**
	 * Only service rows react to a right click, and only marina masters get the quick options
	 * view.
	 */
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VStoritve.class)) {
			doActionOnServiceRightClickSelection((VStoritve) event.getSelectedBean());
		}
	}
	
	private void doActionOnServiceRightClickSelection(VStoritve service) {
		if(getProxy().isMarinaMaster()) {
			view.showServiceQuickOptionsView(service);
		}
	}
	
	/**
	 * One handler serves three tables: the service table is matched by target class, owners and
	 * boats by the class of the selected bean.
	 */
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(event.getSelectedBean() != null) {
			if(event.getTargetClass().isAssignableFrom(VStoritve.class)) {
				doActionOnServiceSelect((VStoritve) event.getSelectedBean());
			} else if(event.getSelectedBean().getClass().isAssignableFrom(Kupci.class)) {
				doActionOnOwnerSelect((Kupci) event.getSelectedBean());
			} else if(event.getSelectedBean().getClass().isAssignableFrom(VPlovila.class)) {
				doActionOnBoatSelect((VPlovila) event.getSelectedBean());
			}
		}
	}
	
	/**
	 * Opens the full MStoritve behind the selected VStoritve row; nothing opens for an unsaved
	 * record.
	 */
	private void doActionOnServiceSelect(VStoritve service) {
		if(getProxy().isMarinaMaster() && Objects.nonNull(mDeNa.getIdDn())) {
			view.showServiceFormView(getEjbProxy().getUtils().findEntity(MStoritve.class, service.getIdStoritve()));
		}
	}
	
	private void doActionOnOwnerSelect(Kupci owner) {
		if(StringUtils.areTrimmedStrEql(currentOwnerSearchId, PAYER_SEARCH_ID)) {
			doActionOnPayerSelect(owner);
		}
	}
	
	/**
	 * After the payer changes, all calculated values are recomputed because currency and linked
	 * plans follow the owner. For a saved record, owner and boat are written to its services and
	 * the table reloads. Visibility and captions are refreshed last because the currency may
	 * change.
	 */
	private void doActionOnPayerSelect(Kupci payer) {
		view.closeOwnerSearchView();
		mDeNa.setIdLastnika(payer.getId());
		
		setCalculatedValues();
		view.setPayerFieldValue(mDeNa.getPayer());
		if(!insertOperation) {
			getEjbProxy().getServices().assignOwnerAndBoatToWorkOrderServices(
					getMarinaProxy(), mDeNa.getIdDn(), payer.getId(), mDeNa.getIdPlovila());
			refreshMStoritveTable();
		}
		setFieldsVisibility();
		setFieldCaptions();
	}
	
	/**
	 * Closes the vessel overview, stores the boat, and for a saved record writes the new boat with
	 * the current owner to its services.
	 */
	private void doActionOnBoatSelect(VPlovila boat) {
		if(Objects.nonNull(vesselOverviewPresenter)) {
			vesselOverviewPresenter.getView().closeView();
		}
		mDeNa.setIdPlovila(boat.getId());
		
		setBoat();
		view.setBoatFieldValue(mDeNa.getBoat());
		if(!insertOperation) {
			getEjbProxy().getServices().assignOwnerAndBoatToWorkOrderServices(
					getMarinaProxy(), mDeNa.getIdDn(), mDeNa.getIdLastnika(), boat.getId());
			refreshMStoritveTable();
		}
		setFieldsVisibility();
		setFieldCaptions();
	}
	
	/**
	 * A service write changes amounts, counts and button states and can change the stored record,
	 * so all are reloaded before the event is reposted to the global bus.
	 */
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceWriteToDBSuccessEvent event) {
		refreshMStoritveTable();
		refreshWorkOrderAmounts();
		setFieldsVisibility();
		refreshOriginalWorkOrder();
		
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseTrafficWriteToDBSuccessEvent event) {
		refreshWorkOrderAmounts();
		refreshOriginalWorkOrder();
	}
	
	/**
	 * Work orders open the issue document manager; offers, closed offers and orders open the
	 * manager for VSRazniDok documents.
	 */
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseDocumentManagerViewEvent event) {
		if(!mDeNa.isOfferOrClosedOffer() && !mDeNa.isOrder()) {
			showWarehouseDocumentManagerView();
		} else {
			showWarehouseVariousDocumentManagerView();
		}
	}
	
	private void showWarehouseVariousDocumentManagerView() {
		VSRazniDok dokumentFilterData = new VSRazniDok();
		dokumentFilterData.setIdDn(mDeNa.getIdDn());
		view.showWarehouseVariousDocumentManagerView(dokumentFilterData);
	}

	private void showWarehouseDocumentManagerView() {
		VSDokument dokumentFilterData = new VSDokument();
		dokumentFilterData.setDelNalog(mDeNa.getIdDn());
		dokumentFilterData.setTip(SDokument.Tip.ISSUE.getCode());
		view.showWarehouseDocumentManagerView(dokumentFilterData);
	}
	
	/**
	 * The filter centres the planner on the linked crane plan, if any, and the param data tells
	 * the planner which record and owner a new plan belongs to.
	 */
	@Subscribe
	public void handleEvent(AnnouncementEvents.ShowCranePlanningViewEvent event) {
		view.showCranePlanningView(getNajaveFilterDataForCranePlanning(), getNajaveParamDataForCranePlanning());
	}

	/**
	 * Without a linked crane plan the filter stays empty; otherwise it takes the plan's type (when
	 * not blank), date, boat name and owner surname.
	 */
	private VNajave getNajaveFilterDataForCranePlanning() {
		VNajave cranePlan = getEjbProxy().getUtils().findEntity(VNajave.class, mDeNa.getIdNajave());
		VNajave najaveFilterData = new VNajave();
		if(Objects.nonNull(cranePlan)) {
			if(StringUtils.isNotBlank(cranePlan.getVrstaNajave())) {
				najaveFilterData.addPlannerTypeToTypes(cranePlan.getVrstaNajave());
			}
			najaveFilterData.setTimelineDateFilter(cranePlan.getDatum());
			najaveFilterData.setImePlovila(cranePlan.getImePlovila());
			najaveFilterData.setLastnik(cranePlan.getKupciPriimek());
		}
		return najaveFilterData;
	}

	/**
	 * The record id goes into idDn for work orders and into ponudba for offers, so a plan created
	 * from the planner is linked by the matching field.
	 */
	private VNajave getNajaveParamDataForCranePlanning() {
		VNajave najaveParamData = new VNajave();
		najaveParamData.setIdNajave(mDeNa.getIdNajave());
		najaveParamData.setIdLastnika(mDeNa.getIdLastnika());
		najaveParamData.setIdPlovila(mDeNa.getIdPlovila());
		if(mDeNa.getWorkOrderType().isWorkOrder()) {
			najaveParamData.setIdDn(mDeNa.getIdDn());
		} else if(mDeNa.getWorkOrderType().isOffer()) {
			najaveParamData.setPonudba(mDeNa.getIdDn());
		}
		najaveParamData.setShowCompleted(true);
		return najaveParamData;
	}
	
	/**
	 * The planner may have created or removed a crane plan, so the calculated values reload
	 * idNajave before the caption and background are updated.
	 */
	@Subscribe
	public void handleEvent(AnnouncementEvents.CranePlanningViewCloseEvent event) {
		setCalculatedValues();
		setCranePlanButtonCaption();
		refreshBackground();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationTimelineViewEvent event) {
		VRezervac rezervacFilterData = getRezervacFilterDataForReservations();
		Nnprivez nnprivezFilterData = getNnprivezFilterDataForReservations();
		VRezervac reservationParamData = getReservationParamDataForReservations();
		view.showReservationTimelineView(rezervacFilterData, nnprivezFilterData, reservationParamData);
	}
	
	/**
	 * The timeline starts at the work order date; with a linked reservation, it also filters by
	 * boat name and owner surname and searches reservations before berths.
	 */
	private VRezervac getRezervacFilterDataForReservations() {
		VRezervac rezervacFilterData = new VRezervac();
		rezervacFilterData.setRdDateFrom(DateUtils.convertLocalDateToDate(mDeNa.getDatumDn()));
		if(Objects.nonNull(mDeNa.getIdRezervac())) {
			rezervacFilterData.setPlovilo(plovila.getIme());
			rezervacFilterData.setNaziv(kupci.getPriimek());
			rezervacFilterData.setFirstSearchReservationsThenBerths(true);
		}
		return rezervacFilterData;
	}
	
	/**
	 * With a linked reservation, the berth filter sets free and available to false instead of
	 * leaving them unset.
	 */
	private Nnprivez getNnprivezFilterDataForReservations() {
		Nnprivez nnprivezFilterData = new Nnprivez();
		if(Objects.nonNull(mDeNa.getIdRezervac())) {
			nnprivezFilterData.setFree(false);
			nnprivezFilterData.setAvailable(false);
		}
		return nnprivezFilterData;
	}
	
	private VRezervac getReservationParamDataForReservations() {
		VRezervac reservationParamData = new VRezervac();
		reservationParamData.setIdDn(mDeNa.getIdDn());
		reservationParamData.setIdPlovila(mDeNa.getIdPlovila());
		reservationParamData.setIdLastnika(mDeNa.getIdLastnika());
		return reservationParamData;
	}
	
	/**
	 * Takes the id of the saved reservation so the button switches to its show wording.
	 */
	@Subscribe
	public void handleEvent(ReservationEvents.RezervacWriteToDBSuccessEvent event) {
		mDeNa.setIdRezervac(event.getEntity().getId());
		setReservationButtonCaption();
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.ShowMaintenancePlanningViewEvent event) {
		view.showMaintenancePlanningView(getMaintenanceFilterDataForMaintenancePlanning(), getMaintenanceParamDataForMaintenancePlanning());
	}
	
	/**
	 * Param and filter data carry the same asset and idDn; the filter also has the timeline date
	 * that the maintenance service finds for them.
	 */
	private VMaintenanceTask getMaintenanceParamDataForMaintenancePlanning() {
		VMaintenanceTask maintenanceParamData = new VMaintenanceTask();
		maintenanceParamData.setIdAsset(mDeNa.getIdAsset());
		maintenanceParamData.setIdDn(mDeNa.getIdDn());
		return maintenanceParamData;
	}

	private VMaintenanceTask getMaintenanceFilterDataForMaintenancePlanning() {
		VMaintenanceTask maintenanceParamData = new VMaintenanceTask();
		maintenanceParamData.setIdAsset(mDeNa.getIdAsset());
		maintenanceParamData.setIdDn(mDeNa.getIdDn());
		maintenanceParamData.setTimelineDateFilter(getEjbProxy().getMaintenance().getMaintenanceDateFromDnAndAsset(mDeNa.getIdDn(), mDeNa.getIdAsset()));
		return maintenanceParamData;
	}
	
	/**
	 * The maintenance planner may have linked a task, so idMaintenanceTask is reloaded before the
	 * caption and background.
	 */
	@Subscribe
	public void handleEvent(MaintenanceEvents.MaintenancePlanningViewCloseEvent event) {
		setCalculatedValues();
		setMaintenancePlanButtonCaption();
		refreshBackground();
	}
	
	/**
	 * Closing a warehouse document view refreshes the material flag, the issue count, the amounts
	 * and the visibility, and reloads the original record so it includes changes made there.
	 */
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseDocumentManagerViewCloseEvent event) {
		setWorkOrderValuesDependentOnWarehouseDocumentAndTraffic();
		setIssuesButtonCaption();
		refreshWorkOrderAmounts();
		setFieldsVisibility();
		refreshOriginalWorkOrder();
	}
	
	private void setWorkOrderValuesDependentOnWarehouseDocumentAndTraffic() {
		setMaterial();
	}
	
	/**
	 * Sets material to "DA" when any traffic of this work order is marked for invoice, otherwise
	 * "NE".
	 */
	private void setMaterial() {
		if(getEjbProxy().getWarehouseTraffic().countWarehouseDocumentTrafficMarkedForInvoiceForWorkOrder(mDeNa.getIdDn()) > 0) {
			mDeNa.setMaterial("DA");
		} else {
			mDeNa.setMaterial("NE");
		}
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseVariousDocumentManagerViewCloseEvent event) {
		setWorkOrderValuesDependentOnWarehouseDocumentAndTraffic();
		setIssuesButtonCaption();
		refreshWorkOrderAmounts();
		setFieldsVisibility();
		refreshOriginalWorkOrder();
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.TransferOfferToWorkOrderEvent event) {
		showQuestionBeforeTransferOfferToWorkOrder();
	}

	private void showQuestionBeforeTransferOfferToWorkOrder() {
		String question = new StringBuilder(getProxy().getTranslation("OFFER_WILL_BE_TRANSFERED_TO_OPEN_WORK_ORDER"))
				.append(" ").append(getProxy().getTranslation("DO_YOU_WANT_TO_CONTINUE")).toString();
		view.showQuestion(TRANSFER_OFFER_TO_WORK_ORDER_SENDER_ID, question);
	}

	/**
	 * Status changes go straight to the service without saving form edits; the form then posts the
	 * success event and closes.
	 */
	@Subscribe
	public void handleEvent(WorkOrderEvents.InProgressWorkOrderEvent event) {
		getEjbProxy().getWorkOrder().changeWorkOrderStatus(getMarinaProxy(), mDeNa.getIdDn(), NnstatdnType.IN_PROGRESS);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		sendWriteSuccessEventAndCloseView();
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.FinishWorkOrderEvent event) {
		tryToFinishWorkOrder();
	}

	/**
	 * Runs the open-issue check first. If documents are open, the question returned carries
	 * CLOSE_ISSUE_DOCUMENTS_ON_FINISH_SENDER_ID, and a yes closes them and calls this method
	 * again. The check then passes and the finish question is shown.
	 */
	private void tryToFinishWorkOrder() {
		try {
			doChecksBeforeFinish();
			
			view.showQuestion(FINISH_WORK_ORDER_SENDER_ID,
					getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_FINSIH_WORK_ORDER"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (UserInputRequiredException e) {
			view.showQuestion(e.getKey(), e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void doChecksBeforeFinish() throws IrmException {
		checkOpenIssues(CLOSE_ISSUE_DOCUMENTS_ON_FINISH_SENDER_ID);
	}

	/**
	 * The sender ID passed in decides whether a yes answer continues into finishing or into
	 * invoicing.
	 */
	private void checkOpenIssues(String senderId) throws UserInputRequiredException {
		if(!getEjbProxy().getWarehouseDocument().getOpenIssueDocumentsForWorkOrder(mDeNa.getIdDn()).isEmpty()) {
			throw new UserInputRequiredException(senderId, 
					new StringBuilder(getProxy().getTranslation("WORK_ORDER_HAS_OPEN_ISSUE_DOCUMENTS"))
					.append(" ").append(getProxy().getTranslation("WOULD_YOU_LIKE_TO_CLOSE_ISSUE_DOCUMENTS")).toString());
		}
	}

	/**
	 * After reopening, the form closes and a new form opens on the reloaded record, so none of the
	 * old form's state is kept.
	 */
	@Subscribe
	public void handleEvent(WorkOrderEvents.ReopenWorkOrderEvent event) {
		getEjbProxy().getWorkOrder().reopenWorkOrder(getMarinaProxy(), mDeNa.getIdDn());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		sendWriteSuccessEventAndCloseView();
		
		view.showWorkOrderFormView(getEjbProxy().getUtils().findEntity(MDeNa.class, mDeNa.getIdDn()));
	}
	
	/**
	 * Every branch acts only on a yes answer; no answer or cancel leaves the record unchanged.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), TRANSFER_OFFER_TO_WORK_ORDER_SENDER_ID)) {
			if(event.getDialogButtonType().isYes()) {
				doActionOnTransferOfferToWorkOrderConfirmation();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), FINISH_WORK_ORDER_SENDER_ID)) {
			if(event.getDialogButtonType().isYes()) {
				doActionOnFinishWorkOrderConfirmation();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), CLOSE_ISSUE_DOCUMENTS_ON_FINISH_SENDER_ID)) {
			if(event.getDialogButtonType().isYes()) {
				doActionOnCloseIssueDocumentsOnFinishConfirmation();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), CLOSE_ISSUE_DOCUMENTS_ON_INVOICE_SENDER_ID)) {
			if(event.getDialogButtonType().isYes()) {
				doActionOnCloseIssueDocumentsOnInvoiceConfirmation();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), REVERSE_WORK_ORDER_SENDER_ID)) {
			if(event.getDialogButtonType().isYes()) {
				doActionOnReverseWorkOrderConfirmation();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), "WORK_ORDER_HAS_SERVICES_WITH_NO_SIGNATURE")) {
			if(event.getDialogButtonType().isYes()) {
				doActionOnWorkOrderHasServicesWithNoSignatureConfirmation();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), WORK_ORDER_DATA_CHANGED_ID)) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnWorkOrderDataReloadConfirmation();
			}
		}
	}
	
	private void doActionOnTransferOfferToWorkOrderConfirmation() {
		tryToTransferOfferToOpenWorkOrder();
	}

	private void tryToTransferOfferToOpenWorkOrder() {
		try {
			transferOfferToOpenWorkOrder();
		} catch (IrmException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * The service returns the new work order, which opens in a fresh form after this one closes.
	 */
	private void transferOfferToOpenWorkOrder() throws IrmException {
		MDeNa workOrder = getEjbProxy().getWorkOrder().transferOfferToOpenWorkOrder(getMarinaProxy(), mDeNa);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		sendWriteSuccessEventAndCloseView();
		
		view.showWorkOrderFormView(workOrder);
	}
	
	/**
	 * Other presenters learn of the change through the global bus before the form closes.
	 */
	private void sendWriteSuccessEventAndCloseView() {
		getGlobalEventBus().post(new WorkOrderEvents.WorkOrderWriteToDBSuccessEvent().setEntity(mDeNa));
		view.closeView();
	}
	
	/**
	 * An internal open order becomes INTERNAL_CLOSED; otherwise it becomes CLOSED while any
	 * service, material or issue traffic row is uninvoiced, and INVOICED when none is left.
	 */
	private void doActionOnFinishWorkOrderConfirmation() {
		if(mDeNa.getStatusType().isInternalOpenWorkOrder()) {
			getEjbProxy().getWorkOrder().changeWorkOrderStatus(getMarinaProxy(), mDeNa.getIdDn(), NnstatdnType.INTERNAL_CLOSED);
		} else if(areAnyOpenServicesOrMaterials()) {
			getEjbProxy().getWorkOrder().changeWorkOrderStatus(getMarinaProxy(), mDeNa.getIdDn(), NnstatdnType.CLOSED);
		} else {
			getEjbProxy().getWorkOrder().changeWorkOrderStatus(getMarinaProxy(), mDeNa.getIdDn(), NnstatdnType.INVOICED);
		}
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		sendWriteSuccessEventAndCloseView();
	}
	
	/**
	 * Unlike the check used for invoicing, services are counted here with the second flag false.
	 */
	private boolean areAnyOpenServicesOrMaterials() {
		if(!(countServices(true, false) > 0 || countMaterials(true) > 0 || countTrafficOnIssues(true) > 0)) {
			return false;
		}
		
		return true;
	}

	private void doActionOnCloseIssueDocumentsOnFinishConfirmation() {
		getEjbProxy().getWarehouseDocument().closeOpenIssueDocumentsForWorkOrder(getMarinaProxy(), mDeNa.getIdDn());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		tryToFinishWorkOrder();
	}

	private void doActionOnCloseIssueDocumentsOnInvoiceConfirmation() {
		getEjbProxy().getWarehouseDocument().closeOpenIssueDocumentsForWorkOrder(getMarinaProxy(), mDeNa.getIdDn());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		doActionOnInvoice();
	}
	
	private void doActionOnReverseWorkOrderConfirmation() {
		getEjbProxy().getWorkOrder().reverseMDeNa(getMarinaProxy(), mDeNa);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		sendWriteSuccessEventAndCloseView();
	}
	
	/**
	 * Records the yes answer under the question's key so the repeated save gets past that
	 * question, then saves and closes.
	 */
	private void doActionOnWorkOrderHasServicesWithNoSignatureConfirmation() {
		mDeNa.getUserDecisions().makeYesDecision("WORK_ORDER_HAS_SERVICES_WITH_NO_SIGNATURE");
		insertOrUpdateWorkOrder(true);
	}
	
	/**
	 * Reloads by closing this form and opening a new one on the database record, so the user's
	 * unsaved edits are dropped.
	 */
	private void doActionOnWorkOrderDataReloadConfirmation() {
		view.closeView();
		view.showWorkOrderFormView(getEjbProxy().getUtils().findEntity(MDeNa.class, mDeNa.getIdDn()));
	}
	
	/**
	 * Saves first without closing and without follow-up views, so the payment data below is read
	 * from the stored VMDeNa row.
	 */
	@Subscribe
	public void handleEvent(WorkOrderEvents.AdvancePaymentEvent event) {
		if(mDeNa.getStatusType() == NnstatdnType.OFFER) {
			insertOrUpdateWorkOrder(false, false);
			view.showPaymentFormView(getAdvancePaymentData());
		}
	}

	/**
	 * The amount due is the total minus the sum of issued payments, e.g. 1000 minus 300 gives 700,
	 * used as whole, domestic and total amount, dated with the database's current date.
	 */
	private PaymentData getAdvancePaymentData() {
		VMDeNa vMDeNa = getEjbProxy().getUtils().findEntity(VMDeNa.class, mDeNa.getIdDn());
		BigDecimal valueToPay = NumberUtils.subtract(vMDeNa.getSkupaj(), vMDeNa.getSumIssuedPayments());
		PaymentData paymentData = new PaymentData();
		paymentData.setIdDn(mDeNa.getIdDn());
		paymentData.setIdLastnika(mDeNa.getIdLastnika());
		paymentData.setIdPlovila(mDeNa.getIdPlovila());
		paymentData.setDocumentNumber(mDeNa.getStevilka());
		paymentData.setNknjizba(getEjbProxy().getKnjizba()
				.getNknjizbaIdBySaldkont(Nknjizba.NknjizbaType.ADVANCE_PAYMENT.getCode()));
		paymentData.setWholeAmount(valueToPay);
		paymentData.setWholeAmountDomestic(valueToPay);
		paymentData.setTotalPrice(valueToPay);
		paymentData.setPaymentDate(getEjbProxy().getUtils().getCurrentDBDateWithoutTime());
		return paymentData;
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.InvoiceWorkOrderEvent event) {
		tryToPerformInvoice(Nknjizba.NknjizbaType.BY_POST);
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.RegisterWorkOrderEvent event) {
		tryToPerformInvoice(Nknjizba.NknjizbaType.REGISTER);
	}

	/**
	 * Stores the type before the open-issue check so invoicing can resume with it after the
	 * close-documents question is answered.
	 */
	private void tryToPerformInvoice(Nknjizba.NknjizbaType recordType) {
		try {
			this.invoiceType = recordType;
			
			checkOpenIssues(CLOSE_ISSUE_DOCUMENTS_ON_INVOICE_SENDER_ID);
			doActionOnInvoice();
		} catch (UserInputRequiredException e) {
			view.showQuestion(e.getKey(), e.getMessage());
		}
	}
	
	/**
	 * Uninvoiced issues are first turned into materials by the warehouse invoice service, so the
	 * material list read next includes them.
	 */
	private void doActionOnInvoice() {
		performWorkOrderActionsJustBeforeInvoice();
		List<VStoritve> openServices = 
				getEjbProxy().getServices().getMStoritveResultList(getMarinaProxy(), getServiceFilterData(true, true));
		List<VSObracun> uninvoicedMaterials = 
				getEjbProxy().getWarehouseInvoice().getSObracunFilterResultList(getMarinaProxy(), getObracunFilterData(true));
		
		if((Objects.nonNull(invoiceType) && openServices.size() > 0) || uninvoicedMaterials.size() > 0) {
			showInvoiceServiceView(invoiceType, openServices, uninvoicedMaterials);
		} else {
			view.showWarning(getProxy().getTranslation("INSUFFICIENT_DATA"));
		}
	}

	private void performWorkOrderActionsJustBeforeInvoice() {
		getEjbProxy().getWarehouseInvoice().insertOrUpdateMaterialsForWorkOrderUninvoicedIssues(getMarinaProxy(), mDeNa.getIdDn());
	}
	
	/**
	 * The second flag goes into setDoNotFilterRecurring of the service filter, and the first
	 * limits the count to services not yet invoiced.
	 */
	private Long countServices(boolean open, boolean excludeRecurring) {
		return getEjbProxy().getServices().getMStoritveFilterResultsCount(
				getMarinaProxy(), getServiceFilterData(open, excludeRecurring));
	}
	
	private void showInvoiceServiceView(Nknjizba.NknjizbaType invoiceType, 
			List<VStoritve> openServices, List<VSObracun> uninvoicedMaterials) {
		PaymentData paymentData = getPaymentDataForInvoiceByPostOrRegisterInvoice(invoiceType, openServices, uninvoicedMaterials);
		view.showInvoiceServiceView(getClass(), paymentData);
	}
	
	/**
	 * Starts from the base payment data for the owner, boat and work order, then appends invoice
	 * detail rows: services first, then materials.
	 */
	private PaymentData getPaymentDataForInvoiceByPostOrRegisterInvoice(Nknjizba.NknjizbaType recordType, 
			List<VStoritve> openServices, List<VSObracun> uninvoicedMaterials) {
		PaymentData paymentData = getEjbProxy().getSaldkont().getPaymentDataForForInvoice(
				getMarinaProxy(), recordType, getPaymentParamDataForInvoice());
		List<PaymentData> invoiceDetailsForServices = getEjbProxy().getInvoiceData()
				.getInvoiceDataDetailsFromServiceList(paymentData, getEjbProxy().getServices().getMStoritveListFromMStoritveViewDataList(getMarinaProxy(), openServices));
		List<PaymentData> invoiceDetailsForMaterials = getEjbProxy().getInvoiceData()
				.getInvoiceDataDetailsFromMaterialList(paymentData, getEjbProxy().getWarehouseInvoice().getSObracunListFromSObracunViewDataList(uninvoicedMaterials));
		List<PaymentData> toBeInvoicedDataDetails = 
				Stream.concat(invoiceDetailsForServices.stream(), invoiceDetailsForMaterials.stream())
				.collect(Collectors.toList());
		paymentData.setToBeInvoicedDataDetails(toBeInvoicedDataDetails);
		return paymentData;
	}

	private PaymentData getPaymentParamDataForInvoice() {
		PaymentData paramData = new PaymentData();
		paramData.setIdLastnika(mDeNa.getIdLastnika());
		paramData.setIdPlovila(mDeNa.getIdPlovila());
		paramData.setIdDn(mDeNa.getIdDn());
		return paramData;
	}
	
	/**
	 * Without the open flag the filter puts no condition on invoicing.
	 */
	private VStoritve getServiceFilterData(boolean open, boolean excludeRecurring) {
		VStoritve serviceFilterData = new VStoritve();
		serviceFilterData.setIdDn(mDeNa.getIdDn());
		serviceFilterData.setDoNotFilterRecurring(excludeRecurring);
		if(open) {
			serviceFilterData.setmStoritveInvoiced(false);
		}
		return serviceFilterData;
	}
	
	private Long countMaterials(boolean uninvoiced) {
		return getEjbProxy().getWarehouseInvoice().getSObracunFilterResultsCount(getMarinaProxy(), getObracunFilterData(uninvoiced));
	}
	
	/**
	 * Uninvoiced means zakljucen equals the numeric NO value; otherwise every material row of the
	 * work order counts.
	 */
	private VSObracun getObracunFilterData(boolean uninvoiced) {
		VSObracun obracunFilterData = new VSObracun();
		obracunFilterData.setDelNalog(mDeNa.getIdDn());
		if(uninvoiced) {
			obracunFilterData.setZakljucen(YesNoKey.NO.numVal());
		}
		return obracunFilterData;
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceServicesSuccessEvent event) {
		sendWriteSuccessEventAndCloseView();
	}
	
	/**
	 * Without a stored signature the signature form opens with save on; with one, the stored file
	 * is shown when it has file data.
	 */
	@Subscribe
	public void handleEvent(WorkOrderEvents.AddWorkOrderSignatureEvent event) {
		if(Objects.isNull(mDeNa.getIdOwnerSignature())) {
			showSignatureFormView();
		} else {
			showSignatureShowView();
		}
	}
	
	private void showSignatureFormView() {
		CommonParam commonParam = new CommonParam.Builder()
				.setIdKupca(mDeNa.getIdLastnika())
				.setIdDn(mDeNa.getIdDn())
				.setReferenceNumber(mDeNa.getStevilka())
				.setSave(true)
				.build();
		view.showSignatureFormView(commonParam);
	}
	
	private void showSignatureShowView() {
		DatotekeKupcev ownerSignature = getEjbProxy().getUtils().findEntity(DatotekeKupcev.class, mDeNa.getIdOwnerSignature());
		FileByteData fileData = Objects.nonNull(ownerSignature) ? ownerSignature.getFileData() : null;
		if(Objects.nonNull(fileData) && fileData.isFileDataFilled()) {
			view.showFileShowView(fileData); 
		} 
	}
	
	/**
	 * The new signature is also written to the work order's services, and the original record is
	 * reloaded because the signature id changed in the database.
	 */
	@Subscribe
	public void handleEvent(SignatureEvents.SignatureWriteSuccessEvent event) {
		mDeNa.setIdOwnerSignature(event.getIdSignature());
		getEjbProxy().getServices().assignOwnerSignatureToWorkOrderServices(
				getMarinaProxy(), mDeNa.getIdDn(), event.getIdSignature());
		setSignatureWorkOrderButtonCaption();
		setOwnerSignatureDate();
		refreshOriginalWorkOrder();
	}
	
	private void refreshOriginalWorkOrder() {
		mDeNaOriginal = getEjbProxy().getUtils().findEntity(MDeNa.class, mDeNa.getIdDn());
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ReverseWorkOrderEvent event) {
		showQuestionBeforeWorkOrderReversal();
	}
	
	private void showQuestionBeforeWorkOrderReversal() {
		if(isWorkOrderReadyForReversal()) {
			view.showQuestion(REVERSE_WORK_ORDER_SENDER_ID,
					getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
		}
	}
	
	/**
	 * Reversal needs a non-blank comment; without one the user sees a warning and no question is
	 * asked.
	 */
	private boolean isWorkOrderReadyForReversal() {
		if(StringUtils.isBlank(mDeNa.getKomentar())) {
			view.showWarning(getProxy().getTranslation(
					"VALUE_MUST_BE_INSERTED", getProxy().getTranslation("COMMENT_NS")));
			return false;
		}
		return true;
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.ShowDocumentFileSimpleFormProxyViewEvent event) {
		view.showDocumentFileSimpleFormProxyView(getDocumentFileForWorkOrder(), event.getFileSourceType());
	}
	
	/**
	 * Document files are linked through table name M_DE_NA and the work order id as master id.
	 */
	private DocumentFile getDocumentFileForWorkOrder() {
		DocumentFile documentFile = new DocumentFile();
		documentFile.setTablename("M_DE_NA");
		documentFile.setIdMaster(mDeNa.getIdDn());
		return documentFile;
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderPhotosEvent event) {
		List<DocumentFile> documentFiles = getEjbProxy().getDocumentFile()
				.getAllActiveDocumentFilesByTablenameAndIdMaster("M_DE_NA", mDeNa.getIdDn());
		view.showImagePreviewView(documentFiles);
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.ShowDocumentFileManagerViewEvent event) {
		view.showDocumentFileManagerView(getDocumentFileForWorkOrder());
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.DocumentFileWriteToDBSuccessEvent event) {
		setWorkOrderFilesButtonCaption();
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.DocumentFilesDeleteFromDBSuccessEvent event) {
		setWorkOrderFilesButtonCaption();
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderReportsEvent event) {
		view.showOwnerFileManagerView(getWorkOrderReportsFilterData());
	}

	private VDatotekeKupcev getWorkOrderReportsFilterData() {
		VDatotekeKupcev filterData = new VDatotekeKupcev();
		filterData.setIdDn(mDeNa.getIdDn());
		filterData.setVrsta(NndatotekeKupcevVrsta.NndatotekeKupcevVrstaType.WORK_ORDER_DOCUMENT.getCode());
		return filterData;
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.CreateReportEvent event) {
		view.showBatchPrintFormView(getBatchPrintForWorkOrder());
	}
	
	/**
	 * Builds an urgent print job whose report filter is the print module's filter text followed by
	 * the work order id, e.g. an id of 42 is appended as 42. When the document is saved to owner
	 * files, it targets DATOTEKE_KUPCEV and asks before saving.
	 */
	private BatchPrint getBatchPrintForWorkOrder() {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPriority(BatchPrint.BatchPrintPriority.URGENT.getPriority());
		PrintModuli.PrintModuleId printModuleId = getPrintModuleIdForWorkOrder();
		batchPrint.setPrintModuleId(printModuleId.getCode());
		batchPrint.setReportFilter(new StringBuilder(printModuleId.getFilter()).append(mDeNa.getIdDn()).toString());
		batchPrint.setId(mDeNa.getIdDn());
		batchPrint.setIdKupca(mDeNa.getIdLastnika());
		batchPrint.setDocumentNumber(mDeNa.getStevilka());
		batchPrint.setReportDate(mDeNa.getDatumDn());
		if(isWorkOrderDocumentSaveToOwnerFiles()) {
			batchPrint.setReportSaveTableId("DATOTEKE_KUPCEV");
			batchPrint.setPromptBeforeReportSave(true);
		}
		return batchPrint;
	}
	
	/**
	 * Orders print as NAROCILO, offers and closed offers as PREDRACUN, everything else as
	 * DELNALOG.
	 */
	private PrintModuli.PrintModuleId getPrintModuleIdForWorkOrder() {
		if(mDeNa.isOrder()) {
			return PrintModuli.PrintModuleId.NAROCILO;
		} else if(mDeNa.isOfferOrClosedOffer()){
			return PrintModuli.PrintModuleId.PREDRACUN;
		} else {
			return PrintModuli.PrintModuleId.DELNALOG;
		}
	}
	
	/**
	 * Existing work orders get the uninvoiced value check before the close event is reposted to
	 * the global bus.
	 */
	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderFormViewCloseEvent event) {
		if(!insertOperation) {
			checkForUninvoicedWorkOrderValueLimitOverflow();
		}
		
		getGlobalEventBus().post(event);
	}

	/**
	 * Skipped for offers and when the limit setting is null. For example, with a limit of 5000 and
	 * an uninvoiced value of 6200, the warning shows the limit formatted in the home currency.
	 */
	private void checkForUninvoicedWorkOrderValueLimitOverflow() {
		if(mDeNa.isOfferOrClosedOffer()) {
			return;
		}
		
		BigDecimal univoicedWorkOrderValueLimit = getEjbProxy().getSettings()
				.getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.UNINVOICED_WORK_ORDER_VALUE_LIMIT, false);
		if(Objects.isNull(univoicedWorkOrderValueLimit)) {
			return;
		}
		
		BigDecimal uninvoicedWorkOrderValue = getEjbProxy().getWorkOrder().calculateWorkOrderUninvoicedValue(mDeNa);
		if(NumberUtils.isBiggerThan(uninvoicedWorkOrderValue, univoicedWorkOrderValueLimit)) {
			String valueLimitFormatted = getEjbProxy().getCurrency().formatAmountForHomeCurrency(getMarinaProxy(), univoicedWorkOrderValueLimit);
			view.showWarning(getProxy().getTranslation(
					"UNINVOICED_WORK_ORDER_VALUE_HAS_EXCEEDED_THE_LIMIT", valueLimitFormatted));
		}
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView event) {
		view.showQuestionnaireAnswerMasterManagerView(getQuestionnaireAnswerMasterFilterDataForWorkOrder());
	}

	/**
	 * Lists NEW work order questionnaire answers for this record's boat, owner and idDn.
	 */
	private VQuestionnaireAnswerMaster getQuestionnaireAnswerMasterFilterDataForWorkOrder() {
		VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData = new VQuestionnaireAnswerMaster();
		questionnaireAnswerMasterFilterData.setIdPlovila(mDeNa.getIdPlovila());
		questionnaireAnswerMasterFilterData.setIdLastnika(mDeNa.getIdLastnika());
		questionnaireAnswerMasterFilterData.setIdDn(mDeNa.getIdDn());
		questionnaireAnswerMasterFilterData.setQuestionnaireType(QuestionnaireType.Type.WORK_ORDER.getCode());
		questionnaireAnswerMasterFilterData.setStatus(QuestionnaireAnswerMaster.Status.NEW.getCode());
		return questionnaireAnswerMasterFilterData;
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerTaskSimpleManagerViewEvent event) {
		view.showWorkerTaskSimpleManagerView(getWorkerFilterDataForWorkOrder());
	}

	/**
	 * Worker tasks for this work order, with the auto-insert flag for worker services set to true.
	 */
	private VDelavci getWorkerFilterDataForWorkOrder() {
		VDelavci workerFilterData = new VDelavci();
		workerFilterData.setIdDn(mDeNa.getIdDn());
		workerFilterData.setWorkerServiceAutoInsert(true);
		return workerFilterData;
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.DraftWorkOrderEvent event) {
		tryToDraftWorkOrder();
	}

	/**
	 * Offers get the DRAFT confirmed code while the status stays; other records get the DRAFT
	 * status. Any exception is shown as an error.
	 */
	private void tryToDraftWorkOrder() {
		try {
			if (mDeNa.isOfferOrClosedOffer()) {
				getEjbProxy().getWorkOrder().draftOffer(getMarinaProxy(), mDeNa.getIdDn(), MDeNa.ConfirmedType.DRAFT);
				sendWriteSuccessEventAndCloseView();
 			} else {
 				getEjbProxy().getWorkOrder().changeWorkOrderStatus(getMarinaProxy(), mDeNa.getIdDn(), NnstatdnType.DRAFT);
 				sendWriteSuccessEventAndCloseView();
 			}
			view.closeView();
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ReverseDraftWorkOrderEvent event) {
		tryToReverseDraftWorkOrder();
	}

	/**
	 * Reverses a draft: offers return to the OPEN confirmed code and work orders to the OPEN
	 * status.
	 */
	private void tryToReverseDraftWorkOrder() { 
		try {
			if (mDeNa.isOfferOrClosedOffer()) {
				getEjbProxy().getWorkOrder().draftOffer(getMarinaProxy(), mDeNa.getIdDn(), MDeNa.ConfirmedType.OPEN);
				sendWriteSuccessEventAndCloseView();
 			} else {
 				getEjbProxy().getWorkOrder().changeWorkOrderStatus(
 						getMarinaProxy(), mDeNa.getIdDn(), NnstatdnType.OPEN);
 				sendWriteSuccessEventAndCloseView();
 			}
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}

	public WorkOrderFormView getView() {
		return view;
	}
}
