/*
 * Mobile search screen for received alarms, laid out as a tab bar with a results tab and a filter
 * form tab. The presenter calls init to bind the filter bean to a BeanFieldGroup and build the
 * tabs, then addAlarmReceiveTable to place a lazy table, with its own presenter and local bus,
 * into the results tab. The filter fields are created by property id through a mobile field
 * creator that shares the form, so the id-based setters can later find and change them.
 * showResultsOnSearch switches back to the results tab after a search.
 */
package si.galsavo.mmwebmobile.views.alarm;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.DateField;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.alarm.AlarmReceiveSearchView;
import si.galsavo.mmweb.views.alarm.AlarmReceiveTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.uiutils.common.BasicOptionGroup;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class AlarmReceiveSearchViewImplMobile extends BaseViewNavigationImplMobile implements AlarmReceiveSearchView {

	private BeanFieldGroup<VAlarmReceive> alarmReceiveFilterForm;
	private FieldCreatorMobile<VAlarmReceive> alarmReceiveFilterFieldCreator;
	private AlarmReceiveTableViewImplMobile alarmReceiveTableViewImpl;
	
	private TabBarView tabBarView;
	private VerticalComponentGroup filterContent;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	private CssLayout searchResultTableContent;

	public AlarmReceiveSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VAlarmReceive alarmReceiveFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(alarmReceiveFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VAlarmReceive alarmReceiveFilterData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		alarmReceiveFilterForm = getProxy().getWebUtilityManager().createFormForBean(VAlarmReceive.class, alarmReceiveFilterData);
		alarmReceiveFilterFieldCreator = new FieldCreatorMobile<VAlarmReceive>(VAlarmReceive.class, alarmReceiveFilterForm,
				dataSourceMap, getPresenterEventBus(), alarmReceiveFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();

		searchResultTableContent = new CssLayout();
		// Tabs have no caption text, only icons; the results tab is added first and also selected
		// first, so the screen opens on the results tab, not the filter.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));

		tabBarView.setSelectedTab(searchResultTableContent);

		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100F, Sizeable.Unit.PERCENTAGE);

		Component createdReceivedTypeField = alarmReceiveFilterFieldCreator.createComponentByPropertyID("createdReceivedType");
		// Caption removed so this selector shows no label above it in the group.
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
		
		// Search buttons use the presenter bus and sit last in the same group, below all filter
		// fields.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		
		filterContent.addComponents(createdReceivedTypeField, datumKreiranjaOdField, datumKreiranjaDoField, datumZapadlostOdField,
				datumZapadlostDoField, userKreiranjaField, idAlarmField, sfalarmField, userMessageField, unconfirmedField,
				kupciNdrzavaField, kupciKodaJezikaField, searchButtonsLayout);
		layout.addComponent(filterContent);
		return layout;
	}

	@Override
	public AlarmReceiveTablePresenter addAlarmReceiveTable(ProxyData proxyData, VAlarmReceive alarmReceiveFilterData) {
		EventBus localEventBus = new EventBus();
		alarmReceiveTableViewImpl = new AlarmReceiveTableViewImplMobile(localEventBus, getProxy());
		AlarmReceiveTablePresenter alarmReceiveTablePresenter = new AlarmReceiveTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, alarmReceiveTableViewImpl, alarmReceiveFilterData);
		searchResultTableContent.addComponent(alarmReceiveTableViewImpl.getLazyCustomTable());
		return alarmReceiveTablePresenter;
	}
	
	/**
	 * Returns null until addAlarmReceiveTable has run.
	 */
	public AlarmReceiveTableViewImplMobile getAlarmReceiveTableView() {
		return alarmReceiveTableViewImpl;
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		alarmReceiveFilterForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setDateFieldValueById(String id, Object value) {
		((DateField) alarmReceiveFilterForm.getField(id)).setConvertedValue(value);
	}
	
	@Override
	public void setComboboxFieldValueById(String id, Object value) {
		((BasicNativeSelect) alarmReceiveFilterForm.getField(id)).selectValueById(value);
	}

	@Override
	public void setOptionGroupFieldValueById(String id, Object value) {
		((BasicOptionGroup) alarmReceiveFilterForm.getField(id)).selectValueById(value);
	}

	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField) alarmReceiveFilterForm.getField(id)).setValue(value);
	}
	
	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((TextField) alarmReceiveFilterForm.getField(id)).setConvertedValue(value);
	}
	
	@Override
	public void setTextAreaFieldValueById(String id, String value) {
		((TextArea) alarmReceiveFilterForm.getField(id)).setValue(value);
	}
	
	@Override
	public void setCheckBoxFieldValueById(String id, Boolean value) {
		((BasicCheckBox) alarmReceiveFilterForm.getField(id)).setValue(value);
	}

}
