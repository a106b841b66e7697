/*
 * Builds the Vaadin window for the vessel-note search. init binds a BeanFieldGroup to the
 * presenter's filter bean and creates each field by property id through FieldCreator. It lays the
 * fields out in three rows inside a bordered layout, followed by the search buttons. The third row
 * stays empty until the presenter adds the type and subtype tables, and the results table is added
 * under the buttons. Later calls find fields with getField and the same property id strings, so
 * init must run before any of them, and each add*Table call before its update*Table call.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class VesselNoteSearchViewImpl extends BaseViewWindowImpl implements VesselNoteSearchView {
	
	/**
	 * Bound to the filter bean passed to init. Visibility, clearing and the subtype combo all look
	 * up fields here by property id.
	 */
	private BeanFieldGroup<VPlovilabelezke> plovilabelezkeFilterForm;
	private FieldCreator<VPlovilabelezke> plovilabelezkeFilterFieldCreator;
	private VerticalLayout filterLayout;
	/**
	 * Kept as a field because the selection tables are added to it after init, only if the
	 * presenter asks for them.
	 */
	private HorizontalLayout thirdRowFilterLayout;
	private CustomTable<NplovilabelezkeType> plovilabelezkeTypeTable; 
	private CustomTable<NplovilabelezkeSubtype> plovilabelezkeSubtypeTable;
	
	private SearchButtonsLayout searchButtonsLayout;
	/**
	 * Set by addVesselNoteTable; null before that call.
	 */
	private VesselNoteTableViewImpl vesselNoteTableViewImpl;

	public VesselNoteSearchViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VPlovilabelezke plovilabelezkeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(plovilabelezkeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VPlovilabelezke plovilabelezkeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		plovilabelezkeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPlovilabelezke.class, plovilabelezkeFilterData);
		// The field creator gets the data source map, so combo properties such as "type" and
		// "kupciManager" are filled from it. It is also given the presenter event bus.
		plovilabelezkeFilterFieldCreator = new FieldCreator<>(VPlovilabelezke.class, plovilabelezkeFilterForm, dataSourceMap, 
				getPresenterEventBus(), plovilabelezkeFilterData, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Components go into the window layout in order: the filter block, then the search buttons.
	 * The results table that addVesselNoteTable appends later ends up below both.
	 */
	private void initLayout() {
		filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(filterLayout);
		
		Component dateFromFilterField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		dateFromFilterField.setWidth(70, Sizeable.Unit.POINTS);
		Component dateToFilterField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		dateToFilterField.setWidth(70, Sizeable.Unit.POINTS);
		Component belezkaField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("belezka");
		belezkaField.setWidth(120, Sizeable.Unit.POINTS);
		Component typeField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("type");
		typeField.setWidth(100, Sizeable.Unit.POINTS);
		Component subtypeField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("subtype");
		subtypeField.setWidth(100, Sizeable.Unit.POINTS);
		Component plovilaImeField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		plovilaImeField.setWidth(100, Sizeable.Unit.POINTS);
		Component ownerFilterField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("ownerFilter");
		ownerFilterField.setWidth(100, Sizeable.Unit.POINTS);
		// The cast assumes FieldCreator builds a CustomCheckBox for "veljavna"; any other
		// component type throws ClassCastException here.
		CustomCheckBox veljavnaField = (CustomCheckBox) plovilabelezkeFilterFieldCreator.createComponentByPropertyID("veljavna");
		veljavnaField.setWidth(70);
		
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		firstRowFilterLayout.addComponents(dateFromFilterField, dateToFilterField, belezkaField, typeField, subtypeField, plovilaImeField,
				ownerFilterField, veljavnaField);
		firstRowFilterLayout.setComponentAlignment(veljavnaField, Alignment.BOTTOM_LEFT);
		filterLayout.addComponent(firstRowFilterLayout);
		
		Component kupciManagerField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("kupciManager");
		Component kupciVrstaField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		
		HorizontalLayout secondRowFilterLayout = new HorizontalLayout();
		secondRowFilterLayout.setSpacing(true);
		secondRowFilterLayout.addComponents(kupciManagerField, kupciVrstaField);
		filterLayout.addComponent(secondRowFilterLayout);
		
		// Full width and empty after init. Only addNplovilabelezkeTypeTable and
		// addNplovilabelezkeSubtypeTable put anything in it, and the presenter adds the type table
		// first.
		thirdRowFilterLayout = new HorizontalLayout();
		thirdRowFilterLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		thirdRowFilterLayout.setSpacing(true);
		filterLayout.addComponent(thirdRowFilterLayout);

		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void addNplovilabelezkeTypeTable(String propertySetId) {
		// Keyed by the "id" property and uses the column set named by propertySetId. It is
		// editable through a field factory, so cells become fields, and it shows five rows at a
		// time.
		plovilabelezkeTypeTable = new CustomTable<>(getPresenterEventBus(), 
				getProxy().getTableProxyData(), NplovilabelezkeType.class, 
				"id", propertySetId);
		plovilabelezkeTypeTable.setTableFieldFactory(new CustomTableFieldFactory(NplovilabelezkeType.class, null, 
				getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), plovilabelezkeTypeTable.getTcHelper()));
		plovilabelezkeTypeTable.setEditable(true);
		plovilabelezkeTypeTable.setPageLength(5);
		thirdRowFilterLayout.addComponent(plovilabelezkeTypeTable);
	}
	
	@Override
	public void updateNplovilabelezkeTypeTable(List<NplovilabelezkeType> nplovilabelezkeTypeList) {
		// Needs addNplovilabelezkeTypeTable to have run first; otherwise plovilabelezkeTypeTable
		// is null and this throws NullPointerException.
		plovilabelezkeTypeTable.getTcHelper().updateData(nplovilabelezkeTypeList);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void addNplovilabelezkeSubtypeTable(String propertySetId) {
		plovilabelezkeSubtypeTable = new CustomTable<>(getPresenterEventBus(), 
				getProxy().getTableProxyData(), NplovilabelezkeSubtype.class, 
				"id", propertySetId);
		plovilabelezkeSubtypeTable.setTableFieldFactory(new CustomTableFieldFactory(NplovilabelezkeSubtype.class, null, 
				getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), plovilabelezkeSubtypeTable.getTcHelper()));
		plovilabelezkeSubtypeTable.setEditable(true);
		// Unlike the type table, which has a five-row page length, the subtype table takes the
		// full height of the third row.
		plovilabelezkeSubtypeTable.setHeight(100, Sizeable.Unit.PERCENTAGE);
		thirdRowFilterLayout.addComponent(plovilabelezkeSubtypeTable);
	}
	
	@Override
	public void updateNplovilabelezkeSubtypeTable(List<NplovilabelezkeSubtype> nplovilabelezkeSubtypeList) {
		plovilabelezkeSubtypeTable.getTcHelper().updateData(nplovilabelezkeSubtypeList);
	}

	@Override
	public VesselNoteTablePresenter addVesselNoteTable(ProxyData proxyData, Class<?> presenterCaller,
			VPlovilabelezke plovilabelezkeFilterData) {
		// A fresh bus links only the results table view and its presenter; the presenter also gets
		// this window's presenter bus.
		EventBus localEventBus = new EventBus();
		vesselNoteTableViewImpl = new VesselNoteTableViewImpl(localEventBus, getProxy());
		VesselNoteTablePresenter vesselNoteTablePresenter = new VesselNoteTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, vesselNoteTableViewImpl, presenterCaller, plovilabelezkeFilterData);
		// Added after the search buttons, so the results appear below them. Each call builds a new
		// table and presenter and replaces vesselNoteTableViewImpl.
		getLayout().addComponent(vesselNoteTableViewImpl.getLazyCustomTable());
		return vesselNoteTablePresenter;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void updateSubtypeField(List<NplovilabelezkeSubtype> subtypes) {
		// The cast assumes the "subtype" field is a BasicComboBox. Its items are replaced by the
		// given subtypes with Long ids, and the field's value is left to the caller.
		BasicComboBox subtypeField = 
				(BasicComboBox) plovilabelezkeFilterForm.getField("subtype");
		subtypeField.updateBeanContainer(subtypes, NplovilabelezkeSubtype.class, Long.class);
	}
	
	@Override
	public void setPlovilaImeFilterFieldVisible(boolean visible) {
		plovilabelezkeFilterForm.getField("plovilaIme").setVisible(visible);
	}
	
	@Override
	public void setOwnerFilterFieldVisible(boolean visible) {
		plovilabelezkeFilterForm.getField("ownerFilter").setVisible(visible);
	}
	
	@Override
	public void setKupciManagerFieldVisible(boolean visible) {
		plovilabelezkeFilterForm.getField("kupciManager").setVisible(visible);
	}
	
	@Override
	public void setKupciVrstaFieldVisible(boolean visible) {
		plovilabelezkeFilterForm.getField("kupciVrsta").setVisible(visible);
	}
	
	@Override
	public void setTypeFieldVisible(boolean visible) {
		plovilabelezkeFilterForm.getField("type").setVisible(visible);
	}
	
	@Override
	public void setSubtypeFieldVisible(boolean visible) {
		plovilabelezkeFilterForm.getField("subtype").setVisible(visible);
	}
	
	@Override
	public void clearAllFormFields() {
		// Nine filter fields are set to null. The "veljavna" checkbox and the selection tables are
		// not touched.
		plovilabelezkeFilterForm.getField("dateFromFilter").setValue(null);
		plovilabelezkeFilterForm.getField("dateToFilter").setValue(null);
		plovilabelezkeFilterForm.getField("belezka").setValue(null);
		plovilabelezkeFilterForm.getField("type").setValue(null);
		plovilabelezkeFilterForm.getField("subtype").setValue(null);
		plovilabelezkeFilterForm.getField("plovilaIme").setValue(null);
		plovilabelezkeFilterForm.getField("ownerFilter").setValue(null);
		plovilabelezkeFilterForm.getField("kupciManager").setValue(null);
		plovilabelezkeFilterForm.getField("kupciVrsta").setValue(null);
	}
	
	/**
	 * The results table is already part of this window, so there is nothing more to show.
	 */
	@Override
	public void showResultsOnSearch() {
		//ni treba
	}
	
	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// Enter triggers the search button from this call until removeSearchButtonClickShortcut is
		// called.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}
	
	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
	}

	/**
	 * Null until addVesselNoteTable has run.
	 */
	public VesselNoteTableViewImpl getVesselNoteTableView() {
		return vesselNoteTableViewImpl;
	}
}
