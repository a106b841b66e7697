/*
 * Mobile search screen for assistance records, and the base of the manager view. A filter form
 * bound to a VAssistance bean and a results tab share one TabBarView; init builds the field group
 * and field creator, then the layout, and must come before every other method. addAssistanceTable
 * creates the lazy results table with its own local EventBus and adds it to the results tab. The
 * search buttons layout supplies the button whose Enter shortcut the presenter can attach and
 * remove.
 */
package si.galsavo.mmwebmobile.views.assistance;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VAssistance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.assistance.AssistanceSearchView;
import si.galsavo.mmweb.views.assistance.AssistanceTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class AssistanceSearchViewImplMobile extends BaseViewNavigationImplMobile implements AssistanceSearchView {

	private BeanFieldGroup<VAssistance> assistanceFilterForm;
	private FieldCreatorMobile<VAssistance> assistanceFilterFieldCreator;
	/**
	 * Set by addAssistanceTable and null before that, which getAssistanceTableView passes on to
	 * callers.
	 */
	private AssistanceTableViewImplMobile assistanceTableView;
	private TabBarView tabBarView;
	private VerticalComponentGroup filterContent;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	private CssLayout searchResultTableContent;
	
	public AssistanceSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VAssistance assistanceFilterData,
					 Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(assistanceFilterData, dataSourceMap);
		// Order matters: createFormLayout, called from initLayout, reads the field creator built
		// by the first call.
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VAssistance assistanceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		assistanceFilterForm = getProxy().getWebUtilityManager().createFormForBean(VAssistance.class, assistanceFilterData);
		assistanceFilterFieldCreator = new FieldCreatorMobile<>(VAssistance.class, assistanceFilterForm, dataSourceMap, 
				getPresenterEventBus(), assistanceFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout(); 
		
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// The results tab, added first, is shown when the view opens; the filter tab is reached
		// through its search icon.
		tabBarView.setSelectedTab(searchResultTableContent);
		// Here the tab bar itself becomes the view content, without the base class layout.
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100f, Unit.PERCENTAGE);
		
		Component assistanceDateFromField = assistanceFilterFieldCreator.createComponentByPropertyID("assistanceDateFrom");
		Component assistanceDateToField = assistanceFilterFieldCreator.createComponentByPropertyID("assistanceDateTo");
		Component assistanceTypeField = assistanceFilterFieldCreator.createComponentByPropertyID("assistanceType");
		Component kupciManagerField = assistanceFilterFieldCreator.createComponentByPropertyID("kupciManager");
		Component kupciVrstaField = assistanceFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		
		// These five property ids are exactly the ones clearAllFormFields resets, so a filter
		// field added here also needs adding there.
		filterContent.addComponents(assistanceDateFromField, assistanceDateToField, assistanceTypeField, kupciManagerField, kupciVrstaField);
		
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		
		layout.addComponents(filterContent);
		return layout;
	}
	
	@Override
	public AssistanceTablePresenter addAssistanceTable(ProxyData proxyData, Class<?> callerPresenterClass,
			VAssistance assistanceFilterData) {
		// A separate bus for each table keeps table events apart; the presenter also gets the
		// outer bus and the caller class.
		EventBus localEventBus = new EventBus();
		assistanceTableView = new AssistanceTableViewImplMobile(localEventBus, getProxy());
		AssistanceTablePresenter assistanceTablePresenter = new AssistanceTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, assistanceTableView, callerPresenterClass, assistanceFilterData);
		// Each call adds another table to the results tab, and earlier ones stay in place; init
		// must have run first.
		searchResultTableContent.addComponent(assistanceTableView.getLazyCustomTable());
		return assistanceTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// getField would return null for an id not created in createFormLayout, so each id here
		// must match one built there.
		assistanceFilterForm.getField("assistanceDateFrom").setValue(null);
		assistanceFilterForm.getField("assistanceDateTo").setValue(null);
		assistanceFilterForm.getField("assistanceType").setValue(null);
		assistanceFilterForm.getField("kupciManager").setValue(null);
		assistanceFilterForm.getField("kupciVrsta").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	public AssistanceTableViewImplMobile getAssistanceTableView() {
		return assistanceTableView;
	}

	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// searchButtonsLayout exists only after init, so this method and the removal below require
		// init first.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeClickShortcut();
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		// An id not bound in the field group yields null from getField and a NullPointerException
		// here.
		assistanceFilterForm.getField(id).setVisible(visible);
	}
}
