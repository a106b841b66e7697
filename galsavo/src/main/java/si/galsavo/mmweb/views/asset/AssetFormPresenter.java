/*
 * Drives the asset insert/edit form. The constructor fixes whether the asset is new, and init then
 * fills defaults, hands the entity and combo-box lists to the view, and sets computed values and
 * the required, enabled, visible and caption states. Event-bus handlers open sub-views for the
 * parent search, the type and category managers, files, notes and work orders. When those
 * sub-views report a save, the handlers reload lists or recount captions. Confirm saves through
 * the asset service, closes the form and posts a success event globally. The asset entity is
 * edited in place and shared by all handlers, and insertOperation picks the insert or edit
 * branches.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mm.entities.AssetType;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MaintenanceTaskPeriod;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNotes;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.GeneralNoteEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class AssetFormPresenter extends BasePresenter {
	
	private AssetFormView view;
	private Asset asset;
	/**
	 * Read once from asset.isNewEntry() in the constructor; every insert/edit branch below tests
	 * this flag rather than the entity.
	 */
	private boolean insertOperation;
	/**
	 * Set only when the parent search view is opened; asset selection uses it to close that view.
	 */
	private AssetSearchPresenter assetSearchPresenter;

	/**
	 * init runs inside the constructor, so the view must accept calls as soon as it is passed in.
	 */
	public AssetFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, AssetFormView view, Asset asset) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.asset = asset;
		this.insertOperation = asset.isNewEntry();
		init();
	}

	/**
	 * Defaults are applied before view.init so the asset given to the view already carries them;
	 * computed values and field states are set after init, through setters that address fields by
	 * id.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(asset, getDataSourceMap());
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		setFieldCaptions();
	}
	
	/**
	 * The caption is the ASSET_NS translation, then " - ", then INSERT_V or EDIT_V.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("ASSET_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Only for new entries: a blank active flag becomes the English YES value, and a non-blank one
	 * is kept.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if(StringUtils.isBlank(asset.getActive())) {
			asset.setActive(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * Keys are the view's field ids that the lists feed; planFrequency takes NameValueData pairs
	 * instead of entities.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idType", new ListDataSource<>(getAssetTypes(), AssetType.class));
		dataSourceMap.put("idCategory", new ListDataSource<>(getAssetCategories(), AssetCategory.class));
		dataSourceMap.put("manager", new ListDataSource<>(getUsers(), Nuser.class));
		dataSourceMap.put("planFrequency", new ListDataSource<>(MaintenanceTaskPeriod.FrequencyType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("liftCode", new ListDataSource<>(getLifts(), Nndvigal.class));
		return dataSourceMap;
	}
	
	/**
	 * Only types whose active column equals the English YES value, ordered by description; also
	 * used to reload the list after a type is saved.
	 */
	private List<AssetType> getAssetTypes() {
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				AssetType.class, "active", YesNoKey.YES.engVal(), "description");
	}
	
	private List<AssetCategory> getAssetCategories() {
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				AssetCategory.class, "active", YesNoKey.YES.engVal(), "description");
	}
	
	/**
	 * Users are filtered on the "akt" column and ordered by "user", with a trailing true argument
	 * passed through.
	 */
	private List<Nuser> getUsers() {
		return getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				Nuser.class, "akt", YesNoKey.YES.engVal(), "user", true);
	}
	
	/**
	 * The filter entity carries the asset's location and allows an empty location; results are
	 * sorted on nosilnost with the flag true.
	 */
	private List<Nndvigal> getLifts() {
		Nndvigal liftFilterData = new Nndvigal();
		liftFilterData.setNnlocationId(asset.getNnlocationId());
		liftFilterData.setLocationCanBeEmpty(true);
		LinkedHashMap<String, Boolean> liftPropSortStates = new LinkedHashMap<>();
		liftPropSortStates.put("nosilnost", true);
		return getEjbProxy().getLift().getNndvigalFilterResultList(getMarinaProxy(), -1, -1, liftFilterData, liftPropSortStates);
	}
	
	private void setCalculatedValues() {
		setParentAssetName();
		setLastMaintenanceDate();
	}
	
	/**
	 * Looks up the parent by its id, and the field gets null when no entity is found; it runs
	 * again after a parent is picked.
	 */
	private void setParentAssetName() {
		Asset parentAsset = getEjbProxy().getUtils().findEntity(Asset.class, asset.getIdAssetParent());
		view.setParentAssetNameFieldValue(Objects.nonNull(parentAsset) ? parentAsset.getName() : null);
	}
	
	/**
	 * Edit only; the last maintenance date is read from the VAsset entity with the same id.
	 */
	private void setLastMaintenanceDate() {
		if(insertOperation) {
			return;
		}
		VAsset assetView = getEjbProxy().getUtils().findEntity(VAsset.class, asset.getIdAsset());
		view.setLastMaintenanceDateFieldValue(Objects.nonNull(assetView) ? assetView.getLastMaintenanceDate() : null);
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequiredById("name");
	}
	
	/**
	 * The edit right gates most inputs. parentAssetName and lastMaintenanceDate are always
	 * disabled, so the parent changes only through the search button. The files, notes and
	 * work-order buttons are disabled while inserting, matching the caption methods that skip
	 * counting for new assets.
	 */
	private void setFieldsEnabledOrDisabled() {
		boolean editRight = getProxy().doesUserHaveRight(RightsPravica.ASSET_EDIT);
		view.setFieldEnabledById("parentAssetName", false);
		view.setParentAssetSearchButtonEnabled(editRight);
		view.setFieldEnabledById("idType", editRight);
		view.setTypeTableButtonEnabled(editRight);
		view.setFieldEnabledById("idCategory", editRight);
		view.setCategoryTableButtonEnabled(editRight);
		view.setFieldEnabledById("name", editRight);
		view.setFieldEnabledById("description", editRight);
		view.setFieldEnabledById("serialNumber", editRight);
		view.setFieldEnabledById("registrationNumber", editRight);
		view.setFieldEnabledById("insurancePolicyNumber", editRight);
		view.setFieldEnabledById("insuranceExpiryDate", editRight);
		view.setFieldEnabledById("warrantyExpiryDate", editRight);
		view.setFieldEnabledById("manager", editRight);
		view.setFieldEnabledById("purchasePrice", editRight);
		view.setFieldEnabledById("servicingBudget", editRight);
		view.setFieldEnabledById("planFrequency", editRight);
		view.setFieldEnabledById("liftCode", editRight);
		view.setFieldEnabledById("barcode", editRight);
		view.setFieldEnabledById("lastMaintenanceDate", false);
		view.setFieldEnabledById("active", editRight);
		
		view.setAssetFilesButtonEnabled(!insertOperation);
		view.setNotesButtonEnabled(!insertOperation);
		view.setWorkOrderButtonEnabled(!insertOperation);
	}
	
	private void setFieldCaptions() {
		setAssetFilesButtonCaption();
		setNotesButtonCaption();
		setWorkOrdersButtonCaption();
	}
	
	/**
	 * Without the edit right the confirm button is hidden and only cancel remains; the three
	 * sub-view buttons show only for a marina master on an existing asset.
	 */
	private void setFieldsVisibility() {
		boolean editRight = getProxy().doesUserHaveRight(RightsPravica.ASSET_EDIT);
		view.setConfirmButtonVisible(editRight);
		view.setAssetFilesButtonVisible(getProxy().isMarinaMaster() && !insertOperation);
		view.setNotesButtonVisible(getProxy().isMarinaMaster() && !insertOperation);
		view.setWorkOrderButtonVisible(getProxy().isMarinaMaster() && !insertOperation);
	}
	
	/**
	 * Counts active files under table name "ASSET" and the asset id; with 3 files the caption is
	 * the FILE_NP translation followed by " (3)". It runs again after file save and delete events.
	 */
	private void setAssetFilesButtonCaption() {
		if(insertOperation) {
			return;
		}
		Long numFiles = getEjbProxy().getDocumentFile().countActiveDocumentFilesByTablenameAndIdMaster("ASSET", asset.getIdAsset()); 
		view.setAssetFilesButtonCaption(getProxy().getTranslation("FILE_NP") + " (" + numFiles.toString() + ")");
	}
	
	private void setNotesButtonCaption() {
		if(insertOperation) {
			return;
		}
		Long numFiles = getEjbProxy().getGeneralNotes().countActiveNotesByTablenameAndIdMaster("ASSET", asset.getIdAsset()); 
		view.setNotesButtonCaption(getProxy().getTranslation("NOTE_NP") + " (" + numFiles.toString() + ")");
	}
	
	private void setWorkOrdersButtonCaption() {
		if(insertOperation) {
			return;
		}
		// Counts open work orders for this asset, giving the WORK_ORDERS translation plus the
		// count in brackets.
		Long numFiles = getEjbProxy().getWorkOrder().countOpenWorkOrdersForAssetMode(asset.getIdAsset()); 
		view.setWorkOrderButtonCaption(getProxy().getTranslation("WORK_ORDERS") + " (" + numFiles.toString() + ")");
	}
	
	/**
	 * The filter excludes this asset's own id, so it cannot be listed as its own parent; the
	 * returned presenter is kept for doActionOnAssetSelection.
	 */
	@Subscribe
	public void handleEvent(AssetEvents.ShowAssetSearchViewEvent event) {
		VAsset parentAssetFilterData = new VAsset();
		parentAssetFilterData.setIdAssetExclude(asset.getIdAsset());
		assetSearchPresenter = view.showAssetSearchView(parentAssetFilterData);
	}
	
	/**
	 * A null selection is ignored, and only beans whose class passes the VAsset assignability
	 * check are handled.
	 */
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		Object selectedBean = event.getSelectedBean();
		if(Objects.isNull(selectedBean)) {
			return;
		}
		
		if(selectedBean.getClass().isAssignableFrom(VAsset.class)) {
			doActionOnAssetSelection((VAsset) selectedBean);
		}
	}
	
	/**
	 * The parameter shadows the field, so this.asset is the form's entity. The search view is
	 * closed, the picked id becomes the parent id, and the name field is looked up again.
	 */
	private void doActionOnAssetSelection(VAsset asset) {
		assetSearchPresenter.getAssetSearchView().closeView();
		this.asset.setIdAssetParent(asset.getIdAsset());
		setParentAssetName();
	}

	/**
	 * Opens the type manager with an empty AssetType; a later AssetTypeWriteToDBSuccessEvent
	 * reloads the type list.
	 */
	@Subscribe
	public void handleEvent(AssetEvents.ShowAssetTypeManagerViewEvent event) {
		view.showAssetTypeManagerView(new AssetType());
	}
	
	@Subscribe
	public void handleEvent(AssetEvents.AssetTypeWriteToDBSuccessEvent event) {
		view.updateIdTypeFieldData(getAssetTypes());
	}
	
	@Subscribe
	public void handleEvent(AssetEvents.ShowAssetCategoryManagerViewEvent event) {
		view.showAssetCategoryManagerView(new AssetCategory());
	}
	
	@Subscribe
	public void handleEvent(AssetEvents.AssetCategoryWriteToDBSuccessEvent event) {
		view.updateIdCategoryFieldData(getAssetCategories());
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.ShowDocumentFileManagerViewEvent event) {
		view.showDocumentFileManagerView(getDocumentFileForAsset());
	}
	
	/**
	 * Uses the same "ASSET" table name and asset id as the file count, so the manager and the
	 * caption refer to the same records.
	 */
	private DocumentFile getDocumentFileForAsset() {
		DocumentFile documentFile = new DocumentFile();
		documentFile.setTablename("ASSET");
		documentFile.setIdMaster(asset.getIdAsset());
		return documentFile;
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.DocumentFileWriteToDBSuccessEvent event) {
		setAssetFilesButtonCaption();
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.DocumentFilesDeleteFromDBSuccessEvent event) {
		setAssetFilesButtonCaption();
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderTemplateWriteToDBSuccessEvent event) {
		setWorkOrdersButtonCaption();
	}
	
	@Subscribe
	public void handleEvent(GeneralNoteEvents.ShowGeneralNotesManagerViewEvent event) {
		view.showGeneralNotesManagerView(getNoteForAsset());
	}
	
	/**
	 * Uses the same "ASSET" key pair as the note count behind the notes caption.
	 */
	private VNotes getNoteForAsset() {
		VNotes note = new VNotes();
		note.setTablename("ASSET");
		note.setIdMaster(asset.getIdAsset());
		return note;
	}
	
	@Subscribe
	public void handleEvent(GeneralNoteEvents.GeneralNoteWriteToDBSuccessEvent event) {
		setNotesButtonCaption();
	}
	
	@Subscribe
	public void handleEvent(GeneralNoteEvents.GeneralNoteDeleteFromDBSuccessEvent event) {
		setNotesButtonCaption();
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderManagerViewEvent event) {
		view.showWorkOrderManagerView(getMDeNaForAsset());
	}
	
	/**
	 * Work orders are targeted by asset id in ASSET work-order mode.
	 */
	private VMDeNa getMDeNaForAsset() {
		VMDeNa mdena = new VMDeNa();
		mdena.setIdAsset(asset.getIdAsset());
		mdena.setWorkOrderMode(MDeNa.WorkOrderModeType.ASSET);
		return mdena;
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	/**
	 * A CheckException becomes a warning and the form stays open with the user's edits intact in
	 * the entity.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateAsset();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * For inserts the id is nulled before saving. If the service throws, no notification, close or
	 * event follows; on success the same asset object is posted so global listeners see the saved
	 * entity.
	 */
	private void tryToCheckAndInsertOrUpdateAsset() throws CheckException {
		if(insertOperation) {
			asset.setIdAsset(null);
		}
		getEjbProxy().getAsset().checkAndInsertOrUpdateAsset(getMarinaProxy(), asset);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new AssetEvents.AssetWriteToDBSuccessEvent().setEntity(asset));
	}
}
