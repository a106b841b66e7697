/*
 * A mobile search screen for vessels and their owners, holding one filter bean and one result
 * table. init binds a VKupciPlovila filter bean to a form, builds a field for each searched
 * property, and lays those fields out in titled groups on the search tab of a two-tab bar. The
 * result tab stays empty until addVesselOwnerTable puts a lazy table there, with its own presenter
 * wired through a separate event bus. The presenter then drives the form through setters that look
 * fields up by property id and cast them to their concrete type. init must run before any other
 * method, because the form, the tab bar and the result container are all created there.
 */
package si.galsavo.mmwebmobile.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.DateField;
import com.vaadin.ui.TextField;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerSearchView;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

/**
 * Several VesselOwnerSearchView methods are deliberately empty here, because the mobile layout has
 * no tab set or height for them to act on.
 */
public class VesselOwnerSearchViewImplMobile extends BaseViewNavigationImplMobile implements VesselOwnerSearchView {

	/**
	 * The form binds field components to properties of the filter bean, and every setter below
	 * finds its field through getField with a property id, so each id must also be one the field
	 * creator built.
	 */
	private BeanFieldGroup<VKupciPlovila> kupciPlovilaForm;
	/**
	 * Builds one component per bean property id, with option lists for select fields taken from
	 * the data source map passed to init.
	 */
	private FieldCreatorMobile<VKupciPlovila> kupciPlovilaFieldCreator;
	private TabBarView tabBarView;
	/**
	 * Holds the result table; addComponent appends, so each call to addVesselOwnerTable adds
	 * another table here.
	 */
	private CssLayout searchResultTableContent;
	/**
	 * The titled groups of the search tab, each taking the full tab width; the last group, for
	 * other data, is only a local variable in createFormLayout.
	 */
	private VerticalComponentGroup vesselDataGroup;
	private VerticalComponentGroup ownerDataGroup;
	private VerticalComponentGroup temporaryDataGroup;
	private VerticalComponentGroup contractDataGroup;
	private VerticalComponentGroup generalDataGroup;

	public VesselOwnerSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VKupciPlovila kupciPlovilaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupciPlovilaFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VKupciPlovila kupciPlovilaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form wraps the filter bean that the presenter passes in, so the fields and the
		// presenter work on the same filter object.
		kupciPlovilaForm = getProxy().getWebUtilityManager().createFormForBean(VKupciPlovila.class, kupciPlovilaFilterData);
		kupciPlovilaFieldCreator = new FieldCreatorMobile<>(VKupciPlovila.class, kupciPlovilaForm, dataSourceMap, getPresenterEventBus(),
							kupciPlovilaFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The result tab is added first and the search tab second, but the search tab is selected
		// at start, so the user opens on the form while the result tab is still empty.
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		CssLayout formLayout = createFormLayout();
		// A null caption makes both tabs icon-only, using the theme's table and search icons.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(formLayout, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(formLayout);
		setContent(tabBarView);
	}
	
	/**
	 * Builds six groups of fields, stacked top to bottom in the order they are added. Each of the
	 * first five groups ends with its own search buttons built on the presenter event bus, so a
	 * search can be started from any group without scrolling. The first group uses the
	 * two-argument constructor and the later four pass false. The last group, for other data, has
	 * no buttons.
	 */
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		
		//Vessel data
		vesselDataGroup = new VerticalComponentGroup(getProxy().getTranslation("VESSEL_NS"));
		vesselDataGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// These property ids must match the VKupciPlovila property names and the ids used by the
		// setters below, or getField will not find the field.
		Component plovilaImeField = kupciPlovilaFieldCreator.createComponentByPropertyID("plovilaIme");
		Component registrskaNField = kupciPlovilaFieldCreator.createComponentByPropertyID("plovilaRegistrskaN");
		Component modelField = kupciPlovilaFieldCreator.createComponentByPropertyID("plovilaModel");
		Component ntipField = kupciPlovilaFieldCreator.createComponentByPropertyID("plovilaNtip");
		Component nzastavaField = kupciPlovilaFieldCreator.createComponentByPropertyID("plovilaNzastava");
		
