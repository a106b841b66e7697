/*
 * Drives the insert-or-edit dialog for one Nnstate record. The constructor records whether the
 * entity is new, then fills in defaults, hands the entity and a country list to the view, and
 * marks required fields, in that order because the view's fields exist only after its init.
 * Confirm sends the entity to the country service for checking and saving. A CheckException
 * becomes a warning and leaves the dialog open, while success closes it and posts a
 * StateWriteToDBSuccessEvent carrying the entity on the global bus. Cancel just closes the view.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.Nnstate;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CountryEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class StateFormPresenter extends BasePresenter {

	private StateFormView view;

	private Nnstate nnstate;
	private boolean insertOperation;

	public StateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, StateFormView view, Nnstate nnstate) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnstate = nnstate;
		// Read once here, so later changes to the entity's new-entry flag do not switch this
		// dialog between insert and edit.
		this.insertOperation = nnstate.isNewEntry();
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(nnstate, getDataSourceMap());
		setRequiredFields();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("STATE_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;		
	}
	
	private void setDefaultValues() {
		// Edits keep whatever active value was loaded; only a new record with a blank value gets
		// the YES default.
		if(!insertOperation) {
			return;
		}
		
		if(StringUtils.isBlank(nnstate.getActive())) {			
			nnstate.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The countryCode combo is filled with every Nndrzave entry; the key must match the
		// property id the view's field creator uses for that field.
		dataSourceMap.put("countryCode", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nndrzave.class, "opis", true), Nndrzave.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequiredById("countryCode");
		view.setFieldInputRequiredById("code");
		view.setFieldInputRequiredById("description");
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
			checkAndInsertOrUpdateNnstate();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void checkAndInsertOrUpdateNnstate() throws CheckException {
		if(insertOperation) {
			// Clears any id the new entity carries before an insert, so the service never receives
			// an id for a record being created.
			nnstate.setIdState(null);
		}
		getEjbProxy().getCountry().checkAndInsertOrUpdateNnstate(getMarinaProxy(), nnstate);
		
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new CountryEvents.StateWriteToDBSuccessEvent().setEntity(nnstate));
	}
}
