/*
 * Builds a Vaadin window with a grid of filter fields bound to a VAlarmReceive bean, a row of
 * search buttons and, on request, a lazily loaded result table. init must run first, because it
 * creates the BeanFieldGroup and FieldCreator that the layout and every field setter use. The
 * table gets its own Guava EventBus, and its presenter receives both that bus and the window's
 * presenter bus. Field setters look up the bound field by property id and cast it to the component
 * type their name expects.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicOptionGroup;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class AlarmReceiveSearchViewImpl extends BaseViewWindowImpl implements AlarmReceiveSearchView {
	/**
	 * Bound to the filter bean passed to init; stays null until then, so every setter throws
	 * NullPointerException if called earlier.
	 */
	private BeanFieldGroup<VAlarmReceive> alarmReceiveFilterForm;
	/**
	 * Produces one component per property id, using the form, the lookup map, the presenter bus
	 * and the filter bean.
	 */
	private FieldCreator<VAlarmReceive> alarmReceiveFilterFieldCreator;
	/**
	 * Set only by addAlarmReceiveTable; getAlarmReceiveTableView returns null before that call.
	 */
	private AlarmReceiveTableViewImpl alarmReceiveTableViewImpl;

	public AlarmReceiveSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VAlarmReceive alarmReceiveFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for components, so the creator must
		// exist first.
		initFormsAndFieldCreators(alarmReceiveFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VAlarmReceive alarmReceiveFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		alarmReceiveFilterForm = getProxy().getWebUtilityManager().createFormForBean(VAlarmReceive.class, alarmReceiveFilterData);
		alarmReceiveFilterFieldCreator = new FieldCreator<>(VAlarmReceive.class, alarmReceiveFilterForm, dataSourceMap, getPresenterEventBus(),
				alarmReceiveFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Five columns by three rows: the first two rows fill all five cells, the third uses only
		// columns 0 and 1.
		GridLayout contentGrid = new GridLayout(5, 3);
		contentGrid.setSpacing(true);

		Component createdReceivedTypeField = alarmReceiveFilterFieldCreator.createComponentByPropertyID("createdReceivedType");
		// The caption is removed from this field alone; the bottom-left alignment set below keeps
		// it at the foot of its cell.
		createdReceivedTypeField.setCaption(null);

		Component datumKreiranjaOdField = alarmReceiveFilterFieldCreator.createComponentByPropertyID("datumKreiranjaOd");
		Component datumKreiranjaDoField = alarmReceiveFilterFieldCreator.createComponentByPropertyID("datumKreiranjaDo");
		Component datumZapadlostOdField = alarmReceiveFilterFieldCreator.createComponentByPropertyID("datumZapadlostOd");
		Component datumZapadlostDoField = alarmReceiveFilterFieldCreator.createComponentByPropertyID("datumZapadlostDo");
		Component userKreiranjaField = alarmReceiveFilterFieldCreator.createComponentByPropertyID("userKreiranja");
		Component idAlarmField = alarmReceiveFilterFieldCreator.createComponentByPropertyID("idAlarm");
		Component sfalarmField = alarmReceiveFilterFieldCreator.createComponentByPropertyID("sfalarm");
		Component userMessageField = alarmReceiveFilterFieldCreator.createComponentByPropertyID("userMessage");
		Component unconfirmedField = alarmReceiveFilterFieldCreator.createComponentByPropertyID("unconfirmed");
		Component kupciNdrzavaField = alarmReceiveFilterFieldCreator.createComponentByPropertyID("kupciNdrzava");
		Component kupciKodaJezikaField = alarmReceiveFilterFieldCreator.createComponentByPropertyID("kupciKodaJezika");

		// Row index moved down after each full row of five fields.
		int row = 0;
		contentGrid.addComponent(createdReceivedTypeField, 0, row);
		contentGrid.addComponent(datumKreiranjaOdField, 1, row);
		contentGrid.addComponent(datumKreiranjaDoField, 2, row);
		contentGrid.addComponent(datumZapadlostOdField, 3, row);
		contentGrid.addComponent(datumZapadlostDoField, 4, row);
		row++;
		contentGrid.addComponent(userKreiranjaField, 0, row);
		contentGrid.addComponent(idAlarmField, 1, row);
		contentGrid.addComponent(sfalarmField, 2, row);
		contentGrid.addComponent(userMessageField, 3, row);
		contentGrid.addComponent(unconfirmedField, 4, row);
		row++;
		contentGrid.addComponent(kupciNdrzavaField, 0, row);
		contentGrid.addComponent(kupciKodaJezikaField, 1, row);

		// These two fields are pinned to the bottom-left of their cells rather than using the
		// grid's default placement.
		contentGrid.setComponentAlignment(unconfirmedField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(createdReceivedTypeField, Alignment.BOTTOM_LEFT);
		// Components appear in the order added: the wrapped filter grid, then the search buttons,
		// then any table added later below them.
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true,
				getProxy().getStyleGenerator()));
		// The buttons receive the window's presenter bus and locale.
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public AlarmReceiveTablePresenter addAlarmReceiveTable(ProxyData proxyData, VAlarmReceive alarmReceiveFilterData) {
		// Each call creates a new bus and table view, replaces the stored view reference and
		// appends another table component to the layout.
		EventBus localEventBus = new EventBus();
		alarmReceiveTableViewImpl = new AlarmReceiveTableViewImpl(localEventBus, getProxy());
		AlarmReceiveTablePresenter alarmReceiveTablePresenter = new AlarmReceiveTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				alarmReceiveTableViewImpl, alarmReceiveFilterData);
		// The table lands below the search buttons because it is added after initLayout ran.
		getLayout().addComponent(alarmReceiveTableViewImpl.getLazyCustomTable());
		return alarmReceiveTablePresenter;
	}

	public AlarmReceiveTableViewImpl getAlarmReceiveTableView() {
		return alarmReceiveTableViewImpl;
	}

	@Override
	public void showResultsOnSearch() {
		//nothing to do
	}

	@Override
	public void setFieldEnabledById(String propertyId, boolean enabled) {
		// The property id must match one that FieldCreator bound in initLayout.
		alarmReceiveFilterForm.getField(propertyId).setEnabled(enabled);
	}

	@Override
	public void setDateFieldValueById(String propertyId, Object value) {
		((DateField) alarmReceiveFilterForm.getField(propertyId)).setConvertedValue(value);
	}

	@Override
	public void setComboboxFieldValueById(String propertyId, Object value) {
		((BasicComboBox) alarmReceiveFilterForm.getField(propertyId)).selectValueById(value);
	}

	@Override
	public void setOptionGroupFieldValueById(String propertyId, Object value) {
		((BasicOptionGroup) alarmReceiveFilterForm.getField(propertyId)).selectValueById(value);
	}

	@Override
	public void setTextFieldValueById(String propertyId, String value) {
		((TextField) alarmReceiveFilterForm.getField(propertyId)).setValue(value);
	}

	@Override
	public void setTextFieldConvertedValueById(String propertyId, Object value) {
		((TextField) alarmReceiveFilterForm.getField(propertyId)).setConvertedValue(value);
	}

	@Override
	public void setTextAreaFieldValueById(String propertyId, String value) {
		((TextArea) alarmReceiveFilterForm.getField(propertyId)).setValue(value);
	}

	@Override
	public void setCheckBoxFieldValueById(String propertyId, Boolean value) {
		((BasicCheckBox) alarmReceiveFilterForm.getField(propertyId)).setValue(value);
	}
}