		// addComponents keeps argument order, so this list sets the on-screen order of the fields,
		// with the buttons last.
		vesselDataGroup.addComponents(plovilaImeField, registrskaNField, modelField, ntipField, nzastavaField, 
				new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
		
		layout.addComponent(vesselDataGroup);
		
		//Owner data
		ownerDataGroup = new VerticalComponentGroup(getProxy().getTranslation("OWNER_NS"));
		ownerDataGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component priimekField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciPriimek");
		Component kupciImeField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciIme");
		Component ndrzavaField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciNdrzava");
		Component managerField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciManager");
		Component vrstaField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciVrsta");
		Component emailField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciEmail");
		Component telephoneField = kupciPlovilaFieldCreator.createComponentByPropertyID("telephone");
		Component vehicleRegistrationNumField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciVehicleRegistrationNum");
		Component davcnaStevilkaField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciDavcnaStevilka");
		Component yachtClubIdField = kupciPlovilaFieldCreator.createComponentByPropertyID("yachtClubId");
		Component intCodeField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciIntCode");
		Component kupciNDokumentaField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciNDokumenta");
		
		ownerDataGroup.addComponents(priimekField, kupciImeField, ndrzavaField, managerField, vrstaField, emailField, telephoneField, 
									 vehicleRegistrationNumField, davcnaStevilkaField, yachtClubIdField, intCodeField, kupciNDokumentaField,
									 new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(), false));
		
		layout.addComponent(ownerDataGroup);
		
		//Temporary data
		temporaryDataGroup = new VerticalComponentGroup(getProxy().getTranslation("TEMPORARY_A_1ST"));
		temporaryDataGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component tempLocationField = kupciPlovilaFieldCreator.createComponentByPropertyID("idLocationTemp");
		Component trenutnaKategorijaField = kupciPlovilaFieldCreator.createComponentByPropertyID("trenutnaKategorija");
		Component trenutniObjektPrivezaField = kupciPlovilaFieldCreator.createComponentByPropertyID("trenutniObjektPriveza");
		Component trenutnaNPrivezaField = kupciPlovilaFieldCreator.createComponentByPropertyID("trenutnaNPriveza");
		Component trenutnoDoField = kupciPlovilaFieldCreator.createComponentByPropertyID("trenutnoDo");
		
