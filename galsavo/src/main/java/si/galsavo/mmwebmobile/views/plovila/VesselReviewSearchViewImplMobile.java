/*
 * Shows a mobile search screen for review records as a two-tab bar: one tab holds the results
 * table and the other holds a filter form bound to a VPregledi bean. init binds the filter bean,
 * builds both tabs and selects the results tab. The presenter then calls addReviewTable, which
 * puts a lazily loaded table into the results tab. The filter form ends with the shared search
 * buttons, and showResultsOnSearch switches back to the results tab. Several interface methods
 * have empty bodies and do nothing in this view.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselReviewSearchView;
import si.galsavo.mmweb.views.plovila.VesselReviewTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class VesselReviewSearchViewImplMobile extends BaseViewNavigationImplMobile implements VesselReviewSearchView {
	/**
	 * Holds the form bound to the filter bean; clearAllFormFields and the nnlocationId setters
	 * read fields from it after init.
	 */
	private BeanFieldGroup<VPregledi> preglediForm;
	private FieldCreatorMobile<VPregledi> preglediFieldCreator;
	
	private TabBarView tabBarView;
	/**
	 * This container is filled later by addReviewTable, so init must run before that call.
	 */
	private CssLayout searchResultTableContent;
	
	public VesselReviewSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VPregledi preglediFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(preglediFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VPregledi preglediFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		preglediForm = getProxy().getWebUtilityManager().createFormForBean(VPregledi.class, preglediFilterData);
		preglediFieldCreator = new FieldCreatorMobile<>(VPregledi.class, preglediForm, dataSourceMap, getPresenterEventBus(),
				preglediFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		CssLayout formLayout = createFormLayout();
		
		// Both tabs get only an icon, with no caption; the results tab is added first and selected
		// when the screen opens.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(formLayout, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component nnlocationField = preglediFieldCreator.createComponentByPropertyID("nnlocationId");
		Component nastanjeField = preglediFieldCreator.createComponentByPropertyID("nstanje");
		Component dateFromField = preglediFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = preglediFieldCreator.createComponentByPropertyID("dateTo");
		Component includeOkStatusesField = preglediFieldCreator.createComponentByPropertyID("includeOkStatuses");
		// The search buttons are placed as the last item of the filter group, below the five
		// filter fields.
		contentGroup.addComponents(nnlocationField, nastanjeField, dateFromField, dateToField, includeOkStatusesField,
				new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
		
		layout.addComponent(contentGroup);
		return layout;
	}

	@Override
	public VesselReviewTablePresenter addReviewTable(ProxyData proxyData, VPregledi preglediFilterData) {
		// The table view uses a new local bus that only it and its presenter receive, while the
		// presenter also keeps this screen's bus.
		EventBus localEventBus = new EventBus();
		VesselReviewTableViewImplMobile vesselReviewTableViewImplMobile = new VesselReviewTableViewImplMobile(localEventBus, getProxy());
		VesselReviewTablePresenter vesselReviewTablePresenter = new VesselReviewTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, vesselReviewTableViewImplMobile, preglediFilterData, 15);
		
		// The table is appended to the results container, so each further call adds another table
		// beside the first.
		searchResultTableContent.addComponent(vesselReviewTableViewImplMobile.getLazyCustomTable());
		return vesselReviewTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only nstanje, dateFrom and dateTo are reset; nnlocationId and includeOkStatuses keep
		// their current values.
		preglediForm.getField("nstanje").setValue(null);
		preglediForm.getField("dateFrom").setValue(null);
		preglediForm.getField("dateTo").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void updateKategorijaList(List<Nnpomol> nnpomolList) {
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Assumes init has built the nnlocationId field; the visibility setter below makes the
		// same assumption.
		preglediForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		preglediForm.getField("nnlocationId").setVisible(visible);
	}

	@Override
	public void setKategorijaFieldValue(String value) {
	}

	@Override
	public void setObjektFieldValue(String value) {
	}

	@Override
	public void setNPrivezaFieldValue(String value) {
	}
	
}
