/*
 * Presenter for the window that inserts or edits one PrevodData. Insert or edit mode is decided
 * once, in the constructor, from whether the entity has an id. Setup sets the caption, gives the
 * view the entity and its lookup lists, marks required fields and locks the identifying fields.
 * Confirm saves through the backend. On success it notifies, closes and posts a success event
 * globally. A CheckException leaves the window open with a warning.
 */
package si.galsavo.mmweb.views.translation;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PrevodData;
import si.galsavo.mm.entities.PrevodForme;
import si.galsavo.mm.entities.PrevodJeziki;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.TranslationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class PrevodDataFormPresenter extends BasePresenter {
	
	private PrevodDataFormView view;
	
	private PrevodData prevodData;
	/**
	 * Fixed at construction. For example, a null id gives true, and the caption becomes the
	 * TRANSLATION_NS text followed by " - " and the INSERT_V text.
	 */
	private boolean insertOperation;
	
	public PrevodDataFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PrevodDataFormView view, PrevodData prevodData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.prevodData = prevodData;
		this.insertOperation = prevodData.getIdPrevodData() == null;
		// Must follow the insertOperation assignment, because the caption depends on it.
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("TRANSLATION_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		// The view must be initialised first, because the required and enabled setters below look
		// up fields it creates.
		view.init(prevodData, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keys match the property IDs the view's field creator builds, so those two fields get
		// these entries as their choices. Form entries are listed by formname and languages by
		// opis.
		dataSourceMap.put("idPrevoda",
				new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(PrevodForme.class, "formname", true), PrevodForme.class));
		dataSourceMap.put("kodaJezika",
				new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(PrevodJeziki.class, "opis", true), PrevodJeziki.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setIdPrevodaFieldInputRequired();
		view.setKodaJezikaFieldInputRequired();
		view.setNameFieldInputRequired();
		view.setTransltextFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The three identifying fields are locked in both modes. Only transltext and translated
		// stay editable.
		view.setIdPrevodaFieldEnabled(false);
		view.setKodaJezikaFieldEnabled(false);
		view.setNameFieldEnabled(false);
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
			if(insertOperation) {
				// Forces a null id in insert mode, so the save treats the entity as new whatever
				// id it carries now.
				prevodData.setIdPrevodData(null);
			}
			
			// Throws CheckException when the checks fail, which skips every step below.
			getEjbProxy().getTranslation().checkAndInsertOrUpdatePrevodData(getMarinaProxy(), prevodData);
			
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// The event carries the saved entity so listeners can react to it.
			getGlobalEventBus().post(new TranslationEvents.PrevodDataWriteToDBSuccessEvent().setEntity(prevodData));
		} catch(CheckException e) {
			// The window stays open so the user can correct the input and confirm again.
			view.showWarning(e.getMessage());
		}
	}
	
}
