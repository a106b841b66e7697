/*
 * Mobile berth search screen with two tabs: a results tab and a filter form bound to an Nnprivez
 * bean. The form holds the kategorija, objekt, NPriveza and free fields, and an idLocation field
 * can be inserted at its top later. init must run before anything else because it creates the
 * form, the field creator and both tabs. addBerthWithVesselsTable puts a lazy table into the
 * results tab, with a presenter that gets both an Nnprivez and a VRezervac filter bean. The
 * presenter fills the filter through typed setters that cast each form field to its concrete type,
 * and chooses which tab shows first through setShowResultsOnViewOpen.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.TextField;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthWithVesselsSearchView;
import si.galsavo.mmweb.views.nnprivez.BerthWithVesselsTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.BasicSwitch;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class BerthWithVesselsSearchViewImplMobile extends BaseViewNavigationImplMobile implements BerthWithVesselsSearchView{

	private BeanFieldGroup<Nnprivez> nnprivezFilterDataForm;
	private FieldCreatorMobile<Nnprivez> nnprivezFilterDataFieldCreator;
	private TabBarView tabBarView;
	private CssLayout searchResultTableContent;
	private BerthWithVesselsTableViewImplMobile berthWithVesselsTableViewImplMobile;
	/**
	 * formLayout and contentGroup are kept as fields because setShowResultsOnViewOpen selects
	 * formLayout and addLocationField inserts into contentGroup after init.
	 */
	private CssLayout formLayout;
	private VerticalComponentGroup contentGroup;
	
	public BerthWithVesselsSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nnprivez nnprivezFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnprivezFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnprivez nnprivezFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nnprivezFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(Nnprivez.class, nnprivezFilterData);
		nnprivezFilterDataFieldCreator = new FieldCreatorMobile<>(Nnprivez.class, nnprivezFilterDataForm, dataSourceMap, getPresenterEventBus(),
				nnprivezFilterData, getProxy().getFieldCreatorProxyData());
	}


	private void initLayout() {
		tabBarView = new TabBarView();
        tabBarView.setSizeFull();

        searchResultTableContent = new CssLayout();
        // The form must exist before it is added as a tab and selected below.
        formLayout = createFormLayout();
        
        tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
        tabBarView.addTab(formLayout, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
        
        // Unlike the sublease search, this screen opens on the filter form.
        tabBarView.setSelectedTab(formLayout);

        setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		contentGroup = new VerticalComponentGroup();
        contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// These property IDs must match Nnprivez properties and the getField lookups in the
		// setters. Renaming one means changing both places.
		Component kategorijaCB = nnprivezFilterDataFieldCreator.createComponentByPropertyID("kategorija", true);
		Component objektCB = nnprivezFilterDataFieldCreator.createComponentByPropertyID("objekt", true);
		Component nPrivezaTF = nnprivezFilterDataFieldCreator.createComponentByPropertyID("NPriveza", true);
		Component freeCB = nnprivezFilterDataFieldCreator.createComponentByPropertyID("free", true);
		
        // The search buttons come last, after the four filters. A location field added later at
        // index 0 goes above kategorija.
        contentGroup.addComponents(kategorijaCB, objektCB, nPrivezaTF, freeCB, new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
		layout.addComponent(contentGroup);
		return layout;
	}

	@Override
	public BerthWithVesselsTablePresenter addBerthWithVesselsTable(ProxyData proxyData, Nnprivez nnprivezFilterData,
			VRezervac rezervacFilterData) {
	    EventBus localEventBus = new EventBus();
	    
	    berthWithVesselsTableViewImplMobile = new BerthWithVesselsTableViewImplMobile(localEventBus, getProxy());
	    // The presenter gets both the outer and local buses, both filter beans and a fixed 15.
	    BerthWithVesselsTablePresenter berthWithVesselsTablePresenter = new BerthWithVesselsTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
	    		berthWithVesselsTableViewImplMobile, nnprivezFilterData, rezervacFilterData, 15);
	    // This needs initLayout to have created searchResultTableContent. A second call would add
	    // a second table and replace the field that getBerthWithVesselsTableView returns.
	    searchResultTableContent.addComponent(berthWithVesselsTableViewImplMobile.getLazyCustomTable());
		return berthWithVesselsTablePresenter;
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	public BerthWithVesselsTableViewImplMobile getBerthWithVesselsTableView() {
		return berthWithVesselsTableViewImplMobile;
	}
	
	@Override
	public void setShowResultsOnViewOpen(boolean showResultsOnViewOpen) {
		// true opens on the results table, and false on the filter form.
		if(showResultsOnViewOpen) {
			tabBarView.setSelectedTab(searchResultTableContent);
		} else {
			tabBarView.setSelectedTab(formLayout);
		}
	}
	
	@Override
	public void setKategorijaFieldValue(String value) {
		// The kategorija field must exist and be a BasicNativeSelect. The entry is picked by its
		// id, not by its caption.
		BasicNativeSelect kategorijaCB = (BasicNativeSelect) nnprivezFilterDataForm.getField("kategorija");
		kategorijaCB.selectValueById(value);
	}
	
	@Override
	public void setObjektFieldValue(String value) {
		BasicNativeSelect objektCB = (BasicNativeSelect) nnprivezFilterDataForm.getField("objekt");
		objektCB.selectValueById(value);
	}
	
	@Override
	public void setNPrivezaFieldValue(String value) {
		// NPriveza is a plain TextField, so the string is set directly.
		TextField nPrivezaTF = (TextField) nnprivezFilterDataForm.getField("NPriveza");
		nPrivezaTF.setValue(value);
	}
	
	@Override
	public void setFreeFieldValue(Boolean value) {
		BasicSwitch freeCB = (BasicSwitch) nnprivezFilterDataForm.getField("free");
		// setConvertedValue passes the Boolean through the field's converter instead of setting
		// its presentation value directly.
		freeCB.setConvertedValue(value);
	}

	@Override
	public void setLocationFieldValue(Long value) {
		// idLocation exists only after addLocationField. Before that, getField returns null, so
		// the presenter should first check isLocationFieldInitialized.
		BasicNativeSelect locationCB = (BasicNativeSelect) nnprivezFilterDataForm.getField("idLocation");
		locationCB.selectValueById(value);
	}
	
	@Override
	public void addLocationField() {
		Component locationCB = nnprivezFilterDataFieldCreator.createComponentByPropertyID("idLocation", true);
		// Index 0 puts the location select at the top of the filter group, above kategorija.
		contentGroup.addComponent(locationCB, 0);
	}
	
	@Override
	public boolean isLocationFieldInitialized() {
		// The check asks the form, not the layout. The answer depends on whether a field is bound
		// under idLocation, which FieldGroup.getField reports as null when none is.
		if(nnprivezFilterDataForm.getField("idLocation") != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		// Like setLocationFieldValue, this needs addLocationField to have run.
		nnprivezFilterDataForm.getField("idLocation").setEnabled(enabled);
	}
	
	@Override
	public void updateKategorijaList(List<Nnpomol> categories) {
		BasicNativeSelect kategorijaCB = (BasicNativeSelect) nnprivezFilterDataForm.getField("kategorija");
		// Replaces the kategorija options with the given Nnpomol list. A value the user had picked
		// may no longer be among them.
		kategorijaCB.updateContainer(categories, null);
	}
	
}