		temporaryDataGroup.addComponents(tempLocationField, trenutnaKategorijaField, trenutniObjektPrivezaField, trenutnaNPrivezaField, trenutnoDoField, 
										 new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(), false));
		
		layout.addComponent(temporaryDataGroup);
		
		//Contract data
		contractDataGroup = new VerticalComponentGroup(getProxy().getTranslation("CONTRACT_NS"));
		contractDataGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component contractLocationField = kupciPlovilaFieldCreator.createComponentByPropertyID("idLocationContract");
		Component pogodbenaKategorijaField = kupciPlovilaFieldCreator.createComponentByPropertyID("pogodbenaKategorija");
		Component pogodbeniObjektPrivezaField = kupciPlovilaFieldCreator.createComponentByPropertyID("pogodbeniObjektPriveza");
		Component pogodbenaNPrivezaField = kupciPlovilaFieldCreator.createComponentByPropertyID("pogodbenaNPriveza");
		Component pogodbaDoField = kupciPlovilaFieldCreator.createComponentByPropertyID("pogodbaDo");
		
		contractDataGroup.addComponents(contractLocationField, pogodbenaKategorijaField, pogodbeniObjektPrivezaField, pogodbenaNPrivezaField, pogodbaDoField, 
										new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(), false));
		
		layout.addComponent(contractDataGroup);
		
		//General data
		generalDataGroup = new VerticalComponentGroup(getProxy().getTranslation("GENERAL_A_1ST"));
		generalDataGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component generalSearchField = kupciPlovilaFieldCreator.createComponentByPropertyID("generalSearch");
		
		generalDataGroup.addComponents(generalSearchField, new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(), false));
		
		layout.addComponent(generalDataGroup);
		
		//Other data
		VerticalComponentGroup otherGroup = new VerticalComponentGroup(getProxy().getTranslation("OTHER_P"));
		otherGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component partialSearchField = kupciPlovilaFieldCreator.createComponentByPropertyID("partialSearch");
		Component coownerSearchField = kupciPlovilaFieldCreator.createComponentByPropertyID("coownerSearch");
		Component contactSearchField = kupciPlovilaFieldCreator.createComponentByPropertyID("contactSearch");
		Component plovilaActField = kupciPlovilaFieldCreator.createComponentByPropertyID("plovilaAct");
		Component kupciActField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciAct");
		
		otherGroup.addComponents(partialSearchField, coownerSearchField, contactSearchField, plovilaActField, kupciActField);
		
		layout.addComponent(otherGroup);
		
		return layout;
	}
	
	@Override
	public VesselOwnerTablePresenter addVesselOwnerTable(ProxyData proxyData, VKupciPlovila kupciPlovilaFilterData) {
		// A new EventBus for each table keeps the table view's events apart from the search view's
		// bus. The presenter receives both buses, so it can listen to the table and still post to
		// the search side.
		EventBus localEventBus = new EventBus();
		VesselOwnerTableViewImplMobile vesselOwnerTableViewImplMobile = new VesselOwnerTableViewImplMobile(localEventBus, getProxy());
		VesselOwnerTablePresenter vesselOwnerTablePresenter = new VesselOwnerTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, vesselOwnerTableViewImplMobile, kupciPlovilaFilterData);
		// Only the view's lazy table component goes into the result tab; the view object itself is
		// reachable only through the returned presenter.
		searchResultTableContent.addComponent(vesselOwnerTableViewImplMobile.getLazyCustomTable());
		return vesselOwnerTablePresenter;
	}

	@Override
	public void showResultsOnSearch() {
		// Switches the tab bar to the result tab so that results show after a search; the table
		// must already have been added, or the tab is empty.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	/**
	 * The mobile view sizes itself through setSizeFull on the tab bar, so a height from the
	 * presenter is ignored.
	 */
	@Override
	public void setViewHeight(int height) {
		//not implemented
	}

	/**
	 * The mobile layout has no tab for all boats and owners, so this call does nothing.
	 */
	@Override
	public void selectAllBoatsAndOwnersTab() { 
		//not implemented
	}

	/**
	 * The mobile layout has no tab for transit boats, so this call does nothing.
	 */
	@Override
	public void selectTransitBoatsTab() {
		//not implemented
	}

	/**
	 * If the field built for a property is not a TextField, the cast throws ClassCastException;
	 * each setter casts to the type its field is expected to have.
	 */
	@Override
	public void setPlovilaImeFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("plovilaIme")).setValue(value);
	}
	
	@Override
	public void setPlovilaRegistrskaNFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("plovilaRegistrskaN")).setValue(value);
	}

	/**
	 * For select fields, selectValueById picks the option whose item id equals the value, instead
	 * of setting the field value directly.
	 */
	@Override
	public void setPlovilaModelFieldValue(String value) {
		((BasicNativeSelect)kupciPlovilaForm.getField("plovilaModel")).selectValueById(value);
	}

	@Override
	public void setPlovilaNtipFieldValue(String value) {
		((BasicNativeSelect)kupciPlovilaForm.getField("plovilaNtip")).selectValueById(value);
	}

	@Override
	public void setPlovilaNZastavaFieldValue(String value) {
		((BasicNativeSelect)kupciPlovilaForm.getField("plovilaNzastava")).selectValueById(value);
	}

	/**
	 * Location options are keyed by Long ids, unlike the String-keyed selects.
	 */
	@Override
	public void setTempLocationFieldValue(Long value) {
		((BasicNativeSelect)kupciPlovilaForm.getField("idLocationTemp")).selectValueById(value);
	}

	@Override
	public void setTrenutnaKategorijaFieldValue(String value) {
		((BasicNativeSelect)kupciPlovilaForm.getField("trenutnaKategorija")).selectValueById(value);
	}

	@Override
	public void setTrenutniObjektPrivezaFieldValue(String value) {
		((BasicNativeSelect)kupciPlovilaForm.getField("trenutniObjektPriveza")).selectValueById(value);
	}

	@Override
	public void setTrenutnaNPrivezaFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("trenutnaNPriveza")).setValue(value);
	}

	/**
	 * DateField holds a java.util.Date, so setConvertedValue passes the LocalDate through the
	 * field's converter instead of calling setValue.
	 */
	@Override
	public void setTrenutnoDoFieldValue(LocalDate value) {
		((DateField)kupciPlovilaForm.getField("trenutnoDo")).setConvertedValue(value);
	}

	@Override
	public void setContractLocationFieldValue(Long value) {
		((BasicNativeSelect)kupciPlovilaForm.getField("idLocationContract")).selectValueById(value);
	}

	@Override
	public void setPogodbenaKategorijaFieldValue(String value) {
		((BasicNativeSelect)kupciPlovilaForm.getField("pogodbenaKategorija")).selectValueById(value);
	}

	@Override
	public void setPogodbeniObjektPrivezaFieldValue(String value) {
		((BasicNativeSelect)kupciPlovilaForm.getField("pogodbeniObjektPriveza")).selectValueById(value);
	}

	@Override
	public void setPogodbenaNPrivezaFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("pogodbenaNPriveza")).setValue(value);
	}

	@Override
	public void setPogodbaDoFieldValue(LocalDate value) {
		((DateField)kupciPlovilaForm.getField("pogodbaDo")).setConvertedValue(value);
	}

	@Override
	public void setKupciPriimekFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("kupciPriimek")).setValue(value);
	}

	@Override
	public void setKupciImeFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("kupciIme")).setValue(value);
	}

	@Override
	public void setKupciNdrzavaFieldValue(String value) {
		((BasicNativeSelect)kupciPlovilaForm.getField("kupciNdrzava")).selectValueById(value);
	}

	@Override
	public void setKupciVrstaFieldValue(String value) {
		((BasicNativeSelect)kupciPlovilaForm.getField("kupciVrsta")).selectValueById(value);
	}

	@Override
	public void setKupciEmailFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("kupciEmail")).setValue(value);
	}

	@Override
	public void setTelephoneFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("telephone")).setValue(value);
	}

	@Override
	public void setKupciManagerFieldValue(String value) {
		((BasicNativeSelect)kupciPlovilaForm.getField("kupciManager")).selectValueById(value);
	}

	@Override
	public void setKupciDavcnaStevilkaFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("kupciDavcnaStevilka")).setValue(value);
	}

	@Override
	public void setYachtClubIdFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("yachtClubId")).setValue(value);
	}

	@Override
	public void setKupciIntCodeFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("kupciIntCode")).setValue(value);		
	}

	@Override
	public void setKupciVehicleRegistrationNumFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("kupciVehicleRegistrationNum")).setValue(value);		
	}

	@Override
	public void setKupciIdMemberFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("kupciIdMember")).setValue(value);
	}

	@Override
	public void setKupciNDokumentaFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("kupciNDokumenta")).setValue(value);
	}

	@Override
	public void setGeneralSearchFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("generalSearch")).setValue(value);
	}

	@Override
	public void setTempLocationFieldEnabled(boolean enabled) {
		// Enabled and visible are set on the bound field itself, so the group keeps its place for
		// the field even while the field is disabled.
		kupciPlovilaForm.getField("idLocationTemp").setEnabled(enabled);
	}

	@Override
	public void setContractLocationFieldEnabled(boolean enabled) {
		kupciPlovilaForm.getField("idLocationContract").setEnabled(enabled);
	}

	@Override
	public void setTempLocationFieldVisible(boolean visible) {
		kupciPlovilaForm.getField("idLocationTemp").setVisible(visible);
	}

	@Override
	public void setContractLocationFieldVisible(boolean visible) {
		kupciPlovilaForm.getField("idLocationContract").setVisible(visible);
	}

	/**
	 * Casts to AbstractTextField, which is enough to call focus on any kind of text field.
	 */
	@Override
	public void focusYachtClubIdField() {
		((AbstractTextField)kupciPlovilaForm.getField("yachtClubId")).focus();
	}

	/**
	 * Replaces the category select's options with the given list, using String item ids, so later
	 * calls to setTrenutnaKategorijaFieldValue must pass an id from this list.
	 */
	@Override
	public void updateTrenutnaKategorijaList(List<Nnpomol> nnpomolList) {
		((BasicNativeSelect)kupciPlovilaForm.getField("trenutnaKategorija")).updateBeanContainer(nnpomolList, Nnpomol.class, String.class);
	}

	/**
	 * Does the same for the contract category select; setPogodbenaKategorijaFieldValue picks its
	 * ids from this list.
	 */
	@Override
	public void updatePogodbenaKategorijaList(List<Nnpomol> nnpomolList) {
		((BasicNativeSelect)kupciPlovilaForm.getField("pogodbenaKategorija")).updateBeanContainer(nnpomolList, Nnpomol.class, String.class);
	}
	
}
