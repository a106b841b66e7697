/*
 * Builds a two-tab mobile view for searching VFbOrder records: one tab holds the results table and
 * the other a filter form bound to a VFbOrder bean. init has to run first, because it creates the
 * form and field creator that createFormLayout and every set...ById method read. addFbOrderTable
 * then builds the table view and its presenter on a new local EventBus and adds the table to the
 * results tab, which exists only after initLayout. showResultsOnSearch switches back to the
 * results tab.
 */
package si.galsavo.mmwebmobile.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.DateField;
import com.vaadin.ui.TextField;

import java.time.LocalDateTime;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.fb.FbOrderSearchView;
import si.galsavo.mmweb.views.fb.FbOrderTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class FbOrderSearchViewImplMobile extends BaseViewNavigationImplMobile implements FbOrderSearchView {

	/**
	 * Form bound to the filter bean; each id-based setter below looks its field up here by
	 * property id, so none of them may be called before init.
	 */
	private BeanFieldGroup<VFbOrder> fbOrderFilterDataForm;
	private FieldCreatorMobile<VFbOrder> fbOrderFilterDataFieldCreator;
	/**
	 * Set only by addFbOrderTable; until then it is null, and getFbOrderTableView returns it as
	 * is.
	 */
	private FbOrderTableViewImplMobile fbOrderTableViewImpl;

	private TabBarView tabBarView;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	/**
	 * Results tab container; addFbOrderTable adds the table into it, so initLayout must have run
	 * before that call.
	 */
	private CssLayout searchResultTableContent;

	public FbOrderSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VFbOrder fbOrderFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fbOrderFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VFbOrder fbOrderFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		fbOrderFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VFbOrder.class, fbOrderFilterData);
		// The field creator gets the same form and filter bean, so the components it builds line
		// up with the property ids the setters later look up.
		fbOrderFilterDataFieldCreator = new FieldCreatorMobile<>(VFbOrder.class, fbOrderFilterDataForm, dataSourceMap,
				getPresenterEventBus(), fbOrderFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();

		searchResultTableContent = new CssLayout();
		// The results tab is added before the search form tab; a null caption leaves each tab with
		// only its theme icon.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));

		//default visible tab is the table
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();

		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Unit.PERCENTAGE);

		// Components are created by VFbOrder property id, and the order passed to addComponents
		// below is the order they appear in on screen.
		Component dateFromFilterField = fbOrderFilterDataFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = fbOrderFilterDataFieldCreator.createComponentByPropertyID("dateToFilter");
		Component idStatusField = fbOrderFilterDataFieldCreator.createComponentByPropertyID("idStatus");
		Component idFbTableField = fbOrderFilterDataFieldCreator.createComponentByPropertyID("idFbTable");
		Component orderNumberField = fbOrderFilterDataFieldCreator.createComponentByPropertyID("orderNumber");
		Component userCreatedField = fbOrderFilterDataFieldCreator.createComponentByPropertyID("userCreated");
		Component ownerField = fbOrderFilterDataFieldCreator.createComponentByPropertyID("owner");

		filterContent.addComponents(dateFromFilterField, dateToFilterField, idStatusField, idFbTableField,
				orderNumberField, userCreatedField, ownerField);

		// The search buttons take the presenter bus and locale and sit at the bottom of the same
		// group as the filter fields.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);

		layout.addComponents(filterContent);
		return layout;
	}

	@Override
	public FbOrderTablePresenter addFbOrderTable(ProxyData proxyData, VFbOrder fbOrderFilterData) {
		// Each table gets its own new bus for traffic between the table view and its presenter,
		// while the presenter also receives this view's presenter bus.
		EventBus localEventBus = new EventBus();
		fbOrderTableViewImpl = new FbOrderTableViewImplMobile(localEventBus, getProxy());
		FbOrderTablePresenter tablePresenter = new FbOrderTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, fbOrderTableViewImpl, fbOrderFilterData);

		// Only the lazy table wrapper goes into the results tab; a second call would add another
		// table beside the first, and the field would then point at the newest one.
		searchResultTableContent.addComponent(fbOrderTableViewImpl.getLazyCustomTable());

		return tablePresenter;
	}

	public FbOrderTableViewImplMobile getFbOrderTableView() {
		return fbOrderTableViewImpl;
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showResultsOnSearch() {
		// Switching to the results tab takes the user from the filter form to the table once a
		// search runs.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		fbOrderFilterDataForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		fbOrderFilterDataForm.getField(id).setVisible(visible);
	}

	/**
	 * Each cast here and below assumes the field under that id has that type; a field of another
	 * type throws ClassCastException.
	 */
	@Override
	public void setDateFieldValueById(String id, LocalDateTime value) {
		((DateField) fbOrderFilterDataForm.getField(id)).setConvertedValue(value);
	}

	/**
	 * The combo box picks its entry by id through selectValueById rather than by item.
	 */
	@Override
	public void setComboboxFieldValueById(String id, Object value) {
		((BasicComboBox) fbOrderFilterDataForm.getField(id)).selectValueById(value);
	}

	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField) fbOrderFilterDataForm.getField(id)).setValue(value);
	}

	/**
	 * Unlike setTextFieldValueById, the value goes through the field's converter, so a non-string
	 * model value can be shown as text.
	 */
	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((TextField) fbOrderFilterDataForm.getField(id)).setConvertedValue(value);
	}
}
