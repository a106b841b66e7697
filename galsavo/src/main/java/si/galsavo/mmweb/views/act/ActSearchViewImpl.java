/*
 * Vaadin window for searching action records. init binds the filter bean to a BeanFieldGroup and
 * lays out five filter fields plus search buttons tied to the presenter event bus.
 * addActMasterTable later adds a CustomTable, which the presenter fills row by row through addItem
 * and addProperty. Messages and questions go through the proxy's window manager, and answers
 * return on the presenter bus.
 */
package si.galsavo.mmweb.views.act;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.Item;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.Null;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;
import si.galsavo.webcommon.utils.base.TablePropertyParams;

public class ActSearchViewImpl extends BaseViewWindowImpl implements ActSearchView{

	/**
	 * Form over the filter bean given to init; the field getters and clearAllFormFields read and
	 * reset its fields by property id.
	 */
	private BeanFieldGroup<VAct> actFilterForm;
	private FieldCreator<VAct> actFilterFieldCreator;
	private CustomTable<Null> actMasterTable;

	public ActSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VAct actFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before the layout asks them for components.
		initFormsAndFieldCreators(actFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VAct actFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		actFilterForm = getProxy().getWebUtilityManager().createFormForBean(VAct.class, actFilterData);
		actFilterFieldCreator = new FieldCreator<>(VAct.class, actFilterForm, dataSourceMap,
				getPresenterEventBus(), actFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// Filters sit in a bordered block. The button row and, later, the results table are added
		// below it directly to the window layout.
		getLayout().addComponent(content);
		
		Component dateFromField = actFilterFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = actFilterFieldCreator.createComponentByPropertyID("dateTo");
		Component idField = actFilterFieldCreator.createComponentByPropertyID("id");
		Component tableField = actFilterFieldCreator.createComponentByPropertyID("tbl");
		Component usrField = actFilterFieldCreator.createComponentByPropertyID("usr");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(dateFromField, dateToField, idField, tableField, usrField);
		content.addComponent(filtersLayout);
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Receives the presenter bus and locale; the presenter subscribes on that bus for search
		// and clear button events.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		buttonsLayout.addComponents(searchButtonsLayout);
		
		getLayout().addComponents(buttonsLayout);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);		
	}
	
	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showQuestion(String senderId, String message) {
		// senderId travels with the dialog, so the answer event can be matched to its question.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, message);
	}
	
	@Override
	public void clearAllFormFields() {
		actFilterForm.getField("dateFrom").setValue(null);
		actFilterForm.getField("dateTo").setValue(null);
	}

	@Override
	public Long getIdFieldValue() {
		// The value is cast to String and parsed; an empty, null or non-numeric value makes the
		// Long constructor throw NumberFormatException.
		String id = (String)actFilterForm.getField("id").getValue();
		return new Long(id);
	}

	@Override
	public Long getUsrFieldValue() {
		String id = (String)actFilterForm.getField("usr").getValue();
		return new Long(id);
	}

	@Override
	public Long getTblFieldValue() {
		String id = (String)actFilterForm.getField("tbl").getValue();
		return new Long(id);
	}

	public void setDateFromValue(LocalDate date) {
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void addActMasterTable(ProxyData proxyData, Map<String, TablePropertyParams> tablePropertyParamsMapForMonitor) {
		// Null.class is passed as the row type and columns come only from the map, so rows are
		// built by item id and property, not from beans.
		actMasterTable = new CustomTable<Null>(getPresenterEventBus(), getProxy().getTableProxyData(), Null.class, null, null, tablePropertyParamsMapForMonitor);
		getLayout().addComponent(actMasterTable);
	}
	
	@Override
	public void addItem(Object itemId) {
		actMasterTable.addItem(itemId);
	}

	@Override
	public void addProperty(Object itemId, Object propertyId, Object value) {
		// getItemProperty gives null for a property id the table lacks, so values for undefined
		// columns are dropped without error.
		Item item = actMasterTable.getItem(itemId);
		Property<Object> property = (Property<Object>) item.getItemProperty(propertyId);
		if(property != null) {
			property.setValue(value);
		}
	}
	
	@Override
	public void removeAllItems() {
		actMasterTable.removeAllItems();
	}
	
	@Override
	public void updateTableProperties(Map<String, TablePropertyParams> tablePropertyParamsMap) {
		actMasterTable.updateTableProperties(tablePropertyParamsMap);
	}
}
