/*
 * Fills a popover's vertical group with optional column controls. These are select-all and
 * deselect-all buttons that post events carrying a column ID, and a date field whose value the
 * presenter reads back. The group starts empty, and only the add methods put anything in it, in
 * the order they are called.
 */
package si.galsavo.mmwebmobile.views.utils;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;

import java.util.Date;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.utils.TableColumnOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.events.base.TableColumnDeselectAllEvent;
import si.galsavo.webcommon.events.base.TableColumnSelectAllEvent;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.form.FormDateField;

/**
 * Popover listing per-table column options; each control is added on demand by the presenter with
 * the column ID it acts on.
 */
public class TableColumnOptionsViewImplMobile extends BaseViewPopoverImplMobile implements TableColumnOptionsView {

	private VerticalComponentGroup contentGroup;
	private ConfirmButton selectAllButton;
	private ConfirmButton deselectAllButton;
	private FormDateField dateField;
	
	public TableColumnOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy, true);
		initLayout();
	}

	@Override
	public void setViewCaption(String viewCaption) {
		// The caption goes on the popover's navigation view, not on the popover component itself.
		getNavigationView().setCaption(viewCaption);
	}
	
	private void initLayout() {
		contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		getLayout().addComponent(contentGroup);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void addSelectAllButton(String columnId) {
		// Each call appends a new button; a repeated call leaves the earlier button in the group,
		// and only the field points to the newest one.
		selectAllButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("SELECT_ALL"), false, new TableColumnSelectAllEvent(columnId));
		selectAllButton.setWidth(100, Unit.PERCENTAGE);
		contentGroup.addComponent(selectAllButton);
	}
	
	@Override
	public void addDeselectAllButton(String columnId) {
		deselectAllButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("UNSELECT_ALL"), false, new TableColumnDeselectAllEvent(columnId));
		deselectAllButton.setWidth(100, Unit.PERCENTAGE);
		contentGroup.addComponent(deselectAllButton);
	}
	
	@Override
	public void addDateField(String columnId) {
		// The column ID doubles as the date field's identifier.
		dateField = new FormDateField(getPresenterEventBus(), columnId);
		// A second call adds another date field, and getDateFieldValue then reads only the latest
		// one.
		contentGroup.addComponent(dateField);
	}

	@Override
	public Date getDateFieldValue() {
		// Returns null if addDateField was never called, as well as whenever the field holds no
		// date.
		return dateField == null ? null : dateField.getValue();
	}
}
