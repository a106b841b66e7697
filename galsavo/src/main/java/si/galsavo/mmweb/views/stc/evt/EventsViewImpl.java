/*
 * Vaadin window holding a filter form bound to the ScEvent filter, a search and clear button bar,
 * and the events lazy table. initView creates the form and the field creator, then lays out the
 * filter fields. addEventsTable builds the table's view and presenter on a fresh local bus and
 * appends the table. addInsertNewEventButton places the button in that table's navigation bar, so
 * both calls must follow initView in that order. Window close, button clicks and table selections
 * all reach the presenter bus, where EventsPresenter listens.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.STCEventsCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.WindowClosedEvent;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class EventsViewImpl extends BaseViewWindowImpl implements EventsView {
	
	private BeanFieldGroup<ScEvent> form;
	private FieldCreator<ScEvent> fieldCreator;
	
	private EventsTableViewImpl eventsTableView;
	/**
	 * Kept as a component so its visibility can be toggled separately from the form-field
	 * visibility calls.
	 */
	private Component showMyEventsField;
	private InsertButton addNewEventButton;
	
	public EventsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		this.setResizable(true);
		// The closeListener field initializer has already run at this point, because field
		// initializers execute before the constructor body after super.
		this.addCloseListener(closeListener);
	}
	
	private Window.CloseListener closeListener = new Window.CloseListener() {
		@Override
		public void windowClose(Window.CloseEvent e) {
			getPresenterEventBus().post(new WindowClosedEvent());
		}
	};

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
		// The form is created over the presenter's filter instance. The data source map supplies
		// the combo box options for scEvSub and eventStatus.
		form = getProxy().getWebUtilityManager().createFormForBean(ScEvent.class, filter);
		fieldCreator = new FieldCreator<>(ScEvent.class, form, dataSourceMap, getPresenterEventBus(), filter, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);

		Component dateStartField = fieldCreator.createComponentByPropertyID("dateStart");
		dateStartField.setWidth(80, Sizeable.Unit.POINTS);
		Component dateEndField = fieldCreator.createComponentByPropertyID("dateEnd");
		dateEndField.setWidth(80, Sizeable.Unit.POINTS);
		Component evSubComboField = fieldCreator.createComponentByPropertyID("scEvSub");
		evSubComboField.setWidth(150, Sizeable.Unit.POINTS);
		Component evStatusComboField = fieldCreator.createComponentByPropertyID("eventStatus");
		evStatusComboField.setWidth(150, Sizeable.Unit.POINTS);
		showMyEventsField = fieldCreator.createComponentByPropertyID("showMyEvents");
		
		// Removes any validators the factory attached to these bean properties, since a filter
		// date may be null or cleared, as the portal end date is.
		form.getField("dateStart").removeAllValidators();
		form.getField("dateEnd").removeAllValidators();
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(dateStartField, dateEndField, evSubComboField, evStatusComboField, showMyEventsField);
		filtersLayout.setComponentAlignment(showMyEventsField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		// Built on the presenter bus, where EventsPresenter receives the search and clear clicks.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public EventsTablePresenter addEventsTable(ProxyData proxyData, ScEvent filter, boolean isPortal, 
			Long idKupcaPortal, LocalDate date) {
		// Each table gets its own bus for internal events. The presenter bus is passed as the
		// table presenter's global bus, which is how selection changes reach EventsPresenter.
		EventBus localEventBus = new EventBus();
		eventsTableView = new EventsTableViewImpl(localEventBus, getProxy());
		EventsTablePresenter tablePresenter = new EventsTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, eventsTableView, filter, idKupcaPortal, isPortal);

		getLayout().addComponent(eventsTableView.getLazyCustomTable());
		// The style generator receives the current database date passed in by the presenter,
		// together with the event service.
		eventsTableView.getLazyCustomTable().getCustomTable().setCellStyleGenerator(
				new STCEventsCellStyleGenerator(proxyData.getEjbProxy().getSTCEvent(), proxyData.getMarinaProxy(), date));
		return tablePresenter;
	}

	@Override
	public void addInsertNewEventButton() {
		addNewEventButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("STC_ADD_EVENT"));
		// Requires addEventsTable to have run first, otherwise eventsTableView is null.
		eventsTableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addNewEventButton);
	}
	
	
	@Override
	public void clearFilterById(String id) {
		// The id must name a field bound in the form; setting it to null empties that filter value
		// in the form.
		form.getField(id).setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public ScEvSub getEvSub() {
		// The scEvSub field holds ScEvSub values from its data source, so this cast matches what
		// the combo box offers.
		return (ScEvSub) form.getField("scEvSub").getValue();
	}
	

	@Override
	public void setUriFragment(String uriFragment) {
		// Acts on the page of the current UI request thread.
		Page.getCurrent().setUriFragment(uriFragment);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visibility) {
		form.getField(id).setVisible(visibility);
	}

	@Override
	public void setShowMyEventsFieldVisible(boolean visible) {
		showMyEventsField.setVisible(visible);
	}
	
	@Override
	public void setInsertNewEventButtonVisible(boolean visible) {
		addNewEventButton.setVisible(visible);
	}
	
	@Override
	public void showEventPortalFormView(ScEvent ev, ScKupci portalParticipant) {
		getProxy().getViewShower().showEventPortalFormView(getPresenterEventBus(), ev, portalParticipant);
	}

	@Override
	public void showEventInsertFormView(ScEvent ev) {
		getProxy().getViewShower().showEventFormView(getPresenterEventBus(), ev);		
	}
	
}
