/*
 * Drives the add/edit form for a BerthIncomeInstr. The constructor decides insert versus edit from
 * isNewEntry, loads the MNnstomar matching the entity's service code, and builds the view with
 * lookup lists whose keys match the property IDs the view turns into fields. A change of the
 * service field reloads that MNnstomar, refills the kat and timekat lists from it and clears both
 * values on the entity. Confirm requires service and timekat, saves through the Sifranti EJB,
 * closes the window and posts a success event carrying the entity on the global bus; cancel just
 * closes.
 */
package si.galsavo.mmweb.views.statistics;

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
import si.galsavo.mm.entities.BerthIncomeInstr;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthIncomeInstrEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class BerthIncomeInstrFormPresenter extends BasePresenter {

	private BerthIncomeInstrFormView view;
	private BerthIncomeInstr berthIncomeInstr;
	private boolean insertOperation;
	/**
	 * Set only after init returns, so field change events raised while the view is being built are
	 * ignored by the FormFieldValueChangedEvent handler.
	 */
	private boolean viewInitialized;
	private List<MNnkateg> currentCategoryList;
	private List<MNnkateg> currentTimeCategoryList;
	/**
	 * MNnstomar for the entity's current service code, or an empty MNnstomar when the code is
	 * blank; it must be loaded before init, because the kat and timekat lists are built from it.
	 */
	private MNnstomar currentMNnstomar;

	public BerthIncomeInstrFormPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy,
			BerthIncomeInstrFormView view, BerthIncomeInstr berthIncomeInstr) {
		super(globalEventBus, eventBus, proxy, view);
		this.view = view;
		this.berthIncomeInstr = berthIncomeInstr;
		this.insertOperation = berthIncomeInstr.isNewEntry();
		this.currentMNnstomar = getMNnstomarFromMStoritve();
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(berthIncomeInstr, getDataSourceMap());
		setRequiredFields();
	}

	/**
	 * Example: for a new entry the caption is the BERTH_INCOME translation, then " - ", then the
	 * INSERT_V translation; edits end with EDIT_V instead.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("BERTH_INCOME") + " - ";
		if(insertOperation) {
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
	}
	
	/**
	 * These are the same two properties checkBerthIncomeInstr rejects when null; the view's fields
	 * exist only after view.init, so this call must follow it.
	 */
	private void setRequiredFields() {
		view.setServiceFieldInputRequired();
		view.setTimekatFieldInputRequired();
	}

	/**
	 * Nnlocation and MNnstomar lists keep only rows whose akt value equals YesNoKey.YES, Nnobjekt
	 * is unfiltered, and calculation offers the BerthIncomeCalcType values for the marina locale.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntries(
				Nnlocation.class, "akt", YesNoKey.YES.engVal()), Nnlocation.class));
		dataSourceMap.put("object", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class), Nnobjekt.class));
		dataSourceMap.put("service", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntries(MNnstomar.class,
				"akt", YesNoKey.YES.engVal()), MNnstomar.class));
		dataSourceMap.put("kat", new ListDataSource<>(getCategoryList(), MNnkateg.class));
		dataSourceMap.put("timekat", new ListDataSource<>(getTimeCategoryList(), MNnkateg.class));
		dataSourceMap.put("calculation", new ListDataSource<>(BerthIncomeInstr.BerthIncomeCalcType.getAvailableTypes(getMarinaProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "service")) {
			doActionOnServiceCodeFieldValueChange();
		}
	}

	/**
	 * A blank kat on currentMNnstomar yields an empty list, leaving the kat field without options;
	 * otherwise the MNnkateg entries for that code with argument 1 are fetched.
	 */
	private List<MNnkateg> getCategoryList() {
		if(!StringUtils.isBlank(currentMNnstomar.getKat())) {
			currentCategoryList = getEjbProxy().getKategorije().getMNnkategListBySifraSklopaAndNivo(currentMNnstomar.getKat(), 1);
		}else {
			currentCategoryList = new ArrayList<>();
		}
		return currentCategoryList;
	}

	private List<MNnkateg> getTimeCategoryList() {
		if(!StringUtils.isBlank(currentMNnstomar.getTimekat())) {
			currentTimeCategoryList = getEjbProxy().getKategorije().getMNnkategListBySifraSklopaAndNivo(currentMNnstomar.getTimekat(), 1);
		}else {
			currentTimeCategoryList = new ArrayList<>();
		}
		return currentTimeCategoryList;
	}

	/**
	 * Reloading currentMNnstomar comes first because both list builders read it; kat and timekat
	 * are then nulled so a value picked from the previous service's lists does not stay on the
	 * entity.
	 */
	private void doActionOnServiceCodeFieldValueChange() {
		currentMNnstomar = getMNnstomarFromMStoritve();
		view.updateKatFieldData(getCategoryList());
		view.updateTimekatFieldData(getTimeCategoryList());
		berthIncomeInstr.setKat(null);
		berthIncomeInstr.setTimekat(null);
	}

	private MNnstomar getMNnstomarFromMStoritve() {
		return StringUtils.isBlank(berthIncomeInstr.getService()) ? new MNnstomar() :
			getEjbProxy().getUtils().findEntity(MNnstomar.class, berthIncomeInstr.getService());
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
			tryToCheckAndInsertOrUpdateBerthIncomeInstr();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * If the check fails nothing is saved and the form stays open; if the save throws, the
	 * notification, close and success event are skipped and the caller shows the exception message
	 * as a warning.
	 */
	private void tryToCheckAndInsertOrUpdateBerthIncomeInstr() throws CheckException {
		if(!checkBerthIncomeInstr()) {
			return;
		}
		getEjbProxy().getSifranti().insertOrUpdateSifranti(getMarinaProxy(), berthIncomeInstr, berthIncomeInstr.isNewEntry());
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new BerthIncomeInstrEvents.BerthIncomeInstrWriteToDBSuccessEvent<>().setEntity(berthIncomeInstr));
	}

	private boolean checkBerthIncomeInstr() {
		if(Objects.isNull(berthIncomeInstr.getService())) {
			view.showError(getMarinaProxy().getTranslation("MISSING_DATA"));
			return false;
		}
		if(Objects.isNull(berthIncomeInstr.getTimekat())) {
			view.showError(getMarinaProxy().getTranslation("MISSING_DATA"));
			return false;
		}
		return true;
	}
}
