/*
 * Drives the insert-or-edit form for one Nndelavc worker record. The constructor chooses insert or
 * edit by whether the entity has a sifra and loads the worker's work types. It then pushes the
 * caption, defaults, field data sources, required, enabled and visible flags, the owner name and
 * the work-type table into the view, in that order. After that it reacts to presenter-bus events:
 * picking a work type appends it to the worker's list, a delete button removes one, the owner
 * search opens a picker whose table click sets the owner, and confirm hands the entity to the
 * backend check-and-save call.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class WorkerFormPresenter extends BasePresenter{
	
	private WorkerFormView view;
	/**
	 * The entity being edited, shared with the bound form and changed by the event handlers below.
	 */
	private Nndelavc nndelavc;
	private boolean insertOperation;
	private boolean viewInitialized;
	/**
	 * Filled by getDataSourceMap during init and used later by getSelectedWorkType to turn a
	 * selected code into an entity.
	 */
	private List<Tipservis> workTypes;
	/**
	 * Set only when the owner picker is opened, so that a later owner selection can close it.
	 */
	private OwnerManagerPresenter ownerManagerPresenter;

	public WorkerFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WorkerFormView view, Nndelavc nndelavc) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nndelavc = nndelavc;
		// A null sifra means a new record; for example, the new Nndelavc() from
		// WorkerManagerPresenter gives insert mode.
		this.insertOperation = Objects.isNull(nndelavc.getSifra());
		// This must run before init, because updateWorkerWorkTypesTable reads this list. Insert
		// mode gets an empty mutable list so that added work types can be appended.
		nndelavc.setWorkTypes(insertOperation ? new ArrayList<>() : getEjbProxy().getWorker().getWorkTypesForWorker(nndelavc.getSifra()));
		init();
		// Set only after init, so FormFieldValueChangedEvent posts made while the view builds and
		// fills its fields are ignored.
		this.viewInitialized = true;
	}
	
	/**
	 * The order matters: defaults go onto the entity before view.init binds it, and the flag
	 * setters look up fields that exist only after view.init.
	 */
	private void init(){
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(nndelavc, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		setCalculatedValues();
		updateWorkerWorkTypesTable();
	}

	/**
	 * Builds, for example, the WORKER_NS translation + " - " + the INSERT_V translation in insert
	 * mode, or EDIT_V in edit mode.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("WORKER_NS") + " - ";
		if(insertOperation){
			caption += getProxy().getTranslation("INSERT_V");
		}else{
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	/**
	 * Backend defaults apply only to a new record; an existing one keeps its stored values.
	 */
	private void setDefaultValues() {
		if(!insertOperation){
			return;
		}
		getEjbProxy().getWorker().setDefaultNndelavcValues(getMarinaProxy(), nndelavc);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("type", new ListDataSource<>(Nndelavc.WorkerType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		List<Nuser> userList = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nuser.class, "akt", YesNoKey.YES.engVal(), "user");
		dataSourceMap.put("nuser", new ListDataSource<>(userList, Nuser.class));
		dataSourceMap.put("manager", new ListDataSource<>(userList, Nuser.class));
		workTypes = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Tipservis.class, "active", YesNoKey.YES.engVal(), "opis");
		dataSourceMap.put("workType", new ListDataSource<>(workTypes, Tipservis.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The location can be changed only by users with the SWITCH_LOCATION right.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		// The code can be typed only on insert; for an existing record it is the key the manager
		// uses to reload the entity.
		view.setSifraFieldEnabled(insertOperation);
	}
	
	private void setFieldsVisibility() {
		// The location field is shown only when the locations module setting is on.
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		// Both price fields follow the same WORKER_PRICE right.
		view.setPriceFieldVisible(getProxy().doesUserHaveRight(RightsPravica.WORKER_PRICE));
		view.setSellPriceFieldVisible(getProxy().doesUserHaveRight(RightsPravica.WORKER_PRICE));
	}
	
	private void setCalculatedValues() {
		setOwnerName();
	}
	
	/**
	 * Resolves idLastnika to a Kupci record; when none is found, the owner field is cleared to
	 * null.
	 */
	private void setOwnerName() {
		Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, nndelavc.getIdLastnika());
		view.setOwnerFieldValue(Objects.nonNull(owner) ? owner.getName() : null);
	}
	
	private void updateWorkerWorkTypesTable() {
		view.updateWorkerWorkTypesTable(nndelavc.getWorkTypes());
	}
	
	/**
	 * Only changes to the workType field are acted on, and only after construction has finished.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event){
		if(!viewInitialized){
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "workType")){
			doActionOnWorkTypeFieldValueChange();
		}
	}
	
	/**
	 * Appends the selected type only when no entry already has an equal trimmed sifra. For
	 * example, if the list holds "A " and "A" is selected, nothing is added. A null selection is
	 * skipped as well.
	 */
	private void doActionOnWorkTypeFieldValueChange() {
		Tipservis selectedWorkType = getSelectedWorkType();
		if(Objects.nonNull(selectedWorkType) && 
				nndelavc.getWorkTypes().stream().
				noneMatch(wt -> StringUtils.areTrimmedStrEql(wt.getSifra(), selectedWorkType.getSifra()))){
			nndelavc.getWorkTypes().add(selectedWorkType);
			updateWorkerWorkTypesTable();
		}
	}
	
	/**
	 * Matches the worker's workType code against the loaded active types by trimmed sifra and
	 * returns null when none matches.
	 */
	private Tipservis getSelectedWorkType() {
		return workTypes.stream().filter(wt -> StringUtils.areTrimmedStrEql(wt.getSifra(), nndelavc.getWorkType())).findFirst().orElse(null);
	}
	
	/**
	 * Reacts only to Tipservis beans, which come from the delete column of the work-type table.
	 */
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event){
		if(Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(Tipservis.class)){
			removeWorkerWorkType((Tipservis) event.getBean());
		}
	}
	
	/**
	 * List.remove drops the first element equal to the clicked bean, and the table is then redrawn
	 * from the list.
	 */
	private void removeWorkerWorkType(Tipservis workType) {
		nndelavc.getWorkTypes().remove(workType);
		updateWorkerWorkTypesTable();
	}
	
	/**
	 * Opens the owner picker with empty filter and form entities and keeps its presenter for
	 * closing it later.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event){
		this.ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), new Kupci());
	}
	
	/**
	 * A left click on a Kupci row is taken as the owner chosen in the picker; clicks with no bean
	 * are ignored.
	 */
	@Subscribe
	public void handleEvent(TableLeftClickEvent event){
		if(event.getSelectedBean() == null){
			return;
		}
		if(event.getTargetClass().isAssignableFrom(Kupci.class)){
			doActionOnOwnerSelect((Kupci) event.getSelectedBean());
		}
	}
	
	/**
	 * This relies on ShowOwnerViewEvent having opened the picker first, because that is what sets
	 * ownerManagerPresenter.
	 */
	private void doActionOnOwnerSelect(Kupci owner) {
		nndelavc.setIdLastnika(owner.getId());
		setOwnerName();
		ownerManagerPresenter.getView().closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event){
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event){
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * A failed check shows its message as a warning, and the form stays open so the user can
	 * correct the data.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateNndelavc();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * The notification, closing the form and the global success event happen only when the save
	 * call returns without a CheckException. WorkerManagerPresenter has a handler for that event
	 * that reruns its search.
	 */
	private void tryToCheckAndInsertOrUpdateNndelavc() throws CheckException {
		getEjbProxy().getWorker().checkAndInsertOrUpdateNndelavc(getMarinaProxy(), nndelavc, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new WorkerEvents.WorkerWriteToDBSuccessEvent().setEntity(nndelavc));
	}
}
