/*
 * The mobile search screen for VSaldkont documents is a TabBarView with the results table in the
 * first tab and the filter form in the second. init builds the bean form and field creator, then
 * the tabs, and selects the results tab. After that, the presenter calls the add...Field methods.
 * Each one appends one component to filterContent, so the order of those calls sets the order on
 * screen, and all of them need init to have run. addSaldkontTable creates the table view, with its
 * own event bus and presenter, and places its table in the results tab. The footer setters
 * delegate to that table, and clearAllFormFields resets only the properties it names that have a
 * bound field.
 */
package si.galsavo.mmwebmobile.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.TextField;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSaldkontZap;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.saldkont.SaldkontSearchView;
import si.galsavo.mmweb.views.saldkont.SaldkontTablePresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontZapTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class SaldkontSearchViewImplMobile extends BaseViewNavigationImplMobile implements SaldkontSearchView {
	
	/**
	 * Bound to the filter bean passed to init. clearAllFormFields and setIdKupcaFieldValue read
	 * fields back from it by property id.
	 */
	private BeanFieldGroup<VSaldkont> saldkontFilterForm;
	/**
	 * Creates the filter components by property id, bound to saldkontFilterForm.
	 */
	private FieldCreatorMobile<VSaldkont> saldkontFilterFieldCreator;
	/**
	 * Switches between the results tab and the filter tab. showResultsOnSearch selects the results
	 * tab again.
	 */
	private TabBarView tabBarView;
	/**
	 * Created in createFormLayout, which runs during init. Every add...Field method and
	 * addFilterButtons append to it.
	 */
	private VerticalComponentGroup filterContent;
	/**
	 * The results tab. addSaldkontTable puts the lazy table into it.
	 */
	private CssLayout searchResultTableContent;
	/**
	 * Null until addSaldkontTable runs. The footer setters and getSaldkontTableView use it.
	 */
	private SaldkontTableViewImplMobile saldkontTableViewImpl;
	
	public SaldkontSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before the layout, and filterContent only exists once
		// initLayout has run, so these two steps must stay in this order.
		initFormsAndFieldCreators(saldkontFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		saldkontFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSaldkont.class, saldkontFilterData);
		saldkontFilterFieldCreator = new FieldCreatorMobile<VSaldkont>(VSaldkont.class, saldkontFilterForm, dataSourceMap, getPresenterEventBus(),
																		saldkontFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The tab bar fills the whole view and becomes its content at the end of initLayout.
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// Tabs are added with no caption, only an icon. The table tab comes first and the search
		// form second.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// The view opens on the results tab rather than on the filter form.
		tabBarView.setSelectedTab(searchResultTableContent);
		
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		// Assigning the field here is what makes the later add...Field calls possible.
		filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		
		CssLayout layout = new CssLayout();
		layout.addComponents(filterContent);
		
		return layout;
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void addNnlocationIdField(boolean enabled) {
		// The location filter is cast to BasicNativeSelect so it can be enabled or disabled from
		// the flag. If the creator returns another component type for this property, the cast
		// throws a ClassCastException.
		BasicNativeSelect saldkontNnlocationIdField = (BasicNativeSelect) saldkontFilterFieldCreator.createComponentByPropertyID("saldkontNnlocationId");
		saldkontNnlocationIdField.setEnabled(enabled);
		filterContent.addComponent(saldkontNnlocationIdField);		
	}
	
	@Override
	public void addSdkRnTipField() {
		// Also cast to BasicNativeSelect, but it is always added enabled.
		BasicNativeSelect saldkontSdkRnTipField = (BasicNativeSelect) saldkontFilterFieldCreator.createComponentByPropertyID("saldkontSdkRnTip");
		filterContent.addComponent(saldkontSdkRnTipField);	
	}
	
	@Override
	public void addSdkRnPlField() {
		Component saldkontSdkRnPlField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontSdkRnPl");
		filterContent.addComponent(saldkontSdkRnPlField);		
	}

	@Override
	public void addDatumOdField() {
		Component saldkontDatumOdField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontDatumOd");
		filterContent.addComponent(saldkontDatumOdField);			
	}

	@Override
	public void addDatumDoField() {
		Component saldkontDatumDoField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontDatumDo");
		filterContent.addComponent(saldkontDatumDoField);	
	}
	
	@Override
	public void addNRacunaField() {
		Component saldkontNRacunaField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontNRacuna");
		filterContent.addComponent(saldkontNRacunaField);			
	}
	
	@Override
	public void addNlistineField() {
		Component saldkontNRacunaField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontNlistine");
		filterContent.addComponent(saldkontNRacunaField);
	}
	
	@Override
	public void addOutstandingField() {
		Component outstandingField = saldkontFilterFieldCreator.createComponentByPropertyID("outstanding");
		filterContent.addComponent(outstandingField);
	}

	@Override
	public void addZaPlaciloField() {
		Component saldkontZaPlaciloField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontZaPlacilo");
		filterContent.addComponent(saldkontZaPlaciloField);	
	}

	@Override
	public void addKomentarField() {
		Component saldkontKomentarField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontKomentar");
		filterContent.addComponent(saldkontKomentarField);
	}

	@Override
	public void addPlovilaImeField() {
		Component plovilaImeField = saldkontFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		filterContent.addComponent(plovilaImeField);	
	}

	@Override
	public void addIdPlovilaField() {
		// The id field uses the property id "idPlovilaFilter". clearAllFormFields does not reset
		// this property.
		Component idPlovilaField = saldkontFilterFieldCreator.createComponentByPropertyID("idPlovilaFilter");
		filterContent.addComponent(idPlovilaField);	
	}
	
	@Override
	public void addOwnerFilterField() {
		Component ownerFilterField = saldkontFilterFieldCreator.createComponentByPropertyID("owner");
		filterContent.addComponent(ownerFilterField);
	}

	@Override
	public void addIdKupcaField() {
		Component saldkontIdKupcaField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontIdKupca");
		filterContent.addComponent(saldkontIdKupcaField);
	}

	@Override
	public void addKupciNKkField() {
		Component kupciNKkField = saldkontFilterFieldCreator.createComponentByPropertyID("kupciNKk");
		filterContent.addComponent(kupciNKkField);		
	}

	@Override
	public void addKupciIntCodeField() {
		Component kupciIntCodeField = saldkontFilterFieldCreator.createComponentByPropertyID("kupciIntCode");
		filterContent.addComponent(kupciIntCodeField);	
	}

	@Override
	public void addKupciVrstaField() {
		Component kupciVrstaField = saldkontFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		filterContent.addComponent(kupciVrstaField);
	}

	@Override
	public void addShowOpenDocumentsField() {
		Component showOpenDocumentsField = saldkontFilterFieldCreator.createComponentByPropertyID("showOpenDocuments");
		filterContent.addComponent(showOpenDocumentsField);
	}

	@Override
	public void addFilterButtons() {
		// The search buttons go last in the filter group only if the presenter calls this after
		// adding the fields.
		SearchButtonsLayoutMobile searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);	
	}

	@Override
	public void addTableLayout() {
		//not needed for mobile version
	}

	@Override
	public SaldkontTablePresenter addSaldkontTable(ProxyData proxyData, VSaldkont saldkontFilterData) {
		// The table view and its presenter share a new local bus for table events. The presenter
		// also receives this view's presenter bus, so it can reach both.
		EventBus localEventBus = new EventBus();
		saldkontTableViewImpl = new SaldkontTableViewImplMobile(localEventBus, getProxy());
		SaldkontTablePresenter saldkontTablePresenter = new SaldkontTablePresenter(getPresenterEventBus(), localEventBus, proxyData, saldkontTableViewImpl, saldkontFilterData);
		// Only the lazy table component is placed in the results tab, not the table view object.
		searchResultTableContent.addComponent(saldkontTableViewImpl.getLazyCustomTable());
		return saldkontTablePresenter;
	}
	
	@Override
	public void setSaldkontTableFooterVisible(boolean visible) {
		// Delegates to the table view, so addSaldkontTable must have run before this.
		saldkontTableViewImpl.setFooterVisible(visible);
	}

	@Override
	public void setTableFooterValues(Map<String, String> footerPropertyWithValueMap) {
		saldkontTableViewImpl.setTableFooterValues(footerPropertyWithValueMap);
	}
	
	public SaldkontTableViewImplMobile getSaldkontTableView() {
		return saldkontTableViewImpl;
	}

	@Override
	public SaldkontZapTablePresenter addSaldkontZapTable(ProxyData proxyData, VSaldkontZap saldkontZapFilterData) {
		// No zap table exists on mobile, so a caller receives null here.
		return null;
	}

	@Override
	public void clearAllFormFields() {
		// Each property is reset only when the form has a field bound under it. Properties the
		// presenter never added are skipped, so no null field is dereferenced. The properties
		// saldkontNnlocationId, saldkontSdkRnTip, saldkontKomentar, idPlovilaFilter and
		// showOpenDocuments are not in this list and keep their values.
		if(Objects.nonNull(saldkontFilterForm.getField("saldkontSdkRnPl"))) {
			saldkontFilterForm.getField("saldkontSdkRnPl").setValue(null);
		}
		
		if(Objects.nonNull(saldkontFilterForm.getField("saldkontDatumOd"))) {
			saldkontFilterForm.getField("saldkontDatumOd").setValue(null);
		}
		
		if(Objects.nonNull(saldkontFilterForm.getField("saldkontDatumDo"))) {
			saldkontFilterForm.getField("saldkontDatumDo").setValue(null);
		}
		
		if(Objects.nonNull(saldkontFilterForm.getField("saldkontNRacuna"))) {
			saldkontFilterForm.getField("saldkontNRacuna").setValue(null);
		}
		
		if(Objects.nonNull(saldkontFilterForm.getField("saldkontNlistine"))) {
			saldkontFilterForm.getField("saldkontNlistine").setValue(null);
		}
		
		if(Objects.nonNull(saldkontFilterForm.getField("outstanding"))) {
			saldkontFilterForm.getField("outstanding").setValue(null);
		}
		
		if(Objects.nonNull(saldkontFilterForm.getField("saldkontZaPlacilo"))) {
			saldkontFilterForm.getField("saldkontZaPlacilo").setValue(null);
		}
		
		if(Objects.nonNull(saldkontFilterForm.getField("plovilaIme"))) {
			saldkontFilterForm.getField("plovilaIme").setValue(null);
		}
		
		if(Objects.nonNull(saldkontFilterForm.getField("owner"))) {
			saldkontFilterForm.getField("owner").setValue(null);
		}
		
		if(Objects.nonNull(saldkontFilterForm.getField("saldkontIdKupca"))) {
			saldkontFilterForm.getField("saldkontIdKupca").setValue(null);
		}
		
		if(Objects.nonNull(saldkontFilterForm.getField("kupciNKk"))) {
			saldkontFilterForm.getField("kupciNKk").setValue(null);
		}
		
		if(Objects.nonNull(saldkontFilterForm.getField("kupciIntCode"))) {
			saldkontFilterForm.getField("kupciIntCode").setValue(null);
		}
		
		if(Objects.nonNull(saldkontFilterForm.getField("kupciVrsta"))) {
			saldkontFilterForm.getField("kupciVrsta").setValue(null);
		}
	}

	/**
	 * The field bound to "saldkontIdKupca" is cast to TextField. It therefore has to be added
	 * first and has to be a TextField, or the call fails.
	 */
	@Override
	public void setIdKupcaFieldValue(String idKupcaValue) {
		((TextField) saldkontFilterForm.getField("saldkontIdKupca")).setValue(idKupcaValue);
	}

	@Override
	public void showResultsOnSearch() {
		// Switches back to the results tab, so after a search from the filter tab the user sees
		// the table.
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	@Override
	public void focusView() {
		//method not relevant for the view type
	}

	@Override
	public void updateSaldkontZapTablePropertySetId(String propertySetId) {
		//not needed for mobile version
	}
	
	@Override
	public void selectSaldkont(Long idSaldkont) {
		//not needed for mobile version
	}
	
	@Override
	public void unselectSaldkont(Long idSaldkont) {
		//not needed for mobile version
	}
	
	@Override
	public void showOwnerSearchView(Kupci kupciFilterData) {
		//not needed for mobile version
	}

	@Override
	public void closeOwnerSearchView() {
		//not needed for mobile version
	}
}
