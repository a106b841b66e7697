/*
 * Drives the create-or-edit form for a planner type. The constructor decides insert or edit by
 * whether the entity has a code, loads its service codes, fills the view and only then marks it
 * initialized, so field changes fired during setup are ignored. Event handlers edit the in-memory
 * list of service codes and refresh its table; nothing is saved until confirm, which hands the
 * entity to the backend check-and-save, closes the view and announces the saved entity on the
 * global bus.
 */
package si.galsavo.mmweb.views.najave;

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
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.enums.NngrustoType;
import si.galsavo.mm.enums.VrstaNajaveType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CranePlannerTypeEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class CranePlannerTypeFormPresenter extends BasePresenter {

	private CranePlannerTypeFormView view;
	private VrstaNajave vrstaNajave;
	private boolean insertOperation;
	private boolean viewInitialized;
	private List<MNnstomar> serviceCodes;

	public CranePlannerTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, CranePlannerTypeFormView view, VrstaNajave vrstaNajave) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.vrstaNajave = vrstaNajave;
		// A null code means a new record: caption ends with INSERT_V, defaults are applied and the
		// sifra field stays editable.
		this.insertOperation = Objects.isNull(vrstaNajave.getSifra());
		// Insert starts with an empty mutable list so later adds work; edit loads the codes
		// already stored for this type.
		this.vrstaNajave.setServiceCodes(insertOperation ? new ArrayList<>()
				: getEjbProxy().getNajaveType().getServiceCodesForPlannerType(vrstaNajave.getSifra()));
		init();
		// Set after init so value-change events raised while the view binds the bean do not add
		// service codes.
		this.viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults must be on the bean before view.init binds it, or the form would not show them.
		setDefaultValues();
		view.init(vrstaNajave, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		updateServiceCodesTable();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("CRANE_PLANNER_TYPE") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getNajaveType().setDefaultVrstaNajaveValues(getMarinaProxy(), vrstaNajave);
	}

	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idQuestionnaire", new ListDataSource<>(getCranePlanningQuestionnaires(), Questionnaire.class));
		// One list backs the lift, launch and default service choices.
		List<MNnstomar> craneServiceList = getProxy().getEjbProxy().getSifranti().getAllMNnstomarByNgrupa(NngrustoType.CRANE.getCode(), "opis", true);
		dataSourceMap.put("liftService", new ListDataSource<>(craneServiceList, MNnstomar.class));
		dataSourceMap.put("launchService", new ListDataSource<>(craneServiceList, MNnstomar.class));
		dataSourceMap.put("defaultService", new ListDataSource<>(craneServiceList, MNnstomar.class));
		dataSourceMap.put("timeUnit", new ListDataSource<>(Najave.TimeUnit.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("oppositePlannerType", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(VrstaNajave.class, "active", YesNoKey.YES.engVal(), "opis"),
				VrstaNajave.class)); //only active
		dataSourceMap.put("liftCode", new ListDataSource<>(getLifts(), Nndvigal.class));
		// Kept in a field because getSelectedServiceCode searches it; filled only here, so this
		// method must run before any serviceCode change is handled.
		serviceCodes = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(MNnstomar.class, "akt", YesNoKey.YES.engVal(), "opis");
		dataSourceMap.put("serviceCode", new ListDataSource<>(serviceCodes, MNnstomar.class));
		return dataSourceMap;
	}

	private List<Questionnaire> getCranePlanningQuestionnaires() {
		return getEjbProxy().getQuestionnaire().getAllActiveQuestionnairesByTypeAndLocation(QuestionnaireType.Type.CRANE_PLANNING, getProxy().getLocationId());
	}
	
	private List<Nndvigal> getLifts() {
		Nndvigal liftFilterData = new Nndvigal();
		liftFilterData.setNnlocationId(getProxy().getLocationId());
		liftFilterData.setLocationCanBeEmpty(true);
		// Lifts match this location or have none, and this planner type or have none; on insert
		// the planner type is null.
		liftFilterData.setPlannerType(vrstaNajave.getSifra());
		liftFilterData.setPlannerTypeCanBeEmpty(true);
		return getEjbProxy().getLift().getNndvigalFilterResultList(getMarinaProxy(), -1, -1, liftFilterData, null);
	}
	
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setSifraFieldEnabled(insertOperation);
		// The active field is locked for types whose code maps to a crane type.
		view.setActiveFieldEnabled(!VrstaNajaveType.fromCode(vrstaNajave.getSifra()).isCrane());
	}
	
	private void updateServiceCodesTable() {
		view.updateServiceCodesTable(vrstaNajave.getServiceCodes());
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		// Only the serviceCode field reacts; every other property change is ignored.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "serviceCode")) {
			doActionOnServiceCodeFieldValueChange();
		}
	}
	
	private void doActionOnServiceCodeFieldValueChange() {
		MNnstomar selectedServiceCode = getSelectedServiceCode();
		if (Objects.nonNull(selectedServiceCode)) {
			// No duplicate check: picking the same code twice adds it twice.
			vrstaNajave.getServiceCodes().add(selectedServiceCode);
			updateServiceCodesTable();
		}
	}
	
	private MNnstomar getSelectedServiceCode() {
		// Matches by trimmed code against the bean's serviceCode value written by the form; gives
		// null when nothing matches, so no entry is added.
		return serviceCodes.stream()
				.filter(s -> StringUtils.areTrimmedStrEql(s.getSifra(), vrstaNajave.getServiceCode()))
				.findFirst().orElse(null);
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		if (!Objects.isNull(event.getBean())) {
			// Delete clicks for beans of other classes on this bus are ignored.
			if (event.getBean().getClass().isAssignableFrom(MNnstomar.class)) {
				removeServiceCode((MNnstomar) event.getBean());
			}
		}
	}
	
	private void removeServiceCode(MNnstomar serviceCode) {
		// Removal uses equals and drops only the first matching entry.
		this.vrstaNajave.getServiceCodes().remove(serviceCode);
		updateServiceCodesTable();
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireManagerViewEvent event) {
		view.showQuestionnaireManagerView(new Questionnaire());
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.QuestionnaireWriteToDBSuccessEvent event) {
		// Reloads the questionnaire choices so one saved elsewhere becomes selectable.
		view.updateIdQuestionnaireFieldData(getCranePlanningQuestionnaires());
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateVrstaNajave();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateVrstaNajave() throws CheckException {
		// If the save throws, the notification, closing and event below are all skipped.
		getEjbProxy().getNajaveType().checkAndInsertOrUpdateVrstaNajave(getMarinaProxy(), vrstaNajave, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Listeners on the global bus receive the saved entity, which lets them refresh their own
		// data.
		getGlobalEventBus().post(new CranePlannerTypeEvents.CranePlannerWriteToDBSuccessEvent().setEntity(vrstaNajave));
	}
}
