/*
 * Drives a window that creates or edits one Nnpattern; a null id at construction means insert.
 * Confirm saves through the pattern service, then closes the window and posts a write-success
 * event. A CheckException only shows its message.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nnpattern;
import si.galsavo.mm.entities.NnpatternType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PatternEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class PatternFormPresenter extends BasePresenter {

	private PatternFormView view;
	private Nnpattern pattern;
	private boolean insertOperation;

	public PatternFormPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxyData, PatternFormView view, Nnpattern pattern) {
		super(eventBus, viewEventBus, proxyData, view);
		this.view = view;
		this.pattern = pattern;
		// The mode is decided once, here, and stays fixed for the window's life.
		this.insertOperation = pattern.getId() == null;

		view.setViewCaption(getViewCaption());
		init();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("DATE_TIME_FORMAT") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void init() {
		setDefaultValues();

		// Defaults are set before the view binds the entity, so the bound fields show them. The
		// required markers come after, because the view's fields exist only once init has built
		// the form.
		view.init(pattern, getDataSourceMap());
		setRequiredFields();
	}

	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if(pattern.getAkt() == null) {
			pattern.setAkt(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The "type" key matches the property id of the type field that the view creates.
		dataSourceMap.put("type", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(NnpatternType.class, "akt", YesNoKey.YES.engVal(), false,
						"opis", true),
				NnpatternType.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setTypeFieldInputRequired();
		view.setPatternFieldInputRequired();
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
		try {
			if(insertOperation) {
				// On insert, the id is forced back to null before each save attempt, which keeps
				// the call on the insert path.
				pattern.setId(null);
			}
			getEjbProxy().getPattern().checkAndInsertOrUpdateNnpattern(getProxy().getMarinaProxy(), pattern);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posted last, after the window closes. PatternManagerPresenter has a handler for this
			// event that reloads its table.
			getGlobalEventBus().post(new PatternEvents.PatternWriteToDBSuccessEvent().setEntity(pattern));
		} catch (CheckException e) {
			// A failed check leaves the window open with the message, so the user can correct the
			// input.
			view.showWarning(e.getMessage());
		}
	}

}
