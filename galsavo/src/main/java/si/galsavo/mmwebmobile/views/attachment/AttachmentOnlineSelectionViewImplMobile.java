/*
 * Lets a user filter Nnpriklj records by two text fields on a mobile screen and shows the matches
 * in a table. Calling init binds a bean form to the given filter object, builds a field creator
 * over it, and then builds a two-tab layout. The field creator, search buttons and table each
 * receive the presenter event bus. The presenter later adds the table, fills it, sets filter
 * values, and switches back to the results tab through the view interface.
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
import com.vaadin.ui.TextField;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.attachment.AttachmentOnlineSelectionView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

/**
 * Mobile view for picking an attachment: a tab bar with a results tab and a search form tab; the
 * presenter drives it through the view interface.
 */
public class AttachmentOnlineSelectionViewImplMobile extends BaseViewNavigationImplMobile implements AttachmentOnlineSelectionView {
	
	/**
	 * Bound to the filter bean passed to init, so it stays null until init runs; the two field
	 * setters read their fields from it.
	 */
	private BeanFieldGroup<Nnpriklj> nnprikljFilterForm;
	private FieldCreatorMobile<Nnpriklj> nnprikljFilterFieldCreator;
	/**
	 * Set only by addAttachmentTable, so updateAttachmentTable needs that call first.
	 */
	private CustomTable<Nnpriklj> attachmentTableViewImpl;
	private TabBarView tabBarView;
	/**
	 * Container for the results tab, shared by the layout, the table insertion and the results
	 * switch.
	 */
	private CssLayout searchResultTableContent;
	
	public AttachmentOnlineSelectionViewImplMobile(EventBus presenterEventBus,	ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(Nnpriklj nnprikljFilterData, Map<String, ListDataSource<?>> dataSourcesMap) {
		// Order matters: the field creator wraps the form, and the search tab built by initLayout
		// asks that creator for its fields.
		initFormsAndFieldCreators(nnprikljFilterData, dataSourcesMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnpriklj nnprikljFilterData, Map<String, ListDataSource<?>> dataSourcesMap) {
		nnprikljFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnpriklj.class, nnprikljFilterData);
		nnprikljFilterFieldCreator = new FieldCreatorMobile<>(Nnpriklj.class, nnprikljFilterForm, dataSourcesMap, getPresenterEventBus(),
				nnprikljFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();

		searchResultTableContent = new CssLayout();
		// The results tab is added first and selected, so the view opens on the table and a search
		// result needs no tab switch.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		// Tabs carry a null caption and show only a theme icon.
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);

		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContentGroup = new VerticalComponentGroup();
		filterContentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// The "pier" and "opis" fields are the only filter inputs on this form.
		Component pierField = nnprikljFilterFieldCreator.createComponentByPropertyID("pier"); 
		Component opisField = nnprikljFilterFieldCreator.createComponentByPropertyID("opis");

		SearchButtonsLayoutMobile searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());

		filterContentGroup.addComponents(pierField, opisField, searchButtonsLayout);
		layout.addComponent(filterContentGroup);

		return layout;
	}

	@Override
	public void closeView() {
		// Closing goes back through the navigation manager instead of removing this view from its
		// parent.
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void showResultsOnSearch() {
		// Brings the results tab to the front so the user can see the table after a search.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void addAttachmentTable(ProxyData proxyDataForTable) {
		// The table joins the results tab, and updateAttachmentTable fills the table most recently
		// created here.
		attachmentTableViewImpl = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				Nnpriklj.class, "nnprikljId", "tablePropertySetIdOnlineState");
		searchResultTableContent.addComponent(attachmentTableViewImpl);
	}

	@Override
	public void updateAttachmentTable(List<Nnpriklj> tableData) {
		// The new rows go through the table's helper. This fails if addAttachmentTable has not
		// created a table yet.
		attachmentTableViewImpl.getTcHelper().updateData(tableData);
	}

	/**
	 * Casts the form's bound "pier" field to TextField, so the field creator must have built a
	 * text field for that property.
	 */
	@Override
	public void setPierFieldValue(String pier) {
		((TextField) nnprikljFilterForm.getField("pier")).setValue(pier);
	}
	
	/**
	 * Same cast rule as for "pier", here applied to the "opis" field.
	 */
	@Override
	public void setOpisFieldValue(String opis) {
		((TextField) nnprikljFilterForm.getField("opis")).setValue(opis);
	}
}
