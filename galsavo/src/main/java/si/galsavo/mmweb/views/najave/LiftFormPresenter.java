/*
 * Runs the form that creates or edits a lift (Nndvigal) and its list of lift operators. The
 * constructor decides between insert and edit from whether the lift has a sifra, loads its
 * operators, and then sets up the view in a fixed order. After that, Guava EventBus handlers react
 * to form events. Field changes build the name instruction or add an operator, a delete click in a
 * table column removes an operator, and the cancel, delete and confirm buttons close the form.
 * After a delete or a save, a success event carrying the lift goes out on the global bus.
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
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.LiftEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class LiftFormPresenter extends BasePresenter {

	private LiftFormView view;
	private Nndvigal nndvigal;
	/**
	 * True when the lift has no sifra yet. It decides the caption, whether defaults are applied,
	 * whether sifra can be edited, whether the delete button shows, and whether confirm inserts or
	 * updates.
	 */
	private boolean insertOperation;
	/**
	 * Becomes true only after init() returns, so field-change events that come in while the form
	 * is being filled are ignored.
	 */
	private boolean viewInitialized;
	/**
	 * Filled by getDataSourceMap and searched by getSelectedLiftOperator, so it must be loaded
	 * before any liftOperator change is handled.
	 */
	private List<Nuser> liftOperators;

	public LiftFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			LiftFormView view, Nndvigal nndvigal) {
		super(globalEventBus, presenterEventBus, proxy, view);

		this.view = view;
		this.nndvigal = nndvigal;
		insertOperation = Objects.isNull(nndvigal.getSifra());
		// A new lift starts with an empty mutable list. An existing one loads its operators by
		// sifra. This must happen before init(), because updateLiftOperatorsTable reads the list.
		nndvigal.setLiftOperators(insertOperation ? new ArrayList<>() : getEjbProxy().getLift().getLiftOperatorsForLift(nndvigal.getSifra()));
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are set before view.init so that the form shows the filled-in location.
		setDefaultValues();
		view.init(nndvigal, getDataSourceMap());
		// The required, enabled and visible settings come after view.init has the entity and its
		// data sources.
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		updateLiftOperatorsTable();
	}

	private String getViewCaption() {
		// For example, an insert gives the LIFT_NS translation, then " - ", then the INSERT_V
		// translation.
		String caption = getProxy().getTranslation("LIFT_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		// Only when inserting, with no location chosen and the marina locations module on, does
		// the lift get the current user's location.
		if (Objects.isNull(nndvigal.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			nndvigal.setNnlocationId(getProxy().getLocationId());
		}
	}

	/**
	 * Each key is a form property ID. "nameBuildInstructionTag" and "liftOperator" are also the
	 * IDs that handleEvent checks.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()),
				Nnlocation.class));
		dataSourceMap.put("plannerType", new ListDataSource<VrstaNajave>(getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(VrstaNajave.class, "active", YesNoKey.YES.engVal(), "opis"),
				VrstaNajave.class));
		// The tag choices join the available instruction tags of Plovila, Kupci, Najave and MDeNa,
		// in that order.
		List<NameValueData> craneNameTags = Plovila.PlovilaInstructionTag.getAvailableTypes();
		craneNameTags.addAll(Kupci.KupciInstructionTag.getAvailableTypes());
		craneNameTags.addAll(Najave.NajaveInstructionTag.getAvailableTypes());
		craneNameTags.addAll(MDeNa.MDeNaInstructionTag.getAvailableTypes());
		dataSourceMap.put("nameBuildInstructionTag", new ListDataSource<NameValueData>(craneNameTags, NameValueData.class));
		dataSourceMap.put("liftObject", new ListDataSource<Nnobjekt>(
				getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class, "opis"), Nnobjekt.class));
		dataSourceMap.put("launchBerth", new ListDataSource<Nnprivez>(
				getEjbProxy().getSifranti().getAllEntries(Nnprivez.class, "NPriveza"), Nnprivez.class));
		// Only active users are offered, ordered by "user", and the same list is kept for finding
		// the selected operator.
		liftOperators = getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nuser.class, "akt", YesNoKey.YES.engVal(), "user");
		dataSourceMap.put("liftOperator", new ListDataSource<>(liftOperators, Nuser.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}

	private void setFieldsEnabledOrDisabled() {
		// The location can be changed only by users with the SWITCH_LOCATION right. Sifra can be
		// edited only on insert, and delete is allowed only for an existing lift.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		view.setSifraFieldEnabled(insertOperation);
		view.setDeleteButtonEnabled(!insertOperation);
	}

	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setDeleteButtonVisible(!insertOperation);
	}

	private void updateLiftOperatorsTable() {
		view.updateLiftOperatorsTable(nndvigal.getLiftOperators());
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		// Property IDs are compared after trimming. Any other property is ignored.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "nameBuildInstructionTag")) {
			doActionOnNameBuildInstructionTagFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "liftOperator")) {
			doActionOnLiftOperatorFieldValueChange();
		}
	}

	/**
	 * Works on the values held in nndvigal, not on the event. A blank tag does nothing. Otherwise
	 * the tag is appended after a space, so instruction "A" with tag "B" gives "A B", and a null
	 * instruction gives just "B".
	 */
	private void doActionOnNameBuildInstructionTagFieldValueChange() {
		if (StringUtils.isBlank(nndvigal.getNameBuildInstructionTag())) {
			return;
		}
		String startInstruction = nndvigal.getNameBuildInstruction() == null ? "" : nndvigal.getNameBuildInstruction() + " ";
		view.setNameBuildInstructionFieldValue(startInstruction + nndvigal.getNameBuildInstructionTag());
	}

	/**
	 * A value that matches no known operator gives null, and then neither the list nor the table
	 * changes.
	 */
	private void doActionOnLiftOperatorFieldValueChange() {
		Nuser selectedOperator = getSelectedLiftOperator();
		if (Objects.nonNull(selectedOperator)) {
			nndvigal.getLiftOperators().add(selectedOperator);
			updateLiftOperatorsTable();
		}
	}

	/**
	 * Matches the chosen value against each user's getNuser() after trimming, and returns the
	 * first match or null.
	 */
	private Nuser getSelectedLiftOperator() {
		return liftOperators.stream().filter(lo -> StringUtils.areTrimmedStrEql(lo.getNuser(),
				nndvigal.getLiftOperator())).findFirst().orElse(null);
	}

	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// Only a non-null bean that passes the class check against Nuser is removed. Other column
		// delete clicks are ignored.
		if (Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(Nuser.class)) {
			removeLiftOperator((Nuser) event.getBean());
		}
	}

	private void removeLiftOperator(Nuser liftOperator) {
		nndvigal.getLiftOperators().remove(liftOperator);
		updateLiftOperatorsTable();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Deletes by sifra, so it works only for a saved lift. The delete button is hidden and
		// disabled on insert.
		getEjbProxy().getLift().deleteNndvigal(getMarinaProxy(), nndvigal.getSifra());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new LiftEvents.LiftDeleteFromDBSuccessEvent().setEntity(nndvigal));
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	/**
	 * If the check fails with a CheckException, its message is shown as a warning and the form
	 * stays open for corrections.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateNndvigal();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * The notification, closing the view and the success event happen only when the check and save
	 * end without an exception. insertOperation tells the service whether to insert or update.
	 */
	private void tryToCheckAndInsertOrUpdateNndvigal() throws CheckException {
		getEjbProxy().getLift().checkAndInsertOrUpdateNndvigal(getMarinaProxy(), nndvigal, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new LiftEvents.LiftWriteToDBSuccessEvent().setEntity(nndvigal));
	}
}
