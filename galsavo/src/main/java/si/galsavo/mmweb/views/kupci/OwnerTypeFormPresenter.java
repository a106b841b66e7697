/*
 * Drives the insert or edit dialog for one Nnvrskup entity. The constructor treats the entity as
 * new when its sifra is blank, applies service defaults to new entries, and hands the entity and
 * the dropdown data sources to the view before marking sifra and opis as required. On confirm, the
 * owner-type service checks and saves the entity. A CheckException turns into a warning and leaves
 * the dialog open. Success shows a notification, closes the dialog and posts a write-success event
 * carrying the entity on the global bus. Cancel only closes the dialog.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.CreditLimitType;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.SKljuci;
import si.galsavo.mm.entities.Sifrant;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class OwnerTypeFormPresenter extends BasePresenter {

	private OwnerTypeFormView view;
	/**
	 * The same instance goes to the view, to the save call and into the success event.
	 */
	private Nnvrskup nnvrskup;
	
	public OwnerTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerTypeFormView view,
			Nnvrskup nnvrskup) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnvrskup = nnvrskup;
		// This must run before init, because both the caption and the default-value step read
		// isNewEntry.
		this.nnvrskup.setNewEntry(StringUtils.isBlank(nnvrskup.getSifra()));
		init();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("TYPE_NS") + " - ";
		if (nnvrskup.isNewEntry()) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");	
		}		
		return caption;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are set before view.init, so the view receives the entity with them already in
		// place.
		this.setDefaultValues();
		view.init(nnvrskup, getDataSourceMap());
		// This comes after view.init, because the view looks up the sifra and opis fields in the
		// form that init creates.
		setRequiredFields();
	}
	
	private void setDefaultValues() {
		if (nnvrskup.isNewEntry()) {
			getEjbProxy().getOwnerType().setDefaultNnvrskupValues(nnvrskup);
		}
	}
	
	/**
	 * Keys are the Nnvrskup property ids whose fields get dropdown choices: vrsta, hriCodeCounter,
	 * nnlocationId and creditLimitIdType. For credit-limit types, only entries whose active column
	 * equals YesNoKey.YES.engVal() are asked for.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("vrsta", new ListDataSource<>(getEjbProxy().getSifranti().getAllSifrantByStringtableAndIdString
				("NNVRSKUP", "vrsta"), Sifrant.class));
		dataSourceMap.put("hriCodeCounter", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries
				(SKljuci.class, "idkljuc"), SKljuci.class));
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnlocation.class, "opis", true),
				Nnlocation.class));
		dataSourceMap.put("creditLimitIdType", new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(CreditLimitType.class, "active", YesNoKey.YES.engVal(), "description"),
				CreditLimitType.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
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
		tryToCheckAndInsertOrUpdateNnvrskup();
	}
	
	private void tryToCheckAndInsertOrUpdateNnvrskup() {
		try {
			checkAndInsertOrUpdateNnvrskup();
		} catch (CheckException e) {
			// Because closeView is skipped here, the entered values stay on screen so the user can
			// correct them.
			view.showWarning(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateNnvrskup() throws CheckException {
		// If this throws, no step below runs: no notification, no close and no event.
		getEjbProxy().getOwnerType().checkAndInsertOrUpdateNnvrskup(getProxy().getMarinaProxy(), nnvrskup);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// OwnerTypeManagerPresenter has a handler for this event type that re-runs its table
		// search.
		getGlobalEventBus().post(new OwnerTypeEvents.OwnerTypeWriteToDBSuccessEvent().setEntity(nnvrskup));
	}
}
