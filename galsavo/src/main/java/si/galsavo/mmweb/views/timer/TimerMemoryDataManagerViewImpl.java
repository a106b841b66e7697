/*
 * Builds the timer manager window once the presenter calls init: a bordered form row with the info
 * filter and the created-programmatically checkbox, the shared search buttons, and a paged table.
 * The form and field creator sit over the presenter's own TimerMemoryData object, so values typed
 * here are what the presenter reads when filtering. The form and table fields are null until init
 * runs, so the update and field-setting methods depend on it.
 */
package si.galsavo.mmweb.views.timer;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextField;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.TimerMemoryData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class TimerMemoryDataManagerViewImpl extends BaseViewWindowImpl implements 
		TimerMemoryDataManagerView {

	private BeanFieldGroup<TimerMemoryData> timerMemoryDataForm;
	private FieldCreator<TimerMemoryData> timerMemoryDataFieldCreator;
	private CustomTable<TimerMemoryData> timerMemoryDataTable;
	
	public TimerMemoryDataManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The layout is built in init rather than here, because it needs the presenter's filter
		// object.
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(TimerMemoryData timerMemoryData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(timerMemoryData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(TimerMemoryData timerMemoryData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		timerMemoryDataForm = getProxy().getWebUtilityManager().createFormForBean(TimerMemoryData.class, timerMemoryData);
		timerMemoryDataFieldCreator = new FieldCreator<TimerMemoryData>(TimerMemoryData.class,
				timerMemoryDataForm, dataSourceMap, getPresenterEventBus(), timerMemoryData,
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout formLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 1, getProxy().getStyleGenerator());
		Component infoField = timerMemoryDataFieldCreator.createComponentByPropertyID("info");
		// The cast relies on the field creator returning a CustomCheckBox for this property.
		CustomCheckBox createdProgramaticallyField = (CustomCheckBox) timerMemoryDataFieldCreator.createComponentByPropertyID("createdProgramatically");
		createdProgramaticallyField.setLabelValue("Created programatically");
		int row = 0;
		formLayout.addComponent(infoField, 0, row);
		formLayout.addComponent(createdProgramaticallyField, 1, row);
		// Bottom alignment lines the checkbox up with the lower edge of the info field in the same
		// row.
		formLayout.setComponentAlignment(createdProgramaticallyField, Alignment.BOTTOM_LEFT);
		getLayout().addComponent(formLayout);
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
		timerMemoryDataTable = getTimerMemoryDataTable();
		getLayout().addComponent(timerMemoryDataTable);
	}
	
	private CustomTable<TimerMemoryData> getTimerMemoryDataTable() {
		CustomTable<TimerMemoryData> table = new CustomTable<TimerMemoryData>(getPresenterEventBus(), getProxy().getTableProxyData(),
				TimerMemoryData.class, "internalId");
		table.setWidth(100, Sizeable.Unit.PERCENTAGE);
		table.setPageLength(15);
		return table;
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void updateTimerMemoryDataTable(List<TimerMemoryData> timerMemoryDataList) {
		// Replaces the table's rows with the already filtered list from the presenter.
		timerMemoryDataTable.getTcHelper().updateData(timerMemoryDataList);
	}

	/**
	 * Only text fields can be named here, since the form's field is cast to TextField; the
	 * presenter uses it only for "info".
	 */
	@Override
	public void setTextFieldValueById(String propertyId, String value) {
		((TextField)timerMemoryDataForm.getField(propertyId)).setValue(value);
	}

	@Override
	public void showTimerMemoryDataClickOptionsView(TimerMemoryData selectedTimerMemoryData) {
		getProxy().getViewShower().showTimerMemoryDataClickOptionsView(getPresenterEventBus(), selectedTimerMemoryData);
	}
}
