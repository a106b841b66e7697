/*
 * Drives the create/edit form for one Nnobjekt. The constructor treats a blank sifra as an insert
 * and fills the view with its caption, choice-list data sources, required-field markers and the
 * sifra field's enabled state, then sets viewInitialized. The @Subscribe handlers react to a
 * change of the instruction-tag field and to cancel and confirm. Confirm passes the bound entity
 * to the backend check-and-write. A CheckException shows a warning and leaves the form open;
 * success closes the view and posts a write-success event carrying the entity on the global bus.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.Sifrant;
import si.galsavo.mm.enums.NngrustoType;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class BerthLocationFormPresenter extends BasePresenter {

	private BerthLocationFormView view;
	private Nnobjekt nnobjekt;
	/**
	 * Fixed at construction and used for the caption, for the sifra field's enabled state and as
	 * the insert-or-update flag passed to the backend.
	 */
	private boolean insertOperation;
	/**
	 * Stays false while init() builds and binds the fields, so field-change events raised during
	 * that setup are ignored by handleEvent.
	 */
	private boolean viewInitialized;
	
	public BerthLocationFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			BerthLocationFormView view, Nnobjekt nnobjekt) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnobjekt = nnobjekt;
		// A blank sifra means the record has not been stored yet; an entity loaded from the
		// database by its sifra gives false, which means edit.
		this.insertOperation = StringUtils.isBlank(nnobjekt.getSifra());
		// init() runs before viewInitialized is set, which keeps the field-change handler inactive
		// until the whole form exists.
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		view.init(nnobjekt, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}

	/**
	 * Builds "<OBJECT_NS> - <INSERT_V>" or "<OBJECT_NS> - <EDIT_V>" from translations, chosen by
	 * insertOperation.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("OBJECT_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	/**
	 * The keys are the same property IDs the view passes to its FieldCreator (objectType, oblika,
	 * craneService and so on), so a key that does not match a property ID leaves that field
	 * without its choices.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		ListDataSource<Sifrant> objectTypeDataSource = new ListDataSource<>(getEjbProxy().getSifranti()
				.getAllSifrantByStringtableAndIdString("NNOBJEKT", "OBJECT_TYPE", 
						"nazivSifrant", true), Sifrant.class);
		dataSourceMap.put("objectType", objectTypeDataSource);
	
		ListDataSource<Sifrant> oblikaDataSource = new ListDataSource<>(getEjbProxy().getSifranti()
				.getAllSifrantByStringtableAndIdString("NNOBJEKT", "OBLIKA", 
						"nazivSifrant", true), Sifrant.class);
		dataSourceMap.put("oblika", oblikaDataSource);
	
		// The crane list is limited to the CRANE group code. The berth list passes null, so no
		// group code is set on its filter.
		dataSourceMap.put("craneService", new ListDataSource<>(getServices(NngrustoType.CRANE), MNnstomar.class));
		dataSourceMap.put("berthService", new ListDataSource<>(getServices(null), MNnstomar.class));
		
		dataSourceMap.put("rezervacTimeUnit", 
				new ListDataSource<>(Rezervac.TimeUnit.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("rezervacDefaultStatus", 
				new ListDataSource<>(RezervacStatusRezervac.getActiveRezervacTypes(getProxy().getLocale()), NameValueData.class));
		
		dataSourceMap.put("berthNameBuildInstructionTag", 
				new ListDataSource<>(Nnprivez.NnprivezInstructionTag.getAvailableTypes(), NameValueData.class));
		
		return dataSourceMap;
	}
	
	/**
	 * Builds a filter entity for active records (YES flag) and sets the group code only when a
	 * group is given. When the marina-locations module is on, the filter is also tied to the
	 * current location.
	 */
	private List<MNnstomar> getServices(NngrustoType group) {
		MNnstomar serviceFilterData = new MNnstomar();
		serviceFilterData.setAkt(YesNoKey.YES.engVal());
		serviceFilterData.setNgrupa(Objects.nonNull(group) ? group.getCode() : null);
		
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			serviceFilterData.setNnlocationId(getProxy().getLocationId());
			serviceFilterData.setLocationCanBeEmpty(true); //add globally defined MNnstomar records to filter result
		}
		
		return getEjbProxy().getServiceCode().getAllMNnstomarResultList(getMarinaProxy(), serviceFilterData);
	}

	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
		view.setInterniOpisFieldInputRequired();
	}

	/**
	 * sifra can be typed only when inserting. In edit mode it stays locked because it identifies
	 * the stored record, which the manager loads by sifra.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setSifraFieldEnabled(insertOperation);
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Drops events that arrive before the constructor has finished init().
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "berthNameBuildInstructionTag")) {
			doActionOnBerthNameBuildInstructionTagFieldValueChange();
		}
	}
	
	/**
	 * Reads the tag from the entity, so it depends on the bound form having already written the
	 * new selection into nnobjekt. Example: instruction "A-" and tag "T" give "A- T", and a null
	 * instruction gives just "T". When the tag is cleared to blank, the instruction is left
	 * unchanged.
	 */
	private void doActionOnBerthNameBuildInstructionTagFieldValueChange() {
		if(StringUtils.isBlank(nnobjekt.getBerthNameBuildInstructionTag())) {
			return;
		}
		String startInstruction = Objects.isNull(nnobjekt.getBerthNameBuildInstruction()) ? "" : nnobjekt.getBerthNameBuildInstruction() + " ";
		view.setBerthNameBuildInstructionFieldValue(startInstruction + nnobjekt.getBerthNameBuildInstructionTag());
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
		tryToCheckAndInsertOrUpdateNnobjekt();
	}

	private void tryToCheckAndInsertOrUpdateNnobjekt() {
		try {
			checkAndInsertOrUpdateNnobjekt();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * The view is closed and the event is posted only after the backend call returns without an
	 * exception. BerthLocationManagerPresenter handles this event type by searching again from the
	 * first page.
	 */
	private void checkAndInsertOrUpdateNnobjekt() throws CheckException {
		getEjbProxy().getBerthLocation().checkAndInsertOrUpdateNnobjekt(getProxy().getMarinaProxy(), nnobjekt, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new BerthEvents.BerthLocationWriteToDBSuccessEvent().setEntity(nnobjekt));
	}

}
