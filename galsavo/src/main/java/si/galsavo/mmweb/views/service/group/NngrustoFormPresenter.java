/*
 * Presents the insert or edit form for a Nngrusto entity. It decides insert versus edit once, from
 * isNewEntry, and that choice sets the caption and defaults. The view receives an ngroup1 choice
 * list, code and description are required, and code is editable only on insert. On confirm it
 * saves through the sifranti service, then notifies, closes and posts a write-success event on the
 * global bus. A CheckException from the save is shown as a warning and leaves the form open.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nngrusto;
import si.galsavo.mm.entities.Nngrusto1;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.NngrustoEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class NngrustoFormPresenter extends BasePresenter {
	
	private NngrustoFormView view;
	private Nngrusto nngrusto;
	/**
	 * Fixed at construction; drives the caption, the defaults, whether code is editable, and the
	 * save mode.
	 */
	private boolean insertOperation;
	
	/**
	 * False while init runs, so the change handler can ignore field events raised as the view
	 * fills its fields; set true only after init returns.
	 */
	private boolean viewInitialized;

	public NngrustoFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			NngrustoFormView view, Nngrusto nngrusto) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nngrusto = nngrusto;
		insertOperation = nngrusto.isNewEntry();
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		// Defaults are applied before the view binds the entity so the form shows them.
		view.init(nngrusto, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledDisabled();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("SERVICE_GROUP") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			// On edit the stored active value is kept as is, even when null.
			return;
		}
		if(Objects.isNull(nngrusto.getActive())) {
			nngrusto.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void setFieldsEnabledDisabled() {
		view.setCodeFieldEnabled(insertOperation);
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The ngroup1 choice list is loaded once, when the form opens, from Nngrusto1 entries.
		dataSourceMap.put("ngroup1", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nngrusto1.class, "description"), Nngrusto1.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
	}
	
	private void setRequiredFields() {
		view.setCodeFieldInputRequired();
		view.setDescriptionFieldInputRequired();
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
			tryToCheckAndInsertOrUpdateNngrusto();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateNngrusto() throws CheckException {
		// insertOperation tells the service whether to insert or update; a CheckException skips
		// every step below.
		getEjbProxy().getSifranti().insertOrUpdateSifranti(getMarinaProxy(), nngrusto, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted after the form closes, carrying the saved entity.
		getGlobalEventBus().post(new NngrustoEvents.NngrustoWriteToDBSuccessEvent().setEntity(nngrusto));
	}
}
