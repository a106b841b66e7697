/*
 * Provides a mobile event search screen with two icon-only tabs: a results tab that starts empty
 * and a filter tab that is selected first. initView binds a field group to the filter bean, builds
 * a field creator with the caller's data source map, then builds the layout. The presenter later
 * calls addEventsTable to place a table into the results tab and showResultsOnSearch to switch to
 * it. The table gets its own presenter, wired between the shared presenter bus and a new local
 * bus. All by-id field lookups go through the same form, so they only work after initView.
 */
package si.galsavo.mmwebmobile.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Field;

import java.time.LocalDate;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.STCEventsCellStyleGenerator;
import si.galsavo.mmweb.views.stc.evt.EventsTablePresenter;
import si.galsavo.mmweb.views.stc.evt.EventsView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class EventsViewImplMobile extends BaseViewNavigationImplMobile implements EventsView {

	/**
	 * Bound to the filter bean. Every by-id lookup here, such as clearFilterById, getEvSub and
	 * setFieldVisibleById, reads from it.
	 */
	private BeanFieldGroup<ScEvent> form;
	private FieldCreatorMobile<ScEvent> fieldCreator;
	
	private TabBarView tabBarView;
	/**
	 * Empty until addEventsTable adds a table component to it.
	 */
	private CssLayout searchResultTableContent;
	private CssLayout filterLayout;
	
	/**
	 * Null until addInsertNewEventButton runs, so setInsertNewEventButtonVisible must only be
	 * called after that.
	 */
	private InsertButton addNewEventButton;
	
	public EventsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView(ScEvent filter, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(filter, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(ScEvent filter, Map<String, ListDataSource<?>> dataSourceMap) {
		form = getProxy().getWebUtilityManager().createFormForBean(ScEvent.class, filter);
		// Unlike the portal form, this creator gets the caller's data source map.
		fieldCreator = new FieldCreatorMobile<>(ScEvent.class, form, dataSourceMap, getPresenterEventBus(),
				filter, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		filterLayout = createFilterLayout();
		
		// Tabs have no caption, only theme icons. The results tab is added first and the filter
		// tab second.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(filterLayout, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// Starts on the filter tab; the results tab stays empty until addEventsTable fills it.
		tabBarView.setSelectedTab(filterLayout);
		
		setContent(tabBarView);
	}
	
	private CssLayout createFilterLayout() {
		CssLayout layout = new CssLayout();
	
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// These must be created before the form.getField calls below, which look up the same
		// fields.
		Component dateStartField = fieldCreator.createComponentByPropertyID("dateStart");
		Component dateEndField = fieldCreator.createComponentByPropertyID("dateEnd");
		Component evSubComboField = fieldCreator.createComponentByPropertyID("scEvSub");
		Component evStatusComboField = fieldCreator.createComponentByPropertyID("eventStatus");
		Component showMyEventsField = fieldCreator.createComponentByPropertyID("showMyEvents");

		// Any validators the creator attached to the two date fields are removed, so the filter
		// dates are no longer checked by them.
		form.getField("dateStart").removeAllValidators();
		form.getField("dateEnd").removeAllValidators();
		
		// The search buttons sit last, under the fields, and share the presenter bus.
		filterContent.addComponents(dateStartField, dateEndField, evSubComboField, evStatusComboField, showMyEventsField,
				new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
		
		layout.addComponents(filterContent);

		return layout;
	}

	@Override
	public EventsTablePresenter addEventsTable(ProxyData proxyData, ScEvent filter, boolean isPortal,
			Long idKupcaPortal, LocalDate date) {
		// A fresh bus per table: the table view talks only to its own presenter, which also holds
		// the shared presenter bus. Each call appends another table to the results tab; earlier
		// ones are not removed.
		EventBus localEventBus = new EventBus();
		EventsTableViewImplMobile tableView = new EventsTableViewImplMobile(localEventBus, getProxy());
		EventsTablePresenter tablePresenter = new EventsTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				tableView, filter, idKupcaPortal, isPortal);
		
		// The date argument is used only by this cell style generator, together with the event
		// service and marina proxy from proxyData.
		tableView.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new STCEventsCellStyleGenerator(proxyData.getEjbProxy().getSTCEvent(), proxyData.getMarinaProxy(), date));
		
		searchResultTableContent.addComponent(tableView.getLazyCustomTable());
		
		return tablePresenter;
	}

	@Override
	public void addInsertNewEventButton() {
		addNewEventButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("STC_ADD_EVENT"));
		setRightComponent(addNewEventButton);
	}
	
	@Override
	public void clearFilterById(String id) {
		// The id must name a bound field; unlike setFieldVisibleById there is no null check here.
		form.getField(id).setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public ScEvSub getEvSub() {
		// The cast holds only if the scEvSub field's value is an ScEvSub; a null value passes
		// through as null.
		return (ScEvSub) form.getField("scEvSub").getValue();
	}
	
	@Override
	public void setUriFragment(String uriFragment) {
		// Page.getCurrent() is the page of the request being served, so this must run inside a UI
		// request.
		Page.getCurrent().setUriFragment(uriFragment);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		Field<?> field = form.getField(id);
		if (Objects.nonNull(field)) {
			field.setVisible(visible);
		}
	}

	@Override
	public void setShowMyEventsFieldVisible(boolean visible) {
		form.getField("showMyEvents").setVisible(visible);
	}

	@Override
	public void setInsertNewEventButtonVisible(boolean visible) {
		addNewEventButton.setVisible(visible);
	}

	@Override
	public void showEventInsertFormView(ScEvent event) {
	}

	@Override
	public void showEventPortalFormView(ScEvent event, ScKupci participant) {
		 // Opens the portal form for the event through the view shower, passing the presenter bus.
		 getProxy().getViewShowerMobile().showEventPortalFormView(getPresenterEventBus(), event, participant);
	}
}
