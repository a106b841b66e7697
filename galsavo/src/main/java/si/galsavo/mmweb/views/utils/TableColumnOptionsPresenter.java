/*
 * Drives a small options window for one table column: it fills the view according to the column's
 * field type and turns the user's choice into events on the global bus. Each handler closes the
 * window before forwarding, so a single choice ends the dialog.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.FieldType;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableColumnDeselectAllEvent;
import si.galsavo.webcommon.events.base.TableColumnSelectAllEvent;
import si.galsavo.webcommon.events.base.TableColumnValueChangedEvent;

public class TableColumnOptionsPresenter extends BasePresenter {
	
	private TableColumnOptionsView view;
	private String columnId;
	private FieldType fieldType;

	public TableColumnOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, TableColumnOptionsView view, 
			String columnId) {
		this(globalEventBus, presenterEventBus, proxy, view, columnId, FieldType.CHECK_BOX);
	}
	
	public TableColumnOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, TableColumnOptionsView view, 
			String columnId, FieldType fieldType) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.columnId = columnId;
		this.fieldType = fieldType;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP"));
		// DATE_FIELD gets a date picker; every other type, including the CHECK_BOX default of the
		// shorter constructor, gets the select-all and deselect-all buttons. A null fieldType
		// makes this switch throw.
		switch (fieldType) {
			case DATE_FIELD: {
				view.addDateField(columnId);
				break;
			}
			default: {
				view.addSelectAllButton(columnId);
				view.addDeselectAllButton(columnId);
				break;
			}
		}
	}
	
	@Subscribe
	public void handleEvent(TableColumnSelectAllEvent event){
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableColumnDeselectAllEvent event){
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Matches only changes from the field whose trimmed property id equals this column, so
		// other fields on the presenter bus are ignored. The posted value is null when no date
		// field was added.
		if(StringUtils.areTrimmedStrEql(columnId, event.getPropertyID())) {
			view.closeView();
			getGlobalEventBus().post(new TableColumnValueChangedEvent(columnId, view.getDateFieldValue()));
		}
	}
	
}
