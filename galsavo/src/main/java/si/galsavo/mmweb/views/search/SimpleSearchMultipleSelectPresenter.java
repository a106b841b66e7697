/*
 * Extends simple search with multi-row picking. Each checked row is added to a list and each
 * unchecked row is removed. The confirm button then closes the window and posts the list on the
 * global bus. If nothing is selected, an info message is shown and the window stays open.
 */
package si.galsavo.mmweb.views.search;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SearchEvents;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;

public class SimpleSearchMultipleSelectPresenter<T> extends SimpleSearchPresenter<T> {
	
	private SimpleSearchMultipleSelectView<T> view;
	/**
	 * Kept in check order. Removal matches by equals and drops the first equal element.
	 */
	private List<T> selectedObjectsList;
	
	public SimpleSearchMultipleSelectPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SimpleSearchMultipleSelectView<T> view,
												Class<T> targetClass, String idFieldName, Class<?> idClass,
												String caption, T filterData, LinkedHashMap<String, Boolean> propertiesSortStates,
												boolean showResultsOnViewOpen) {
		super(globalEventBus, presenterEventBus, proxy, view, targetClass, idFieldName, idClass, caption, filterData, propertiesSortStates, showResultsOnViewOpen);
		this.view = view;
		selectedObjectsList = new ArrayList<>();
		// Added after the parent constructor has already built the table and run the first search,
		// so the table exists by this point.
		view.addTableCheckBoxExtraColumn();
		view.addConfirmButton();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		if(selectedObjectsList.isEmpty()) {
			// The window stays open so the user can still tick rows.
			view.showInfo(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
		} else {
			view.closeView();
			// The event carries this list itself, not a copy.
			getGlobalEventBus().post(new SearchEvents.SelectedObjectsEvent<>(selectedObjectsList));
		}
	}
	
	@SuppressWarnings("unchecked")
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// The cast is unchecked; a bean of another type would only fail where it is used as T. A
		// null bean is ignored.
		T bean = (T) event.getBean();
		if(bean != null) {
			if(event.isChecked()) {
				selectedObjectsList.add(bean);
			} else {
				selectedObjectsList.remove(bean);
			}
		}
	}

}
