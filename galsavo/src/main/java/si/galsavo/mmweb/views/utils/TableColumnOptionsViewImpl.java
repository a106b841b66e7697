/*
 * Window for the column options dialog. Its constructor adds nothing, so the content is whatever
 * the presenter asks for through the add methods. The buttons carry the select-all and
 * deselect-all events for the column, and the date field reports changes under the column id,
 * which is how the presenter recognises them.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import java.util.Date;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.TableColumnDeselectAllEvent;
import si.galsavo.webcommon.events.base.TableColumnSelectAllEvent;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.form.FormDateField;

public class TableColumnOptionsViewImpl extends BaseViewWindowImpl implements TableColumnOptionsView {

	private ConfirmButton selectAllButton;
	private ConfirmButton deselectAllButton;
	private FormDateField dateField;
		
	public TableColumnOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
		
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void addSelectAllButton(String columnId) {
		// The event is built once here with the column id and handed to the button, so the event
		// the button carries names this column.
		selectAllButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("SELECT_ALL"), false, 
				new TableColumnSelectAllEvent(columnId));
		selectAllButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(selectAllButton, getProxy().getStyleGenerator());
		getLayout().addComponent(selectAllButton);
	}
	
	@Override
	public void addDeselectAllButton(String columnId) {
		deselectAllButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("UNSELECT_ALL"), false, 
				new TableColumnDeselectAllEvent(columnId));
		deselectAllButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(deselectAllButton, getProxy().getStyleGenerator());
		getLayout().addComponent(deselectAllButton);
	}

	@Override
	public void addDateField(String columnId) {
		dateField = new FormDateField(getPresenterEventBus(), columnId);
		getLayout().addComponent(dateField);
	}
	
	@Override
	public Date getDateFieldValue() {
		// Returns null when addDateField was never called, as in the checkbox layout, instead of
		// failing.
		return dateField == null ? null : dateField.getValue();
	}

}
