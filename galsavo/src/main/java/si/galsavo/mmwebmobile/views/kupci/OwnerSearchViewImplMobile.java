/*
 * Builds a mobile owner search screen as a two-tab bar, with a results tab and a filter tab whose
 * fields are bound to a Kupci bean. init only creates the form and the field creator. The
 * presenter must then call addLayout, and after that add fields, buttons and the table one call at
 * a time. So the presenter decides which filters appear and in what order. The results table gets
 * its own presenter on a private event bus.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerSearchView;
import si.galsavo.mmweb.views.kupci.OwnerTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class OwnerSearchViewImplMobile extends BaseViewNavigationImplMobile implements OwnerSearchView {

	/**
	 * Bound to the Kupci filter bean. setFilterFormDataSource can later rebind it to another bean.
	 */
	private BeanFieldGroup<Kupci> ownerFilterForm;
	private FieldCreatorMobile<Kupci> ownerFilterFieldCreator;
	
	private TabBarView tabBarView;
	private CssLayout searchResultTableContent;
	private CssLayout formLayout;
	/**
	 * Created in addLayout. Every add method appends to it, so fields and buttons appear in the
	 * order they are added.
	 */
	private VerticalComponentGroup contentGroup;
	
	public OwnerSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Kupci kupciFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// No layout is built here. addLayout must follow before any field, button or table is
		// added, or contentGroup and searchResultTableContent are null.
		initFormsAndFieldCreators(kupciFilterData, dataSourceMap);
	}

	private void initFormsAndFieldCreators(Kupci kupciFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		ownerFilterForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, kupciFilterData);
		ownerFilterFieldCreator = new FieldCreatorMobile<>(Kupci.class, ownerFilterForm, dataSourceMap,
				getPresenterEventBus(), kupciFilterData, getProxy().getFieldCreatorProxyData());
	}

	@Override
	public void addLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		formLayout = new CssLayout();
		
		contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The filter group sits inside formLayout, which becomes the second tab below.
		formLayout.addComponent(contentGroup);
		
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(formLayout, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// Unlike the notes screen, the filter tab is selected first, so the user starts on the
		// search form rather than on empty results.
		tabBarView.setSelectedTab(formLayout);
		
		setContent(tabBarView);
	}

	@Override
	public void addIdField() {
		// Needs the field creator from init and contentGroup from addLayout. The same two-step
		// pattern repeats in every add field method below.
		Component idField = ownerFilterFieldCreator.createComponentByPropertyID("id");
		contentGroup.addComponent(idField);
	}

	@Override
	public void addPriimekField() {
		Component priimekField = ownerFilterFieldCreator.createComponentByPropertyID("priimek");
		contentGroup.addComponent(priimekField);
	}

	@Override
	public void addImeField() {
		Component imeField = ownerFilterFieldCreator.createComponentByPropertyID("ime");
		contentGroup.addComponent(imeField);
	}

	@Override
	public void addNaslovField() {
		Component imeField = ownerFilterFieldCreator.createComponentByPropertyID("naslov");
		contentGroup.addComponent(imeField);
	}

	@Override
	public void addNdrzavaField() {
		Component ndrzavaField = ownerFilterFieldCreator.createComponentByPropertyID("ndrzava");
		contentGroup.addComponent(ndrzavaField);
	}

	@Override
	public void addVrstaField() {
		Component vrstaField = ownerFilterFieldCreator.createComponentByPropertyID("vrsta");
		contentGroup.addComponent(vrstaField);
	}

	@Override
	public void addIdMemberField() {
		Component idMemberField = ownerFilterFieldCreator.createComponentByPropertyID("idMember");
		contentGroup.addComponent(idMemberField);
	}

	@Override
	public void addYachtClubIdField() {
		Component yacthClubIdField = ownerFilterFieldCreator.createComponentByPropertyID("yachtClubId");
		contentGroup.addComponent(yacthClubIdField);
	}

	@Override
	public void addVehicleRegistrationNumField() {
		Component vehicleRegistrationNumField = ownerFilterFieldCreator.createComponentByPropertyID("vehicleRegistrationNum");
		contentGroup.addComponent(vehicleRegistrationNumField);
	}

	@Override
	public void addBerthOwnerField() {
		Component berthOwnerField = ownerFilterFieldCreator.createComponentByPropertyID("berthOwner");
		contentGroup.addComponent(berthOwnerField);
	}

	@Override
	public void addBerthOwnerFromField() {
		Component berthOwnerFromField = ownerFilterFieldCreator.createComponentByPropertyID("berthOwnerFrom");
		contentGroup.addComponent(berthOwnerFromField);
	}

	@Override
	public void addBerthOwnerToField() {
		Component berthOwnerToField = ownerFilterFieldCreator.createComponentByPropertyID("berthOwnerTo");
		contentGroup.addComponent(berthOwnerToField);
	}

	@Override
	public void addActField() {
		Component actField = ownerFilterFieldCreator.createComponentByPropertyID("act");
		contentGroup.addComponent(actField);
	}

	@Override
	public void addTelexField() {
		Component telexField = ownerFilterFieldCreator.createComponentByPropertyID("telex");
		contentGroup.addComponent(telexField);
	}

	@Override
	public void addEmailField() {
		Component emailField = ownerFilterFieldCreator.createComponentByPropertyID("email");
		contentGroup.addComponent(emailField);
	}

	@Override
	public void addNDokumentaField() {
		// The property id is written "NDokumenta", capitalised unlike the other ids, and is passed
		// as it stands.
		Component nDokumentaField = ownerFilterFieldCreator.createComponentByPropertyID("NDokumenta");
		contentGroup.addComponent(nDokumentaField);
	}
	
	@Override
	public void addButtons() {
		// The buttons go into the same group as the fields, so they appear below whichever fields
		// were added before this call. No reference to them is kept.
		contentGroup.addComponent(new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public OwnerTablePresenter addOwnerTable(ProxyData proxyData, Kupci kupciFilterData) {
		// A separate EventBus keeps table events apart from the presenter bus. The literal 15 is
		// passed as the presenter's last argument as given.
		EventBus localEventBus = new EventBus();
		OwnerTableViewImplMobile ownerTableViewImpl = new OwnerTableViewImplMobile(localEventBus, getProxy());
		OwnerTablePresenter ownerTablePresenter =
				new OwnerTablePresenter(getPresenterEventBus(), localEventBus, proxyData, ownerTableViewImpl, kupciFilterData, 15);
		// Requires addLayout first, since searchResultTableContent is created there.
		searchResultTableContent.addComponent(ownerTableViewImpl.getLazyCustomTable());
		return ownerTablePresenter;
	}

	@Override
	public void setFilterFormDataSource(Kupci kupciFilterData) {
		// Rebinds the form's fields to the given bean, so they show and edit that bean's values.
		ownerFilterForm.setItemDataSource(kupciFilterData);
	}

	@Override
	public void showResultsOnSearch() {
		// Moves from the filter tab, which is selected at start, to the results tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

}
