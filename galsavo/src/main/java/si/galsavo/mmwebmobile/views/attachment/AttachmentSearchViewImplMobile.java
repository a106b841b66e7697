/*
 * Builds a mobile search screen for VNnpriklj records as a TabBarView with a results tab and a
 * filter tab whose fields FieldCreatorMobile creates over a BeanFieldGroup. init must run first,
 * because it creates the form, the field creator, the filter group and the tab bar that every
 * other method uses. addAttachmentTable pairs a table view with its presenter on a separate
 * EventBus and puts the table into the results tab. showResultsOnSearch switches back to that tab.
 * The clear, enable and visibility methods look fields up by property ID strings, so each string
 * must name a VNnpriklj property that has a field on the form.
 */
package si.galsavo.mmwebmobile.views.attachment;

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
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.attachment.AttachmentSearchView;
import si.galsavo.mmweb.views.attachment.AttachmentTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class AttachmentSearchViewImplMobile extends BaseViewNavigationImplMobile implements AttachmentSearchView {
	
	/**
	 * Filter form bound to the filter bean. The public setters reach individual fields through
	 * getField with a property ID.
	 */
	private BeanFieldGroup<VNnpriklj> nnprikljFilterForm;
	private FieldCreatorMobile<VNnpriklj> nnprikljFilterFieldCreator;
	/**
	 * Stays null until addAttachmentTable runs, and getAttachmentTableView returns it as it
	 * stands.
	 */
	private AttachmentTableViewImplMobile attachmentTableViewImpl;
	/**
	 * Kept as a field so addLocationField can later insert the location field into the same group.
	 */
	private VerticalComponentGroup filterContentGroup;
	private TabBarView tabBarView;
	/**
	 * Container of the results table. It is the tab selected on opening and again by
	 * showResultsOnSearch.
	 */
	private CssLayout searchResultTableContent;
	
	public AttachmentSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(VNnpriklj nnprikljFilterData, Map<String, ListDataSource<?>> dataSourcesMap) {
		// Order matters: initLayout builds its fields through nnprikljFilterFieldCreator, which
		// must already exist.
		initFormsAndFieldCreators(nnprikljFilterData, dataSourcesMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VNnpriklj nnprikljFilterData, Map<String, ListDataSource<?>> dataSourcesMap) {
		nnprikljFilterForm = getProxy().getWebUtilityManager().createFormForBean(VNnpriklj.class, nnprikljFilterData);
		nnprikljFilterFieldCreator = new FieldCreatorMobile<>(VNnpriklj.class, nnprikljFilterForm, dataSourcesMap, getPresenterEventBus(),
				nnprikljFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();

		searchResultTableContent = new CssLayout();
		// Tabs carry only icons, with a null caption. The order of the addTab calls puts results
		// first and search second.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// Opens on the results tab rather than on the filter form.
		tabBarView.setSelectedTab(searchResultTableContent);

		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		filterContentGroup = new VerticalComponentGroup();
		filterContentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// The order of the addComponents call below sets the on-screen order of these fields. The
		// search buttons come last.
		Component dockCodeField = nnprikljFilterFieldCreator.createComponentByPropertyID("dockCode"); 
		Component nnprivezNPrivezaField = nnprikljFilterFieldCreator.createComponentByPropertyID("nnprivezNPriveza"); 
		Component opisField = nnprikljFilterFieldCreator.createComponentByPropertyID("opis");
		Component oznakaField = nnprikljFilterFieldCreator.createComponentByPropertyID("oznaka");
		Component extIdField = nnprikljFilterFieldCreator.createComponentByPropertyID("extId");

		Component dockConnectionsField = nnprikljFilterFieldCreator.createComponentByPropertyID("dockConnections");
		Component berthConnectionsField = nnprikljFilterFieldCreator.createComponentByPropertyID("berthConnections");
		Component freeField = nnprikljFilterFieldCreator.createComponentByPropertyID("free");

		// The search buttons post their events on the presenter bus, where the search presenter
		// receives them.
		SearchButtonsLayoutMobile searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());

		filterContentGroup.addComponents(dockCodeField, nnprivezNPrivezaField, opisField, oznakaField, extIdField, 
				dockConnectionsField, berthConnectionsField, freeField, searchButtonsLayout);
		layout.addComponent(filterContentGroup);

		return layout;
	}

	@Override
	public AttachmentTablePresenter addAttachmentTable(ProxyData proxyData, VNnpriklj filterData) {
		// A dedicated bus keeps table events between the table view and its presenter. The
		// presenter also receives the search presenter's bus to reach this screen.
		EventBus tableEventBus = new EventBus();
		attachmentTableViewImpl = new AttachmentTableViewImplMobile(tableEventBus, getProxy());
		AttachmentTablePresenter attachmentTablePresenter = new AttachmentTablePresenter(getPresenterEventBus(), tableEventBus, proxyData, attachmentTableViewImpl, filterData);
		// Needs initLayout to have run, since searchResultTableContent is created there. Each call
		// adds one more table to the results tab.
		searchResultTableContent.addComponent(attachmentTableViewImpl.getLazyCustomTable());
		return attachmentTablePresenter;
	}
	
	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void clearNnlocationFieldValue() {
		// getField returns null while no field is bound to nnlocationId, so this needs the
		// location field to exist. isLocationFieldInitialized checks for exactly that.
		nnprikljFilterForm.getField("nnlocationId").setValue(null);
	}
	
	@Override
	public void clearNnprivezNNprivezaFieldValue() {
		nnprikljFilterForm.getField("nnprivezNPriveza").setValue(null);
	}

	@Override
	public void clearDockCodeFieldValue() {
		nnprikljFilterForm.getField("dockCode").setValue(null);
	}

	@Override
	public void clearOpisFieldValue() {
		nnprikljFilterForm.getField("opis").setValue(null);
	}

	@Override
	public void clearOznakaFieldValue() {
		nnprikljFilterForm.getField("oznaka").setValue(null);
	}

	@Override
	public void clearExtIdFieldValue() {
		nnprikljFilterForm.getField("extId").setValue(null);
	}

	@Override
	public void addLocationField() {
		Component locationField = nnprikljFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		// Index 0 places the location field above dockCode, at the top of the filter group.
		filterContentGroup.addComponent(locationField, 0);		
	}
	
	@Override
	public boolean isLocationFieldInitialized() {
		// True once a field is bound to nnlocationId on the form. This lets callers avoid adding
		// the location field twice or touching it before it exists.
		if(nnprikljFilterForm.getField("nnlocationId") != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		// Same precondition as clearNnlocationFieldValue: the location field must already be on
		// the form.
		nnprikljFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnprivezNPrivezaFieldEnabled(boolean enabled) {
		nnprikljFilterForm.getField("nnprivezNPriveza").setEnabled(enabled);
	}

	@Override
	public void setDockConnectionsFieldEnabled(boolean enabled) {
		nnprikljFilterForm.getField("dockConnections").setEnabled(enabled);
	}

	@Override
	public void setBerthConnectionsFieldEnabled(boolean enabled) {
		nnprikljFilterForm.getField("berthConnections").setEnabled(enabled);
	}

	@Override
	public void setNnprivezNPrivezaFieldVisible(boolean visible) {
		nnprikljFilterForm.getField("nnprivezNPriveza").setVisible(visible);
	}

	public AttachmentTableViewImplMobile getAttachmentTableView() {
		return attachmentTableViewImpl;
	}
}
